/*
 * Parser that RxHttp uses to turn policy replies into PolicyInfoModel objects.
 */
package application.of.hidden.editlogo.activity;

import application.of.hidden.editlogo.loginAndVip.model.PolicyInfoModel;

import rxhttp.wrapper.parse.SimpleParser;

public final class PolicyInfoParser extends SimpleParser<PolicyInfoModel> {
}

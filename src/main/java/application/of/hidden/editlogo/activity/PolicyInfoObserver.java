package application.of.hidden.editlogo.activity;

import application.of.hidden.editlogo.loginAndVip.model.PolicyInfoModel;

import unnamed.zl0;

/**
 * Fixes the type parameter to PolicyInfoModel for the policy request in PrivacyActivity.
 */
public final class PolicyInfoObserver extends zl0<PolicyInfoModel> {
}

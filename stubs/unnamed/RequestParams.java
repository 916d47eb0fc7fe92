// Stand-in for the request parameters type an alipay.net.Response names; nothing uses a member
// of it.
package unnamed;

public class RequestParams {
}

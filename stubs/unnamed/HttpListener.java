// Stand-in for the listener type an alipay.net.Response keeps; nothing calls a member of it.
package unnamed;

public interface HttpListener {
}

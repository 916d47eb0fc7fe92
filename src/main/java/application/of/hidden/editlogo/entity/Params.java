/*
 * Holds two string constants, orderUrl and payType, on one instance.
 */
package application.of.hidden.editlogo.entity;

public final class Params {
    public static final String orderUrl = "OrderUrl";
    public static final String payType = "PayType";
    public static final Params INSTANCE = new Params();

    private Params() {
    }
}

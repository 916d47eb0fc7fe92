/*
 * Integer tag constants for events, each with a distinct value.
 */
package application.of.hidden.editlogo.entity.event;

public interface EventTagConfig {
    public static final int TAG_REFRESH_USER_STATUS = 99999;
    public static final int TAG_TEST_SUCCESS = 10000;
    public static final int TAG_VIP_DIALOG_CLOSE = 10001;
}

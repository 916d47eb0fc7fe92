/*
 * Declares the device identifiers and background-running state that a caller can query.
 */
package unnamed;

public interface DeviceInfoProvider {

    /*获取 Android ID*/
    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();
}

/*
 * Callback interface that hands back a single string result through onResult.
 */
package unnamed;

public interface StringCallback {
    void onResult(String oaid);
}

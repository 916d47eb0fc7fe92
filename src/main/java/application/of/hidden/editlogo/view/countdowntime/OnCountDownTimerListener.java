/*
 * Callback interface whose one method, onFinish, takes no arguments and returns nothing.
 */
package application.of.hidden.editlogo.view.countdowntime;

public interface OnCountDownTimerListener {
    void onFinish();
}

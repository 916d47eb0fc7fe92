/*
 * Callback interface whose one method, onLastTimeListener, takes no arguments and returns nothing.
 */
package application.of.hidden.editlogo.view.countdowntime;

public interface OnCountDownTimerLastListener {
    void onLastTimeListener();
}

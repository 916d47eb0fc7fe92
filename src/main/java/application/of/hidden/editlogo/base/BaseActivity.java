/*
 * Sets up each screen in onCreate in a fixed order: the pre-init hook, platform setup, context
 * fields, content view, optional light status bar, ButterKnife binding, a back callback, then
 * init(). The screen is registered with the QMUI skin manager only between onStart and onStop. All
 * tips share one slot, tipDialog, so opening any tip closes the previous one. onDestroy closes the
 * open tip and drops the EventBus registration made by registerEventBus.
 */
package application.of.hidden.editlogo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the content comes from getLayoutId(), or from createContentView()
 * when that is 0; onPreInit() runs before super.onCreate (the splash screen needs that), init()
 * after the content is set. It also holds the tip dialogs the screens show.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Context mContext;
    public Activity activity;
    private QMUITipDialog tipDialog;
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreInit();
        super.onCreate(savedInstanceState);
        // All three fields point to this activity.
        context = mContext = activity = this;
        // createContentView is called only when getLayoutId returns 0, so subclasses implement
        // both but only one is used.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(createContentView());
        }
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        // Runs after setContentView, because the views it binds must already be in the layout. It
        // also runs before init, so init can use those views.
        ButterKnife.bind(this);
        // Back presses go through the dispatcher to handleBackPressed, which closes the screen by
        // default; subclasses override that method, not the callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
        init();
    }

    public void onPreInit() {
    }

    public abstract int getLayoutId();

    public abstract View createContentView();

    public void init() {
    }

    public boolean isLightStatusBar() {
        return false;
    }

    public void handleBackPressed() {
        finish();
    }

    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /** The screen takes the skin values of its theme (the top bar's icon tint among them) while it shows. */
    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, mirroring onStart, which registers after super.onStart.
        QMUISkinManager.defaultInstance(this).unRegister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes a tip that is still showing, so no dialog stays tied to the destroyed screen.
        dismissTipDialog();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** A loading tip with a message; it stays until dismissTipDialog(). */
    public void showTip(String msg) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg, true);
    }

    public void showEmptyTip() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, null, true);
    }

    public void showEmptyUncancelableTip() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, null, false);
    }

    public void showLoadingTip(String msg) {
        showTip(msg);
    }

    public void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /** Short tips, shown over the screen and taken away after 1.5 s by the given view. */
    public void showTip(View view, String msg) {
        showTransientTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    /**
     * Unlike showLoadingTip(String), this shows no icon and closes itself after 1.5 s.
     */
    public void showLoadingTip(View view, String msg) {
        showTransientTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    public void showInfoTip(View view, String msg) {
        showTransientTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    public void showCompleteTip(View view, String msg) {
        showTransientTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg);
    }

    public void showErrorTip(View view, String msg) {
        showTransientTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    private void showTransientTip(View view, int iconType, String msg) {
        QMUITipDialog dialog = showDialog(iconType, msg, true);
        view.postDelayed(() -> {
            // Closes only the tip this call opened. If another tip replaced it within 1500 ms,
            // that newer tip stays.
            if (tipDialog == dialog) {
                dismissTipDialog();
            }
        }, 1500);
    }

    private QMUITipDialog showDialog(int iconType, String msg, boolean cancelable) {
        // Any open tip is dismissed first, so at most one tip shows at a time. A finishing screen
        // gets no new tip, and the caller receives null.
        dismissTipDialog();
        if (isFinishing()) {
            return null;
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this).setIconType(iconType);
        // A null message gives a tip with only the icon, which is what showEmptyTip uses.
        if (msg != null) {
            builder.setTipWord(msg);
        }
        tipDialog = builder.create(cancelable);
        tipDialog.show();
        return tipDialog;
    }
}

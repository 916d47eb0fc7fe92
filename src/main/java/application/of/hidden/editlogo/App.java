/*
 * Sets up the process-wide Application object: it keeps a static reference to itself, reads and
 * writes flags in an MMKV store with ID "app", and initialises several SDKs. attachBaseContext
 * runs first. It initialises MMKV and, only when the "isRestart" flag written by markRestart is
 * true, configures FCore. onCreate then sets instance, initialises the remaining libraries and
 * registers lifecycle callbacks that keep ActivityStack in step with live activities. MMKV has to
 * be initialised before any helper here that opens the "app" store is used.
 */
package application.of.hidden.editlogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolix.lib.FCore;
import com.weldanor.iee.R;
import com.moor.imkf.utils.YKFUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.litepal.LitePal;

import unnamed.SdkInitializer;
import unnamed.ActivityStack;
import unnamed.ConfigStore;
import unnamed.Constants;
import unnamed.BaseApplication;
import unnamed.AppUtils;

@SuppressLint("SdCardPath")
public class App extends BaseApplication {

    public static final String TAG = App.class.getSimpleName();

    /**
     * Reads the int stored under "rewarvip" in the "app" store, and falls back to 0 when no value
     * has been written.
     */
    public static int getRewardVip() {
        int rewarded = MMKV.mmkvWithID("app").decodeInt("rewarvip", 0);
        return rewarded;

    }

    /**
     * Writes the flag that isRestart reads. It only has an effect on a later process start,
     * because the check runs in attachBaseContext.
     */
    public static void markRestart() {
        MMKV.mmkvWithID("app").encode("isRestart", true);
    }

    @Override
    public void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // MMKV.initialize must come before isRestart, which opens the "app" store on the next
        // line.
        MMKV.initialize(base);
        if (isRestart()){
            Log.e("attachBaseContext","attachBaseContext");
            FCore.get().init(base);
            FCore.get().setAllowSystemInteraction(true);
            FCore.get().setAutoPreloadApplication(true);
            FCore.get().setDisableKill(true);
        }
    }

    /**
     * Returns null until onCreate has assigned instance.
     */
    public static App getInstance() {
        return instance;
    }

    public boolean isRestart() {
        return MMKV.mmkvWithID("app").decodeBool("isRestart", false);
    }

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SdkInitializer.init(this);
        // LitePal is initialised here, after instance is set, so code running during later
        // initialisation can already reach App.getInstance().
        LitePal.initialize(this);//数据库初始化

        UMConfigure.preInit(this, Constants.umengAppKey, getString(R.string.channel));

        AppUtils.init();

        YKFUtils.init(this);

        ConfigStore.getInstance(this).init();

        registerActivityCallbacks();//记录app所有的activity

    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                ActivityStack.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                List<Activity> activityList = ActivityStack.getActivities();
                // The contains check means an activity that was never added to ActivityStack is
                // not passed to remove. The null and empty checks guard against a missing list.
                if ((activityList != null) && (!activityList.isEmpty()) && activityList.contains(activity)) {
                    ActivityStack.remove(activity);
                }
            }
        });
    }

}

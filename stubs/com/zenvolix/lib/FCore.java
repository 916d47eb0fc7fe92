// Stand-in for the FCore virtual-app engine, which is not rebuilt here: it keeps, per user id,
// the packages "installed" into the private space (from the host's installed apps or from an APK
// file), persisted in the host's SharedPreferences; launching one asks the host to start the
// package's launch intent. Nothing runs inside a virtual space.
package com.zenvolix.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FCore {

    /** The outcome of an install: the package it installed, or why it failed. */
    public static final class InstallResult {
        public final boolean success;
        public final String packageName;
        public final String msg;

        InstallResult(boolean success, String packageName, String msg) {
            this.success = success;
            this.packageName = packageName;
            this.msg = msg;
        }
    }

    private static final FCore INSTANCE = new FCore();
    /** The Kotlin companion's shape, as the engine's Java callers reach it. */
    public static final Companion Companion = new Companion();
    /** The host's package name, known once the engine is initialised. */
    public static String hostPkg;
    private Context context;
    public Handler mHandler;

    private FCore() {
    }

    public static FCore get() {
        return INSTANCE;
    }

    public void init(Context base) {
        context = base;
        hostPkg = base.getPackageName();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static final class Companion {
        private Companion() {
        }

        public Context getContext() {
            return FCore.getContext();
        }
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    /** Everything runs in the host's own process here: there is no engine server process. */
    public static boolean isServer() {
        return false;
    }

    public static boolean isHost() {
        return true;
    }

    public static int getHostUid1() {
        return Process.myUid();
    }

    public String getHostPackageName() {
        return hostPkg;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    /** No process runs under a virtual uid here. */
    public boolean isVirtualUid() {
        return false;
    }

    /** There is no engine system to restart: the installed packages are kept as they are. */
    public void restartCoreSystem() {
    }

    public void setAllowSystemInteraction(boolean allow) {
    }

    public void setAutoPreloadApplication(boolean preload) {
    }

    public void setDisableKill(boolean disable) {
    }

    private SharedPreferences space(int userId) {
        return context.getSharedPreferences("fcore_user_" + userId, Context.MODE_PRIVATE);
    }

    /** Clones an app installed on the host. */
    public InstallResult installPackageAsUser(String packageName, int userId) {
        if (context == null) {
            return new InstallResult(false, packageName, "engine not initialised");
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            space(userId).edit().putString(packageName, info.sourceDir == null ? "" : info.sourceDir).apply();
            return new InstallResult(true, packageName, "success");
        } catch (PackageManager.NameNotFoundException e) {
            return new InstallResult(false, packageName, "package not found: " + packageName);
        }
    }

    /** Installs an APK file into the space. */
    public InstallResult installPackageAsUser(File apk, int userId) {
        if (context == null) {
            return new InstallResult(false, null, "engine not initialised");
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        if (info == null) {
            return new InstallResult(false, null, "not an APK: " + apk.getName());
        }
        space(userId).edit().putString(info.packageName, apk.getPath()).apply();
        return new InstallResult(true, info.packageName, "success");
    }

    public boolean uninstallPackageAsUser(String packageName, int userId) {
        if (!isInstalled(packageName, userId)) {
            return false;
        }
        space(userId).edit().remove(packageName).apply();
        return true;
    }

    public boolean isInstalled(String packageName, int userId) {
        return context != null && space(userId).contains(packageName);
    }

    /** The installed packages, with their label and icon readable through the host's PackageManager. */
    public List<ApplicationInfo> getInstalledApplications(int userId) {
        List<ApplicationInfo> apps = new ArrayList<>();
        if (context == null) {
            return apps;
        }
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, ?> entry : space(userId).getAll().entrySet()) {
            String source = (String) entry.getValue();
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(entry.getKey(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                PackageInfo archive = pm.getPackageArchiveInfo(source, 0);
                if (archive != null && archive.applicationInfo != null) {
                    info = archive.applicationInfo;
                    info.sourceDir = source;
                    info.publicSourceDir = source;
                }
            }
            if (info != null) {
                apps.add(info);
            }
        }
        return apps;
    }

    /** Starts an installed package; false when it is not installed or cannot be started. */
    public boolean launchApk(String packageName, int userId) {
        if (!isInstalled(packageName, userId)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Clones run as ordinary host apps here: stopping them asks the host to kill their processes. */
    public void stopAllPackages() {
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : space(0).getAll().keySet()) { // the app keeps its clones in user 0
            am.killBackgroundProcesses(packageName);
        }
    }
}

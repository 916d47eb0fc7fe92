package application.of.hidden.editlogo.entity.box;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import application.of.hidden.editlogo.App;

import com.zenvolix.lib.FCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the private space (FCore) and the host's apps that can be added to it.
 */
public final class AppsRepository {

    /** Packages in the order they were added in this run; the home grid keeps that order. */
    private final List<String> addOrder = new ArrayList<>();

    /** The host's launchable apps (not this app), as last read. */
    private List<InstalledAppBean> hostApps;

    /** Reads the host's apps again, so that apps installed since the last reading are listed. */
    public synchronized void previewHostApps() {
        // Cleared first, or loadHostApps would hand back the cached list.
        hostApps = null;
        loadHostApps();
    }

    /**
     * Synchronized with previewHostApps, so a caller waits for the new list instead of reading it
     * while it is reset.
     */
    public synchronized List<InstalledAppBean> loadHostApps() {
        if (hostApps == null) {
            Context context = App.getInstance();
            PackageManager pm = context.getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<InstalledAppBean> apps = new ArrayList<>();
            // A package with several launcher activities is listed once, under its first.
            List<String> seen = new ArrayList<>();
            for (ResolveInfo ri : pm.queryIntentActivities(launcher, 0)) {
                ApplicationInfo info = ri.activityInfo.applicationInfo;
                // This app itself is never offered for adding.
                if (info.packageName.equals(context.getPackageName()) || seen.contains(info.packageName)) {
                    continue;
                }
                seen.add(info.packageName);
                // A missing sourceDir becomes an empty string, so the bean never holds null there.
                apps.add(new InstalledAppBean(info.loadLabel(pm).toString(), info.loadIcon(pm), info.packageName,
                        info.sourceDir == null ? "" : info.sourceDir, false));
            }
            hostApps = apps;
        }
        return hostApps;
    }

    /** The host's apps, each marked when it is already in the space. */
    public List<InstalledAppBean> getHostApps(int userId) {
        List<InstalledAppBean> apps = new ArrayList<>();
        for (InstalledAppBean app : loadHostApps()) {
            // Copies carry the installed mark for this userId; the cached list keeps false.
            apps.add(new InstalledAppBean(app.getName(), app.getIcon(), app.getPackageName(), app.getSourceDir(),
                    FCore.get().isInstalled(app.getPackageName(), userId)));
        }
        return apps;
    }

    /** The apps in the space, as home tiles. */
    public List<AppInfo> getSpaceApps(int userId) {
        PackageManager pm = App.getInstance().getPackageManager();
        List<ApplicationInfo> infos = FCore.get().getInstalledApplications(userId);
        // Sorted in place using this run's add order.
        infos.sort(new AppsSortComparator(addOrder));
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : infos) {
            apps.add(new AppInfo(info.loadLabel(pm).toString(), info.loadIcon(pm), info.packageName,
                    info.sourceDir == null ? "" : info.sourceDir));
        }
        return apps;
    }

    /** Adds a host app (a package name) or an APK (a file path or content:// uri); returns the message to show. */
    public String install(String source, int userId) {
        FCore.InstallResult result;
        // Paths and uris install a file; anything else is taken as a package name. E.g.
        // "/sdcard/a.apk" installs that file, "com.example.app" adds the host app.
        if (source.startsWith("content:") || source.startsWith("file:") || source.startsWith("/")) {
            // A plain path is used as is; content: and file: uris are turned into a path first.
            String path = source.startsWith("/") ? source : ApkUtils.getFilePathByUri(App.getInstance(), Uri.parse(source));
            // A uri that gives no path fails without calling FCore.
            if (TextUtils.isEmpty(path)) {
                return "添加失败";
            }
            result = FCore.get().installPackageAsUser(new File(path), userId);
        } else {
            result = FCore.get().installPackageAsUser(source, userId);
        }
        // On failure addOrder is left unchanged.
        if (!result.success) {
            return "添加失败";
        }
        // Remove then add, so adding a package again moves it to the end instead of listing it
        // twice.
        addOrder.remove(result.packageName);
        addOrder.add(result.packageName);
        return "添加成功";
    }

    public boolean launchApk(String packageName, int userId) {
        return FCore.get().launchApk(packageName, userId);
    }
}

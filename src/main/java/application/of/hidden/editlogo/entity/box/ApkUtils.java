/*
 * Gathers Android helpers for APK files: listing package archives in MediaStore, reading an
 * installed package's version, turning content, document and file Uris into filesystem paths,
 * starting the system install and uninstall screens, and switching which of two components is
 * enabled. getFilePathByUri drives the path work. It first queries the Uri's own _data column,
 * then branches on the authority through getDataColumn and getFilePathByFileProviderUri. On API
 * 29+ it falls back to uriToFileApiQ, which copies content into a folder from getAppCachePath.
 * getFileProvider gives the one authority that install and isLocalStorageDocument both use.
 */
package application.of.hidden.editlogo.entity.box;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import application.of.hidden.editlogo.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ApkUtils {

    /**
     * Creates the directory with any missing parents; an existing path is left alone, and the
     * mkdirs result is not reported.
     */
    private static void createSelfDirIfNotExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @SuppressLint({"Range"})
    public static ArrayList<Map<String, Object>> getAllApkFile(Context context) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "mime_type=\"application/vnd.android.package-archive\"", null, null);
        // No cursor means no list; an empty one is closed like a full one.
        if (cursor == null) {
            return arrayList;
        }
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndex("title"));
                String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                int fileSize = cursor.getInt(cursor.getColumnIndex("_size"));
                HashMap hashMap = new HashMap();
                hashMap.put("fileName", fileName);
                hashMap.put("filePath", filePath);
                hashMap.put("fileSize", Integer.valueOf(fileSize));
                arrayList.add(hashMap);
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * GET_ACTIVITIES asks for activities as well. An uninstalled package throws a RuntimeException rather
     * than giving an empty map.
     */
    public static Map<String, Object> getApkInfo(Context context, String packageName) {
        HashMap hashMap = new HashMap();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Fills exactly three keys, packageName, versionName and versionCode; versionName is
        // stored as read, so it can be null.
        if (packageInfo != null) {
            String name = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            hashMap.put("packageName", name);
            hashMap.put("versionName", versionName);
            hashMap.put("versionCode", Integer.valueOf(versionCode));
        }
        return hashMap;
    }

    public static String getAppCachePath(Context context, String dirName) {
        // The result always ends with a separator, and the directory is created if missing.
        // Example: cache dir /data/x/cache with dirName select_file gives
        // /data/x/cache/select_file/, while a null or empty dirName gives /data/x/cache/.
        String cachePath;
        if (TextUtils.isEmpty(dirName)) {
            cachePath = context.getCacheDir().getPath() + File.separator;
        } else {
            cachePath = context.getCacheDir().getPath() + File.separator + dirName + File.separator;
        }
        createSelfDirIfNotExist(cachePath);
        return cachePath;
    }

    /**
     * Reads only the _data column of the first row matching selection and selectionArgs. It
     * returns null when there is no cursor, no row, or any Exception, which is printed. The cursor
     * is closed on every one of these paths.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                        return path;
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        // A failing close is attached to the first error as suppressed, so the
                        // first cause is rethrown. A rethrown Exception then reaches the outer
                        // catch and becomes null.
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Searches the installed packages' providers for the Uri's authority; GET_PROVIDERS asks for
     * provider info. Only the first matching provider is tried because of the break.
     */
    private static String getFilePathByFileProviderUri(Context context, Uri uri) {
        try {
            for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                ProviderInfo[] providers = packageInfo.providers;
                if (providers != null) {
                    for (ProviderInfo providerInfo : providers) {
                        if (Objects.equals(uri.getAuthority(), providerInfo.authority)) {
                            // Only a provider whose class name equals FileProvider's, ignoring
                            // case, is resolved; a match served by another class yields no path.
                            if (providerInfo.name.equalsIgnoreCase(FileProvider.class.getName())) {
                                // 通过反射调用 FileProvider 内部的 PathStrategy 将 Uri 还原为文件
                                try {
                                    // getPathStrategy is not public, so it is looked up by name
                                    // and made accessible; the null receiver works because it is
                                    // static.
                                    Method getPathStrategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                    getPathStrategy.setAccessible(true);
                                    Object pathStrategy = getPathStrategy.invoke(null, context, uri.getAuthority());
                                    if (pathStrategy != null) {
                                        // PathStrategy is nested in FileProvider, so it is reached
                                        // through its binary name with '$'. Its getFileForUri maps
                                        // the Uri back to a File. Any reflection failure is
                                        // printed and ends in null.
                                        Method getFileForUri = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                                        getFileForUri.setAccessible(true);
                                        Object file = getFileForUri.invoke(pathStrategy, uri);
                                        if (file instanceof File) {
                                            return ((File) file).getAbsolutePath();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The break ends only this package's provider loop; the outer loop
                            // still goes through the remaining packages.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFilePathByUri(Context context, Uri uri) {
        Uri contentUri;
        // Null context or uri gives null; otherwise the first non-empty result of the steps below
        // wins.
        if (context == null || uri == null) {
            return null;
        }
        String dataColumn = getDataColumn(context, uri, null, null);
        if (!TextUtils.isEmpty(dataColumn)) {
            return dataColumn;
        }
        try {
            // A Uri under this app's own provider authority is mapped back through FileProvider
            // rather than queried.
            if (isLocalStorageDocument(context, uri)) {
                dataColumn = getFilePathByFileProviderUri(context, uri);
            } else if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // Example: id primary:Download/a.apk splits into primary and Download/a.apk,
                    // giving the external storage root plus /Download/a.apk. home maps to the same
                    // root, and other volumes leave the result empty. An id without a colon makes
                    // parts[1] throw, and the outer catch swallows it.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = parts[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        dataColumn = Environment.getExternalStorageDirectory() + "/" + parts[1];
                    } else if ("home".equalsIgnoreCase(type)) {
                        dataColumn = Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // Example: raw:/storage/emulated/0/Download/a.apk becomes
                    // /storage/emulated/0/Download/a.apk.
                    if (documentId.startsWith("raw:")) {
                        dataColumn = documentId.replaceFirst("raw:", "");
                    } else {
                        // Example: msf:123 keeps 123, and a bare 456 stays 456. A non-numeric id
                        // makes Long.parseLong throw NumberFormatException, which the outer catch
                        // absorbs.
                        String[] parts = documentId.split(":");
                        if (parts.length == 2) {
                            documentId = parts[1];
                        }
                        dataColumn = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
                    }
                } else if (isMediaDocument(uri)) {
                    // Example: image:42 selects the Images collection, and the query below looks
                    // up _id 42 there.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = parts[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        // For other types, MediaStore.getMediaUri (API 29+) and then
                        // MediaStore.getDocumentUri (API 26+) are tried, and each failure is
                        // ignored. If neither gives a path, the external Files collection is
                        // searched by _id.
                        contentUri = null;
                        try {
                            if (Build.VERSION.SDK_INT >= 29) {
                                contentUri = MediaStore.getMediaUri(context, uri);
                                dataColumn = getDataColumn(context, contentUri, null, null);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (TextUtils.isEmpty(dataColumn) && Build.VERSION.SDK_INT >= 26) {
                                contentUri = MediaStore.getDocumentUri(context, uri);
                                dataColumn = getDataColumn(context, contentUri, null, null);
                            }
                        } catch (Exception ignored) {
                        }
                        if (TextUtils.isEmpty(dataColumn)) {
                            contentUri = MediaStore.Files.getContentUri("external");
                        }
                    }
                    // Always runs for image, video and audio, and for other types only when the
                    // SDK lookups found nothing; contentUri is non-null in both cases.
                    if (TextUtils.isEmpty(dataColumn)) {
                        dataColumn = getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                dataColumn = getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                dataColumn = uri.getPath();
            }
        } catch (Exception ignored) {
        }
        // The cache copy is made only when every earlier step gave nothing and the device runs API
        // 29 or later.
        if (TextUtils.isEmpty(dataColumn) && Build.VERSION.SDK_INT >= 29) {
            dataColumn = uriToFileApiQ(context, uri);
        }
        if (!TextUtils.isEmpty(dataColumn)) {
            // 确保文件所在目录存在
            String dirPath = dataColumn;
            // Example: /storage/emulated/0/Download/a.apk makes sure /storage/emulated/0/Download
            // exists; the returned string is unchanged.
            if (dataColumn.contains("/")) {
                dirPath = dataColumn.substring(0, dataColumn.lastIndexOf("/"));
            }
            new File(dirPath).mkdirs();
        }
        return dataColumn;
    }

    /**
     * Returns false and starts nothing unless path is an existing regular file longer than zero
     * bytes. getUriForFile throws IllegalArgumentException for a file outside the authority's
     * configured roots. The read grant lets the installer open the content Uri. true means only
     * that the screen was started.
     */
    public static boolean install(Context context, String path) {
        File file = new File(path);
        if (file.exists() && file.isFile() && file.length() > 0) {
            // The installer reads the file through this app's FileProvider; a file:// uri is refused.
            Uri uri = FileProvider.getUriForFile(context, getFileProvider(context), file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * The disable step runs before the enable step; neither kills the app.
     */
    public static void switchAppIcon(String disabledName, String enabledName) {
        // Both names are resolved against App.getInstance()'s package, so they name this app's own
        // components. Passing the same name twice leaves it enabled, because the enable step runs
        // last.
        Application application = App.getInstance();
        ComponentName disabledComponent = new ComponentName(application, disabledName);
        ComponentName enabledComponent = new ComponentName(application, enabledName);
        PackageManager packageManager = application.getPackageManager();
        packageManager.setComponentEnabledSetting(disabledComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(enabledComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * A null or empty name returns false. Otherwise the uninstall screen is started for
     * package:<name>, and true means only that the request was sent.
     */
    public static boolean uninstall(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @RequiresApi(api = 29)
    private static String uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        if (uri.getScheme() == null) {
            return null;
        }
        if (uri.getScheme().equals("file")) {
            if (uri.getPath() == null) {
                return null;
            }
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    // 将内容复制到缓存目录后返回其路径
                    try {
                        File cacheDir = new File(getAppCachePath(context, "select_file"));
                        // getName drops directory parts of the display name, so ../x/a.apk becomes
                        // a.apk in the cache folder.
                        File cacheFile = new File(cacheDir, new File(displayName).getName());
                        // Comparing canonical paths writes the copy only if it resolves inside the
                        // cache folder; otherwise nothing is copied and null is returned.
                        if (cacheFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                            // Both streams are closed, also after an IOException, which leaves file null.
                            try (InputStream openInputStream = contentResolver.openInputStream(uri)) {
                                if (openInputStream != null) {
                                    if (cacheFile.exists()) {
                                        cacheFile.delete();
                                    }
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
                                        FileUtils.copy(openInputStream, fileOutputStream);
                                    }
                                    file = cacheFile;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Example: package com.example.app gives com.example.app.fileprovider; install and
     * isLocalStorageDocument both build the authority here, so they agree.
     */
    public static String getFileProvider(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * The authority checks put the fixed string first, so a Uri with no authority gives false.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isLocalStorageDocument(Context context, Uri uri) {
        return getFileProvider(context).equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}

/*
 * Archives a crash-log directory into a timestamped zip and then clears its xCrash folder.
 * saveCrashInfo builds the zip name and calls zipCrashInfo, and only if that returns without
 * throwing does it call deleteCrashFiles. zipCrashInfo uses listFiles to get relative paths when
 * the source is a directory. Errors from zipping are logged and rethrown to saveCrashInfo, which
 * logs them and leaves the crash files in place.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashFiles {
    public static boolean enabled;

    /**
     * Walks the tree depth-first with an explicit stack instead of recursion and returns paths
     * relative to rootPath. A file root yields just its own name, and a root that is neither file
     * nor directory yields an empty list. The order follows stack pops and is not sorted.
     */
    public static List<String> listFiles(File rootPath) {
        List<String> files = new ArrayList<String>();
        if (rootPath.isFile()) {
            files.add(rootPath.getName());
            return files;
        }
        Stack<File> stack = new Stack<File>();
        if (rootPath.isDirectory()) {
            File[] fileList = rootPath.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    stack.push(file);
                }
            }
            while (!stack.isEmpty()) {
                File item = stack.pop();
                if (item.isFile()) {
                    // Strips the root path plus one separator character; e.g. root /logs and file
                    // /logs/xCrash/a.txt give xCrash/a.txt.
                    int prefixLength = rootPath.getAbsolutePath().length() + 1;
                    files.add(item.getAbsolutePath().substring(prefixLength));
                } else if (item.isDirectory()) {
                    fileList = item.listFiles();
                    // Empty or unlistable directories are kept as paths ending in the separator so
                    // the zip still gets an entry for them; e.g. an empty /logs/tmp gives tmp/.
                    if (fileList == null || fileList.length == 0) {
                        int prefixLength = rootPath.getAbsolutePath().length() + 1;
                        files.add(item.getAbsolutePath().substring(prefixLength) + File.separator);
                    } else {
                        for (File file : fileList) {
                            stack.push(file);
                        }
                    }
                }
            }
        }
        return files;
    }

    // Deletes the files inside the xCrash folder of the given directory.
    public static void deleteCrashFiles(String logDir) {
        // Only direct children are deleted, and File.delete fails on a non-empty subdirectory,
        // which then stays. If xCrash is not a directory, delete removes a plain file of that
        // name, or does nothing when none exists.
        String crashDirPath = logDir + File.separator + "xCrash";
        File crashDir = new File(crashDirPath);
        if (crashDir.isDirectory()) {
            File[] files = crashDir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                file.delete();
            }
        } else {
            crashDir.delete();
        }
    }

    /**
     * 将某路劲下所有文件打包成zip文件
     * Merge a folder (or file) to a zip package file.
     *
     * @param folderPath The full path of a folder (or file)
     * @param outPath    The full path of zip package file
     * @throws IOException throw if the source is missing or the zip file can't be created or written
     */
    public static void zipCrashInfo(String folderPath, String outPath) throws IOException {
        File fileOrDir = new File(folderPath);
        if (!fileOrDir.exists()) {
            throw new IOException("File or directory " + fileOrDir.getAbsolutePath() + " doesn't exist.");
        }
        File outFile = new File(outPath);
        // Creates the missing parent folders and an empty target file before opening it below; an
        // existing target is truncated and overwritten.
        if (!outFile.exists()) {
            File outDir = outFile.getParentFile();
            if (outDir == null) {
                throw new IOException("The ParentFile of " + folderPath + " is null.");
            }
            if (!(outDir.exists() || outDir.mkdirs())) {
                throw new IOException("Zip folder " + outDir.getAbsolutePath() + " can't be created.");
            }
            if (!outFile.createNewFile()) {
                throw new IOException("Zip file " + outPath + " can't be created.");
            }
        }

        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[2048];
        try {
            fos = new FileOutputStream(outFile);
            zos = new ZipOutputStream(fos);
            List<String> filePaths;
            FileInputStream fis;
            int n;
            if (fileOrDir.isFile()) {
                folderPath = fileOrDir.getAbsolutePath();
                // A single-file source becomes one entry named after the file, with no folder
                // prefix.
                zos.putNextEntry(new ZipEntry(fileOrDir.getName()));
                fis = new FileInputStream(folderPath);
                try {
                    while ((n = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, n);
                    }
                } finally {
                    fis.close();
                }
            } else {
                filePaths = listFiles(fileOrDir);
                folderPath = fileOrDir.getAbsolutePath();
                for (String filePath : filePaths) {
                    // Entries are prefixed with the source folder's own name, so unzipping
                    // recreates that folder; e.g. folder xCrash holding a.txt gives entry
                    // xCrash/a.txt.
                    ZipEntry zipEntry = new ZipEntry(fileOrDir.getName() + File.separator + filePath);
                    zos.putNextEntry(zipEntry);
                    // Directory entries, marked by a trailing separator, carry no data because
                    // putNextEntry above has already written them.
                    if (filePath.endsWith(File.separator)) {
                        continue;
                    }
                    fis = new FileInputStream(folderPath + File.separator + filePath);
                    try {
                        while ((n = fis.read(buffer)) > 0) {
                            zos.write(buffer, 0, n);
                        }
                    } finally {
                        fis.close();
                    }
                }
            }
            // putNextEntry closes the previous entry itself, so only the last entry needs closing
            // here.
            zos.closeEntry();
        } catch (IOException e) {
            CoreUtils.logError("Exception", "Compress crash info fail !!!", e);
            e.printStackTrace();
            // The caller keeps the crash files when they were not archived.
            throw e;
        } finally {
            // Close failures are only logged and not rethrown, so the method still returns
            // normally.
            try {
                if (zos != null) {
                    zos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                CoreUtils.logError("Exception", "Close output stream fail !!!", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存crash信息 并且删除log文件
     * @param beforSaveLogDir directory to zip; its xCrash folder is cleared afterwards
     * @param afterSaveLogDir directory that receives the zip file
     */
    public static void saveCrashInfo(String beforSaveLogDir, String afterSaveLogDir) {
        StringBuilder zipFileName = new StringBuilder();
        synchronized (CrashFiles.class) {
            // Names follow year-month-day-hour:minute:second.zip, so two calls within the same
            // second target the same file, and the later archive overwrites the earlier one.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US);
            Date curDate = new Date(System.currentTimeMillis());
            zipFileName.append(formatter.format(curDate)).append(".zip");
        }
        String zipFilePath = afterSaveLogDir + File.separator + zipFileName;
        try {
            zipCrashInfo(beforSaveLogDir, zipFilePath);
            // Runs only when zipCrashInfo returns, i.e. after the archive was written.
            deleteCrashFiles(beforSaveLogDir);
        } catch (IOException e) {
            CoreUtils.logError("Exception", "saveCrashInfo fail !!!", e);
            e.printStackTrace();
        }
    }
}

package unnamed;

/**
 * Logs the crash log path and, when an emergency message is given, that the disk is exhausted;
 * then passes the stored values on to {@link CrashFiles#saveCrashInfo}.
 */
public class CrashInfoSaver implements CrashReportHandler {
  /**
   * These two fields, not onCrash's arguments, decide what is saved and where.
   */
  public final String logPath;
  public final String storageDir;
  public CrashInfoSaver(String logPath, String storageDir) {
    this.logPath = logPath;
    this.storageDir = storageDir;
  }
  /**
   * The logged path is the argument, but saving always uses the constructor's logPath and
   * storageDir. A null emergency logs only the path.
   */
  public void onCrash(String crashLogPath, String emergency) {
    CoreUtils.beginLog("Exception");
    CoreUtils.log("Exception", "logPath = " + crashLogPath);
    if (emergency != null) {
      CoreUtils.log("Exception", "emergency = " + emergency);
      CoreUtils.log("Exception", "Disk is exhausted, crash report can not be stored.");
    }
    // Saving is attempted even after the disk is reported exhausted.
    CrashFiles.saveCrashInfo(logPath, storageDir);
  }
}

// Stand-in for the crash callback the engine hands to its crash reporter (unnamed.CrashReportHandler).
package unnamed;

public interface CrashReportHandler {
    void onCrash(String crashLogPath, String emergency);
}

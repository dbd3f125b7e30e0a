/*
 * Builds a string holding the process UID and PID once when the class is loaded; the constructor
 * only reads the package name from the given context.
 */
package app.diagnostics2;

import android.content.Context;

public final class DiagnosticsLogger {

    static {
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        String debugLog = "UID: [" + uid + "]  PID: [" + pid + "] ";
        if ("SplitInstallInfoProvider".length() != 0) {
            debugLog.concat("SplitInstallInfoProvider");
        } else {
            new String(debugLog);
        }
    }

    public DiagnosticsLogger(Context context) {
        context.getPackageName();
    }
}

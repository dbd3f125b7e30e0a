/*
 * Lazily creates one shared CallerPackageQuery under the INSTANCE monitor and returns that same
 * object on later calls while the field stays set, whatever context they pass.
 */
package app.security.packageinfo;

import android.content.Context;

public final class CallerPackageQueryHolder {
    public static final CallerPackageQueryHolder INSTANCE = new CallerPackageQueryHolder();
    public CallerPackageQuery query = null;

    public static CallerPackageQuery getInstance(Context context) {
        CallerPackageQuery callerPackageQuery;
        CallerPackageQueryHolder callerPackageQueryHolder = INSTANCE;
        synchronized (callerPackageQueryHolder) {
            if (callerPackageQueryHolder.query == null) {
                // The application context is kept when available, so the shared instance does not
                // hold the first caller's own context; otherwise the given context is used.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                callerPackageQueryHolder.query = new CallerPackageQuery(context);
            }
            callerPackageQuery = callerPackageQueryHolder.query;
        }
        return callerPackageQuery;
    }
}

package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import shareutil.ShareUtils;

/**
 * Sharing the app's files with other apps through its FileProvider.
 */
public final class FileProviderUtils {
    private FileProviderUtils() {
    }

    /** The authority of the app's FileProvider, as the share handlers name it. */
    public static String getAuthority(Context context) {
        return ShareUtils.getFileProviderAuthority(context);
    }

    /** Lets every app that can handle intent read and write uri. */
    public static void grantUriPermissions(Context context, Intent intent, Uri uri) {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}

/*
 * Shows Material snackbars on a given view or on an activity's content view.
 */
package app.ui.util;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarUtils {

    public static Snackbar showSnackbar(View view, int duration, String message, Object... args) {
        // message is a String.format pattern even when no args are passed, so a literal percent
        // sign must be written as %%.
        Snackbar snackbar = Snackbar.make(view, String.format(message, args), duration);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showLongSnackbar(final Activity activity, String message) {
        // The snackbar anchors to the activity's android.R.id.content view.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return showSnackbar(view, Snackbar.LENGTH_LONG, message);
    }

    public static void showLongSnackbar(View view, String message) {
        // The void overloads drop the Snackbar, so the caller cannot dismiss it early.
        showSnackbar(view, Snackbar.LENGTH_LONG, message);
    }

    public static Snackbar showShortSnackbar(final Activity activity, String message) {
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return showSnackbar(view, Snackbar.LENGTH_SHORT, message);
    }

    public static void showShortSnackbar(View view, String message) {
        showSnackbar(view, Snackbar.LENGTH_SHORT, message);
    }
}

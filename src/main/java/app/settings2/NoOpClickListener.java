/*
 * Dialog click listener that takes no action, so pressing its button changes no state here.
 */
package app.settings2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initialValue = SettingsFragment.INITIAL_VALUE;
    }
}

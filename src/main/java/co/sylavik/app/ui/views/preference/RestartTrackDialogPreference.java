package co.sylavik.app.ui.views.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Restarts the current track after a confirmation (RestartTrackPreferenceDialogFragment); the
 * confirm button goes to confirmListener.
 */
public class RestartTrackDialogPreference extends DialogPreference {
    public DialogInterface.OnClickListener confirmListener;

    public RestartTrackDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestartTrackDialogPreference(Context context) {
        this(context, null);
    }
}

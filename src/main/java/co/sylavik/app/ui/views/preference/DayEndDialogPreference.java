package co.sylavik.app.ui.views.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.util.Locale;

/**
 * The hour at which the app's day ends, chosen in DayEndPreferenceDialogFragment. The screen sets
 * selectedValue from its stored setting; the summary shows it as a time.
 */
public class DayEndDialogPreference extends DialogPreference {
    /** The day's end, as an hour of the day (0 to 23). */
    public int selectedValue;

    public DayEndDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayEndDialogPreference(Context context) {
        this(context, null);
    }

    @Override
    public CharSequence getSummary() {
        return String.format(Locale.getDefault(), "%02d:00", selectedValue);
    }

    /** Redraws the entry after selectedValue changed. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}

package co.sylavik.app.ui.views.pickers.timepicker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ui.dialogs.ShowListener;
import co.thefab.mind.R;

/**
 * A dialog around TimePickerLayout. Callers set is24Hour, hour and minute on both the dialog and
 * its layout. Set reports the picked time to timeSetListener; cancelling calls cancelListener and
 * then the listener's onDialogClosed.
 */
public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public static final int DEFAULT_VALUE = -1;

    /** Receives the picked time and, on cancel, onDialogClosed. */
    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);

        default void onDialogClosed() {
        }
    }

    public final TimePickerLayout timePickerLayout;
    public boolean is24Hour;
    public int hour = DEFAULT_VALUE;
    public int minute = DEFAULT_VALUE;
    public int selectionColor = DEFAULT_VALUE;
    public final int buttonColor;
    public DialogInterface.OnCancelListener cancelListener;
    public OnTimeSetListener timeSetListener;

    public TimePickerDialog(Context context) {
        super(context, 0);
        timePickerLayout = new TimePickerLayout(context);
        setView(timePickerLayout);
        setButton(BUTTON_POSITIVE, context.getString(R.string.set), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
        buttonColor = ContextCompat.getColor(context, R.color.theme_color_accent);
        // Kind 4 colours both buttons with buttonColor once they exist.
        setOnShowListener(new ShowListener(this, 4));
        setOnCancelListener(dialog -> {
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
            if (timeSetListener != null) {
                timeSetListener.onDialogClosed();
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            hour = timePickerLayout.getHour();
            minute = timePickerLayout.getMinute();
            if (timeSetListener != null) {
                timeSetListener.onTimeSet(hour, minute);
            }
        } else {
            cancel();
        }
    }
}

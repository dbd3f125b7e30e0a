package co.sylavik.app.ui.views.pickers.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/**
 * The time picker dialog's content: the platform time picker, in 12- or 24-hour mode. Hours run
 * 0 to 23 in both modes.
 */
public class TimePickerLayout extends FrameLayout {

    public final TimePicker timePicker;

    public TimePickerLayout(Context context) {
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        timePicker = new TimePicker(context);
        addView(timePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void set24Hour(boolean is24Hour) {
        timePicker.setIs24HourView(is24Hour);
    }

    public void setHour(int hour) {
        timePicker.setHour(hour);
    }

    public void setMinute(int minute) {
        timePicker.setMinute(minute);
    }

    public int getHour() {
        return timePicker.getHour();
    }

    public int getMinute() {
        return timePicker.getMinute();
    }

    /** Tints the picker's controls with the given colour. */
    public void setSelectionColor(int color) {
        timePicker.setForegroundTintList(ColorStateList.valueOf(color));
    }
}

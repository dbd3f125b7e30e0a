/*
 * Builds its whole layout in code: an optional title and subtitle, a large hours-and-minutes
 * readout and a four-row keypad. The digit keys and the delete key share onClick, which edits a
 * stack of up to four typed digits, and a long press on delete empties it. Each change goes
 * through update, which redraws the readout, enables delete only while digits exist and, once a
 * set button is attached, enables it only for a non-zero duration. Hours and minutes are read back
 * from the digit stack by place counted from the right.
 */
package co.sylavik.app.ui.views.pickers.hmspicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.DimensionUtils;

import java.util.Locale;

/**
 * A duration picker typed on a keypad: the digits shift in from the right into hours and minutes
 * (hh mm), the delete key takes the last one back. The dialog's set button is enabled only while
 * the duration is not zero.
 */
public class HmsPicker extends LinearLayout implements View.OnClickListener {
    /**
     * Four places: two hour digits and two minute digits.
     */
    private static final int MAX_DIGITS = 4;

    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView durationView;
    private final ImageButton deleteButton;
    /**
     * Typed digits in typing order; only the first digitCount entries count, so delete just lowers
     * the count and the next key overwrites that slot.
     */
    private final int[] digits = new int[MAX_DIGITS];
    private int digitCount;
    private Button setButton;
    private int setTextColor = Color.BLACK;

    public HmsPicker(Context context) {
        this(context, null);
    }

    public HmsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DimensionUtils.dpToPx(16);
        setPadding(padding, padding, padding, 0);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(GONE);
        addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setVisibility(GONE);
        addView(subtitleView);

        durationView = new TextView(context);
        durationView.setTextSize(36);
        durationView.setTextColor(Color.BLACK);
        durationView.setGravity(Gravity.CENTER);
        LayoutParams durationParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        durationParams.topMargin = padding;
        durationParams.bottomMargin = padding;
        addView(durationView, durationParams);

        deleteButton = new ImageButton(context);
        deleteButton.setImageResource(android.R.drawable.ic_input_delete);
        deleteButton.setBackgroundColor(Color.TRANSPARENT);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnLongClickListener(view -> {
            // Clears every digit at once; returning true consumes the long press, so the ordinary
            // click does not also fire.
            digitCount = 0;
            update();
            return true;
        });
        int keyHeight = DimensionUtils.dpToPx(56);
        // Keys fill the rows left to right three at a time, giving 1 2 3, 4 5 6, 7 8 9 and a
        // bottom row of a blank cell, 0 and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", "del"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key starts a new row; row is set before its first use because key 0
            // creates the first row.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            View key;
            if ("del".equals(keys[i])) {
                key = deleteButton;
            } else {
                TextView digitKey = new TextView(context);
                digitKey.setGravity(Gravity.CENTER);
                digitKey.setTextSize(24);
                digitKey.setTextColor(Color.DKGRAY);
                if (keys[i] != null) {
                    digitKey.setText(keys[i]);
                    // The tag carries the digit's value; onClick accepts a view only when its tag
                    // is an Integer, and the blank cell gets neither a tag nor a listener.
                    digitKey.setTag(Integer.valueOf(keys[i]));
                    digitKey.setOnClickListener(this);
                }
                key = digitKey;
            }
            // Zero width with weight 1 gives each of the three keys an equal share of the row.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Draws "0h 00m" and disables delete before any key is typed.
        update();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    /** The colour of the set button's text while it is enabled. */
    public void setSetTextColor(int color) {
        setTextColor = color;
        update();
    }

    /** The dialog's set button, enabled only for a duration above zero. */
    public void setSetButton(Button button) {
        setButton = button;
        update();
    }

    public int getHours() {
        // Example: typing 1, 3, 0 stores [1, 3, 0] with digitCount 3, so places 0, 1, 2 read 0, 3,
        // 1 and place 3 reads 0, giving 0*10+1 = 1 hour and 3*10+0 = 30 minutes.
        return digitAt(3) * 10 + digitAt(2);
    }

    public int getMinutes() {
        return digitAt(1) * 10 + digitAt(0);
    }

    /** The digit at the given place counted from the right (0 the last typed), 0 when not typed. */
    private int digitAt(int place) {
        return place < digitCount ? digits[digitCount - 1 - place] : 0;
    }

    @Override
    public void onClick(View view) {
        if (view == deleteButton) {
            if (digitCount > 0) {
                digitCount--;
            }
        } else if (view.getTag() instanceof Integer && digitCount < MAX_DIGITS) {
            int digit = (Integer) view.getTag();
            // A leading zero adds nothing.
            if (digitCount > 0 || digit != 0) {
                digits[digitCount++] = digit;
            }
        }
        update();
    }

    private void update() {
        durationView.setText(String.format(Locale.getDefault(), "%dh %02dm", getHours(), getMinutes()));
        deleteButton.setEnabled(digitCount > 0);
        if (setButton != null) {
            boolean enabled = getHours() > 0 || getMinutes() > 0;
            setButton.setEnabled(enabled);
            // A disabled set button gets light grey text; the colour from setSetTextColor applies
            // only while it is enabled.
            setButton.setTextColor(enabled ? setTextColor : Color.LTGRAY);
        }
    }
}

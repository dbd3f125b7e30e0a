/*
 * Asks the user to accept a goal tied to a morning, afternoon or evening ritual and to choose a
 * reminder time. Three toggle buttons offer preset times from TIME_SLOTS, and a fourth opens a
 * time picker. The hour and minute fields hold the selected time and start at the first preset. A
 * shared checked-change listener unchecks the other toggles and loads the preset that was picked,
 * while the picker writes back through onTimeSet. Accepting closes the dialog and then notifies
 * clickListener, and ShowListener kind 0 colours the buttons once the dialog is shown.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.animation2.DurationFormatter;
import app.datetime.DateTimes;
import co.thefab.mind.R;
import co.sylavik.app.ui.views.GreyableToggleButton;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerLayout;
import co.sylavik.shared.data.enums.RitualType;
import text.StringUtils;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import ritual.defaults.DefaultRitualTimeResolver;

public final class GoalAcceptDialog extends AlertDialog
        implements TimePickerDialog.OnTimeSetListener, DialogInterface.OnClickListener {
    // Preset alarm times (hour, minute) keyed by ritual type and choice index.
    public static final com.google.common.collect.ImmutableMap<Pair<RitualType, Integer>, Pair<Integer, Integer>> TIME_SLOTS;
    public final GreyableToggleButton customChoiceButton;
    public final ImageView customChoiceImage;
    /**
     * Selected hour of day, set from a preset, from the clock fallback, or from the time picker.
     */
    public int hour;
    /**
     * Notified after the dialog closes on accept; it stays unset unless a caller assigns it.
     */
    public DialogInterface.OnClickListener clickListener;
    /**
     * Ritual period, used as part of the TIME_SLOTS key whenever a preset is chosen.
     */
    public final RitualType period;
    public final GreyableToggleButton firstChoiceButton;
    public final GreyableToggleButton secondChoiceButton;
    public final GreyableToggleButton thirdChoiceButton;
    public int minute;

    public final DurationFormatter timeFormatter;

    /**
     * Looks up the preset for the pair (ritualType, choice) and returns its hour. Keys exist only
     * for MORNING, AFTERNOON and EVENING with choices 0 to 2, and any other pair falls back to the
     * current hour. For example, (1, MORNING) gives 8, and (2, EVENING) gives 0, which is
     * midnight.
     */
    public static int defaultHour(int choice, RitualType ritualType) {
        Pair<RitualType, Integer> key = Pair.create(ritualType, choice);
        Pair<Integer, Integer> result = TIME_SLOTS.get(key);
        if (result != null) {
            return result.first;
        }
        return DateTimes.now().getHourOfDay();
    }

    /**
     * Same lookup as defaultHour but returns the minute, falling back to the current minute. For
     * example, (0, MORNING) gives 30, so with defaultHour's 7 the first morning preset is 7:30.
     */
    public static int defaultMinute(int i, RitualType ritualType) {
        Pair<RitualType, Integer> e = Pair.create(ritualType, i);
        Pair<Integer, Integer> pair = TIME_SLOTS.get(e);
        if (pair != null) {
            return pair.second;
        }
        return DateTimes.now().getMinuteOfHour();
    }

    public GoalAcceptDialog(Context context, DefaultRitualTimeResolver timeResolver, String ritualName, RitualType ritualType, String name, DurationFormatter timeFormatter) {
        super(context, 0);
        GreyableToggleButton.OnCheckedChangeListener checkedChangeListener = new GreyableToggleButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(GreyableToggleButton greyableToggleButton, boolean z) {
                // Reacts only to a toggle turning on. Unchecking the siblings below calls this
                // listener again with false, and this check stops that from recursing.
                if (z) {
                    switch (greyableToggleButton.getId()) {
                        // The custom choice clears the presets but leaves hour and minute as they
                        // are, that is, whatever the picker or the last preset set.
                        case R.id.alarmCustomChoiceButton:
                            GoalAcceptDialog.this.firstChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.secondChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.thirdChoiceButton.setChecked(false);
                            return;
                        // Each preset case clears the other three toggles and loads its own slot,
                        // index 0, 1 or 2, into hour and minute.
                        case R.id.alarmFirstChoiceButton:
                            GoalAcceptDialog.this.secondChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.thirdChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.customChoiceButton.setChecked(false);
                            GoalAcceptDialog goalAcceptDialog = GoalAcceptDialog.this;
                            goalAcceptDialog.hour = GoalAcceptDialog.defaultHour(0, goalAcceptDialog.period);
                            GoalAcceptDialog goalAcceptDialog2 = GoalAcceptDialog.this;
                            goalAcceptDialog2.minute = GoalAcceptDialog.defaultMinute(0, goalAcceptDialog2.period);
                            return;
                        case R.id.alarmSecondChoiceButton:
                            GoalAcceptDialog.this.firstChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.thirdChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.customChoiceButton.setChecked(false);
                            GoalAcceptDialog goalAcceptDialog3 = GoalAcceptDialog.this;
                            goalAcceptDialog3.hour = GoalAcceptDialog.defaultHour(1, goalAcceptDialog3.period);
                            GoalAcceptDialog goalAcceptDialog4 = GoalAcceptDialog.this;
                            goalAcceptDialog4.minute = GoalAcceptDialog.defaultMinute(1, goalAcceptDialog4.period);
                            return;
                        case R.id.alarmThirdChoiceButton:
                            GoalAcceptDialog.this.firstChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.secondChoiceButton.setChecked(false);
                            GoalAcceptDialog.this.customChoiceButton.setChecked(false);
                            GoalAcceptDialog goalAcceptDialog5 = GoalAcceptDialog.this;
                            goalAcceptDialog5.hour = GoalAcceptDialog.defaultHour(2, goalAcceptDialog5.period);
                            GoalAcceptDialog goalAcceptDialog6 = GoalAcceptDialog.this;
                            goalAcceptDialog6.minute = GoalAcceptDialog.defaultMinute(2, goalAcceptDialog6.period);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        // Opens a time picker seeded with the current hour and minute and with the formatter's
        // 24-hour setting. The picker's result comes back through onTimeSet on this dialog.
        View.OnClickListener customTimeClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = GoalAcceptDialog.this.getContext();
                int i = GoalAcceptDialog.this.hour;
                int i2 = GoalAcceptDialog.this.minute;
                boolean is24Hour = GoalAcceptDialog.this.timeFormatter.is24Hour();
                TimePickerDialog timePickerDialog = new TimePickerDialog(context);
                timePickerDialog.is24Hour = is24Hour;
                TimePickerLayout timePickerLayout = timePickerDialog.timePickerLayout;
                // The picker's layout may be null, so each value is stored on the picker's fields
                // and is also pushed to the layout when the layout is present.
                if (timePickerLayout != null) {
                    timePickerLayout.set24Hour(is24Hour);
                }
                timePickerDialog.minute = i2;
                if (timePickerLayout != null) {
                    timePickerLayout.setMinute(i2);
                }
                timePickerDialog.hour = i;
                if (timePickerLayout != null) {
                    timePickerLayout.setHour(i);
                }
                timePickerDialog.cancelListener = null;
                timePickerDialog.timeSetListener = GoalAcceptDialog.this;
                timePickerDialog.show();
                // On first use the custom slot is an image (visibility 0 is VISIBLE). It is
                // swapped for the toggle (8 is GONE), and the toggle is checked, which in turn
                // clears the three presets.
                if (GoalAcceptDialog.this.customChoiceImage != null && GoalAcceptDialog.this.customChoiceImage.getVisibility() == 0) {
                    GoalAcceptDialog.this.customChoiceImage.setVisibility(8);
                    GoalAcceptDialog.this.customChoiceButton.setVisibility(0);
                    GoalAcceptDialog.this.customChoiceButton.setChecked(true);
                }
                // Labels the custom toggle with the time held at this moment; a time picked
                // afterwards relabels it in onTimeSet. For example, with the first morning preset
                // chosen, the label shows 7:30 until the picker returns.
                if (GoalAcceptDialog.this.customChoiceButton != null) {
                    CharSequence format = GoalAcceptDialog.this.timeFormatter.format(GoalAcceptDialog.this.hour, GoalAcceptDialog.this.minute, true);
                    GoalAcceptDialog.this.customChoiceButton.setText(format);
                    GoalAcceptDialog.this.customChoiceButton.setTextOn(format);
                }
            }
        };
        this.period = ritualType;
        this.timeFormatter = timeFormatter;
        View inflate = View.inflate(context, R.layout.dialog_goal_accept, null);
        TextView findViewById = inflate.findViewById(R.id.questionTextView);
        TextView findViewById2 = inflate.findViewById(R.id.goalAcceptHintText);
        // A blank ritual name is replaced by the name the resolver gives for this period, before
        // either text is built.
        if (StringUtils.isBlank(ritualName)) {
            ritualName = timeResolver.resolveRitualTime(ritualType).name;
        }
        findViewById.setText(getContext().getString(R.string.dialog_accept_goal_question, ritualName));
        findViewById2.setText(getContext().getString(R.string.dialog_accept_goal_info, name, ritualName));
        // Starts from the first preset, so a time is set even if no toggle is touched.
        this.hour = defaultHour(0, ritualType);
        this.minute = defaultMinute(0, ritualType);
        this.firstChoiceButton = inflate.findViewById(R.id.alarmFirstChoiceButton);
        if (this.firstChoiceButton != null) {
            int hour = defaultHour(0, ritualType);
            int minute = defaultMinute(0, ritualType);
            // The same label is used for the text, on and off states, so the preset's time shows
            // whatever the checked state.
            CharSequence format = timeFormatter.format(hour, minute, true);
            this.firstChoiceButton.setText(format);
            this.firstChoiceButton.setTextOn(format);
            this.firstChoiceButton.setTextOff(format);
            this.firstChoiceButton.setOnCheckedChangeListener(checkedChangeListener);
        }
        this.secondChoiceButton = inflate.findViewById(R.id.alarmSecondChoiceButton);
        if (this.secondChoiceButton != null) {
            int hour = defaultHour(1, ritualType);
            int minute = defaultMinute(1, ritualType);
            CharSequence format = timeFormatter.format(hour, minute, true);
            this.secondChoiceButton.setText(format);
            this.secondChoiceButton.setTextOn(format);
            this.secondChoiceButton.setTextOff(format);
            this.secondChoiceButton.setOnCheckedChangeListener(checkedChangeListener);
        }
        this.thirdChoiceButton = inflate.findViewById(R.id.alarmThirdChoiceButton);
        if (this.thirdChoiceButton != null) {
            int hour = defaultHour(2, ritualType);
            int minute = defaultMinute(2, ritualType);
            CharSequence format = timeFormatter.format(hour, minute, true);
            this.thirdChoiceButton.setText(format);
            this.thirdChoiceButton.setTextOn(format);
            this.thirdChoiceButton.setTextOff(format);
            this.thirdChoiceButton.setOnCheckedChangeListener(checkedChangeListener);
        }
        this.customChoiceButton = inflate.findViewById(R.id.alarmCustomChoiceButton);
        if (this.customChoiceButton != null) {
            this.customChoiceButton.setOnCheckedChangeListener(checkedChangeListener);
            // The custom toggle takes part in the mutual unchecking and also opens the picker when
            // tapped; the image shares the same picker listener.
            this.customChoiceButton.setOnClickListener(customTimeClickListener);
        }
        this.customChoiceImage = inflate.findViewById(R.id.alarmCustomChoiceImage);
        if (this.customChoiceImage != null) {
            this.customChoiceImage.setOnClickListener(customTimeClickListener);
        }
        setView(inflate);
        // Both buttons route to onClick below, and ShowListener kind 0 colours them once the
        // dialog is shown.
        setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.dialog_accept_goal_accept_challenge), this);
        setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), this);
        setOnShowListener(new ShowListener(this, 0));
    }

    /**
     * Stores the picked time and relabels the custom toggle; it does not check that toggle itself.
     */
    @Override
    public final void onTimeSet(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        if (this.customChoiceButton != null) {
            CharSequence format = this.timeFormatter.format(hour, minute, true);
            this.customChoiceButton.setText(format);
            this.customChoiceButton.setTextOn(format);
        }
    }

    /**
     * -1 is the positive button: the dialog is dismissed first, and then clickListener receives
     * R.id.shareButton as its which argument. -2, the negative button, only dismisses.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            dismiss();
            if (this.clickListener != null) {
                this.clickListener.onClick(this, R.id.shareButton);
            }
        } else if (i == -2) {
            dismiss();
        }
    }

    @Override
    public final void onDialogClosed() {
    }

    static {
        // Builds the nine presets, three for each ritual period; EVENING choice 2 is 0:00, the
        // midnight after the 23:00 slot. The expected size is only a capacity hint, and Guava's
        // build throws IllegalArgumentException if the same key is put twice.
        com.google.common.collect.ImmutableMap.Builder<Pair<RitualType, Integer>, Pair<Integer, Integer>> slots = com.google.common.collect.ImmutableMap.builderWithExpectedSize(4);
        RitualType ritualType = RitualType.MORNING;
        slots.put(Pair.create(ritualType, 0), Pair.create(Integer.valueOf(7), Integer.valueOf(30)));
        slots.put(Pair.create(ritualType, 1), Pair.create(Integer.valueOf(8), Integer.valueOf(0)));
        slots.put(Pair.create(ritualType, 2), Pair.create(Integer.valueOf(8), Integer.valueOf(30)));
        ritualType = RitualType.AFTERNOON;
        slots.put(Pair.create(ritualType, 0), Pair.create(Integer.valueOf(12), Integer.valueOf(0)));
        slots.put(Pair.create(ritualType, 1), Pair.create(Integer.valueOf(12), Integer.valueOf(30)));
        slots.put(Pair.create(ritualType, 2), Pair.create(Integer.valueOf(13), Integer.valueOf(0)));
        ritualType = RitualType.EVENING;
        slots.put(Pair.create(ritualType, 0), Pair.create(Integer.valueOf(22), Integer.valueOf(0)));
        slots.put(Pair.create(ritualType, 1), Pair.create(Integer.valueOf(23), Integer.valueOf(0)));
        slots.put(Pair.create(ritualType, 2), Pair.create(Integer.valueOf(0), Integer.valueOf(0)));
        TIME_SLOTS = slots.build();
    }
}

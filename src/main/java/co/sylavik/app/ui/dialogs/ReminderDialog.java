/*
 * Shows a grid of quick reminder choices and reports the chosen time through
 * OnReminderSetListener. onCreate builds the ReminderItem list from the time captured at
 * construction, and ReminderAdapter renders it. onItemClick turns the tapped entry into a concrete
 * DateTime plus a label from buildLabel, then passes both with the checkbox state to the listener
 * and dismisses. The custom choice opens a date picker instead. ReminderTimeSetListener reads
 * formatTime, listener and reminderCheckBox from this dialog and notifies in the same way.
 */
package co.sylavik.app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.pickers.datepicker.DatePickerLayout;

import app.animation2.MonthNames;
import app.animation2.DurationFormatter;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.picker.DatePickerDialog;
import text.StringUtils;
import app.ui.util.DimensionUtils;
import app.dispatch5.CallbackAdapter2;
import app.dispatch5.FeedTypeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReminderDialog extends AlertDialog implements AdapterView.OnItemClickListener {
    /**
     * Captured once at construction, and every quick choice and its click result derive from it,
     * while formatTime and buildLabel read the clock again on each call.
     */
    public final DateTime now = DateTimes.now();
    public final DurationFormatter timeFormatter;
    @BindView(R.id.dialogGridView)
    GridView gridView;
    @BindView(R.id.reminderCheckBox)
    CheckBox reminderCheckBox;
    public OnReminderSetListener listener;
    public ArrayList<ReminderItem> items;
    /**
     * Label of the most recently chosen time, written before the listener is called, both here and
     * in ReminderTimeSetListener.
     */
    public String selectedTimeLabel;

    public ReminderDialog(Context context, DurationFormatter timeFormatter) {
        super(context, 0);
        this.timeFormatter = timeFormatter;
    }

    /**
     * Picks a label category by comparing with the current day. The same day gives 2 from 22:00
     * onward and 1 before that. The next day gives 3 for any minute of the 8 o'clock hour and 4
     * otherwise, and any other day gives 6. For example, today at 22:30 yields 2, and tomorrow at
     * 09:15 yields 4 with a tomorrow label showing 09:15.
     */
    public final String formatTime(Context context, DateTime selectedTime) {
        DateTime now = DateTimes.now();
        int dayType = DateTimeComparisons.isSameDay(selectedTime, now) ? selectedTime.getHourOfDay() >= 22 ? 2 : 1 : DateTimeComparisons.isSameDay(selectedTime, now.plusDays(1)) ? selectedTime.getHourOfDay() == 8 ? 3 : 4 : 6;
        return buildLabel(context, dayType, selectedTime);
    }

    /**
     * Categories 1, 2 and 4 put a localized word before the formatted hour and minute, and 3
     * always shows the formatted 08:00 whatever the time. Categories 5 and 6 both spell out
     * weekday, month name and day of month before the time, and any other category yields null.
     */
    public final String buildLabel(Context context, int dayType, DateTime time) {
        String text;
        DateTime now = DateTimes.now();
        switch (dayType) {
            case 1:
                text = context.getString(R.string.reminder_today) + ", " + this.timeFormatter.format(time.getHourOfDay(), time.getMinuteOfHour(), false);
                break;
            case 2:
                text = context.getString(R.string.reminder_tonight) + ", " + this.timeFormatter.format(time.getHourOfDay(), time.getMinuteOfHour(), false);
                break;
            case 3:
                text = context.getString(R.string.reminder_tomorrow_morning) + ", " + this.timeFormatter.format(8, 0, false);
                break;
            case 4:
                text = context.getString(R.string.reminder_tomorrow) + ", " + this.timeFormatter.format(time.getHourOfDay(), time.getMinuteOfHour(), false);
                break;
            case 5:
            case 6:
                text = MonthNames.getDayOfWeekName(context.getResources(), time.getDayOfWeek()) + ", " + MonthNames.getMonthName(context.getResources(), time.getMonthOfYear()) + " " + time.getDayOfMonth() + ", " + this.timeFormatter.format(time.getHourOfDay(), time.getMinuteOfHour(), false);
                break;
            default:
                text = null;
                break;
        }
        // Today and tonight never show the year
        if (dayType >= 3 && dayType <= 6 && time.getYear() != now.getYear()) {
            return text + ", " + time.getYear();
        }
        return text;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.dialog_reminder);
        // Binding searches the decor view, so it must follow setContentView or the required grid
        // and checkbox would not be found.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.items = new ArrayList<>();
        // Each id from FeedTypeUtils.values(6) is mapped through FeedTypeUtils.ordinal, and only
        // ordinals 1, 2, 4 and 5 add an entry, in the order the ids arrive; onItemClick later maps
        // the stored type back through ordinal to choose its branch.
        for (int id : FeedTypeUtils.values(6)) {
            switch (FeedTypeUtils.ordinal(id)) {
                case 1:
                    // The tonight entry is fixed at 22:00, so it is left out once the captured
                    // hour is 22 or later, when that time no longer lies ahead.
                    if (this.now.getHourOfDay() < 22) {
                        this.items.add(new ReminderItem(2, R.drawable.ic_reminder_tonight, this.timeFormatter.format(22, 0, false).toString(), getContext().getString(R.string.reminder_tonight)));
                        break;
                    } else {
                        break;
                    }
                case 2:
                    this.items.add(new ReminderItem(3, R.drawable.ic_reminder_tomorrow, StringUtils.capitalize(this.now.plusDays(1).dayOfWeek().getAsText(null)) + " " + this.timeFormatter.format(8, 0, false), getContext().getString(R.string.dialog_reminder_tomorrow)));
                    break;
                case 4:
                    // In Joda day 1 is Monday, so this shows Monday's name next to 08:00.
                    this.items.add(new ReminderItem(5, R.drawable.ic_reminder_next_week, this.now.withDayOfWeek(1).dayOfWeek().getAsText(null) + " " + this.timeFormatter.format(8, 0, false), getContext().getString(R.string.dialog_reminder_next_week)));
                    break;
                case 5:
                    // With null date text the adapter hides the date line for this entry.
                    this.items.add(new ReminderItem(6, R.drawable.ic_reminder_pick_new, null, getContext().getString(R.string.dialog_reminder_other)));
                    break;
            }
        }
        this.gridView.setAdapter(new ReminderAdapter(this.items));
        this.gridView.setOnItemClickListener(this);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window is 320 dp wide and as
                // tall as its content.
                ReminderDialog.this.getWindow().setLayout(DimensionUtils.dpToPx(320), -2);
            }
        });
    }

    /**
     * Each of the three fixed choices builds a DateTime at the hour it advertises, stores the
     * label and notifies the listener (if set) with the checkbox state, then dismisses. The custom
     * choice opens a DatePickerDialog and leaves this dialog open, and unknown branches do
     * nothing.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        DateTime reminderTime;
        switch (FeedTypeUtils.ordinal(this.items.get(i).type)) {
            case 1:
                reminderTime = new DateTime(this.now.getYear(), this.now.getMonthOfYear(), this.now.getDayOfMonth(), 22, 0, 0, 0);
                this.selectedTimeLabel = buildLabel(getContext(), 2, reminderTime);
                if (this.listener != null) {
                    this.listener.onReminderSet(reminderTime, this.reminderCheckBox.isChecked(), this.selectedTimeLabel);
                }
                dismiss();
                return;
            case 2:
                DateTime tomorrow = this.now.plusDays(1);
                reminderTime = new DateTime(tomorrow.getYear(), tomorrow.getMonthOfYear(), tomorrow.getDayOfMonth(), 8, 0, 0, 0);
                // The label is built from tomorrow rather than reminderTime, but category 3
                // ignores the hour and both share the date, so the text is the same.
                this.selectedTimeLabel = buildLabel(getContext(), 3, tomorrow);
                if (this.listener != null) {
                    this.listener.onReminderSet(reminderTime, this.reminderCheckBox.isChecked(), this.selectedTimeLabel);
                }
                dismiss();
                return;
            case 4:
                // plusWeeks then withDayOfWeek(1) gives the Monday of the following week: from a
                // Wednesday it jumps a week ahead and back to that week's Monday, and from a
                // Monday it lands exactly seven days later.
                DateTime nextWeek = this.now.plusWeeks(1).withDayOfWeek(1);
                reminderTime = new DateTime(nextWeek.getYear(), nextWeek.getMonthOfYear(), nextWeek.getDayOfMonth(), 8, 0, 0, 0);
                this.selectedTimeLabel = buildLabel(getContext(), 5, reminderTime);
                if (this.listener != null) {
                    this.listener.onReminderSet(reminderTime, this.reminderCheckBox.isChecked(), this.selectedTimeLabel);
                }
                dismiss();
                return;
            case 5:
                int year = this.now.getYear();
                int monthOfYear = this.now.getMonthOfYear();
                int dayOfMonth = this.now.getDayOfMonth();
                int startDay = dayOfMonth;
                // Months here are zero-based, one less than Joda's monthOfYear, and the range runs
                // from today to the same day one year later.
                int endMonth = monthOfYear - 1;
                int startMonth = endMonth;
                int startYear = year;
                int endDay = dayOfMonth;
                int endYear = year + 1;
                DatePickerDialog dialog = new DatePickerDialog(getContext());
                dialog.startDay = startDay;
                dialog.startMonth = startMonth;
                dialog.startYear = startYear;
                dialog.endDay = endDay;
                dialog.endMonth = endMonth;
                dialog.endYear = endYear;
                DatePickerLayout layout = dialog.datePicker;
                // -1 marks an unset value, and since all six values come from now, the range is
                // applied whenever the picker has a layout.
                if (layout != null && startDay != -1 && startMonth != -1 && startYear != -1 && endDay != -1 && endMonth != -1 && endYear != -1) {
                    layout.setDateRange(startDay, startMonth, startYear, endDay, endMonth, endYear);
                }
                dialog.startMillis = -1L;
                dialog.endMillis = -1L;
                dialog.day = dayOfMonth;
                dialog.month = endMonth;
                dialog.year = year;
                // The initial selection is today, with the month in the same zero-based form.
                if (layout != null && dayOfMonth != -1 && endMonth != -1 && year != -1) {
                    layout.calendarView.selectDate(dayOfMonth, endMonth, year);
                }
                dialog.selectedMillis = -1L;
                dialog.listener = new CallbackAdapter2(this, 9);
                dialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Supplies ReminderItem rows to the grid from the dialog's own list, which is held by
     * reference, and reports 0 as every item id.
     */
    public static final class ReminderAdapter extends BaseAdapter {
        public final List<ReminderItem> items;

        public ReminderAdapter(List<ReminderItem> items) {
            this.items = items;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ReminderViewHolder holder;
            View view;
            // A new row stores its holder in the view tag so that recycled rows skip the view
            // lookup.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate((int) R.layout.row_reminder_element, parent, false);
                holder = new ReminderViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ReminderViewHolder) convertView.getTag();
                view = convertView;
            }
            ReminderItem reminder = this.items.get(position);
            holder.titleTextView.setText(reminder.title);
            // Rows without date text, such as the custom pick, hide the date line with GONE (8) so
            // it takes no space.
            if (!StringUtils.isEmpty(reminder.dateText)) {
                holder.dateTextView.setText(reminder.dateText);
                holder.dateTextView.setVisibility(View.VISIBLE);
            } else {
                holder.dateTextView.setVisibility(8);
            }
            holder.iconImageView.setImageResource(reminder.iconRes);
            return view;
        }
    }

    public static class ReminderViewHolder {
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.icon)
        ImageView iconImageView;
        public final View itemView;
        @BindView(R.id.title)
        TextView titleTextView;

        public ReminderViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One quick choice: type selects the onItemClick branch, iconRes and title fill the row, and
     * dateText may be null.
     */
    public static final class ReminderItem {
        public final String dateText;
        public final int iconRes;
        public final String title;
        public final int type;

        public ReminderItem(int type, int iconRes, String dateText, String title) {
            this.type = type;
            this.iconRes = iconRes;
            this.dateText = dateText;
            this.title = title;
        }
    }

    /**
     * Receives the chosen time, whether reminderCheckBox was checked, and the label built for that
     * time.
     */
    public interface OnReminderSetListener {
        void onReminderSet(DateTime dateTime, boolean reminderChecked, String label);
    }
}

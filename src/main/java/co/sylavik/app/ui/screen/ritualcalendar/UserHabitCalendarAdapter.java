/*
 * Each row view is either reused from convertView or inflated, then filled from one ProfileHolder:
 * the user habit's name, its icon loaded through Picasso, and one small square per entry of
 * item.pairs that does not fall after date. Because rows are recycled, every bind cancels or
 * replaces the icon request and clears the old day cells before adding new ones. Item ids come
 * from the user habit, not the position.
 */
package co.sylavik.app.ui.screen.ritualcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.thefab.mind.R;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.util.ImmutablePair;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.List;

import app.ui.util.DimensionUtils;
import profile.ProfileHolder;

/**
 * The ritual calendar: one row per habit of the ritual with its icon, its name and a cell for each
 * day of the month up to date, filled for a completed day.
 */
public final class UserHabitCalendarAdapter extends BaseAdapter {
    public final Picasso picasso;
    public final Context context;
    public final List<ProfileHolder> items;
    /** The last day shown. */
    public final DateTime date;

    public UserHabitCalendarAdapter(Picasso picasso, Context context, List<ProfileHolder> items, DateTime date) {
        this.picasso = picasso;
        this.context = context;
        this.items = items;
        this.date = date;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the user habit's id, so it follows the habit rather than the row position.
        return items.get(position).habit.getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled one to hand over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_ritual_month, parent, false);
        }
        ProfileHolder item = items.get(position);
        UserHabit userHabit = item.habit;
        ((TextView) convertView.findViewById(R.id.ritualNameTextView)).setText(userHabit.getName());
        ImageView image = convertView.findViewById(R.id.ritualImageView);
        Habit habit = userHabit.getHabit();
        // An icon is loaded only when the habit and a non-empty URL exist.
        if (habit != null && habit.getIconUrl() != null && !habit.getIconUrl().isEmpty()) {
            picasso.load(habit.getIconUrl()).fit().centerInside().into(image);
        } else {
            // A recycled row may still have a pending load for the previous habit; cancelling it
            // keeps that icon from arriving later, and the drawable is cleared.
            picasso.cancelRequest(image);
            image.setImageDrawable(null);
        }

        LinearLayout days = convertView.findViewById(R.id.ritualDays);
        // A recycled row still holds the previous habit's cells, so they are removed before
        // refilling.
        days.removeAllViews();
        // Cells are 8 dp squares spaced by a quarter of that; at density 2 that is 16 px with a 4
        // px margin (integer division).
        int size = DimensionUtils.dpToPx(8);
        LocalDate lastDay = date.toLocalDate();
        for (ImmutablePair<LocalDate, CompletionState> day : item.pairs) {
            // Later days are skipped rather than ending the loop, so pairs need not be sorted;
            // isAfter is strict, so a pair on lastDay itself is still drawn (date the 15th: the
            // 15th shows, the 16th does not).
            if (day.first.isAfter(lastDay)) {
                continue;
            }
            View cell = new View(context);
            // Any state other than COMPLETE, null included, gets the grey cell.
            cell.setBackgroundColor(context.getResources().getColor(
                    day.second == CompletionState.COMPLETE ? R.color.StatSuccessRateLevel4 : R.color.alto));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            days.addView(cell, params);
        }
        return convertView;
    }
}

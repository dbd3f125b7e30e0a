/*
 * Binds one RitualStats per row: the ritual's name, its image, and a strip of small square cells
 * built from the stats pairs, skipping days after the date field. getView inflates only when no
 * recycled view is offered and rebuilds the whole strip on each bind, so a new value in date takes
 * effect only when rows are drawn again.
 */
package co.sylavik.app.ui.screen.main.stat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.sylavik.app.R;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.util.ImmutablePair;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.List;

import app.ui.util.DimensionUtils;
import ritual.RitualStats;

/**
 * The month view: one row per ritual with its image, its name and a cell for each day of its
 * stats up to date, filled for a completed day.
 */
public final class RitualMonthViewAdapter extends BaseAdapter {
    public final Picasso picasso;
    public final Context context;
    /**
     * The caller's list is kept as is, not copied, so changes the caller makes to it are what the
     * adapter shows.
     */
    public final List<RitualStats> items;
    /** The last day shown; the fragment sets it before each refresh. */
    public DateTime date;

    public RitualMonthViewAdapter(Picasso picasso, Context context, List<RitualStats> items, DateTime date) {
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
        // Row ids are the ritual ids, so an id follows its ritual when rows move.
        return items.get(position).ritual.getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_ritual_month, parent, false);
        }
        RitualStats item = items.get(position);
        Ritual ritual = item.ritual;
        ((TextView) convertView.findViewById(R.id.ritualNameTextView)).setText(ritual.getName());
        ImageView image = convertView.findViewById(R.id.ritualImageView);
        // An image is loaded only for a non-null, non-empty path.
        if (ritual.getImage() != null && !ritual.getImage().isEmpty()) {
            picasso.load(ritual.getImage()).fit().centerCrop().into(image);
        } else {
            // In a recycled row, a load still pending for this view is cancelled and the picture
            // cleared, so the previous ritual's image cannot appear here.
            picasso.cancelRequest(image);
            image.setImageDrawable(null);
        }

        LinearLayout days = convertView.findViewById(R.id.ritualDays);
        // The strip is cleared first, because a recycled row still holds the previous ritual's
        // cells.
        days.removeAllViews();
        // Cells are 8 dp squares with an end margin of a quarter of that; at density 2 that is 16
        // px cells with 4 px gaps.
        int size = DimensionUtils.dpToPx(8);
        LocalDate lastDay = date.toLocalDate();
        for (ImmutablePair<LocalDate, CompletionState> day : item.stats) {
            // isAfter is strict, so a day equal to date's local day is still drawn and only later
            // days are left out.
            if (day.first.isAfter(lastDay)) {
                continue;
            }
            View cell = new View(context);
            // Only COMPLETE days take the StatSuccessRateLevel4 colour; every other state takes
            // alto.
            cell.setBackgroundColor(context.getResources().getColor(
                    day.second == CompletionState.COMPLETE ? R.color.StatSuccessRateLevel4 : R.color.alto));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            days.addView(cell, params);
        }
        return convertView;
    }
}

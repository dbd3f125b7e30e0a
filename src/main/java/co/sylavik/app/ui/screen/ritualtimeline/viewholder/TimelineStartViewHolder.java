/*
 * Binds the start row of the vertical timeline. createView inflates the row and binds its date
 * text view, and bind then shows the ReminderEvent's time, formatted with a day pattern read from
 * a string resource.
 */
package co.sylavik.app.ui.screen.ritualtimeline.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

import app.event.ReminderEvent;
import app.event.TimelineEvent;

import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;

import app.timeline.TimelineItemBinder;

public class TimelineStartViewHolder extends TimelineItemBinder<ReminderEvent> {
    @BindView(R.id.dateTextView)
    TextView dateTextView;

    @Override
    public final void bind(TimelineEvent timelineItem, DateTime selected_date) {
        final ReminderEvent item = (ReminderEvent) timelineItem;
        // The formatter is rebuilt from the resource pattern on each bind. The cast above throws
        // for any other event type.
        DateTimeFormatter dayFormatter = org.joda.time.format.DateTimeFormat.forPattern(dateTextView.getContext().getString(R.string.day_format));
        dateTextView.setText(item.time.toString(dayFormatter));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.timeline_vertical_start, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }
}

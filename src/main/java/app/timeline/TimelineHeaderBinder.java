/*
 * Binder for day headers in a timeline. createView inflates the header text view and keeps it, and
 * bind writes today, yesterday or the uppercase weekday name into that view. createView must run
 * before bind, since bind uses the stored view.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.animation2.MonthNames;
import app.datetime.DateTimeComparisons;
import app.event.TimeEvent;
import app.event.TimelineEvent;

import co.thefab.mind.R;

import org.joda.time.DateTime;

public final class TimelineHeaderBinder extends TimelineItemBinder<TimeEvent> {
    public TextView headerView;

    public TimelineHeaderBinder() {

    }

    @Override
    public void bind(final TimelineEvent event, DateTime nextTimelineEventTime) {
        final TimeEvent timeEvent = (TimeEvent) event;

        // The reference time is the nextTimelineEventTime argument, not the clock, so an event one
        // day before it reads as yesterday.
        final DateTime now = nextTimelineEventTime;

        if (DateTimeComparisons.isSameDay(now, timeEvent.time)) {
            headerView.setText(headerView.getContext().getString(R.string.day_today));
        } else if (DateTimeComparisons.isSameDay(timeEvent.time, now.minusDays(1))) {
            headerView.setText(headerView.getContext().getString(R.string.day_yesterday));
        } else {
            final String txt = MonthNames.getDayOfWeekName(headerView.getResources(),
                timeEvent.time.dayOfWeek().get());
            headerView.setText(txt.toUpperCase());
        }
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup viewGroup) {
        headerView = (TextView) inflater.inflate(R.layout.timeline_vertical_header, viewGroup, false);
        return headerView;
    }
}

/*
 * Binder for the closing item of a vertical timeline. createView inflates a fixed end layout, and
 * bind only casts the event to NoneEvent, so any other event type fails with ClassCastException.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.NoneEvent;
import app.event.TimelineEvent;

import co.thefab.mind.R;

import org.joda.time.DateTime;

public final class TimelineEndBinder extends TimelineItemBinder<NoneEvent> {

    @Override
    public void bind(final TimelineEvent event, DateTime nextTimelineEventTime) {
        // nothing to do
        NoneEvent castEvent = (NoneEvent) event;
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup viewGroup) {
        return inflater.inflate(R.layout.timeline_vertical_end, viewGroup, false);
    }
}

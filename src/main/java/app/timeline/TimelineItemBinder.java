/*
 * Base for timeline row binders: createView inflates a row's view, then bind fills it from one
 * timeline event and a reference time.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.TimelineEvent;

import org.joda.time.DateTime;

public abstract class TimelineItemBinder<T> {

    public abstract void bind(TimelineEvent event, DateTime nextTimelineEventTime);

    public abstract View createView(LayoutInflater inflater, ViewGroup viewGroup);
}

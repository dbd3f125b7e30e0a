/*
 * Timeline event for a ritual's progress: the source ritual, a nullable boxed progress value and a
 * completed flag.
 */
package app.event;

import co.sylavik.shared.data.Ritual;

public final class ProgressEvent extends TimelineEvent {

    public final Ritual source;
    public final Float progress;
    public final boolean completed;

    public ProgressEvent(Ritual source, Float progress, boolean completed) {
        this.source = source;
        this.progress = progress;
        this.completed = completed;
    }
}

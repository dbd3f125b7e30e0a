package app.calendar;

import app.feed.FeedRepository;

/** Calendar work over the feed repository. */
public final class CalendarTask {
    public final FeedRepository feedRepository;

    public CalendarTask(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }
}

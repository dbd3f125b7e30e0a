package app.singleton;

import javax.inject.Inject;

import app.contentpage.AutoValueBase;
import app.feedback2.ContentPageFeedback;

/**
 * Which pages of paged content count toward the journey's progress: all but the feedback pages.
 */
public final class JourneyProgress {

    @Inject
    public JourneyProgress() {
    }

    public boolean isTracked(AutoValueBase page) {
        return !(page instanceof ContentPageFeedback);
    }
}

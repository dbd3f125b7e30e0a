/*
 * Compares feed items by the priority read from getImage(); AnnouncementFeedStage uses it to order
 * announcements.
 */
package app.feed4;

import com.google.common.collect.Ordering;

import app.discussion.model.Keyed;
import app.discussion.model.PostModel;

/**
 * Orders highest priority first
 */
public final class PriorityOrdering extends Ordering<Keyed> {

    @Override
    public int compare(Keyed left, Keyed right) {
        // Every item must be a PostModel; any other Keyed throws ClassCastException.
        final PostModel leftPost = (PostModel) left;
        final PostModel rightPost = (PostModel) right;

        final int leftPriority = leftPost.getImage().getPriority();
        final int rightPriority = rightPost.getImage().getPriority();
        // The order is reversed: left 5 against right 2 gives -1, so 5 comes first. Equal
        // priorities give 0, and Collections.sort, being stable, keeps their input order.
        return rightPriority < leftPriority ? -1 : rightPriority > leftPriority ? 1 : 0;
    }
}

package support;

import app.discussion.model.PostModel;

import java.util.Comparator;

/**
 * Orders feed items; kind chooses the order. Kind 3 puts the newest post first, by creation time.
 */
public final class FeedItemComparator implements Comparator<Object> {
    public final int kind;

    public FeedItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 3:
                return ((PostModel) second).getCreatedAt().compareTo(((PostModel) first).getCreatedAt());
            default:
                throw new IllegalStateException("Unknown comparator kind: " + this.kind);
        }
    }
}

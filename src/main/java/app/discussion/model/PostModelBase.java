/*
 * Serializable PostModel base that derives the pinned, daily-pledge, edited and deleted states
 * from the getters a subclass provides, and builds every copy as a PostModelImpl.
 */
package app.discussion.model;

import java.io.Serializable;
import java.util.List;
import org.joda.time.DateTime;
import pledge.CircleInfo;
import pledge.DailyPledgeInfo;

public abstract class PostModelBase implements Serializable, PostModel {

    @Override
    public final boolean isPinned() {
        // A post with no media counts as pinned; a post with media is pinned only once that media
        // reports isReleased.
        return (getMedia() == null || getMedia().isReleased());
    }

    @Override
    public final boolean hasDailyPledge() {
        return getMedia() != null;
    }

    @Override
    public final PostModel copyWith(String key, String text, List<String> tags, PostHeader visibility,
            int status, int likeCount, int commentCount, boolean hidden, List<NamedItem> attachments,
            Author author,
            DateTime createdAt, Attachment attachment, CircleInfo image, DailyPledgeInfo media,
            GoldenTriangle category, boolean reported) {
        // Copies come out as PostModelImpl whatever the subclass, with every field taken from the
        // arguments.
        return new PostModelImpl(key, text, tags, visibility, status, likeCount, commentCount, hidden,
                attachments, author, createdAt, attachment, image, media, category, reported);
    }

    @Override
    public final boolean isEdited() {
        if (getImage() != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isDeleted() {
        // Reads getAuthor(), so this needs a non-null author.
        return getAuthor().isModerator();
    }


}

/*
 * Forwards every read on a post to another PostModel returned by getDelegate(), so a subclass only
 * supplies that delegate plus an extra getAttachments2() list. Each PostModel method implemented
 * here is final, and each one calls getDelegate() afresh on every access instead of holding a
 * copy, so a change in what it returns shows up at once. copyWith is the one method that does more
 * than forward: it copies the delegate and wraps the copy again, which keeps the extra list
 * attached across edits.
 */
package app.discussion.model;

import java.util.List;
import org.joda.time.DateTime;
import pledge.CircleInfo;
import pledge.DailyPledgeInfo;

public abstract class DelegatingPostModel implements PostModel {


    /**
     * Supplies the post that every getter reads from; it is called on each access, so it must
     * return a usable PostModel each time.
     */
    public abstract PostModel getDelegate();

    /**
     * Extra list carried beside the delegate; copyWith passes it into the PostModelWithMenu it
     * builds, so it survives copies.
     */
    public abstract List<FeedMenuItemType> getAttachments2();


    @Override
    public final GoldenTriangle getCategory() {
        return getDelegate().getCategory();
    }

    @Override
    public final DailyPledgeInfo getMedia() {
        return getDelegate().getMedia();
    }

    @Override
    public final boolean isPinned() {
        return getDelegate().isPinned();
    }

    @Override
    public final DateTime getCreatedAt() {
        return getDelegate().getCreatedAt();
    }

    @Override
    public final List getAttachments() {
        return getDelegate().getAttachments();
    }

    @Override
    public final int getLikeCount() {
        return getDelegate().getLikeCount();
    }

    @Override
    public final boolean isLiked() {
        return getDelegate().isLiked();
    }

    @Override
    public final boolean hasDailyPledge() {
        return getDelegate().hasDailyPledge();
    }

    /**
     * Builds the copy through the delegate's own copyWith, then wraps it in a PostModelWithMenu
     * with getAttachments2(), so the result again carries that list rather than being the bare
     * delegate copy.
     */
    @Override
    public final PostModel copyWith(String key, String text, List<String> tags,
            PostHeader visibility, int status, int likeCount, int commentCount, boolean hidden,
            List<NamedItem> attachments,
            Author author,
            DateTime createdAt, Attachment attachment, CircleInfo image, DailyPledgeInfo media,
            GoldenTriangle category, boolean reported) {
        return new PostModelWithMenu(
                getDelegate().copyWith(key, text, tags, visibility, status, likeCount, commentCount,
                        hidden, attachments, author, createdAt, attachment, image, media, category,
                        reported), getAttachments2());
    }

    @Override
    public final String getText() {
        return getDelegate().getText();
    }

    @Override
    public final Attachment getAttachment() {
        return getDelegate().getAttachment();
    }

    @Override
    public final String getKey() {
        return getDelegate().getKey();
    }

    @Override
    public final int getCommentCount() {
        return getDelegate().getCommentCount();
    }

    @Override
    public final boolean isEdited() {
        return getDelegate().isEdited();
    }

    @Override
    public final List getTags() {
        return getDelegate().getTags();
    }

    @Override
    public final PostHeader getVisibility() {
        return getDelegate().getVisibility();
    }

    @Override
    public final Author getAuthor() {
        return getDelegate().getAuthor();
    }

    @Override
    public final boolean isHidden() {
        return getDelegate().isHidden();
    }

    @Override
    public final boolean isReported() {
        return getDelegate().isReported();
    }

    @Override
    public final int getStatus() {
        return getDelegate().getStatus();
    }

    @Override
    public final CircleInfo getImage() {
        return getDelegate().getImage();
    }

    @Override
    public final boolean isDeleted() {
        return getDelegate().isDeleted();
    }


}

/*
 * Read-only contract for a post, covering text, media, counters, flags, author and category. By
 * default its id is the same value as its Keyed key. copyWith takes the post's editable values in
 * one call.
 */
package app.discussion.model;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

import pledge.CircleInfo;
import pledge.DailyPledgeInfo;

public interface PostModel extends Serializable, Keyed {

    /** The post's id, which is also its key. */
    default String getId() {
        return getKey();
    }

    String getText();

    Attachment getAttachment();

    CircleInfo getImage();

    DailyPledgeInfo getMedia();

    boolean isLiked();

    boolean hasDailyPledge();

    int getLikeCount();

    int getCommentCount();

    boolean isEdited();

    DateTime getCreatedAt();

    List<String> getTags();

    List<NamedItem> getAttachments();

    PostHeader getVisibility();

    int getStatus();

    Author getAuthor();

    GoldenTriangle getCategory();

    boolean isHidden();

    boolean isPinned();

    boolean isReported();

    boolean isDeleted();

    /**
     * Takes sixteen values. The liked, daily-pledge, hidden, reported and deleted flags are not
     * among its parameters.
     */
    PostModel copyWith(String id,
                                      String text,
                                      List<String> tags,
                                      PostHeader visibility,
                                      int status,
                                      int commentCount,
                                      int likeCount,
                                      boolean edited,
                                      List<NamedItem> attachments,
                                      Author author,
                                      DateTime createdAt,
                                      Attachment attachment,
                                      CircleInfo image,
                                      DailyPledgeInfo media,
                                      GoldenTriangle category,
                                      boolean isPinned);

}

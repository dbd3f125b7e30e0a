package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;

/**
 * A feed post as the backend sends it. createdAt is an ISO date-time text. At most one of photo
 * and attachment is set; dailyPledge only on daily pledge posts.
 */
public class PostJson {

    public String id;
    public String feedId;
    public String type;
    public String text;
    public String createdAt;
    public AuthorJson author;
    public PostPhotoJson photo;
    public AttachmentJson attachment;
    public DailyPledgeInfoJson dailyPledge;
    public int commentsCount;
    public int likesCount;
    public boolean isLikedByYou;
    public List<LikeAuthorJson> isLikedBy;

    public String getId() {
        return id;
    }

    public String getFeedId() {
        return feedId;
    }
}

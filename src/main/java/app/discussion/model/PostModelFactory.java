/*
 * Creates post models and derives edited copies of existing ones. The static helpers and setLiked
 * read every field through its getters and pass them to copyWith with one or two values replaced,
 * so the type of the result is whatever the input's copyWith produces. setLiked also reads the
 * user id and picture from the injected stores to update the list of likers. createPostModel
 * splits the text into chunks using the injected pattern holder and decides center alignment from
 * a remote config limit.
 */
package app.discussion.model;

import app.config4.RemoteConfigStore;
import app.feed.FeedPatternHolder;
import app.profile.ProfilePictureStore;
import app.storage2.UserStorage;
import co.sylavik.app.deeplink.handler.KeyMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import org.joda.time.DateTime;
import pledge.CircleInfoModel;
import pledge.DailyPledgeInfo;
import pledge.DailyPledgeInfoModel;
import text.StringUtils;
import checks.Checks;

public final class PostModelFactory {

    public final UserStorage userStorage;
    public final ProfilePictureStore profilePictureStore;
    public final FeedPatternHolder feedPatternHolder;
    public final RemoteConfigStore remoteConfigStore;

    public PostModelFactory(
            UserStorage userStorage,
            ProfilePictureStore profilePictureStore,
            FeedPatternHolder feedPatternHolder,
            RemoteConfigStore remoteConfigStore
    ) {
        this.userStorage = userStorage;
        this.profilePictureStore = profilePictureStore;
        this.feedPatternHolder = feedPatternHolder;
        this.remoteConfigStore = remoteConfigStore;
    }

    /**
     * Raises the pledge count by one and sets the second DailyPledgeInfoModel argument to true,
     * copying every other pledge field; 41 users pledged becomes 42. Nothing here reads the
     * existing flag, so each call adds one more.
     */
    public static PostModel setPledgedAlready(PostModel postModel) {
        DailyPledgeInfo existingDailyPledge = postModel.getMedia();
        // The post must carry media, since every pledge field below is read from it.
        Checks.checkNotNullMessage(existingDailyPledge,
                "DailyPledge should not be null when setting pledgedAlready state");
        DailyPledgeInfoModel dailyPledgeInfoModel = new DailyPledgeInfoModel(
                existingDailyPledge.getNumberOfUsersPledged() + 1, // Increment number of pledges
                true,
                existingDailyPledge.getTitle(),
                existingDailyPledge.getPledge(),
                existingDailyPledge.getContent(),
                existingDailyPledge.isShowFullContent(),
                existingDailyPledge.getButtonText(),
                existingDailyPledge.getButtonDeeplink(),
                existingDailyPledge.getAlternateScript(),
                existingDailyPledge.getVisibleUsersPledged(),
                existingDailyPledge.getPhotoUrl(),
                existingDailyPledge.isActivePledge(),
                existingDailyPledge.isReleased()

        );
        return postModel.copyWith(
                postModel.getKey(),
                postModel.getText(),
                postModel.getTags(),
                postModel.getVisibility(),
                postModel.getStatus(),
                postModel.getLikeCount(),
                postModel.getCommentCount(),
                postModel.isHidden(),
                postModel.getAttachments(),
                postModel.getAuthor(),
                postModel.getCreatedAt(),
                postModel.getAttachment(),
                postModel.getImage(),
                // then update the daily pledge
                dailyPledgeInfoModel,
                postModel.getCategory(),
                postModel.isReported()
        );
    }

    /**
     * Static copy helper that replaces only the attachment and keeps every other field, including
     * media and category.
     */
    public static PostModel setAttachment(PostModel PostModel, Attachment attachment) {
        return PostModel.copyWith(
                PostModel.getKey(),
                PostModel.getText(),
                PostModel.getTags(),
                PostModel.getVisibility(),
                PostModel.getStatus(),
                PostModel.getLikeCount(),
                PostModel.getCommentCount(),
                PostModel.isHidden(),
                PostModel.getAttachments(),
                PostModel.getAuthor(),
                PostModel.getCreatedAt(),
                // then update only attachment
                attachment,
                PostModel.getImage(),
                PostModel.getMedia(),
                PostModel.getCategory(),
                PostModel.isReported()
        );
    }

    /**
     * The early return compares liked with isHidden(), and the final copy writes liked into
     * copyWith's hidden slot, so isHidden() is the flag this method treats as the current like
     * state; a call with the value already stored returns the same instance.
     */
    public final PostModel setLiked(PostModel discussionPostModel, boolean liked) {
        if (liked == discussionPostModel.isHidden()) {
            return discussionPostModel;
        }
        // The count moves by one and is clamped at zero on unlike: 5 becomes 6 on like, and 0
        // stays 0 on unlike.
        int likeCount = liked
                ? discussionPostModel.getLikeCount() + 1
                : discussionPostModel.getLikeCount() - 1;
        if (!liked && likeCount < 0) {
            likeCount = 0;
        }
        String userId = userStorage.getUserId();
        String userPicture = profilePictureStore.getPicturePath();
        List<NamedItem> likedBy;
        // Without a picture path, the list of likers is left as it is while the count and flag
        // still change.
        if (StringUtils.isEmpty(userPicture)) {
            Ln.w("PostModelFactory",
                    "Please provide a user picture for like/unlike action");
            likedBy = discussionPostModel.getAttachments();
        } else if (liked == discussionPostModel.isHidden()) {
            Ln.w("PostModelFactory",
                    "Cannot like/unlike a post already liked/unLiked");
            likedBy = discussionPostModel.getAttachments();
        } else {
            if (liked) {
                // A list of exactly three entries is kept as is, so the like is counted but no
                // entry is added; a list of two becomes three, with the new liker last.
                if (discussionPostModel.getAttachments().size() == 3) {
                    likedBy = discussionPostModel.getAttachments();
                } else {
                    try {
                        List<NamedItem> currentLikes = discussionPostModel.getAttachments();
                        LikeAuthorModel likeAuthor;
                        // A null userId makes LikeAuthorModel throw NullPointerException, which is
                        // rethrown as DomainValidationException and caught by the outer try,
                        // leaving the list unchanged.
                        try {
                            likeAuthor = new LikeAuthorModel(userId, userPicture);
                        } catch (NullPointerException e) {
                            throw DomainValidationException.create("Author", userId, e);
                        }
                        ArrayList<NamedItem> newLikes = new ArrayList<>();
                        newLikes.addAll(currentLikes);
                        newLikes.addAll(ImmutableList.of(likeAuthor));
                        likedBy = newLikes;
                    } catch (DomainValidationException e) {
                        likedBy = discussionPostModel.getAttachments();
                    }
                }
            } else {
                // On unlike, keeps only the entries accepted by a KeyMatchPredicate built from
                // userId and 6, collected into a new list.
                likedBy = (List<NamedItem>) discussionPostModel.getAttachments().stream()
                        .filter(new KeyMatchPredicate(userId, 6))
                        .collect(Collectors.toList());
            }
        }
        // The new count goes into likeCount, liked into the hidden position and the computed list
        // into attachments; every other field is copied.
        return discussionPostModel.copyWith(
                discussionPostModel.getKey(),
                discussionPostModel.getText(),
                discussionPostModel.getTags(),
                discussionPostModel.getVisibility(),
                discussionPostModel.getStatus(),
                // then update the like state
                likeCount,
                discussionPostModel.getCommentCount(),
                liked,
                likedBy,
                discussionPostModel.getAuthor(),
                discussionPostModel.getCreatedAt(),
                discussionPostModel.getAttachment(),
                discussionPostModel.getImage(),
                discussionPostModel.getMedia(),
                discussionPostModel.getCategory(),
                discussionPostModel.isReported()
        );
    }

    /**
     * Builds a PostModelImpl directly; text and author must be non-null because both are
     * dereferenced. The full text is kept, and a list of trimmed chunks goes where copyWith passes
     * tags. The center-alignment flag goes in the last position.
     */
    public final PostModelImpl createPostModel(String key, String text, PostHeader visibility,
            int status, int likeCount, int commentCount, boolean hidden,
            ArrayList attachments, Author author, DateTime createdAt, Attachment attachment,
            CircleInfoModel image, DailyPledgeInfoModel media, GoldenTriangle category
    ) {
        FeedPatternHolder patternHolder = this.feedPatternHolder;
        // Split the text into chunks; the chunk limit shrinks as more line breaks appear
        ArrayList<String> textList = new ArrayList<>();
        int end;
        // Each pass takes one chunk starting at start and sets end to where the next chunk begins;
        // the limit and the newline count restart at 240 and 0 for every chunk.
        for (int start = 0; start < text.length(); start = end) {
            int chunkLength = 0;
            int newlineCount = 0;
            end = start;
            int maxLength = 240;
            // The first newline keeps the limit at 240, the second and third lower it to 200, and
            // the fourth and later lower it to 180; a lowered limit that is already reached ends
            // the scan at once. A long text whose chunk holds four newlines in its first 180
            // characters stops there.
            for (; end < text.length() && chunkLength < maxLength; end++, chunkLength = end - start) {
                if (text.startsWith("\n", end)) {
                    maxLength = ++newlineCount < 2 ? 240 : newlineCount < 4 ? 200 : 180;
                }
            }
            // Only when text remains does the cut move back to a break point; the last chunk runs
            // to the end of the text.
            if (end < text.length()) {
                int breakIndex = text.lastIndexOf("\n", end);
                int punctuationEnd = -1;
                // With no newline after start, fall back to the end of the last punctuationPattern
                // match inside the chunk, or -1 if there is none.
                if (breakIndex == -1 || breakIndex <= start) {
                    Matcher matcher = patternHolder.punctuationPattern.get().matcher(text.substring(start, end));
                    while (matcher.find()) {
                        punctuationEnd = matcher.end() + start;
                    }
                    breakIndex = punctuationEnd;
                }
                // Still no break point, so walk end back to the last whitespace in the chunk. A
                // 500-character text with no whitespace, newline or pattern match splits into
                // chunks of 240, 240 and 20.
                if (breakIndex <= start) {
                    int hardEnd = end;
                    while (end > start && !Character.isWhitespace(text.charAt(end))) {
                        end--;
                    }
                    // no break point found: cut at the limit so the loop advances
                    if (end == start) {
                        end = hardEnd;
                    }
                } else {
                    end = breakIndex;
                }
            }
            // Trimming drops the newline or whitespace the next chunk may start on, and any
            // padding at the chunk's edges.
            textList.add(text.substring(start, end).trim());
        }
        // Centering needs both a text no longer than the remote limit, for which 120 is the
        // default passed in, and a moderator author; a 100-character post by a non-moderator is
        // not centered.
        int intOrDefault = this.remoteConfigStore.getIntegerOrDefault(
                "config_feed_text_center_alignment_limit", Integer.valueOf(120));
        boolean centerAligned = text.length() <= intOrDefault && author.isModerator();
        return new PostModelImpl(
                key,
                text,
                textList,
                visibility,
                status,
                likeCount,
                commentCount,
                hidden,
                attachments,
                author,
                createdAt,
                attachment,
                image,
                media,
                category,
                centerAligned
        );
    }
}

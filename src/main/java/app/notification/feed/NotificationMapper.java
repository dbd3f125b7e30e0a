/*
 * Builds post notification items from server JSON. fromJson picks a builder by the type string and
 * requires data and its user list first. Each builder parses createdAt in the default zone, turns
 * the users into authors through mapAuthors, converts the feed type name to an int, and rejects a
 * notification with no authors. An unknown type raises IllegalArgumentException, and a failed
 * check raises DomainValidationException.
 */
package app.notification.feed;

import app.capture.ConverterUtils;

import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;

import app.domain.validation.DomainValidator;
import app.datetime.DateTimes;
import app.notifications.PostCommentedNotificationItemModel;
import app.notifications.PostLikedNotificationItemModel;
import app.notifications.PostNotificationItem;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;

final public class NotificationMapper {

    /**
     * Collects the author stream into a list; an empty user list gives an empty list.
     */
    public static List mapAuthors(List userDataList) {
        return (List) getAuthorsStream(userDataList)
                .collect(Collectors.toList());
    }

    private static Stream getAuthorsStream(List userDataList) {
        // Users pass through JournalMappingFunction(8), then ConverterUtils.filterByType(17), then
        // extractFields(0), so some users can be dropped on the way.
        return android.support.v4.media.SharedHelpers.extractFields(0,
                ConverterUtils.filterByType(17, userDataList.stream().map(new JournalMappingFunction(8))));
    }

    /**
     * An unknown type throws IllegalArgumentException, which CyvoNiaMapper logs as a
     * warning and skips. It logs DomainValidationException as an error instead, so the exception
     * type picks the log level.
     */
    public static PostNotificationItem fromJson(NotificationJson raw)
            throws DomainValidationException {

        // A switch on a String throws NullPointerException when the type is null.
        switch (raw.type) {
            case "post_commented": {
                // These checks come before conversion because the builders dereference
                // raw.data.users without checking.
                DomainValidator.requireNonNull(raw.data, "Data is required for post_commented");
                DomainValidator.requireNonNull(raw.data.users, "Users are required for post_commented");
                return toPostCommentedNotification(raw);
            }
            case "post_liked": {
                DomainValidator.requireNonNull(raw.data, "Data is required for post_commented");
                DomainValidator.requireNonNull(raw.data.users, "Users are required for post_commented");
                return toPostLikedNotification(raw);
            }
            default: {
                throw new IllegalArgumentException("Unknown Notification type: " + raw.type);
            }
        }
    }

    private static PostNotificationItem toPostCommentedNotification(NotificationJson raw)
            throws DomainValidationException {

        DateTime date = DateTimes.parseInDefaultZone(raw.createdAt);
        List authors = mapAuthors(raw.data.users);
        int feedType = androidx.appcompat.widget.FeedTypeAndBasedOnNames.feedTypeOf(raw.data.feedType);
        // Checked after mapping because filtering can remove every user even when the raw user
        // list is not empty.
        if (authors.isEmpty()) {
            throw new DomainValidationException(
                    "Cannot create PostCommentedNotificationItemModel without authors. ID: " + raw.id);
        }
        // The commented model carries commentId; the liked model below takes the same fields
        // without it.
        return new PostCommentedNotificationItemModel(feedType,
                raw.id,
                raw.data.postId,
                raw.data.postText,
                raw.data.feedId,
                raw.data.commentId,
                authors,
                date, raw.isRead, raw.isSeen
        );
    }

    private static PostNotificationItem toPostLikedNotification(NotificationJson raw)
            throws DomainValidationException {

        DateTime date = DateTimes.parseInDefaultZone(raw.createdAt);
        List authors = mapAuthors(raw.data.users);
        int feedType = androidx.appcompat.widget.FeedTypeAndBasedOnNames.feedTypeOf(raw.data.feedType);
        if (authors.isEmpty()) {
            throw new DomainValidationException(
                    "Cannot create PostCommentedNotificationItemModel without authors. ID: " + raw.id);
        }
        return new PostLikedNotificationItemModel(feedType,
                raw.id,
                raw.data.postId,
                raw.data.postText,
                raw.data.feedId,
                authors,
                date,
                raw.isRead,
                raw.isSeen
        );
    }

}

/*
 * Abstract feed member exposing an id, a full name and a photo URL.
 */
package feed.member;

public abstract class FeedMember {
    public abstract String getId();

    public abstract String getFullName();

    public abstract String getPhotoUrl();
}

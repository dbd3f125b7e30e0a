/*
 * Holds one text-and-media page as seven final fields set once by the constructor; equals,
 * hashCode and toString each cover all seven, which keeps equal pages hashing alike.
 */
package app.contentpage;

import java.util.Objects;

/**
 * A page of paged content with text and one image, audio or video.
 */
public final class ContentPageTextAndMedia extends AutoValueBase {

    public final String id;
    public final String text;
    public final String overlayText;
    public final int mediaType;
    public final String media;
    public final String mediaDeeplink;
    public final boolean shouldAutoFullScreen;

    public ContentPageTextAndMedia(String id, String text, String overlayText, int mediaType, String media, String mediaDeeplink, boolean shouldAutoFullScreen) {
        this.id = id;
        this.text = text;
        this.overlayText = overlayText;
        this.mediaType = mediaType;
        this.media = media;
        this.mediaDeeplink = mediaDeeplink;
        this.shouldAutoFullScreen = shouldAutoFullScreen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentPageTextAndMedia)) return false;
        ContentPageTextAndMedia that = (ContentPageTextAndMedia) o;
        // Strings are compared null-safely with Objects.equals, and mediaType and
        // shouldAutoFullScreen with ==; a single differing field, such as mediaType 1 against 2,
        // makes the pages unequal.
        return Objects.equals(id, that.id)
                && Objects.equals(text, that.text)
                && Objects.equals(overlayText, that.overlayText)
                && mediaType == that.mediaType
                && Objects.equals(media, that.media)
                && Objects.equals(mediaDeeplink, that.mediaDeeplink)
                && shouldAutoFullScreen == that.shouldAutoFullScreen;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes mediaType and shouldAutoFullScreen into its varargs, and any null
        // string field hashes as 0 there.
        return Objects.hash(id, text, overlayText, mediaType, media, mediaDeeplink, shouldAutoFullScreen);
    }

    @Override
    public String toString() {
        // Null fields print as the word null, for example overlayText=null.
        return "ContentPageTextAndMedia{" + "id=" + id + ", " + "text=" + text + ", " + "overlayText=" + overlayText + ", " + "mediaType=" + mediaType + ", " + "media=" + media + ", " + "mediaDeeplink=" + mediaDeeplink + ", " + "shouldAutoFullScreen=" + shouldAutoFullScreen + "}";
    }
}

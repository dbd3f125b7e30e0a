package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

/**
 * A text page with one image, audio or video: the media url for its type, or the video's DASH
 * and HLS sources.
 */
public class ContentPageTextAndMediaJson extends ContentPageJson {
    public String text;
    public String overlayText;
    public String mediaType;
    public String media;
    public String dashVideo;
    public String hlsVideo;
    public String mediaDeeplink;
    public Boolean shouldAutoFullScreen;

    public ContentPageTextAndMediaJson() {
    }
}

package co.sylavik.shared.feature.videoplayer.data;

/**
 * The token that signs a video's streaming URLs (parsed by Gson).
 */
public class VideoStreamTokenJson {
    public String token;
}

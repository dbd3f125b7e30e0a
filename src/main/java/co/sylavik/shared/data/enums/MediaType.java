package co.sylavik.shared.data.enums;

/** Whether a content entry is audio or video. */
public enum MediaType {
    AUDIO,
    VIDEO
}

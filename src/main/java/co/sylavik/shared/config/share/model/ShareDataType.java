package co.sylavik.shared.config.share.model;

/**
 * What a share is about; ShareData.Builder sets it with the data it is given. The content
 * generators are picked by ordinal, so the order of the constants matters.
 */
public enum ShareDataType {
    SKILL_TRACK,
    SKILL_LEVEL,
    SKILL_GOAL,
    LIVE_CHALLENGE,
    URL,
    PICTURE,
    DAILY_COACHING,
    DAILY_PLEDGE,
    CIRCLE
}

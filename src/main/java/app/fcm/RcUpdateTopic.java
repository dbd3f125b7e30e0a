/*
 * Two topic names, plus a pattern and a prefix length for "/topics/"-qualified topic strings.
 */
package app.fcm;

import java.util.regex.Pattern;

public enum RcUpdateTopic {
    RC_UPDATED_ANDROID,
    RC_UPDATED_IOS;

    public static final Pattern TOPIC_PATTERN = Pattern.compile("/topics/\\S+");

    public static final int TOPIC_PREFIX_LENGTH = "/topics/".length();
}

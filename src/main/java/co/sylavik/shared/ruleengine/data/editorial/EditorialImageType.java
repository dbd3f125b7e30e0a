package co.sylavik.shared.ruleengine.data.editorial;

/** Which image an editorial card shows: the normal one or the big one. */
public enum EditorialImageType {
    NORMAL,
    BIG
}

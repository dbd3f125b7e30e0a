package model;

/**
 * Who can find and join a circle: anyone (PUBLIC) or only invited members (PRIVATE).
 */
public enum CirclePrivacy {
    PUBLIC,
    PRIVATE
}

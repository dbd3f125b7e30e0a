package app.circles.model;

/**
 * Where a circle join came from; stored by name with the joined circle.
 */
public enum CircleOrigin {
    UNKNOWN,
    JOINED_WHILE_ADDING_POST
}

package circlemodel;

import app.circles.model.Circle;

/** One circle as a list element: the circle's details. */
public final class CircleEntry {
    private final Circle details;

    public CircleEntry(Circle details) {
        this.details = details;
    }

    public Circle getDetails() {
        return details;
    }
}

package circlemodel;

import app.circles.model.Circle;

import circle.CircleConfig;

/** A circle paired with the config that matches it. */
public final class CircleWithConfig {
    public final Circle circle;
    public final CircleConfig config;

    public CircleWithConfig(Circle circle, CircleConfig config) {
        this.circle = circle;
        this.config = config;
    }
}

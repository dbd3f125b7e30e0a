package query;

import app.circles.data.CircleRepository;

import circle.CircleConfig;

import tasks.Task;

/**
 * Loads one circle by its id (the circle setup wizard loads its default circle this way), from the
 * circle repository's details.
 */
public final class CircleQuery {
    public final CircleRepository circleRepository;

    public CircleQuery(CircleRepository circleRepository) {
        this.circleRepository = circleRepository;
    }

    public final Task<CircleConfig> load(String circleId) {
        return circleRepository.getCircleDetails(circleId);
    }
}

package app.circles3;

/**
 * Coordinates the circle screens; its factory hands out a new one per request. No caller uses any member yet.
 */
public final class CircleCoordinator {
}

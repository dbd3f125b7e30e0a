package sunpath;

/**
 * Gives the sun's position at a fraction of its way from one point to the next: 0 is the start,
 * 1 the end, values in between lie on the straight line between them.
 */
public final class PathEvaluator {

    public static SunPoint evaluate(float fraction, SunPoint start, SunPoint end) {
        return new SunPoint(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction);
    }
}

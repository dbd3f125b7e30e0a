package app.clock;

/**
 * Date helper of the QA screen.
 */
public final class DateHelper {
}

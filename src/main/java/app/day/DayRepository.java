package app.day;

/** Stored days of the user. */
public final class DayRepository {
}

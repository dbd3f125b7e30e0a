package app.repository;

/**
 * Holds the scheduled interactions' states. ScheduleInteractionOperation only takes it as a
 * dependency; no caller reads or writes through it yet.
 */
public final class InteractionHolderRepository {
}

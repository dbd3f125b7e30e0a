package app.reminder;

/**
 * The rule namespace's source of random reminder times. Its holders only pass it on; no action
 * reads it yet.
 */
public final class RandomReminderTimeProvider {
}

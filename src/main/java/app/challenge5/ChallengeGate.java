package app.challenge5;

import app.task.Task;

/**
 * Asynchronously answers whether challenges can be shown.
 */
public interface ChallengeGate {
    Task<Boolean> isEnabled();
}

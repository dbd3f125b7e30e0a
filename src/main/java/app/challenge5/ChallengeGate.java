/*
 * Asks whether challenges are enabled; the Boolean arrives later through a Task.
 */
package app.challenge5;

import tasks.Task;

public interface ChallengeGate {
    Task<Boolean> isEnabled();
}

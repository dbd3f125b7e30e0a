/*
 * Background job for a TodayPresenter: kind 0 resets the stored lastChallengeRitualDeleted value
 * to -1 and yields null, while any other kind refreshes the skill store and yields the shared
 * notification marker.
 */
package app.home;

import java.util.concurrent.Callable;

import events.NotificationEvent;

public final class ChallengeResetTask implements Callable {
    public final int kind;
    public final TodayPresenter owner;

    public ChallengeResetTask(TodayPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        if (this.kind != 0) {
            this.owner.dravoVioStore.refreshSkills();
            return NotificationEvent.INSTANCE;
        }
        this.owner.settingsStore.preferences.putLong("lastChallengeRitualDeleted", -1L);
        return null;
    }
}

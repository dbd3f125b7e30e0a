/*
 * Final UI-thread step for three AlneVel chains, chosen by mode and always returning null. Mode 0
 * (the tabs fallback in openDravoVioOrChallenge) passes the task to ViewUpdate(7), and mode 1
 * (prepareData) passes it to ActionDispatcher(3). Any other value, such as 2 from
 * loadRitualHistory, ignores the task.
 */
package app.ritual6;

import tasks.Continuation;

import tasks.Task;

import app.tortano.ActionDispatcher;
import app.presenter3.ViewUpdate;

import app.callbacks4.JournalActionHandler;

import analytics.Analytics;

public final class RitualActionContinuation implements Continuation {
    public final int mode;
    public final AlneVel presenter;

    public RitualActionContinuation(AlneVel presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) {
        switch (this.mode) {
            case 0:
                AlneVel presenterForUpdate = this.presenter;
                presenterForUpdate.getClass();
                presenterForUpdate.runOnView(new ViewUpdate(7, task));
                return null;
            case 1:
                AlneVel presenterForDispatch = this.presenter;
                presenterForDispatch.getClass();
                presenterForDispatch.runOnView(new ActionDispatcher(3, task));
                return null;
            default:
                AlneVel presenterForRestart = this.presenter;
                presenterForRestart.getClass();
                // Logged every time this branch runs, before JournalActionHandler(28) is queued.
                presenterForRestart.analytics.trackEventLogged("Restart Journey Fresh Start", new Analytics.EventProperties("Screen", "MainActivity"));
                presenterForRestart.runOnView(new JournalActionHandler(28));
                return null;
        }
    }
}

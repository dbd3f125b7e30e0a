/*
 * Maps one challenge id to a task. The task first waits delayMillis, then runs SwitchTask(6) for
 * that id against the view model and state container. On success it passes the result to
 * CallbackDispatcher(repository, 26). EventPurgeTask.onChange maps each distinct id through this
 * function and waits on all the tasks together.
 */
package app.sydetor;

import app.purchase.SwitchTask;

import app.ui.listeners.CallbackDispatcher;

import java.util.function.Function;

import mvi.MviBase;
import mvi.MviContainer;

import tasks.Task;
import tasks.Continuation;

final public class ChallengeLookup implements Function {

    public final SydeTorViewModel repository;
    public final long delayMillis;
    public final MviBase callback;

    public ChallengeLookup(SydeTorViewModel repository, long delayMillis, MviContainer callback) {
        this.repository = repository;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object object) {
        String challengeId = (String) object;
        SydeTorViewModel repository = this.repository;
        repository.getClass();
        // The chained task is returned so the caller can collect it into Task.whenAll.
        return Task.delay(delayMillis)
                .continueWithTask(new SwitchTask(6, repository, challengeId, callback))
                .onSuccess((Continuation) completed -> { new CallbackDispatcher(repository, 26).accept(completed.getResult()); return null; });
    }
}

/*
 * Chains onto a task for InterstitialPresenter. Index 0 posts a ViewUpdate carrying the task to
 * the view and passes its Integer result on; any other index posts a ShareTaskCallback and yields
 * null.
 */
package app.screen;

import app.share2.ShareTaskCallback;

import tasks.Continuation;
import tasks.Task;

import app.presenter3.ViewUpdate;

/**
 * Continuation whose behaviour is selected by {@code index}.
 */
public final class SyncTask implements Continuation {
    public final int index;
    public final InterstitialPresenter target;

    public SyncTask(InterstitialPresenter screen, int index1) {
        this.index = index1;
        this.target = screen;
    }

    @Override
    public Object then(Task task) {
        switch (this.index) {
            case 0: {
                target.runOnView(new ViewUpdate(2, task));
                // The cast throws ClassCastException if the result is not an Integer.
                return (Integer) task.getResult();
            }
            default: {
                target.runOnView(new ShareTaskCallback(target, 9));
                return null;
            }
        }
    }
}

/*
 * Provides callbacks for GarviDexPresenterImpl. accept handles a failure by posting a view action
 * chosen by kind. then returns the loaded list unchanged after starting a background TaskCallable
 * on the repository for the presenter's garviDexId. When that job succeeds, its result and the
 * list are passed to a CallbackDispatcher.
 */
package app.coaching4;

import app.coaching7.CoachingActionDispatcher;

import app.ui.dialogs.TaskCallable;

import app.download.GarviDexEntryDownloadManager;

import feed.member.FeedActionHandler;

import callbacks.Consumer2;
import callbacks.ResultListener;

import app.cyvonia.CallbackDispatcher;

import mvp.BasePresenter;

import tasks.Continuation;
import tasks.Task;

import java.util.List;

public final class TaskCallbacks implements Consumer2, ResultListener {
    public final int kind;
    public final GarviDexPresenterImpl owner;

    public TaskCallbacks(GarviDexPresenterImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object error) {
        int kind = this.kind;
        BasePresenter presenter = this.owner;
        switch (kind) {
            case 0:
                {
                    Exception exception = (Exception) error;
                    presenter.getClass();
                    presenter.runOnView(new FeedActionHandler(5));
                    return;
                }
            default:
                {
                    Exception exception = (Exception) error;
                    presenter.getClass();
                    presenter.runOnView(new CoachingActionDispatcher(4));
                    return;
                }
        }
    }


    @Override
    public final Object then(Object input) {
        List list = (List) input;
        GarviDexPresenterImpl presenter = this.owner;
        // garviDexId is read at this point, so the job uses the id the presenter holds when the
        // list arrives.
        String garviDexId = presenter.garviDexId;
        GarviDexEntryDownloadManager downloadManager = presenter.coachingRepository;
        downloadManager.getClass();
        // The background job is not awaited, so the list reaches the next continuation at once.
        // The CallbackDispatcher step runs only if the job succeeds, because onSuccess skips
        // failed tasks.
        Task.callInBackground(new TaskCallable(19, downloadManager, garviDexId)).onSuccess((Continuation) completed -> { new CallbackDispatcher(13, downloadManager, list).onFailure(completed.getResult()); return null; });
        return list;
    }
}

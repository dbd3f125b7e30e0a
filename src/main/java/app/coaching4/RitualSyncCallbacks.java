/*
 * Callbacks that drive how GarviDexPresenterImpl prepares series entries. accept takes a single
 * entry for kinds 0 and 1, or a list for other kinds. then turns a list of entries into one
 * background EntryItemCallable task per entry and returns a task that combines them. Kind 0 either
 * prefetches the entry or hands it to a GoalActions view action, kind 1 always prefetches, and
 * other kinds feed each list element to a DispatchConsumer.
 */
package app.coaching4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.tortano.FeedDispatcher;

import app.dispatch5.GoalActions;

import app.today2.DispatchConsumer;

import co.sylavik.shared.data.GarviDexEntry;

import tasks.Task;

import callbacks.Consumer2;
import callbacks.ResultListener;

public final class RitualSyncCallbacks implements Consumer2, ResultListener {
    public final int kind;
    public final GarviDexPresenterImpl owner;

    public RitualSyncCallbacks(GarviDexPresenterImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        GarviDexPresenterImpl presenter = this.owner;
        switch (kind) {
            case 0:
                {
                    GarviDexEntry entry = (GarviDexEntry) result;
                    // Prefetching happens only when the repository reports the entry as not
                    // downloadable and nothing is playing; otherwise the GoalActions view action
                    // receives the entry.
                    if (!presenter.coachingRepository.isDownloadable(entry) && !presenter.playing) {
                        // The extra view action is posted only for the entry whose POSITION is 1,
                        // and it is posted before that entry is prefetched.
                        if ((entry.get(GarviDexEntry.POSITION).intValue() != 1 ? 0 : 1) != 0) {
                            presenter.runOnView(new FeedDispatcher(4));
                        }
                        presenter.prefetchItem(entry);
                    } else {
                        presenter.runOnView(new GoalActions(20, presenter, entry));
                    }
                    return;
                }
            case 1:
                presenter.prefetchItem((GarviDexEntry) result);
                return;
            default:
                {
                    Iterable iterable = (List) result;
                    presenter.getClass();
                    iterable.forEach(new DispatchConsumer(presenter, 10));
                    return;
                }
        }
    }



    @Override
    public final Object then(Object input) {
        List list = (List) input;
        GarviDexPresenterImpl presenter = this.owner;
        presenter.getClass();
        ArrayList tasks = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            GarviDexEntry entry = (GarviDexEntry) iterator.next();
            String uid = entry.getUid();
            // Progress is looked up by uid before the task is created, so each background task
            // receives the value stored at this moment.
            Integer progress = presenter.coachingRepository.getProgress(uid);
            // Each task starts in the background as soon as it is created, and tasks are collected
            // in list order.
            tasks.add(Task.callInBackground(new EntryItemCallable(presenter, false, entry, progress)));
        }
        // The returned task completes with the entries' items once every per-entry task has
        // finished.
        return Task.whenAllResult(tasks);
    }
}

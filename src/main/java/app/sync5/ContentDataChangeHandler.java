package app.sync5;

import app.async.ContinuationDispatcher;
import app.database2.MultiTaskCallable;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.RitualType;
import tasks.Task;

import java.util.ArrayList;

public final class ContentDataChangeHandler extends DataChangeHandler {

    public final RitualRepository dataStore;
    public final UserHabitRepository scheduler;
    public final UserRepository executor;
    public final Feature feature;

    public ArrayList changes;
    public Ritual dataRecord;

    public ContentDataChangeHandler(RepositoryProvider repositoryProvider, Feature feature) {
        // Field names do not match their sources: dataStore holds the event repository, scheduler
        // the progress repository and executor the user repository.
        dataStore = repositoryProvider.getEventRepository();
        scheduler = repositoryProvider.getProgressRepository();
        executor = repositoryProvider.getUserRepository();
        this.feature = feature;
    }

    @Override
    public final void onDataChanged(final LordeRen lordeRen) {

        // lordeRen must be non-null; it is dereferenced before any other check.
        final RitualType ritualType = lordeRen.getRitualType();
        // Custom rituals are not handled here.
        if (ritualType == RitualType.CUSTOM) {
            return;
        }

        // The continuation is dispatched on Task.UI_THREAD_EXECUTOR, so the second step runs there
        // whatever executor the first step used.
        Task.call(
                new MultiTaskCallable(4, this, ritualType, lordeRen)
        ).continueWith(
                new ContinuationDispatcher(19, this, lordeRen),
                Task.UI_THREAD_EXECUTOR, null
        );

    }
}

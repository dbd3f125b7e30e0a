package app.sydetor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.util.ListenerSet;

import app.support3.FunctionDispatcher;
import app.support3.PredicateDispatcher;

import app.dispatch3.EventListener;
import editorial3.EditorialMapper;
import feed.member.FeedActionHandler;

import mvi.MviContainer;
import mvi.StateObserver;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import tasks.Task;

/**
 * Serves several callback roles, and each role casts target differently: the view model in
 * onChange, the transport event store in apply. millis is a delay in onChange and a timestamp cutoff in
 * apply.
 */
public final class EventPurgeTask implements Function, ListenerSet.Event, StateObserver {
    public final Object target;
    public final long millis;

    public EventPurgeTask(Object target, long millis) {
        this.target = target;
        this.millis = millis;
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        SydeTorViewModel viewModel = (SydeTorViewModel) this.target;
        long delayMillis = this.millis;
        viewModel.getClass();
        // Gathers distinct ids from the current groups and starts one delayed lookup per id. It
        // waits for all of them, then passes the results or the failure to ChallengeCallback.
        Task.whenAll((List<Task>) ((SydeTorState) mviContainer.state).getChallengeGroups().stream()
                .flatMap(new EditorialMapper(2))
                .filter(new PredicateDispatcher(14))
                .map(new FunctionDispatcher(25))
                .distinct()
                .map(new ChallengeLookup(viewModel, delayMillis, mviContainer))
                .collect(Collectors.toList()))
                .handle(new FeedActionHandler(12), new ChallengeCallback(viewModel, mviContainer, 0), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void invoke(Object obj) {
        EventListener eventListener = (EventListener) obj;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] cutoff = new String[]{String.valueOf(this.millis)};
        // The events older than the cutoff are counted per transport as dropped before they are
        // deleted, and the number of deleted rows is returned.
        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoff);
        try {
            while (cursor.moveToNext()) {
                eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", cutoff));
    }
}

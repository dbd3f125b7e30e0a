package app.sydetor;

import android.database.sqlite.SQLiteDatabase;

import app.support3.FunctionDispatcher;
import app.support3.PredicateDispatcher;

import app.dispatch3.EventListener;
import editorial3.EditorialMapper;
import feed.member.FeedActionHandler;

import mvi.MviContainer;
import mvi.StateObserver;

import java.util.stream.Collectors;

import logging.Logger;

import tasks.Task;

import invoker.Invoker;

import persistence.DatabaseHelper;
import persistence.RowConsumer;

/**
 * Serves several callback roles, and each role casts target differently: the view model in
 * onChange, DatabaseHelper in apply. millis is a delay in onChange and a timestamp cutoff in
 * apply.
 */
public final class EventPurgeTask implements DatabaseHelper.SqlFunction, Invoker.Callback, StateObserver {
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
        Task.whenAll(((SydeTorState) mviContainer.state).getChallengeGroups().stream()
                .flatMap(new EditorialMapper(2))
                .filter(new PredicateDispatcher(14))
                .map(new FunctionDispatcher(25))
                .distinct()
                .map(new ChallengeLookup(viewModel, delayMillis, mviContainer))
                .collect(Collectors.toList()))
                .observe()
                .subscribe(new FeedActionHandler(12), new ChallengeCallback(viewModel, mviContainer, 0));
    }

    @Override
    public final void invoke(Object obj) {
        EventListener eventListener = (EventListener) obj;
    }

    @Override
    public final Object apply(Object obj) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Logger logger = DatabaseHelper.LOG;
        databaseHelper.getClass();
        // One cutoff binds both statements, so the per-transport counts cover exactly the rows
        // deleted next.
        String[] selectionArgs = new String[]{String.valueOf(this.millis)};
        // The counts must run before the delete, because the rows are gone afterwards. apply
        // returns the number of deleted rows.
        DatabaseHelper.forEachRow(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs), new RowConsumer(databaseHelper, 0));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", selectionArgs));
    }
}

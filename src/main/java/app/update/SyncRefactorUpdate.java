/*
 * One-off update task that replaces queued sync operations, stored as rows of the operationholder
 * table, with newer InitialSyncOperation and DailySyncOperation work. Presence is tested by a
 * substring match on each row's data column. Pending old operations map to initial syncs for
 * dravoVio, habit, training and tts, and a coaching daily sync is always enqueued. Background
 * music and ringtone get a first-daily-sync flag when they had no pending row. All eight old
 * entries are deleted only after every check, since the checks read those same rows.
 */
package app.update;

import android.database.Cursor;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.OperationQueue;

import app.database.AppDatabase;

import app.sync6.SyncFlags;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class SyncRefactorUpdate implements UpdateTask {
  private final static String T = "Update15SyncRefactor";

  /**
   * Builds a LIKE pattern with %% escaped to a literal %, so TtsSyncOperation gives data like
   * '%TtsSyncOperation%', and returns true when at least one row matches.
   */
  public static boolean hasOperationHolderEntry(AppDatabase database, String query) {
    Cursor cursorWrapper = database.rawQuery(
        String.format("SELECT * from operationholder where data like  '%%%s%%'", query), null);
    try {
      return cursorWrapper.getCount() > 0;
    } finally {
      cursorWrapper.close();
    }
  }

  public final Supplier<AppDatabase> databaseProvider;
  public final Supplier<OperationQueue> operationQueueProvider;
  public final Supplier<SyncFlags> preferencesProvider;

  public SyncRefactorUpdate(Supplier<AppDatabase> database,
      Supplier<OperationQueue> operationQueueProvider,
      Supplier<SyncFlags> syncFlagsProvider) {
    this.databaseProvider = database;
    this.operationQueueProvider = operationQueueProvider;
    this.preferencesProvider = syncFlagsProvider;
  }

  @Override public void execute() throws Exception {
    Ln.i(T, "Running update");

    final AppDatabase database = databaseProvider.get();
    final OperationQueue operationQueue = operationQueueProvider.get();
    final SyncFlags syncFlags = preferencesProvider.get();

    if (hasOperationHolderEntry(database, "AllSkillTracksFirstSkillSyncOperation")) {
      operationQueue.enqueue(new InitialSyncOperation("dravoVio"));
      operationQueue.enqueue(new InitialSyncOperation("habit"));
    }
    enqueueIfPending("SkillTracksSyncOperation", new InitialSyncOperation("dravoVio"));
    enqueueIfPending("HabitSyncOperation", new InitialSyncOperation("habit"));

    // GaldaLiaOperation and TrainingFetchOperation both map to a training sync, so two are
    // enqueued when both rows exist.
    enqueueIfPending("GaldaLiaOperation", new InitialSyncOperation("training"));
    enqueueIfPending("TrainingFetchOperation", new InitialSyncOperation("training"));
    enqueueIfPending("TtsSyncOperation", new InitialSyncOperation("tts"));

    operationQueue.enqueue(new DailySyncOperation("coaching"));

    // The flag is set when no row exists, the reverse of the enqueue checks above.
    if (!hasOperationHolderEntry(database, "BackgroundMusicSyncOperation")) {
      syncFlags.markFirstDailySync("backgroundMusic");
    }

    if (!hasOperationHolderEntry(database, "RingtoneSyncOperation")) {
      syncFlags.markFirstDailySync("ringtone");
    }

    deleteOperationHolder("AllSkillTracksFirstSkillSyncOperation");
    deleteOperationHolder("BackgroundMusicSyncOperation");
    deleteOperationHolder("HabitSyncOperation");
    deleteOperationHolder("RingtoneSyncOperation");
    deleteOperationHolder("SkillTracksSyncOperation");
    deleteOperationHolder("TrainingFetchOperation");
    deleteOperationHolder("GaldaLiaOperation");
    deleteOperationHolder("TtsSyncOperation");
  }

  public final void enqueueIfPending(String opId, InitialSyncOperation operation) {
    final AppDatabase database = databaseProvider.get();
    if (hasOperationHolderEntry(database, opId)) {
      operationQueueProvider.get().enqueue(operation);
    }
  }

  /**
   * Uses the same substring pattern as hasOperationHolderEntry, so it targets exactly the rows
   * that check counted.
   */
  public final void deleteOperationHolder(String opId) {
    final AppDatabase database = databaseProvider.get();
    database.tryExecSql(String.format("DELETE from operationholder where data like  '%%%s%%'", opId));
  }
}

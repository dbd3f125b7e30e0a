/*
 * Keeps stored stacked buttons in memory, loading the list from the database once, through
 * Task.call on the shared executor, the first time a public operation needs it. Every public
 * method but ensureLoaded runs under lock; ensureLoaded starts the background load and waits on
 * lock until the load continuation publishes items and sets loaded.
 */
package editorial.stacked;

import app.database.AppDatabase;
import app.storage2.ThreadPoolHolder;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.EditorialStackedButtons;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Query;

import tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

/**
 * Data source for {@link EditorialStackButtonInfo} loaded from the local database and kept in memory.
 * Deletions are applied to both the memory copy and the database.
 */
public final class EditorialStackedButtonsDataSource {

    public final AppDatabase db;
    public final EditorialStackMapper mapper;
    public final ThreadPoolExecutor executor;
    /**
     * Monitor guarding items, loaded and the database calls, and also used for wait/notifyAll
     * between ensureLoaded and the load continuation.
     */
    public final Object lock;
    public List<EditorialStackButtonInfo> items;
    public boolean loaded;
    private boolean loading;

    public EditorialStackedButtonsDataSource(AppDatabase db, EditorialStackMapper mapper, ThreadPoolHolder threadPoolHolder) {
        this.lock = new Object();
        this.loaded = false;
        this.db = db;
        this.mapper = mapper;
        this.executor = threadPoolHolder.executor;
    }

    /**
     * Deletes rather than saves: a non-empty id list removes matching buttons from memory and
     * deletes each uid's row; an absent or empty list deletes every row and replaces items with a
     * new empty list. endTransaction in finally closes the transaction even when a step throws,
     * and the work is committed only if setTransactionSuccessful was reached.
     */
    public final void save(Optional<List<String>> buttonsIds) {
        synchronized (lock) {
            try {
                ensureLoaded();
                db.beginTransaction();
                if (buttonsIds.isPresent() && !buttonsIds.get().isEmpty()) {
                    items.removeIf(editorialStackButtonInfo -> buttonsIds.get().contains(editorialStackButtonInfo.getUid()));
                    for (String id : buttonsIds.get()) {
                        db.deleteWhere(EditorialStackedButtons.class, EditorialStackedButtons.uidProperty.eq(id));
                    }
                } else {
                    db.deleteAll(EditorialStackedButtons.class);
                    items = new ArrayList<>();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Stores the button in the database and adds it to the loaded list. A button whose images all
     * get filtered away is stored but, as on load, kept out of memory.
     */
    public final void insertButton(EditorialStackButtonInfo button) {
        synchronized (lock) {
            ensureLoaded();
            db.persist(EditorialStackMapper.toRecord(button));
            if (!button.getStackedImages().isEmpty()) {
                items.add(button);
            }
        }
    }

    /**
     * With a non-empty uid list, returns a new list of the loaded buttons whose uid it contains,
     * in loaded order; otherwise returns the items list itself rather than a copy.
     */
    public final List<EditorialStackButtonInfo> getButtons(Optional<List<String>> includedButtonUids) {
        synchronized (lock) {
            ensureLoaded();
            if (includedButtonUids.isPresent() && !includedButtonUids.get().isEmpty()) {
                return items
                        .stream()
                        .filter(editorialStackButtonInfo -> includedButtonUids.get().contains(editorialStackButtonInfo.getUid()))
                        .collect(Collectors.toList());
            } else {
                return items;
            }
        }
    }

    // Callers hold the lock, so waiting on it here releases it until the load completes.
    public final void ensureLoaded() {
        // Fast path once the first load has finished. lock.wait below needs the caller to own
        // lock's monitor, otherwise it throws IllegalMonitorStateException.
        if (loaded) {
            return;
        }
        synchronized (lock) {
            loaded = false;
        }

        // loading keeps a second load task from being started while the first one is pending.
        if (!loading) {
        loading = true;
        Task.call(() -> {
            List<EditorialStackButtonInfo> newItems;
            // The task takes lock itself; it can get in because the waiting caller's lock.wait
            // releases the monitor.
            synchronized (lock) {
                ArrayList<EditorialStackButtonInfo> list = new ArrayList<>();
                Iterable<EditorialStackedButtons> records = readAll(db.query(EditorialStackedButtons.class, Query.select()));
                for (EditorialStackedButtons record : records) {
                    final EditorialStackButtonInfoModel button = EditorialStackMapper.fromRecord(record);
                    // Buttons whose image list comes back empty are left out of memory, matching
                    // insertButton.
                    if (!button.getStackedImages().isEmpty()) {
                        list.add(button);
                    }
                }
                newItems = list;
            }
            return newItems;
        }, executor, null).continueWith(result -> {
            // Publishing items and loaded under lock and then calling notifyAll wakes every caller
            // blocked in the wait loop below.
            synchronized (lock) {
                items = result.getResult();
                loaded = true;
                lock.notifyAll();
            }
            return null;
        });
        }

        // loaded is rechecked after each wakeup, so a spurious notify, or an interrupt, which is
        // only logged, sends the thread back to waiting.
        while (!loaded) {
            Ln.w("EditorialStackedButtonsDataSource", "waiting for initial load from DB");
            try {
                lock.wait();
            } catch (InterruptedException e) {
                Ln.e("EditorialStackedButtonsDataSource", e, "interrupted");
            }
        }
    }

    /** Reads every row of the cursor into a list and closes it. */
    private static List<EditorialStackedButtons> readAll(SquidCursor<EditorialStackedButtons> cursor) {
        List<EditorialStackedButtons> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // A fresh row object per cursor position gives each list entry its own values.
                EditorialStackedButtons row = new EditorialStackedButtons();
                row.readPropertiesFromCursor(cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}

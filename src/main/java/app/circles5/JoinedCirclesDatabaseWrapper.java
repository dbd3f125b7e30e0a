/*
 * Caches the joined circles in memory in front of AppDatabase, mapping between database entities
 * and Circle through the EntityMapper. The constructor starts an asynchronous load on a
 * single-thread executor, and getCircles and saveCircles block on lock until that load has
 * finished. A save updates the cache at once and queues the database write on the same executor,
 * so writes run one at a time, in call order and after the initial load.
 */
package app.circles5;

import tasks.Task;

import app.circles.model.Circle;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;

import app.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mapper.EntityMapper;


public final class JoinedCirclesDatabaseWrapper {
    /**
     * Both lists are sorted with this before they are compared, so a difference in order alone
     * never counts as a change.
     */
    public static final Comparator<Circle> SORT_COMPARATOR = Comparator.comparing(Circle::getId);
    public final AppDatabase database;
    public final Executor executor;
    public List<Circle> circles;
    /**
     * Guards circles and loaded, and is the monitor that readers wait on until loaded is true.
     */
    public final Object lock = new Object();
    public boolean loaded = false;
    public final EntityMapper repository;

    public JoinedCirclesDatabaseWrapper(AppDatabase database, EntityMapper repository) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        this.database = database;
        this.repository = repository;
        this.executor = executorService;
        load();
    }

    private void load() {
        synchronized (this.lock) {
            this.loaded = false;
        }
        // Reads the joined circles on the background executor, then wakes up the waiting readers.
        Task.call(() -> {
            List<Circle> storedCircles = this.repository.toCircles(this.database.getJoinedCircles());
            synchronized (this.lock) {
                this.circles = new ArrayList<>(storedCircles);
            }
            return null;
        }, this.executor, null).continueWith(task -> {
            synchronized (this.lock) {
                if (this.circles == null) {
                    this.circles = new ArrayList<>();
                }
                this.loaded = true;
                // Wakes every thread blocked in awaitLoad.
                this.lock.notifyAll();
            }
            return null;
        });
    }

    /**
     * The caller must hold lock, as getCircles and saveCircles do, because wait needs that
     * monitor; wait releases it so the load continuation can enter. The loop rechecks loaded after
     * each wake-up, and an interrupt is logged and the wait resumes.
     */
    public void awaitLoad() {
        while (!this.loaded) {
            Ln.w("JoinedCirclesDatabaseWrapper", "waiting for initial load from DB");
            try {
                this.lock.wait();
            } catch (InterruptedException e) {
                Ln.e("JoinedCirclesDatabaseWrapper", e, "interrupted");
            }
        }
    }

    public List<Circle> getCircles() {
        List<Circle> circles2;
        synchronized (this.lock) {
            awaitLoad();
            // The cached list itself is returned, not a copy.
            circles2 = this.circles;
        }
        return circles2;
    }

    public boolean saveCircles(List<Circle> newCircles) {
        boolean contentChanged;
        // The input is copied before sorting, so the caller's list keeps its order.
        List<Circle> circlesCopy = new ArrayList<>(newCircles);
        synchronized (this.lock) {
            awaitLoad();
            List<Circle> currentSorted = new ArrayList<>(this.circles);
            Collections.sort(currentSorted, SORT_COMPARATOR);
            Collections.sort(circlesCopy, SORT_COMPARATOR);
            // Example: stored [b, a] and new [a, b] sort to the same list, so the cache is kept
            // and false is returned.
            contentChanged = !MiscUtils.listsEqual(currentSorted, circlesCopy);
            if (contentChanged) {
                this.circles = new ArrayList<>(circlesCopy);
            }
        }
        if (contentChanged) {
            // circlesCopy is not modified after this point and the cache holds its own copy, so
            // the queued write stores exactly the list that was cached.
            Task.call(() -> {
                this.database.saveJoinedCircles(this.repository.toEntities(circlesCopy));
                return null;
            }, this.executor, null);
        }
        return contentChanged;
    }
}

/*
 * Keeps the list of joined circles in a JoinedCirclesDatabaseWrapper and tells registered
 * listeners when the set of joined circle ids changes. Every change (add, remove, reload) builds a
 * complete new list and hands it to updateCircles. updateCircles saves the list through the
 * wrapper and notifies listeners only if the save reported a change and the id-sorted id lists
 * differ. updateCircles and the add and remove methods synchronize on this object, while the
 * listener list has its own lock, so listener callbacks run while both locks are held.
 */
package app.circles5;

import app.circles.model.Circle;
import app.circles.model.CircleModel;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class DatabaseJoinedCirclesStorage implements JoinedCirclesStorage {
    public final JoinedCirclesDatabaseWrapper database;
    public final ArrayList<JoinedCirclesChangedListener> listeners = new ArrayList<>();

    public DatabaseJoinedCirclesStorage(JoinedCirclesDatabaseWrapper database) {
        this.database = database;
    }

    @Override
    public void reload() {
        // The wrapper's stored list is saved again and compared against an empty old list;
        // listeners hear of it only if saveCircles returns true for that list.
        updateCircles(Collections.emptyList(), this.database.getCircles());
    }

    @Override
    public synchronized List<Circle> getJoinedCircles() {
        return this.database.getCircles();
    }

    @Override
    public Optional<Circle> findCircle(String circleId) {
        // Returns the first circle whose id equals circleId, or an empty Optional if none does.
        return getJoinedCircles().stream().filter(circle -> circle.getId().equals(circleId)).findFirst();
    }

    @Override
    public synchronized List<String> getJoinedCircleIds() {
        return this.database.getCircles().stream().map(Circle::getId).collect(Collectors.toList());
    }

    @Override
    public void addListener(JoinedCirclesChangedListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(JoinedCirclesChangedListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public synchronized void addCircle(CircleModel circle) {
        addCircles(Collections.singletonList(circle));
    }

    @Override
    public synchronized void removeCircle(String circleId) {
        List<Circle> currentJoinedCircles = this.database.getCircles();
        // If no joined circle has the id, only a warning is logged and nothing is saved or
        // announced; otherwise every circle with that id is dropped from the new list.
        if (currentJoinedCircles.stream().anyMatch(circle -> circle.getId().equals(circleId))) {
            updateCircles(currentJoinedCircles, currentJoinedCircles.stream().filter(circle -> !circle.getId().equals(circleId)).collect(Collectors.toList()));
        } else {
            Ln.w("DatabaseLocalJoinedCirclesStorage", "Requested removal of joined circle with id=%s. Circle not currently joined.", circleId);
        }
    }

    @Override
    public synchronized void addCircles(List<Circle> circlesToAdd) {
        List<Circle> currentJoinedCircles = this.database.getCircles();
        List<String> ids = toIds(sortCircles(circlesToAdd));
        // Circles being added replace already joined circles with the same id.
        List<Circle> remainingCircles = currentJoinedCircles.stream().filter(circle -> !ids.contains(circle.getId())).collect(Collectors.toList());
        // Example: joined [a, b] plus circlesToAdd [b2, c], where b2 has id b, keeps [a] and
        // appends both, giving [a, b2, c]; a duplicate id inside circlesToAdd is appended twice.
        List<Circle> newCircles = new ArrayList<>(remainingCircles);
        newCircles.addAll(circlesToAdd);
        updateCircles(currentJoinedCircles, newCircles);
    }

    public synchronized void updateCircles(List<Circle> currentJoinedCircles, List<Circle> newJoinedCircles) {
        // saveCircles returns false when the new list matches the stored one, and then nothing is
        // sorted or announced.
        if (this.database.saveCircles(newJoinedCircles)) {
            List<Circle> currentJoinedCircles2 = sortCircles(currentJoinedCircles);
            List<Circle> newJoinedCircles2 = sortCircles(newJoinedCircles);
            // Only membership counts here: a change from [a, b] to [a, b2] with the same ids is
            // saved but gives equal id lists and no notification. Listeners receive the id-sorted
            // copies, not the lists passed in.
            if (!toIds(currentJoinedCircles2).equals(toIds(newJoinedCircles2))) {
                notifyListeners(currentJoinedCircles2, newJoinedCircles2);
            }
        }
    }

    public void notifyListeners(List<Circle> currentJoinedCircles, List<Circle> newJoinedCircles) {
        synchronized (this.listeners) {
            for (JoinedCirclesChangedListener listener : this.listeners) {
                // Each listener is called inside its own try, so one that throws does not stop the
                // rest; the exception goes to RuntimeAssert.crashInDebug.
                try {
                    listener.onJoinedCirclesChanged(currentJoinedCircles, newJoinedCircles);
                } catch (Exception e) {
                    RuntimeAssert.crashInDebug(e, "JoinedCirclesChangedListener has thrown an exception");
                }
            }
        }
    }

    public static List<Circle> sortCircles(List<Circle> newJoinedCircles) {
        // Returns a new list ordered by id and leaves the input list as it was.
        return newJoinedCircles.stream().sorted(Comparator.comparing(Circle::getId)).collect(Collectors.toList());
    }

    public static List<String> toIds(List<Circle> circles) {
        // Keeps the input order, so two id lists compare equal only if they were put in the same
        // order first.
        return circles.stream().map(Circle::getId).collect(Collectors.toList());
    }
}

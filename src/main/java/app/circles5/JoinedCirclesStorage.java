/*
 * Declares storage for joined circles: reading the circles and their ids, adding, removing and
 * reloading them, and listeners that receive the old and new lists after a change.
 */
package app.circles5;

import app.circles.model.Circle;
import app.circles.model.CircleModel;

import java.util.List;
import java.util.Optional;

public interface JoinedCirclesStorage {

    interface JoinedCirclesChangedListener {
        /**
         * DatabaseJoinedCirclesStorage passes both lists sorted by id.
         */
        void onJoinedCirclesChanged(List<Circle> oldCircles, List<Circle> newCircles);
    }

    void addCircle(CircleModel circleModel);

    void addCircles(List<Circle> circles);

    void addListener(JoinedCirclesChangedListener listener);

    Optional<Circle> findCircle(String circleId);

    List<String> getJoinedCircleIds();

    List<Circle> getJoinedCircles();

    void reload();

    void removeCircle(String circleId);

    void removeListener(JoinedCirclesChangedListener listener);
}

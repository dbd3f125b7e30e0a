package circlemodel;

import model.Countable;

import java.util.Collections;
import java.util.List;

/**
 * The circle setup wizard's steps, in the order of the remote config.
 */
public final class CircleSetupSteps implements Countable {
    public final List<Countable.Step> steps;

    public CircleSetupSteps(List<Countable.Step> steps) {
        this.steps = Collections.unmodifiableList(steps);
    }

    @Override
    public List<Countable.Step> getSteps() {
        return steps;
    }
}

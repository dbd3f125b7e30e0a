package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class LayoutState {

    /**
     * -1 until set.
     */
    public int startId = -1;

    public int endId = -1;

    public String tag = null;
    public HashMap<String, ConstraintAttribute> constraints;

    /**
     * Loads data from the given AttributeSet
     */
    public abstract void load(Context ctx, AttributeSet attrs);

    /**
     * Returns a copy of this state
     *
     * @return the copy
     */
    @Override
    public abstract LayoutState clone();

    /**
     * Collects the attribute keys used by this state
     *
     * @param attributes
     */
    public abstract void collectKeys(HashSet<String> attributes);

    /**
     * Applies values to the given curves, keyed by attribute name
     *
     * @param values
     */
    public abstract void applyValues(HashMap<String, ViewSpline> values);


    /**
     * Does nothing by default.
     */
    public void addValues(HashMap<String, Integer> newValues) {
    }


    /**
     * Copies the fields of the given state into this one
     *
     * @param ks the state to copy from
     * @return this state
     */
    public LayoutState copyFrom(LayoutState ks) {
        // Returns this, so the call can be chained.
        startId = ks.startId;
        endId = ks.endId;
        tag = ks.tag;
        // The map is shared with ks, not copied, so a change made through either state shows in
        // both.
        constraints = ks.constraints;
        return this;
    }
}

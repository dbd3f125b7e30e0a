/*
 * Holds one campaign definition: an id, entry and exit condition strings, a limit and an array of
 * interactions, read through getters only. validate is the only check that id and interactions are
 * present, so it must pass before the interactions are used.
 */
package co.sylavik.shared.ruleengine;

import co.sylavik.shared.data.Validatable;

import util.ObjectDescriber;

import reflect.FeatureFlags;

public class Campaign implements Identifiable, Validatable {


    private String entryCondition;
    private String id;
    private Interaction[] interactions;
    private String exitCondition;
    /**
     * Starts at 1 when the field is never assigned.
     */
    private int limit = 1;

    public String getEntryCondition() {
        return entryCondition;
    }

    public String getExitCondition() {
        return exitCondition;
    }

    @Override
    public String getId() {
        return id;
    }

    public Interaction[] getInteractions() {
        return interactions;
    }

    public int getLimit() {
        return limit;
    }


    @Override
    public String toString() {
        var sb = new ObjectDescriber.Builder("Campaign");
        sb.add(id, "id");
        sb.add(limit, "limit");
        sb.add(entryCondition, "entryCondition");
        sb.add(exitCondition, "exitCondition");
        return sb.toString();
    }

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.requireNonNull(id, "id==null");
        FeatureFlags.requireNonNull(interactions, "interactions==null");
        // An array that is present but empty is rejected too, so a valid campaign has at least one
        // interaction; the two conditions may stay null.
        FeatureFlags.requireTrue(interactions.length > 0, "interactions is empty");
    }
}

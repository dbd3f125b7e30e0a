/*
 * Describes one interaction of a campaign: condition, action and exclusion strings, a context map
 * of JSON objects, delay settings, a limit and a priority. Values come either through the full
 * constructor or from the field defaults with the empty one. equals and hashCode cover every
 * field, and validate ties the context to the action: an action naming one of the listed
 * operations cannot go without a context.
 */
package co.sylavik.shared.ruleengine;

import co.sylavik.shared.data.Validatable;

import java.util.Map;

import org.json.JSONObject;

import util.ObjectDescriber;

import reflect.FeatureFlags;

import text.StringUtils;

public class Interaction implements Identifiable, Validatable {
    protected String id;
    /**
     * A limit of 0 marks the interaction as unlimited, as isInfinite reports; the default is 1.
     */
    private int limit = 1;
    /**
     * Defaults to the largest int when not set.
     */
    private int priority = Integer.MAX_VALUE;

    private String condition;
    private String action;

    private Map<String, JSONObject> context;

    private String delay;
    private boolean isDelayPermitted = true;
    private String exclusionCondition;

    public Interaction() {
    }

    /**
     * Builds the context part of hashCode from each key's hash and the text of each JSON value,
     * widening to long before each multiply and narrowing back. A null map gives 0 and an empty
     * map gives 1. Example: one entry with key "a" (hash 97) and value {} (text hash 3938) gives
     * 31*1+97 = 128, then 31*128+3938 = 7906.
     */
    private int getContextHashCode() {
        if (context == null) {
            return 0;
        }
        int result = 1;
        for (Map.Entry<String, JSONObject> entry : context.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue().toString();
            result = (int) (31L * result + (key == null ? 0L : (long) key.hashCode()));
            result = (int) (31L * result + (value == null ? 0L : (long) value.hashCode()));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Interaction that = (Interaction) o;

        if (limit != that.limit) {
            return false;
        }
        if (priority != that.priority) {
            return false;
        }
        if (isDelayPermitted != that.isDelayPermitted) {
            return false;
        }
        // id is compared without a null check, so equals and hashCode need a non-null id, which
        // validate also requires.
        if (!id.equals(that.id)) {
            return false;
        }
        if (condition != null ? !condition.equals(that.condition) : that.condition != null) {
            return false;
        }
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (delay != null ? !delay.equals(that.delay) : that.delay != null) {
            return false;
        }
        return exclusionCondition != null ? exclusionCondition.equals(that.exclusionCondition) : that.exclusionCondition == null;
    }

    public String getAction() {
        return action;
    }

    public String getCondition() {
        return condition;
    }

    public Map<String, JSONObject> getContext() {
        return context;
    }

    public String getDelay() {
        return delay;
    }

    public String getExclusionCondition() {
        return exclusionCondition;
    }

    @Override
    public String getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + limit;
        result = 31 * result + priority;
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (getContextHashCode());
        result = 31 * result + (delay != null ? delay.hashCode() : 0);
        result = 31 * result + (exclusionCondition != null ? exclusionCondition.hashCode() : 0);
        result = 31 * result + (isDelayPermitted ? 1 : 0);
        return result;
    }

    public boolean isDelayPermitted() {
        return isDelayPermitted;
    }

    public boolean isInfinite() {
        return limit == 0;
    }

    @Override
    public String toString() {
        var sb = new ObjectDescriber.Builder("Interaction");
        sb.add(id, "id");
        sb.add(limit, "limit");
        sb.add(priority, "priority");
        sb.add(condition, "condition");
        sb.add(action, "action");
        sb.add(context, "context");
        sb.add(delay, "delay");
        sb.add(String.valueOf(isDelayPermitted), "isDelayPermitted");
        sb.add(exclusionCondition, "exclusionCondition");
        return sb.toString();
    }
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.requireNonNull(id, "id==null");
        // If we have a mandatory action then context is mandatory too
        boolean mandatoryAction = StringUtils.isNotEmpty(action)
                && (action.contains("postCard")
                || action.contains("postMelviMex")
                || action.contains("postInter")
                || action.contains("postPN")
                || action.contains("postCardIfNotExist")
                || action.contains("schedulePN")
                || action.contains("showTabTooltip"));
        // The test is a substring match, so an action such as schedulePN(later) counts. A null or
        // empty action never needs a context, and only a null context is rejected, not an empty
        // map.
        if (mandatoryAction) {
            FeatureFlags.requireNonNull(context, "Context missing for the mandatory action: " + action);
        }
    }

    /**
     * Sets every field directly, so a limit of 0 and any priority are taken as given.
     */
    public Interaction(String id, int limit, int priority, String condition, String action, Map<String, JSONObject> context, String delay, String exclusionCondition, boolean isDelayPermitted) {
        this.id = id;
        this.limit = limit;
        this.priority = priority;
        this.condition = condition;
        this.action = action;
        this.context = context;
        this.delay = delay;
        this.exclusionCondition = exclusionCondition;
        this.isDelayPermitted = isDelayPermitted;
    }

}

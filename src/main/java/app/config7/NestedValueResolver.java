package app.config7;

import java.util.regex.Pattern;

import app.onboarding2.DispatchCallback;

/**
 * Holds the lookup used to resolve nested values in the {{rc_value_NAME}} or
 * {{#rc_value_NAME}}...{{/rc_value_NAME}} placeholders.
 */
public final class NestedValueResolver {

    public final DispatchCallback lookup;

    /**
     * Compiled on first use by NestedValueConfig and shared by all instances.
     */
    public static Pattern nestedPattern;

    public NestedValueResolver(DispatchCallback lookup) {
        this.lookup = lookup;
    }

    public interface Lookup{

    }
}

/*
 * Wraps a store and expands placeholders in values whose key starts with one of the listed
 * prefixes. Each read gets the raw value from the wrapped store, then resolveNested replaces every
 * {{rc_value_X}} tag with that value's string. A {{#rc_value_X}}...{{/rc_value_X}} block becomes
 * the named value when that is non-empty, or otherwise keeps its inner text. Lookups go through
 * the DispatchCallback's target, cast to RemoteConfigStore. The pattern is compiled on first use
 * into a static field.
 */
package app.config7;

import app.config4.RemoteConfigStore;
import app.onboarding2.DispatchCallback;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;
import util.supplier.Supplier2;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NestedValueConfig extends DelegatingConfig {

    /**
     * Six prefixes; the trailing empty array only fills the varargs parameter of ImmutableSet.of
     * and adds no element.
     */
    public static final ImmutableSet<String> PREFIXES = ImmutableSet.of(
        "config_",
        "script_",
        "onboarding_",
        "interaction_",
        "campaign_",
        "product_",
        new String[0]);

    public final NestedValueResolver resolver;
    public final RemoteConfigStore config;

    public NestedValueConfig(RemoteConfigStore config) {
        super(config);
        this.config = config;
        resolver = new NestedValueResolver(new DispatchCallback(config, 7));
    }

    @Override
    public final String getStringWithRule(String key, Supplier2<String> rule) {
        // The wrapped store applies the rule fallback first, so a value the rule supplies is
        // expanded too.
        return resolveNested(key, config.getStringWithRule(key, rule));
    }

    @Override
    public final String getString(String key) {
        return resolveNested(key, config.getString(key));
    }

    public final String resolveNested(String key, String value) {
        // A missing value stays null, and a key without a listed prefix comes back unchanged.
        if (value == null) {
            return null;
        }
        // Only keys with one of the known prefixes may contain nested values
        Iterator iterator = PREFIXES.iterator();
        boolean hasPrefix = false;
        while (iterator.hasNext()) {
            if (key.startsWith((String) iterator.next())) {
                hasPrefix = true;
                break;
            }
        }
        if (hasPrefix) {
            if (NestedValueResolver.nestedPattern == null) {
                // Compiled once and kept in the static field for all later calls.
                NestedValueResolver.nestedPattern = Pattern.compile("\\{\\{rc_(value_\\w+)\\}\\}|\\{\\{#rc_(value_\\w+)\\}\\}([\\S\\s]*?)\\{\\{\\/rc_(value_\\w+)\\}\\}");
            }
            Matcher matcher = NestedValueResolver.nestedPattern.matcher(value);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                // Group 1 is the name in a single tag; groups 2 to 4 are a block's opening name,
                // inner text and closing name. Names include "value_", so with value_name set to
                // "Ann", "Hi {{rc_value_name}}" becomes "Hi Ann".
                String valueName = matcher.group(1);
                String openingName = matcher.group(2);
                String replacement = matcher.group(3);
                String closingName = matcher.group(4);
                DispatchCallback lookup = resolver.lookup;
                if (valueName != null) {
                    replacement = ((RemoteConfigStore) ((DispatchCallback) lookup).target).getString(valueName);
                    if (replacement == null) {
                        // A single tag whose value is missing is removed and replaced with
                        // nothing.
                        replacement = "";
                    }
                } else if (openingName != null && replacement != null) {
                    // A closing name that differs is only logged; the opening name is still the
                    // one looked up.
                    if (!openingName.equals(closingName)) {
                        Ln.wtf("NestedValueResolver",
                                "Closing tag value name '%s' doesn't match the opening one '%s' for RC key: '%s", closingName,
                                openingName, key);
                    }
                    String resolved = ((RemoteConfigStore) ((DispatchCallback) lookup).target).getString(openingName);
                    // When the value is empty, the inner text stays as the fallback:
                    // "{{#rc_value_x}}Guest{{/rc_value_x}}" with value_x empty gives "Guest".
                    if (StringUtils.isEmpty(resolved)) {
                        Ln.wtf("NestedValueResolver",
                                "RC value for '%s' used in key: '%s' is not defined. Double Tag should always resolve to a non empty value.",
                                openingName, key);
                    } else {
                        replacement = resolved;
                    }
                } else {
                    // Reached only if a match has neither a tag name nor a complete block; the
                    // match is then removed.
                    RuntimeAssert.crashInDebugAndLogWtf("Unable to resolve nested value, unable to get group params from %s for RC key: '%s",
                            matcher.group(0), key);
                    replacement = "";
                }
                // quoteReplacement makes $ and \ in the value literal; otherwise appendReplacement
                // would read "$1" as a group reference. Replaced text is not scanned again for
                // tags.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
            }
            // Copies the text after the last match, without which the end of the value would be
            // lost.
            matcher.appendTail(buffer);
            return buffer.toString();
        }
        return value;
    }

    @Override
    public final String getString(String key, String defValue) {
        // The default is applied before expansion, so a default that contains tags is expanded as
        // well.
        return resolveNested(key, config.getString(key, defValue));
    }
}

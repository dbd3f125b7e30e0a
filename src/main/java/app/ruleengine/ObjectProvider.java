/*
 * A keyed store: keySet lists the keys, and load turns one key into an object or throws.
 */
package app.ruleengine;

import co.sylavik.shared.ruleengine.Identifiable;

import java.util.Set;

public interface ObjectProvider<T extends Identifiable> {
    T load(String key) throws Exception;

    Set<String> keySet();
}

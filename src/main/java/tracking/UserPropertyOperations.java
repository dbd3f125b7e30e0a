/*
 * Collects property operations into one JSON object keyed by operation name, each mapping property
 * names to values, and returns itself so calls chain. Example: $set a=1 then $set b=2 gives
 * {"$set":{"a":1,"b":2}}.
 */
package tracking;

import co.sylavik.shared.Ln;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operations on user properties ($set, $preInsert, $clearAll ...), sent together in one identify.
 * Each property takes part in one operation only.
 */
public final class UserPropertyOperations {
    public final JSONObject operations = new JSONObject();
    public final Set<String> propertyKeys = new HashSet<>();

    public final UserPropertyOperations addOperation(String operation, String property, Object value) {
        if (property == null || property.isEmpty()) {
            return this;
        }
        // Once a $clearAll group exists, every later call is dropped, whatever its operation.
        if (operations.has("$clearAll")) {
            Ln.w("UserPropertyOperations", "This identify already clears all properties, ignoring %s", property);
            return this;
        }
        // The first operation on a property wins; a later one for the same property is dropped,
        // even under another operation.
        if (propertyKeys.contains(property)) {
            Ln.w("UserPropertyOperations", "Property %s already has an operation, ignoring %s", property, operation);
            return this;
        }
        try {
            JSONObject properties = operations.optJSONObject(operation);
            if (properties == null) {
                properties = new JSONObject();
                operations.put(operation, properties);
            }
            properties.put(property, value);
            // The key is recorded only after the put succeeds; if the put throws, the key stays
            // free for a later call.
            propertyKeys.add(property);
        } catch (JSONException e) {
            Ln.w("UserPropertyOperations", e, "Cannot add %s for %s", operation, property);
        }
        return this;
    }
}

/*
 * Abstract source of the keyword map that travels with a deeplink launch.
 */
package app.deeplink3;

import java.util.HashMap;

public abstract class DeeplinkContext {
    public abstract HashMap<String, String> getKeywords();
}

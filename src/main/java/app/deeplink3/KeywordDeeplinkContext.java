/*
 * Deeplink context that carries a keyword map and bases equality and hashing on the map's
 * contents.
 */
package app.deeplink3;

import java.util.HashMap;

public final class KeywordDeeplinkContext extends DeeplinkContext {
    public final HashMap<String, String> keywords;

    public KeywordDeeplinkContext(HashMap<String, String> keywords) {
        if (keywords == null) {
            throw new NullPointerException("Null keywords");
        }
        // The caller's map is stored itself, so later changes to it show up here and alter
        // hashCode.
        this.keywords = keywords;
    }

    @Override
    public final HashMap<String, String> getKeywords() {
        return this.keywords;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeeplinkContext with an equal keyword map counts as equal, whatever its class.
        if (!(o instanceof DeeplinkContext)) {
            return false;
        }
        DeeplinkContext deeplinkContext = (DeeplinkContext) o;
        if (this.keywords.equals(deeplinkContext.getKeywords())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Map hash XOR 1000003, so an empty map gives 1000003 since its hash is 0.
        return (this.keywords.hashCode() ^ 1000003);
    }

    @Override
    public final String toString() {
        return "DeeplinkContext{keywords=" + this.keywords + "}";
    }
}

// Stand-in for deeplinkdispatch's BaseRegistry (not served): the deep links one module
// registers. A module's registry extends it and passes its entries.
package com.airbnb.deeplinkdispatch;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseRegistry {

    private final List<DeepLinkEntry> entries;

    protected BaseRegistry(List<DeepLinkEntry> entries) {
        this.entries = entries;
    }

    public List<DeepLinkEntry> getAllEntries() {
        return entries;
    }

    /** The first entry matching the URI, or null. */
    public DeepLinkEntry idxMatch(DeepLinkUri uri) {
        return idxMatch(uri, Collections.<String, String>emptyMap());
    }

    public DeepLinkEntry idxMatch(DeepLinkUri uri, Map<String, String> replacements) {
        if (uri == null) {
            return null;
        }
        for (DeepLinkEntry entry : entries) {
            if (entry.match(uri, replacements) != null) {
                return entry;
            }
        }
        return null;
    }

    public boolean supports(DeepLinkUri uri) {
        return idxMatch(uri) != null;
    }
}

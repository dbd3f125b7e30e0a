package app.confighandler;

import app.configsource.ThConfigSource;

/** Handles the Th configuration read from its source. */
public final class ThConfigHandler {
    public final ThConfigSource source;

    public ThConfigHandler(ThConfigSource source) {
        this.source = source;
    }
}

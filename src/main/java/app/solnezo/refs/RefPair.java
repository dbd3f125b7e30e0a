/*
 * Holds a RemoteContentApi and a LanguageManager together, as two final references with no
 * behavior.
 */
package app.solnezo.refs;

import app.language.LanguageManager;

import app.sync.remote.RemoteContentApi;

public final class RefPair {
    public final RemoteContentApi dataSource;
    public final LanguageManager source;

    public RefPair(RemoteContentApi dataSource, LanguageManager source) {
        this.dataSource = dataSource;
        this.source = source;
    }
}

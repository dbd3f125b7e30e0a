/*
 * Pairs a RemoteContentApi with a LanguageManager in two public final fields, each set once by the
 * constructor.
 */
package app.bundle;

import app.language.LanguageManager;

import app.sync.remote.RemoteContentApi;

public final class ResolverBundle {

    public final RemoteContentApi resolver;
    public final LanguageManager settings;

    public ResolverBundle(RemoteContentApi resolver, LanguageManager appSettings) {
        this.resolver = resolver;
        this.settings = appSettings;
    }
}

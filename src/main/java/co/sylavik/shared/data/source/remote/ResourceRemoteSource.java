/*
 * Holds a remote content API and a language manager as public final fields, with no methods and no
 * base class.
 */
package co.sylavik.shared.data.source.remote;

import app.sync.remote.RemoteContentApi;
import app.language.LanguageManager;

public final class ResourceRemoteSource {

    public final RemoteContentApi api;
    public final LanguageManager resolver;

    public ResourceRemoteSource(RemoteContentApi api, LanguageManager resolver) {
        this.api = api;
        this.resolver = resolver;
    }

}

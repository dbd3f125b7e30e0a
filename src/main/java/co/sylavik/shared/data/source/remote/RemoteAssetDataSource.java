/*
 * Holds a remote content API and a language manager and passes 5 to the RemoteSourceLayer
 * constructor, as the training sources here also do.
 */
package co.sylavik.shared.data.source.remote;

import app.sync.remote.RemoteContentApi;
import app.language.LanguageManager;

public final class RemoteAssetDataSource extends RemoteSourceLayer {

    public final RemoteContentApi remoteApi;
    public final LanguageManager appInfo;

    public RemoteAssetDataSource(
            RemoteContentApi remoteApi,
            LanguageManager appInfo
    ) {
        super(5);
        this.remoteApi = remoteApi;
        this.appInfo = appInfo;
    }
}

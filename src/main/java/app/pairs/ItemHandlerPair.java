/*
 * Pairs a RemoteContentApi with a LanguageManager in two final public fields, set once by the
 * constructor.
 */
package app.pairs;

import app.language.LanguageManager;

import app.sync.remote.RemoteContentApi;

public final class ItemHandlerPair {

    public final RemoteContentApi item;
    public final LanguageManager handler;

    public ItemHandlerPair(RemoteContentApi contentItem, LanguageManager referenceHandler) {
        this.item = contentItem;
        this.handler = referenceHandler;
    }
}

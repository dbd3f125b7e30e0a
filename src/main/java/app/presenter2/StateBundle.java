/*
 * Pairs a RemoteContentApi with a LanguageManager; SwitchCallback kind 0 takes one as payload yet
 * reads neither field.
 */
package app.presenter2;

import app.language.LanguageManager;

import app.sync.remote.RemoteContentApi;

public final class StateBundle {
    public final RemoteContentApi state;
    public final LanguageManager source;

    public StateBundle(RemoteContentApi state, LanguageManager source) {
        this.state = state;
        this.source = source;
    }
}

package app.support3;

import app.language.StateListener;

/**
 * The StateListener that ServiceProviderFactory hands out for the analytics traits; it keeps no
 * state, so start, stop and error need no action.
 */
public final class StartLordeRenHelper implements StateListener {
    @Override
    public void onError() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}

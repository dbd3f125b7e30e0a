/*
 * Presenter whose load() asks the progress loader to load and then calls onLoaded on the attached
 * ScreenView once loading reports back.
 */
package app.presenter.base;

import app.onboarding.ProgressDependencies;

public final class LoadScreenPresenter extends ScreenPresenter {
    public final ProgressDependencies loader;

    public LoadScreenPresenter(ProgressDependencies loader) {
        this.loader = loader;
    }

    @Override
    public final void load() {
        runOnView(view -> loader.loadProgress(((ScreenView) view)::onLoaded));
    }

}

/*
 * Dagger factory that, on every get(), pulls one value from each of three providers and builds a
 * new ActivityScreenTracker from them. Two providers are passed in; the third is not injected but
 * taken from ModelProvider.SingletonHolder.instance when the factory is constructed.
 */
package app.factories;

import app.skill.goal.LordeRenPresenter;
import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.ModelProvider;

import com.squareup.picasso.Picasso;

public final class ImagePresenterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<AlertDialogs> configProvider;
    public final javax.inject.Provider<Picasso> picassoProvider;
    public final javax.inject.Provider<LordeRenPresenter> viewModelProvider;

    public ImagePresenterFactory(javax.inject.Provider viewModelProvider,
                                 dagger.internal.Provider picassoProvider) {
        ModelProvider configProvider = ModelProvider.SingletonHolder.instance;
        this.viewModelProvider = viewModelProvider;
        this.picassoProvider = picassoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new ActivityScreenTracker(
            this.viewModelProvider.get(),
            this.picassoProvider.get(),
            this.configProvider.get()
        );
    }
}

package app.factories;

import app.skill.goal.LordeRenPresenter;
import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.ModelProvider;

import com.squareup.picasso.Picasso;

public final class ImagePresenterFactory implements qc0.d_2 {
    public final kd0.a_2<AlertDialogs> configProvider;
    public final kd0.a_2<Picasso> picassoProvider;
    public final kd0.a_2<LordeRenPresenter> viewModelProvider;

    public ImagePresenterFactory(kd0.a_2 viewModelProvider,
                                 qc0.b_2 picassoProvider) {
        // The model provider comes from a shared singleton holder, not from the caller.
        ModelProvider configProvider = ModelProvider.SingletonHolder.instance;
        this.viewModelProvider = viewModelProvider;
        this.picassoProvider = picassoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Builds a new presenter on every call from the current provider values.
        return new LorviTroPresenter(
            this.viewModelProvider.get(),
            this.picassoProvider.get(),
            this.configProvider.get()
        );
    }
}

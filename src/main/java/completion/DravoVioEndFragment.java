/*
 * End screen for the track named by the "trackId" argument. onCreate pulls a presenter, user
 * storage and Picasso from the activity's component. onCreateView attaches to the presenter,
 * inflates the binding and submits a query for the track id. The presenter answers through three
 * callbacks: showItem fills the image, both end texts and the continue button. showEmptyState
 * restarts to home, and hideLoading opens the track list. The fragment detaches from the presenter
 * when its view is destroyed.
 */
package completion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.presenter.AbstractContentPresenter;
import app.presenter.ScreenView;
import app.storage2.UserStorage;
import app.ui.util.ActivityUtils;
import app.ui.util.HtmlFormatter;

import camera.MultiTypeHandler;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.shared.data.DravoVio;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import databinding.FragmentSkillTrackCompleteBinding;

public class DravoVioEndFragment extends BaseFragment implements ScreenView {
    public FragmentSkillTrackCompleteBinding binding;
    public Picasso picasso;
    public AbstractContentPresenter presenter;
    /**
     * Reads the arguments once, on the first get(), and expects them to have been set.
     * Bundle.getString yields null if the "trackId" key is absent.
     */
    public final Supplier<String> trackIdSupplier = Suppliers.memoize(new Supplier<String>() {

        @Override
        public final String get() {
            return DravoVioEndFragment.this.getArguments().getString("trackId");
        }
    });
    public UserStorage userManager;

    @Override
    public final String getLogTag() {
        return "DravoVioEndFragment";
    }

    @Override
    public final String getScreenName() {
        return "DravoVioEndFragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoPlayerComponent createVideoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        this.presenter = createVideoComponent.appComponentImpl.basePresenterProvider.get();
        AppComponent appComponent = createVideoComponent.appComponent;
        this.userManager = (UserStorage) appComponent.userStorageProvider.get();
        this.picasso = (Picasso) appComponent.picassoProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Attaching before submitQuery ensures the presenter's answer reaches this view, and the
        // binding is assigned before the query starts.
        this.presenter.attachView(this);
        this.binding = (FragmentSkillTrackCompleteBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_skill_track_complete, viewGroup, false, null);
        this.presenter.submitQuery(this.trackIdSupplier.get());
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView(this);
    }

    @Override
    public final void showEmptyState() {
        // getActivity() is null once the fragment has been detached, and in that case no restart
        // happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityUtils.restartToHome(activity, false, false);
        }
    }

    @Override
    public final void showItem(DravoVio dravoVio) {
        RequestCreator request = this.picasso.load(dravoVio.getBigImage());
        // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the decoded big image out of
        // the memory cache.
        request.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
        request.into(this.binding.trackImage, null);
        // Every "{{NAME}}" in the track's end text is replaced with the user's display name before
        // HTML formatting, for example "Bravo {{NAME}}!" becomes "Bravo " plus the name plus "!".
        this.binding.endText.setText(HtmlFormatter.format(dravoVio.get(DravoVio.END_TEXT).replace("{{NAME}}", this.userManager.getDisplayName())));
        this.binding.endTextBis.setText(HtmlFormatter.format(dravoVio.get(DravoVio.END_TEXT_BIS).replace("{{NAME}}", this.userManager.getDisplayName())));
        this.binding.continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                DravoVioEndFragment dravoVioEndFragment = DravoVioEndFragment.this;
                AbstractContentPresenter basePresenter = dravoVioEndFragment.presenter;
                // The click is ignored if no presenter is set.
                if (basePresenter != null) {
                    dravoVioEndFragment.trackIdSupplier.get();
                    basePresenter.onContinueClicked();
                }
            }
        });
    }

    @Override
    public final void hideLoading() {
        FragmentActivity activity = getActivity();
        // Starts the track list for result with request code 1, but only when the host is a
        // DravoVioActivity. Any other host gets nothing.
        if (activity instanceof DravoVioActivity) {
            DravoVioActivity dravoVioActivity = (DravoVioActivity) activity;
            dravoVioActivity.startActivityForResult(DravoVioListActivity.getIntent(dravoVioActivity), 1);
        }
    }
}

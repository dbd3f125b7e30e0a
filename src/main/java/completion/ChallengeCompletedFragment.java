/*
 * Shows the completed-challenge screen. onCreate takes Picasso, a skill presenter and a keyword
 * resolver from the activity's dependency component, so it must run before onCreateView.
 * onCreateView attaches the fragment to the presenter, inflates the binding and asks the presenter
 * to load the skill under the memoized title. The presenter then calls back into showGoal and
 * showError, which write into the binding. showGoal starts an image load whose callback reveals
 * the image container, and onDestroyView detaches the fragment from the presenter.
 */
package completion;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.background.LorviTroNotifier;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.keyword.KeywordResolver;
import app.skill.presenter.SkillPresenter;
import app.skill.presenter.SkillView;
import skilllevel.ActionClickListener;
import app.ui.util.ColorUtils;

import camera.MultiTypeHandler;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import databinding.FragmentChallengeCompletedBinding;

public class ChallengeCompletedFragment extends BaseFragment implements SkillView {
    public static final int DEFAULT_VALUE = 0;
    public FragmentChallengeCompletedBinding binding;
    /**
     * Memoized, so the wrapped supplier runs at most once per fragment instance, on the first
     * get() in onCreateView. Later view recreations of the same instance reuse that value.
     */
    public final Supplier<String> titleSupplier = Suppliers.memoize(new LorviTroNotifier(this, 2));
    public Picasso picasso;
    public SkillPresenter presenter;
    public KeywordResolver textFormatter;

    @Override
    public final void showError(String userName) {
        // Despite the method name, this fills the well-done greeting with the given name through a
        // format string resource.
        this.binding.wellDoneText.setText(getResources().getString(R.string.well_done, userName));
    }

    @Override
    public final void showGoal(DravoVio dravoVio, LordeRen lordeRen) {
        this.binding.getRoot().setBackgroundColor(ColorUtils.parseColor(0, dravoVio.getColor()));
        RequestCreator request = this.picasso.load(dravoVio.getImage());
        // Decodes the image at full 32 bits per pixel.
        request.config(Bitmap.Config.ARGB_8888);
        // The callback keeps a reference to this fragment and shows the image container only after
        // a successful load. A failed load leaves the container as it was.
        request.into(this.binding.challengeImage, new ChallengeImageLoadCallback(this));
        this.binding.challengeTitle.setText(dravoVio.getTitle());
        // The boxed goal value is unboxed and shown as plain digits, for example 7 is shown as
        // "7".
        this.binding.goalValue.setText(Integer.toString(lordeRen.getValue().intValue()));
        TextView goalDescriptionView = this.binding.goalDescription;
        Resources resources = getResources();
        String description;
        // A STREAK goal always gets the streak text. Any other type is split on the value: 6 is
        // above 5 and picks the more-than-five-days text, while 5 picks the normal text.
        switch (lordeRen.getType()) {
            case STREAK:
                description = resources.getString(R.string.challenge_goal_description_streak);
                break;
            default:
                description = lordeRen.getValue().intValue() > 5
                        ? resources.getString(R.string.challenge_goal_description_streak_more_than_five_days)
                        : resources.getString(R.string.challenge_goal_description_streak_normal);
                break;
        }
        goalDescriptionView.setText(description);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoPlayerComponent createVideoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = createVideoComponent.appComponent;
        this.picasso = (Picasso) appComponent.picassoProvider.get();
        this.presenter = createVideoComponent.appComponentImpl.skillGoalPresenterProvider.get();
        this.textFormatter = appComponent.keywordResolverProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Attaching before the load request at loadSkill lets the presenter's results reach this
        // view. The binding must exist by the time they arrive, because showGoal and showError
        // write into it.
        this.presenter.attachView(this);
        this.binding = (FragmentChallengeCompletedBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_challenge_completed, viewGroup, false, null);
        this.binding.createdWithText.setText(this.textFormatter.resolve(getString(R.string.created_with_the_fabulous_app)));
        this.binding.actionButton.setOnClickListener(new ActionClickListener(this, 2));
        // The skill is requested on every view creation: after a recreation the presenter and the
        // binding are new and hold nothing yet.
        this.presenter.loadSkill(this.titleSupplier.get());
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops the presenter from calling into a binding whose views are gone.
        this.presenter.detachView(this);
    }

    @Override
    public final String getScreenName() {
        return "ChallengeCompletedFragment";
    }

    @Override
    public final String getLogTag() {
        return "ChallengeCompletedFragment";
    }
}

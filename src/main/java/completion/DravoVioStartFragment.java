/*
 * Builds and drives the start screen for one skill track. onAttach picks up whichever host
 * interfaces the context implements. onCreate pulls the presenter, Picasso, purchase manager and
 * analytics tracker from the activity's component and reads the track id and module arguments.
 * onCreateView binds the views, applies the optional color argument, attaches itself to the
 * presenter and asks it to track the skill. From then on the presenter calls the view methods
 * below, which set texts, the background image and the start button's tint, icon and click
 * handler, or open the join and subscribe dialogs. onDestroyView detaches from the presenter and
 * invalidates the loaded image in Picasso.
 */
package completion;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.thefab.mind.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.ParentScreenListener;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.views.GlowFloatingActionButton;
import co.sylavik.app.ui.views.ViewUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.WeakHashMap;

import analytics.AnalyticsTracker;
import app.animation2.MultiAnimatorListener;
import app.challenge6.ChallengeJoinMode;
import app.di3.AppComponent;
import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.dispatch.DelayedActions;
import screen.ScreenNameProvider;
import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;
import app.profile.list.DispatchingClickListener;
import app.syvalix.BaseDravoVioPresenter;
import app.syvalix.DravoVioView;
import app.tasks2.SubscribeCallback;
import tasks.Continuation;
import tasks.Task;
import app.ui.dialogs.DialogClickHandler;
import app.ui.dialogs.SwitchJourneyDialog;
import app.ui.util.AnimationHelper;
import app.ui.util.ColorUtils;
import app.ui.util.HtmlFormatter;
import camera.MultiTypeHandler;
import databinding.SkillTrackStartBinding;
import com.squareup.picasso.Callback;
import animation.AnimationInterpolators;
import androidx.viewbinding.ViewBindings;
import listeners.NegativeClickListener;
import skilllevel.ActionClickListener;
import toolbar.ToolbarUtils;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

/**
 * Start screen for one skill track. The presenter fills and animates it through the DravoVioView
 * methods, and the binding must exist before any of them run.
 */
public class DravoVioStartFragment extends Fragment implements DravoVioView, StepListener, ScreenNameProvider {

    public static final int INITIAL_STATE = 0;
    /**
     * Filled in onCreate from the activity's component and null before it; onAttach, which runs
     * earlier, does not touch them.
     */
    public Picasso picasso;
    public AndroidPurchaseManager purchaseManager;
    public BaseDravoVioPresenter presenter;
    public AnalyticsTracker logger;

    /**
     * Host callbacks, set in onAttach only when the context implements the matching interface, so
     * each may stay null and every use checks it first.
     */
    public PrimaryActionListener listener;
    public ParentScreenListener parentListener;
    /**
     * Read from the arguments in onCreate and null when there are none; trackId goes to
     * presenter.trackSkill and module to the subscribe dialog in showLoading.
     */
    public String trackId;
    public String module;
    /**
     * Created in onCreateView; the view methods read it without a null check, so they rely on
     * being called only while the view exists.
     */
    public SkillTrackStartBinding binding;

    /**
     * Set by the image callbacks in showTitledDialog: the loaded drawable with a color filter on
     * success, or a plain color drawable on error.
     */
    public Drawable placeholderDrawable;
    /**
     * URL last passed to showTitledDialog; onDestroyView invalidates it in Picasso.
     */
    public String imageUrl;

    /**
     * When set, completeStartTrack steps back and reshows this fragment through it instead of
     * reporting to the presenter.
     */
    public OnboardingFlowHost dialogHost;

    /**
     * Puts the arguments read later in onCreate and onCreateView under fixed keys. The color key
     * is written only for a non-null color, and onCreateView tests containsKey, so passing null
     * leaves the layout's own background.
     */
    public static DravoVioStartFragment newInstance(String trackId, String module, String color) {
        DravoVioStartFragment fragment = new DravoVioStartFragment();
        Bundle arguments = new Bundle();
        arguments.putString("trackId", trackId);
        arguments.putString("module", module);
        if (color != null) {
            arguments.putString("color", color);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        // Each cast is guarded, so a host implementing none of these interfaces leaves the
        // matching field null rather than failing.
        if (context instanceof PrimaryActionListener) {
            listener = (PrimaryActionListener) context;
        }
        if (context instanceof ParentScreenListener) {
            parentListener = (ParentScreenListener) context;
        }
        if (context instanceof OnboardingFlowHost) {
            dialogHost = (OnboardingFlowHost) context;
        }
        super.onAttach(context);
        // The hosting screen starts loading once this fragment is attached to it.
        if (parentListener != null) {
            parentListener.onFragmentAttached(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's component must be a ScreenInjector, or the cast throws. A video component
        // is created around this fragment; the presenter comes from its appComponent and the other
        // services from appComponentImpl.
        VideoPlayerComponent videoPlayerComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = videoPlayerComponent.appComponent;
        presenter = appComponent.dravoVioPresenterProvider.get();
        AppComponentImpl appComponentImpl = videoPlayerComponent.appComponentImpl;
        picasso = (Picasso) appComponentImpl.picassoProvider.get();
        purchaseManager = appComponentImpl.androidPurchaseManagerProvider.get();
        logger = appComponentImpl.analyticsTrackerProvider.get();
        // Without arguments trackId and module stay null, and trackSkill later receives null.
        if (getArguments() != null) {
            trackId = getArguments().getString("trackId");
            module = getArguments().getString("module");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to the container here; the fragment
        // manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_skill_track_start, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.buttonStartTrack;
        GlowFloatingActionButton startTrackButton = (GlowFloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonStartTrack);
        if (startTrackButton != null) {
            missingId = R.id.chapterDescription;
            TextView chapterDescription = (TextView) ViewBindings.findChildViewById(view, R.id.chapterDescription);
            if (chapterDescription != null) {
                missingId = R.id.chapterDescriptionIntro;
                TextView chapterDescriptionIntro = (TextView) ViewBindings.findChildViewById(view, R.id.chapterDescriptionIntro);
                if (chapterDescriptionIntro != null) {
                    missingId = R.id.chapterSubtitle;
                    TextView chapterSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.chapterSubtitle);
                    if (chapterSubtitle != null) {
                        missingId = R.id.notNowButton;
                        TextView notNowButton = (TextView) ViewBindings.findChildViewById(view, R.id.notNowButton);
                        if (notNowButton != null) {
                            // The root itself is passed twice to the binding; the code later reads
                            // it both as rootView, which is returned, and as rootLayout, which
                            // takes the color argument.
                            FrameLayout rootLayout = (FrameLayout) view;
                            missingId = R.id.dravoVioContainer;
                            LinearLayout dravoVioContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dravoVioContainer);
                            if (dravoVioContainer != null) {
                                missingId = R.id.trackBackgroundImageView;
                                ImageView trackBackgroundImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.trackBackgroundImageView);
                                if (trackBackgroundImageView != null) {
                                    binding = new SkillTrackStartBinding(rootLayout, startTrackButton, chapterDescription, chapterDescriptionIntro, chapterSubtitle, notNowButton, rootLayout, dravoVioContainer, trackBackgroundImageView);

                                    if (getArguments() != null && getArguments().containsKey("color")) {
                                        String color = getArguments().getString("color");
                                        binding.rootLayout.setBackgroundColor(ColorUtils.parseColor(0, color));
                                    }
                                    // The view is attached before trackSkill so the presenter
                                    // already holds it, and the binding already exists, when the
                                    // request starts.
                                    presenter.attachView(this);
                                    presenter.trackSkill(trackId);
                                    SkillTrackStartBinding currentBinding = binding;
                                    // Window insets are applied using the root and the content
                                    // container before the root is returned.
                                    ToolbarUtils.applyWindowInsets(currentBinding.rootView, currentBinding.dravoVioContainer);
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view. For example,
        // if chapterSubtitle is absent, the three earlier lookups succeed, missingId was last set
        // to R.id.chapterSubtitle, and the exception reports that resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a flow host present, it goes back and shows this fragment through the host, and the
     * skill flag is not used; only without a host does the flag reach presenter.updateSkillSwitch.
     */
    public final void completeStartTrack(boolean skill) {
        OnboardingFlowHost dialogHost = this.dialogHost;
        if (dialogHost != null) {
            dialogHost.onBack();
            this.dialogHost.showFragment(this);
        } else {
            presenter.updateSkillSwitch(skill);
        }
    }

    @Override
    public final String getScreenName() {
        return "DravoVioStartFragment";
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * super runs first, then the presenter stops calling into this view and the URL from
     * showTitledDialog is invalidated in Picasso; if no image was requested, imageUrl is still
     * null here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
        picasso.invalidate(imageUrl);
    }

    @Override
    public final void showDravoVio() {
        // The delayed actions run 400 ms after this call, not immediately, on the main thread (they touch views).
        Task.delay(400L).onSuccess((Continuation) completed -> new DelayedActions(this, 25).apply(completed.getResult()), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The callback is not kept; it is only switched to its loading state at once.
     */
    @Override
    public final void setCallback(OnBoardingStepCallback callback) {
        callback.setLoading(true);
    }

    /**
     * Stops the start button's glow before it fades, then starts a 300 ms animation from 0 to 1
     * whose frames go to the fragment through MultiAnimatorListener, and fades out the subtitle,
     * both description texts and the start button. The background image and the not-now button are
     * not faded here.
     */
    @Override
    public final void closeScreen() {
        binding.startTrackButton.stopAnimation();
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0f, 1f);
        colorAnimation.setDuration(300);
        String tag = AnimationHelper.TAG;
        colorAnimation.setInterpolator(AnimationInterpolators.STANDARD);

        colorAnimation.addUpdateListener(new MultiAnimatorListener(this, 4));
        colorAnimation.start();

        ViewUtils.fadeOut(binding.chapterSubtitle);
        ViewUtils.fadeOut(binding.chapterDescription);
        ViewUtils.fadeOut(binding.chapterDescriptionIntro);
        ViewUtils.fadeOut(binding.startTrackButton);
    }

    /**
     * Remembers the URL for onDestroyView, then loads it into the background image with Picasso's
     * memory cache bypassed for both reading and storing. The load finishes later, so the image
     * view is made visible at once and the callbacks fill it in.
     */
    @Override
    public final void showTitledDialog(String imageUrl, String color) {
        this.imageUrl = imageUrl;
        RequestCreator requestCreator = picasso.load(imageUrl);
        requestCreator.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
        requestCreator.into(binding.trackBackgroundImageView,
                new Callback() {
                    @Override
                    public final void onSuccess() {
                        ImageView trackBackgroundImageView = binding.trackBackgroundImageView;
                        // The view may have left the window before the load finished, for example
                        // after the screen was torn down; then nothing is changed. onError makes
                        // the same check.
                        if (!ViewCompat.isAttachedToWindow(trackBackgroundImageView)) {
                            return;
                        }

                        // The drawable Picasso set is kept and given a color filter from
                        // ColorUtils.colorFilterFor(-100f).
                        placeholderDrawable = binding.trackBackgroundImageView.getDrawable();
                        placeholderDrawable.setColorFilter(ColorUtils.colorFilterFor(-100f));
                    }

                    @Override
                    public final void onError(Exception ex) {
                        ImageView trackBackgroundImageView = binding.trackBackgroundImageView;
                        if (!ViewCompat.isAttachedToWindow(trackBackgroundImageView)) {
                            return;
                        }

                        // On failure the color argument becomes a solid drawable, so the
                        // background shows that color in place of the image.
                        int pixColor = ColorUtils.parseColor(0, color);
                        placeholderDrawable = new ColorDrawable(pixColor);
                        binding.trackBackgroundImageView.setImageDrawable(placeholderDrawable);
                    }
                }
        );
        binding.trackBackgroundImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Tints the start button's background with the parsed color string.
     */
    @Override
    public final void navigateTo(String color) {
        binding.startTrackButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(0, color)));
    }

    @Override
    public final void showMessage(String welcomeMessage) {
        // The message is rendered as HTML, and the intro label fades in together with it using the
        // same fade arguments.
        binding.chapterDescription.setText(HtmlFormatter.fromHtml(welcomeMessage));
        ViewUtils.fadeIn(binding.chapterDescription, 600, 500, null);
        ViewUtils.fadeIn(binding.chapterDescriptionIntro, 600, 500, null);
    }

    @Override
    public final void showSwitch(boolean bookmarked) {
        // Built with false and the bookmarked flag; showPaywall builds the same dialog with true
        // and false, and both attach the same kind of NegativeClickListener on this fragment.
        SwitchJourneyDialog switchJourneyDialog = new SwitchJourneyDialog(getActivity(), false, ChallengeJoinMode.JOIN, bookmarked);
        switchJourneyDialog.setNegativeListener(new NegativeClickListener(this, 1));
        switchJourneyDialog.show();
    }

    @Override
    public final void openUrl(String url) {
        // The given string is set as the subtitle text and faded in with the same arguments as the
        // description.
        binding.chapterSubtitle.setText(url);
        ViewUtils.fadeIn(binding.chapterSubtitle, 600, 500, null);
    }

    @Override
    public final void showPaywall() {
        SwitchJourneyDialog paywallDialog = new SwitchJourneyDialog(getActivity(), true, ChallengeJoinMode.JOIN, false);
        paywallDialog.setNegativeListener(new NegativeClickListener(this, 1));
        paywallDialog.show();
    }

    @Override
    public final void showDialog() {
        // Locked state of the start button: the not-now button gets its handler and fades in, and
        // the start button shows the unlock icon with a DialogClickHandler.
        // GlowButtonAnimationListener starts the glow once the button's fade-in ends.
        binding.notNowButton.setOnClickListener(new DispatchingClickListener(this, 4));
        ViewUtils.fadeIn(binding.notNowButton, 600, 1000, null);
        binding.startTrackButton.setImageResource(R.drawable.ic_unlock_feature);
        binding.startTrackButton.setOnClickListener(new DialogClickHandler(this, 29));
        ViewUtils.fadeIn(binding.startTrackButton, 600, 1000, new GlowButtonAnimationListener(this));
    }

    @Override
    public final void showLoading() {
        // Logs the dialog opening, then opens the subscribe dialog for this module on the parent
        // fragment manager.
        logger.trackSphereSubscribeDialog("DravoVioStartFragment","showSphereSubscribeDialog");
        purchaseManager.showSphereSubscribeDialog(getParentFragmentManager(), module, new SubscribeCallback() {
            @Override
            public final void onSuccess(String subscriptionId, boolean hasSphereSubscription) {
                // On success the host's primary action runs if there is a host listener, the
                // not-now button is hidden while keeping its layout space, and the presenter is
                // asked to refresh its state.
                PrimaryActionListener listener = DravoVioStartFragment.this.listener;
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                binding.notNowButton.setVisibility(View.INVISIBLE);
                presenter.refreshState();
            }
        });
    }

    @Override
    public final void hideLoading() {
        // Playable state of the start button, the counterpart of showDialog: play icon,
        // ActionClickListener, and the same fade-in ending in the glow.
        binding.startTrackButton.setImageResource(R.drawable.ic_play_big_white);
        binding.startTrackButton.setOnClickListener(new ActionClickListener(this, 3));
        ViewUtils.fadeIn(binding.startTrackButton, 600, 1000, new GlowButtonAnimationListener(this));
    }
}

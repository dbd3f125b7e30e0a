/*
 * Hosts the onboarding flow: a presenter drives it by calling the show methods of the
 * OnboardingView interface, and the activity turns each step into a fragment or a launched
 * activity. A fresh start reads deeplink extras into the @State fields and shows a loading
 * fragment; once that fragment is ready, loadOnboarding hands those fields to the presenter. Every
 * show method first passes through runAfterAnimation, which stores the step action until
 * onContinue marks the initial animation done. Steps are committed through showStep and
 * commitFragment under the tag "FRAGMENT". Results from the launched login, congrat and deeplink
 * activities resume the flow through continueOnboarding.
 */
package co.sylavik.app.ui.screen.onboarding;

import app.capture.MultiActionCallback;
import app.capture.TaskDispatcher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.MainDeeplinkIntent;
import co.sylavik.app.deeplink.PendingDeepLinkProvider;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;
import co.sylavik.app.ui.screen.interstitial.InterstitialSource;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.webview.PayWebFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DownloadScreenConfig;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.OnboardingStepCreateProfile;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepGoalStart;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.OnboardingStepSignContract;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.RuntimeAssert;

import com.evernote.android.state.State;

import dravovio.AllJourneysFragment;

import app.remoteconfig.FetchRemoteConfigListener;
import remoteconfig.RuntimeInfoSource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.sound.MusicHandler;
import app.sound.Playable;

import app.ui.util.ActivityUtils;
import app.ui.util.RevealAnimations;
import app.ui.util.SnackbarUtils;

import reveal.RevealAnimator;

import continuations.ActivityContinuation;

import app.util.support.ConnectivityUtils;
import support.PresenterStateHolder;

import app.dispatch5.CallbackAdapter;
import app.dispatch5.CallbackDispatcher2;
import app.dispatch5.GoalActions;
import callbacks.LogOnErrorContinuation;

import app.onboarding2.LoopState;
import app.onboarding2.BoldOnboardingEndFragment;
import onboardingflow.BoldOnboardingGoalChoiceFragment;
import app.onboarding2.BoldOnboardingJourneyPlanFragment;
import app.onboarding2.ButtonStyler;
import onboardingflow.CardPresenterHolder;
import app.onboarding2.OnBoardingShowCallback;
import onboardingflow.EditorialPresenter;
import onboardingflow.GoalChoiceTask;
import app.onboarding2.NotificationAlertFragment;
import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingActionTask;
import app.onboarding2.OnboardingAnimationController;
import app.onboarding2.OnboardingDownloadFragment;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.OnboardingGoalChoiceFragment;
import app.onboarding2.OnboardingJourneyPlanFragment;
import app.onboarding2.OnboardingLoadingFragment;
import app.onboarding2.OnboardingSignContractFragment;
import app.onboarding2.OnboardingVideoFragment;
import app.onboarding2.OnboardingWritingFragment;
import app.onboarding2.ProgressViewToggler;
import app.onboarding2.StepListener;

import app.onboarding.challenge.OnboardingPreferences;

import app.purchase.restore.PurchaseRestoreManager;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.campaign.install.CampaignInstallTracker;

import app.dailycheck.ReminderManager;

import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import co.sylavik.app.deeplink.AndroidDeeplinkLauncher;
import onboarding3.TaskDispatcher2;
import app.callbacks2.ActionDispatcher;
import feed.FeedId;
import view.inflater.InflaterContextWrapper;
import completion.DravoVioStartFragment;
import multichoice.MultiChoiceGoalFragment;
import bodymeasurement.BodyMeasurementFragment;
import app.onboarding.solvivex.OnboardingSolviVexFragment;
import app.scene.SceneParcels;
import tasks.Task;
import text.StringUtils;
import onboarding2.OnboardingRegularWebViewFragment;
import onboarding2.OnboardingStepWebViewFragment;

/**
 * The activity is both the presenter's view and the host its step fragments call back into
 * (onResult, onGoalChosen, onContinue, onBack). It is also the component provider for its screen
 * injector.
 */
public class OnBoardingActivity extends BaseActivity implements ComponentProvider, OnboardingView, BaseFragment.FragmentCallback, OnboardingFlowHost {

    private static final String TAG = "OnBoardingActivity";

    public static final int DEFAULT_VALUE = 0;

    /**
     * A deferred step: runAfterAnimation keeps one of these while the initial animation runs, and
     * onContinue calls show once the animation ends.
     */
    public interface AnimationEndAction {
        void show();
    }

    /**
     * The activity attaches to the presenter in onCreate and detaches in onDestroy. Its state is
     * written into and read back from the activity's saved Bundle.
     */
    @Inject
    public OnboardingPresenter2           presenter;
    @Inject
    public ReminderManager                notificationScheduler;
    @Inject
    public MusicHandler                   musicHandler;
    @Inject
    public Playable                       playable;
    @Inject
    public PurchaseRestoreManager         restoreManager;
    @Inject
    public FetchRemoteConfigListener      remoteConfigListener;
    @Inject
    public RuntimeInfoSource            onboardingLifecycle;
    @Inject
    public CampaignInstallTracker         campaignInstallTracker;
    @Inject
    public OnboardingPreferences          onboardingPreferences;
    @Inject
    public PendingDeepLinkProvider        deepLinkProvider;
    @Inject
    public AndroidDeeplinkLauncher        deepLinkNavigator;

    /**
     * launchContent only ever receives the loading fragment, and mainContent receives every other
     * step. onCreate hides launchContent on a restart or when a stored onboarding id exists.
     */
    public FrameLayout launchContainer;
    public FrameLayout mainContainer;
    /**
     * Gates runAfterAnimation. It is set in onCreate when no loading screen is shown, and in
     * onContinue. showProgress clears it again when a download fragment is current.
     */
    public boolean     initialAnimationDone;
    /**
     * Only one deferred action is held. A second deferral before onContinue replaces the first.
     */
    @Nullable
    public AnimationEndAction pendingAction;
    /**
     * Filled from deeplink extras by readDeeplink on a fresh start only. Fields whose extra is
     * absent stay null and are passed to the presenter as null by loadOnboarding.
     */
    @State
    String  onboardingType;
    @State
    Boolean forceLoading;
    @State
    HashMap<String, String> userAttributesMap;
    @State
    String                  source;
    @State
    String                  email;
    @State
    String                  solneZoFeedId;
    public boolean goalShown = false;

    /**
     * Null until setupActivityComponent runs, and provideComponent returns it as is.
     */
    @Nullable
    public ScreenInjector screenInjector;

    // Result of the back press request made to the current step.
    public static void handleBackPress(OnBoardingActivity activity, boolean allowed) {
        // This only acts when a step is tagged "FRAGMENT"; a refused request does nothing.
        // presenter.clearAnswers() (a step back) runs first. With a single back-stack entry left, the activity
        // finishes instead of popping that entry; otherwise the default back handling pops the
        // step.
        if (allowed) {
            // Without a tagged step there is nothing to go back from, so the answers are left
            // untouched.
            if (activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT") != null) {
                activity.presenter.clearAnswers();
                // Back-stack entries only come from commitFragment, for steps whose isEnabled is
                // true.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    activity.supportFinishAfterTransition();
                } else {
                    // onBackPressed is overridden without calling super, so this private bridge is
                    // the only path to the platform's default back handling.
                    activity.superOnBackPressed();
                }
            }
        }
    }

    /**
     * The extras copied here are the ones readDeeplink later reads from getIntent() when the
     * activity starts fresh.
     */
    public static Intent createIntent(Context context, @Nullable Intent sourceIntent) {
        Intent intent = new Intent(context, OnBoardingActivity.class);
        if(sourceIntent != null) {
            new MainDeeplinkIntent(sourceIntent).copyExtrasTo(intent);
        }
        return intent;
    }

    @Override
    public final void onFragmentReady(Fragment fragment) {
        // Only the loading fragment triggers loading. Until it is ready, the presenter is never
        // asked to load, so the loading screen exists before any progress or error is pushed to
        // it.
        if (fragment instanceof OnboardingLoadingFragment) {

            onboardingLifecycle.start();

            // Unlike the restart path in onCreate, which passes 0, this call passes 8500 as
            // waitMillis.
            loadOnboarding(8500);

            // Check for a pending deep link
            deepLinkProvider.checkDeepLink(getIntent())
                    .continueWith(new ActivityContinuation(this, 6), Task.UI_THREAD_EXECUTOR, null);

        }
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so layouts inflated through
        // this context pass through the wrapper with a ButtonStyler.
        super.attachBaseContext(new InflaterContextWrapper(newBase, new ButtonStyler()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        launchContainer = (FrameLayout) findViewById(R.id.launchContent);
        mainContainer = (FrameLayout) findViewById(R.id.mainContent);

        // A non-null Bundle means the activity is being recreated. The deeplink has then already
        // been read and launched, and the current step fragment is restored by the fragment
        // manager.
        boolean alreadyStarted = savedInstanceState != null;

        if (!alreadyStarted) {

            MainDeeplinkIntent deeplinkIntent = new MainDeeplinkIntent(getIntent());
            readDeeplink(deeplinkIntent);

            if (deeplinkIntent.hasDeeplinkUri()) {
                // The request code 4982734 is matched in onActivityResult, where only RESULT_OK
                // continues the onboarding.
                deepLinkNavigator.launchDeeplinkForResult(deeplinkIntent.getDeepLinkUri(), 4982734);
            }

        }

        // Purchase restore runs on every create, including recreation. Failures are only logged
        // through the continuation.
        restoreManager.restore(TAG, 3)
                .continueWith(new LogOnErrorContinuation(15));

        presenter.attachView(this);

        // Recreated: the launch screen is skipped and steps run immediately, because
        // initialAnimationDone is true.
        if (alreadyStarted) {
            launchContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
            initialAnimationDone = true;
        } else if (!onboardingPreferences.getOnboardingId().isEmpty()) {
            launchContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
            initialAnimationDone = true;

            loadOnboarding(0);
        } else {
            // First-time path: the loading fragment goes to launchContent, and its readiness later
            // calls onFragmentReady. initialAnimationDone stays false, so steps wait for
            // onContinue.
            OnboardingLoadingFragment fragment = new OnboardingLoadingFragment();
            fragment.setArguments(new Bundle());
            showStep(fragment, false);
        }

        OnBoardingShowCallback reloadTarget = new OnBoardingShowCallback(this);
        // The reload target is set and cleared under the listener's own monitor. This keeps the
        // update and onDestroy's clearing from interleaving with other code that locks the same
        // object.
        synchronized (remoteConfigListener) {
            remoteConfigListener.setReloadTarget(reloadTarget);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        synchronized (remoteConfigListener) {
            // Clearing the target drops the listener's reference to this activity once it is
            // destroyed.
            remoteConfigListener.setReloadTarget(null);
        }
        presenter.detachView(this);
        // The handler is released and nulled, so a repeated onDestroy never releases it twice.
        if (musicHandler != null) {
            musicHandler.release();
            musicHandler = null;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Presenter state is read from the same Bundle that onSaveInstanceState wrote it into.
        PresenterStateHolder.restore(presenter, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityUtils.checkPlayServices(this);
        // Runs on every resume, not only the first.
        notificationScheduler.rescheduleAll();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterStateHolder.save(presenter, outState);
    }

    public final void loadOnboarding(int waitMillis) {
        // The trailing Boolean.FALSE is fixed. Every other argument comes from the @State fields
        // that readDeeplink filled.
        presenter.saveProfile(onboardingType, forceLoading, userAttributesMap, source, email, solneZoFeedId, Boolean.FALSE, waitMillis);
    }

    public final void readDeeplink(MainDeeplinkIntent deeplinkIntent) {
        // Each field is overwritten only when its extra is present, so values already held are
        // kept for missing extras.
        if (deeplinkIntent.hasOnboardingType()) {
            onboardingType = deeplinkIntent.getOnboardingType();
        }
        if (deeplinkIntent.hasForce()) {
            forceLoading = deeplinkIntent.getForce();
        }
        if (deeplinkIntent.hasUserAttributes()) {
            userAttributesMap = deeplinkIntent.getUserAttributes();
        }
        if (deeplinkIntent.hasSource()) {
            source = deeplinkIntent.getSource();
        }
        if (deeplinkIntent.hasEmail()) {
            email = deeplinkIntent.getEmail();
        }
        if (deeplinkIntent.hasSolneZoFeedId()) {
            // The getter yields an optional value, which is stored as null when empty.
            solneZoFeedId = deeplinkIntent.getSolneZoFeedId()
                    .orElse(null);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never goes to super here. If the current step is a StepListener whose isEnabled is
        // true, it receives a callback and decides. Otherwise the press is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        if (fragment instanceof StepListener) {
            StepListener stepListener = (StepListener) fragment;
            if (stepListener.isEnabled()) {
                stepListener.setCallback(new OnBoardingStepCallback(this));
            }
        }
    }

    /** A step answered (a question, a goal, a start): the next of the progressive sounds plays. */
    @Override
    public final void onBack() {
        playSound();
    }

    public final void continueOnboarding() {
        // Hands control back to the presenter. onPurchaseFlowFinished, onActivityResult and
        // showFragment all resume the flow through this same call.
        presenter.trackStart();
    }

    /** A purchase started from an onboarding step has ended (bought, failed or already owned). */
    public final void onPurchaseFlowFinished() {
        continueOnboarding();
    }

    @Override
    public final void showAllJourneys2(final OnboardingStepAllJourneys onboardingStepAllJourneys) {
        // Only SCROLL_FROM_BOTTOM_TO_TOP has a fragment. Any other scenario crashes in debug
        // builds, logs otherwise, and is skipped by resuming the presenter.
        if (onboardingStepAllJourneys.getScenario() != OnboardingStepAllJourneys.Scenario.SCROLL_FROM_BOTTOM_TO_TOP) {
            RuntimeAssert.crashInDebugAndLogWtf("showAllJourneys(%s) is not implemented for Android. " +
                    "Only supported scenario is SCROLL_FROM_BOTTOM_TO_TOP", onboardingStepAllJourneys.getScenario().name());
            presenter.trackStart();
            return;
        }

        if (runAfterAnimation(new MultiActionCallback(7, this, onboardingStepAllJourneys))) {
            final AllJourneysFragment allJourneysFragment = new AllJourneysFragment();
            showStep(allJourneysFragment, false);
        }
    }

    @Override
    public final void showJourneyPlan(final OnboardingStepJourneyPlan onboardingStepJourneyPlan, boolean bold) {
        Ln.i(TAG, "Show journey plan");
        // Both variants receive the step under the same argument key. bold only selects the
        // fragment class.
        if (runAfterAnimation(new OnboardingActionTask(this, onboardingStepJourneyPlan, bold, 0))) {
            BaseFragment fragment;
            StepListener listener;
            if (bold) {
                BoldOnboardingJourneyPlanFragment f = new BoldOnboardingJourneyPlanFragment();
                fragment = f;
                listener = f;
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_step_journey_plan", onboardingStepJourneyPlan);
                fragment.setArguments(bundle);
            } else {
                OnboardingJourneyPlanFragment f = new OnboardingJourneyPlanFragment();
                fragment = f;
                listener = f;
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_step_journey_plan", onboardingStepJourneyPlan);
                fragment.setArguments(bundle);
            }
            showStep(listener, false);
        }
    }

    @Override
    public final void showMessage(final String message, final String action) {
        Ln.i(TAG, "Show journey start %s", message);
        if (runAfterAnimation(new TaskDispatcher2(1, this, message, action))) {
            // The second factory argument is always null from this path.
            showStep(DravoVioStartFragment.newInstance(message, null, action), false);
        }
    }

    @Override
    public final void showLoading() {
        // The step has no Android screen: debug builds crash, and release builds log and move on.
        RuntimeAssert.crashInDebugAndLogWtf("showSuperPowers(...) is not implemented for Android.");
        presenter.trackStart();
    }

    @Override
    public final void showGoalStart(final OnboardingStepGoalStart onboardingStepGoalStart, final SkillLevel skillLevel) {
        Ln.i(TAG, "Show goal");
        if (runAfterAnimation(new ActionDispatcher(2, this, onboardingStepGoalStart, skillLevel))) {
            // Only the skill level's uid is passed to the fragment, not the SkillLevel object. The
            // step itself is used only by the deferred action.
            String skillLevelId = skillLevel.getUid();
            final GoalFragment goalFragment = new GoalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("skillLevelId", skillLevelId);
            goalFragment.setArguments(bundle);
            showStep(goalFragment, true);
        }
    }

    @Override
    public final void showProgress(int progress) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // Progress reaches the loading fragment's bar or the download fragment's animated ring. It
        // is dropped for any other current step.
        if (fragment instanceof OnboardingLoadingFragment) {
            OnboardingLoadingFragment loadingFragment = (OnboardingLoadingFragment) fragment;
            loadingFragment.binding.progressBar.setProgress(progress);
        } else if (fragment instanceof OnboardingDownloadFragment) {
            // Re-arms deferral: while the download screen is current, later steps wait for the
            // next onContinue.
            initialAnimationDone = false;
            OnboardingDownloadFragment downloadFragment = (OnboardingDownloadFragment) fragment;
            downloadFragment.binding.downloadProgress.setProgressWithAnimation(progress);
        }
    }

    @Override
    public final void showVideo(final OnboardingStepVideo onboardingStepVideo) {
        if (runAfterAnimation(new TaskDispatcher(5, this, onboardingStepVideo))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("onboardingStepVideoArgumentKey", onboardingStepVideo);
            OnboardingVideoFragment fragment = new OnboardingVideoFragment();
            fragment.setArguments(bundle);
            showStep(fragment, false);
        }
    }

    @Override
    public final void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public final void setLoadingVisible(boolean visible) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        if (fragment instanceof OnboardingLoadingFragment) {
            OnboardingLoadingFragment loadingFragment = (OnboardingLoadingFragment) fragment;
            // Showing resets the bar to 0, so a new load starts empty rather than at the last
            // value.
            if (visible) {
                loadingFragment.binding.progressBar.setProgress(0);
                loadingFragment.binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingFragment.binding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showNotificationAlert(final OnboardingStepNotificationAlert onboardingStepNotificationAlert, boolean bold) {
        // The step is shown only on API 33 and above, when the permission is denied and no
        // rationale is due. That state covers both never asked and denied permanently. A user who
        // denied once (rationale true), or any older platform, skips the step.
        boolean missingPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
        if (missingPermissions) {
            if (runAfterAnimation(new CardPresenterHolder(this, onboardingStepNotificationAlert, bold, 0))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("onboardingStepNotificationAlertKey", onboardingStepNotificationAlert);
                final NotificationAlertFragment notificationAlertFragment = new NotificationAlertFragment();
                notificationAlertFragment.setArguments(bundle);
                showStep(notificationAlertFragment, true);
            }
        } else {
            // keep going. No need to show the step to the user.
            presenter.trackStart();
        }
    }

    @Override
    public final void showTitle(String email) {
        Ln.i(TAG, "Show login");
        if (runAfterAnimation(new GoalActions(7, this, email))) {
            // The step fragment is removed before LoginActivity starts. Request code 2 resumes the
            // flow in onActivityResult whatever the result code.
            removeCurrentFragment();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("email", email);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public final void showSubtitle(String challengeDravoVioId) {
        Ln.i(TAG, "Show challenge %s", challengeDravoVioId);
        if (runAfterAnimation(new MultiActionCallback(8, this, challengeDravoVioId))) {
            Intent intent = new Intent(this, ChallengeIntroActivity.class);
            intent.putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", challengeDravoVioId);
            intent.putExtra("EXTRA_IS_PART_OF_ONBOARDING", true);
            // The onboarding activity finishes here, so no result comes back and the challenge
            // screen takes over the flow.
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void showDialog3(@NonNull final FeedId feedId) {
        Ln.i(TAG, "Show live challenge feedId=%s", feedId);
        if (runAfterAnimation(new CallbackDispatcher2(10, this, feedId))) {
            Intent intent = new Intent(this, ChallengeIntroActivity.class);
            intent.putExtra("EXTRA_LIVE_CHALLENGE_FEED_ID", feedId);
            intent.putExtra("EXTRA_IS_PART_OF_ONBOARDING", true);
            intent.putExtra("EXTRA_SOURCE", "app_onboarding");
            // Same hand-off as showSubtitle, but keyed by a live challenge feed id and tagged with
            // the onboarding source.
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void showWriting(OnboardingStepWriting onboardingStepWriting) {
        if (runAfterAnimation(new CallbackDispatcher2(9, this, onboardingStepWriting))) {
            final OnboardingWritingFragment fragment = new OnboardingWritingFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_ON_BOARDING_STEP_WRITING", onboardingStepWriting);
            fragment.setArguments(bundle);
            showStep(fragment, false);
        }
    }

    @Override
    public final void showWebView(final OnboardingStepWebView webViewStep) {
        Ln.i(TAG, "Show WebView");

        if (runAfterAnimation(new MultiActionCallback(5, this, webViewStep))) {
            StepListener fragment;
            // The fragment is picked by enum ordinal, so reordering the engine constants changes
            // which fragment each engine gets. Ordinal 0 gets the step web view, 1 the web page
            // variant, 2 the pay web variant, and anything higher the regular web view.
            switch (webViewStep.getWebEngine().ordinal()) {
                case 0:
                    fragment = OnboardingStepWebViewFragment.newInstance(webViewStep);
                    break;
                case 1:
                    fragment = PayWebFragment.PayWebFragmentFactory.createWeb(webViewStep);
                    break;
                case 2:
                    fragment = PayWebFragment.PayWebFragmentFactory.createPayWeb(webViewStep);
                    break;
                default:
                    fragment = OnboardingRegularWebViewFragment.newInstance(webViewStep);
            }
            showStep(fragment, false);
        }
    }

    @Override
    public final void showDownloadScreen(@Nullable DownloadScreenConfig onboardingStepDownload) {
        Ln.i(TAG, "Show Download");

        // A null config shows no screen: it only gives the loading animation a loop range read
        // from integer resources.
        if (onboardingStepDownload == null) {
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
            if (fragment instanceof OnboardingLoadingFragment) {
                OnboardingLoadingFragment loadingFragment = (OnboardingLoadingFragment) fragment;
                int loopStartFrame = loadingFragment.requireContext().getResources()
                        .getInteger(R.integer.onboarding_animation_loop_start_frame);
                int loopEndFrame = loadingFragment.requireContext().getResources()
                        .getInteger(R.integer.onboarding_animation_loop_end_frame);
                LoopState loopRange = new LoopState(loopStartFrame, loopEndFrame);
                OnboardingAnimationController animationController = loadingFragment.loadingTask;
                // The loop range is only set once
                if (animationController.state == null) {
                    // Only the first null-config call sets the range. Later calls leave the
                    // existing state untouched.
                    animationController.state = loopRange;
                }
            }
        } else if (runAfterAnimation(new CallbackAdapter(this, 29))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("onboardingStepDownloadArgumentKey", onboardingStepDownload);
            final OnboardingDownloadFragment onboardingDownloadFragment = new OnboardingDownloadFragment();
            onboardingDownloadFragment.setArguments(bundle);
            showStep(onboardingDownloadFragment, true);
        }
    }

    @Override
    public final void showQuestions(List<OnboardingQuestion> questions, List<String> steps, boolean bold) {
        Ln.i(TAG, "Show questions");

        if (runAfterAnimation(new EditorialPresenter(this, questions, steps, bold))) {
            BaseFragment fragment;
            StepListener listener;
            // The bold fragment receives only the questions. The regular one also receives the
            // step list.
            if (bold) {
                Bundle bundle = new Bundle();
                // The cast needs the runtime List to be Serializable, otherwise it throws
                // ClassCastException before the fragment is built.
                bundle.putSerializable("onboardingQuestions", (Serializable) questions);
                BoldOnboardingFragmentQuestion f = new BoldOnboardingFragmentQuestion();
                fragment = f;
                listener = f;
                fragment.setArguments(bundle);
            } else {
                OnboardingFragmentQuestion f = new OnboardingFragmentQuestion();
                Bundle bundle = new Bundle();
                bundle.putSerializable("onboardingQuestions", (Serializable) questions);
                bundle.putSerializable("onboardingSteps", (Serializable) steps);
                f.setArguments(bundle);
                fragment = f;
                listener = f;
            }
            showStep(listener, false);
        }
    }

    @Override
    public final void showEnd(OnboardingStepEnd onboardingStepEnd, boolean bold) {
        Ln.i(TAG, "Show questions end");

        // Same bold/regular split as showJourneyPlan, with the step stored under "onboarding" for
        // both.
        if (runAfterAnimation(new CardPresenterHolder(this, onboardingStepEnd, bold, 1))) {
            BaseFragment fragment;
            StepListener listener;
            if (bold) {
                BoldOnboardingEndFragment f = new BoldOnboardingEndFragment();
                fragment = f;
                listener = f;
                Bundle bundle = new Bundle();
                bundle.putSerializable("onboarding", onboardingStepEnd);
                fragment.setArguments(bundle);
            } else {
                OnboardingSurveyEndFragment f = new OnboardingSurveyEndFragment();
                fragment = f;
                listener = f;
                Bundle bundle = new Bundle();
                bundle.putSerializable("onboarding", onboardingStepEnd);
                fragment.setArguments(bundle);
            }
            showStep(listener, false);
        }
    }

    @Override
    public final void showSkip() {
        Ln.i(TAG, "Show error, retry: %b", true);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // The error is shown only on the loading screen. The text depends on connectivity, e.g.
        // offline gives the internet-required title, and online gives the retry message.
        if (fragment instanceof OnboardingLoadingFragment) {
            int messageResource;
            if (ConnectivityUtils.isConnected(this)) {
                messageResource = R.string.onboarding_loading_error_retry;
            } else {
                messageResource = R.string.card_internet_required_title;
            }
            String message = getString(messageResource);
            OnboardingLoadingFragment loadingFragment = (OnboardingLoadingFragment) fragment;
            loadingFragment.binding.errorText.setText(message);
            loadingFragment.binding.errorText.setVisibility(View.VISIBLE);
            loadingFragment.binding.retryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showNext() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // Finishes the loading animation task. There is no effect once another step has replaced
        // the loading fragment.
        if (fragment instanceof OnboardingLoadingFragment) {
            ((OnboardingLoadingFragment) fragment).loadingTask.finish();
        }
    }

    @Override
    public final void showInterstitial(final OnboardingStepInterstitial onboardingStepInterstitial) {
        Ln.i(TAG, "Show interstitial");
        //interstitial LifeSum
        if (runAfterAnimation(new TaskDispatcher(6, this, onboardingStepInterstitial))) {
            // The step is wrapped as an onboarding-sourced interstitial before reaching the shared
            // interstitial fragment.
            InterstitialSource.OnboardingStep interstitialSource = new InterstitialSource.OnboardingStep(onboardingStepInterstitial);
            showStep(InterstitialLifeSumFragment.Companion.newInstance(interstitialSource), false);
        }
    }

    @Override
    public final void showSolviVex(OnboardingStepSolviVex onboardingStepSolviVex) {
        if (runAfterAnimation(new CallbackDispatcher2(7, this, onboardingStepSolviVex))) {
            OnboardingSolviVexFragment fragment = new OnboardingSolviVexFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("solviVexKey", onboardingStepSolviVex);
            fragment.setArguments(bundle);
            showStep(fragment, true);
        }
    }

    @Override
    public final void showCreateProfile(OnboardingStepCreateProfile onboardingStepCreateProfile) {
        Ln.i(TAG, "Show CreateProfile");

        if (runAfterAnimation(new CallbackDispatcher2(8, this, onboardingStepCreateProfile))) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Each profile flag becomes its own extra for LoginActivity. Request code 2 resumes
            // the flow on any result.
            intent.putExtra("isRequired", onboardingStepCreateProfile.isRequired());
            intent.putExtra("isManualSetupRequired", onboardingStepCreateProfile.isManualSetupRequired());
            intent.putExtra("showProfileSetup", onboardingStepCreateProfile.isManualSetupShown());
            intent.putExtra("isNameSkipAllowed", onboardingStepCreateProfile.isNameSkipAllowed());
            intent.putExtra("isEmailSkipAllowed", onboardingStepCreateProfile.isEmailSkipAllowed());
            intent.putExtra("isPictureSkipAllowed", onboardingStepCreateProfile.isPictureSkipAllowed());
            startActivityForResult(intent, 2);
            // Unlike showTitle, the step fragment is removed after the login activity is started.
            removeCurrentFragment();
        }
    }

    @Override
    public final void showSignContract(OnboardingStepSignContract onboardingStepSignContract) {
        if (runAfterAnimation(new GoalActions(8, this, onboardingStepSignContract))) {
            final OnboardingSignContractFragment onboardingSignContractFragment = new OnboardingSignContractFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("onboardingStepSignContractChoiceArgumentKey", onboardingStepSignContract);
            onboardingSignContractFragment.setArguments(bundle);
            showStep(onboardingSignContractFragment, false);
        }
    }

    @Override
    public final void showMultiChoiceGoal(OnboardingStepMultiChoiceGoal onboardingStepMultiChoiceGoal) {
        Ln.i(TAG, "Show Goal Multi Choice: %s", onboardingStepMultiChoiceGoal.getKey());
        if (runAfterAnimation(new GoalActions(9, this, onboardingStepMultiChoiceGoal))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("onboarding_step_param", onboardingStepMultiChoiceGoal);
            final MultiChoiceGoalFragment multiChoiceGoalFragment = new MultiChoiceGoalFragment();
            multiChoiceGoalFragment.setArguments(bundle);
            // Animates only when no goal step has appeared yet, e.g. the first multi-choice goal
            // fades in and later goal steps do not.
            showStep(multiChoiceGoalFragment, !goalShown);
            if (!goalShown) {
                goalShown = true;
            }
        }
    }

    @Override
    public final void showGoalChoice(final OnboardingStepGoalChoice onboardingStepGoalChoice, boolean bold) {
        if (runAfterAnimation(new GoalChoiceTask(this, onboardingStepGoalChoice, bold))) {
            BaseFragment fragment;
            StepListener listener;
            if (bold) {
                Bundle bundle = new Bundle();
                // The bold and regular goal fragments read their step from different argument
                // keys.
                bundle.putSerializable("onboardingStepGoalBoldChoiceArgumentKey", onboardingStepGoalChoice);
                BoldOnboardingGoalChoiceFragment f = new BoldOnboardingGoalChoiceFragment();
                fragment = f;
                listener = f;
                fragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("onboardingStepGoalChoiceArgumentKey", onboardingStepGoalChoice);
                OnboardingGoalChoiceFragment f = new OnboardingGoalChoiceFragment();
                fragment = f;
                listener = f;
                fragment.setArguments(bundle);
            }
            showStep(listener, !goalShown);
            if (!goalShown) {
                goalShown = true;
            }
        }
    }

    @Override
    public final void onResult(String key, String value) {
        // An empty key drops the answer. Note the presenter receives the value first and the key
        // second.
        if (StringUtils.isNotEmpty(key)) {
            presenter.saveChoice(value, key);
        }
    }

    @Override
    public final void onGoalChosen(OnboardingStepGoalChoice.Choice goalChoice, String value) {
        // The choice name and the choice value are saved independently, each only when non-empty.
        // So a choice with both saves twice, and one with neither saves nothing.
        final String choiceName = goalChoice.getName();
        if (StringUtils.isNotEmpty(choiceName)) {
            presenter.saveChoice(choiceName, value);
        }
        final String choiceValue = goalChoice.getValue();
        if (StringUtils.isNotEmpty(choiceValue)) {
            presenter.saveAnswers(choiceValue, value);
        }
    }

    @Override
    public final void showBodyMeasurement(final OnboardingStepBodyMeasurement onboardingStepBodyMeasurement) {
        if (runAfterAnimation(new MultiActionCallback(6, this, onboardingStepBodyMeasurement))) {
            final BodyMeasurementFragment bodyMeasurementFragment = new BodyMeasurementFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_ON_BOARDING_STEP_BODY_MEASUREMENT", onboardingStepBodyMeasurement);
            bodyMeasurementFragment.setArguments(bundle);
            showStep(bodyMeasurementFragment, false);
        }
    }

    @Override
    public final void showCongratScreen(Screen screen) {
        if (runAfterAnimation(new GoalActions(6, this, screen))) {
            // Request code 3 resumes the flow in onActivityResult after the congrat screen closes,
            // whatever its result.
            Intent intent = new Intent(this, CongratReinforceActivity.class);
            intent.putExtra("EXTRA_SCREEN", SceneParcels.toParcelable(screen));
            intent.putExtra("EXTRA_IS_FROM_SCRIPT", false);
            startActivityForResult(intent, 3);
            removeCurrentFragment();
        }
    }

    @Override
    public final void dismiss() {

    }

    @Override
    public final void showError() {
        Ln.i(TAG, "Finish Onboarding");
        if (runAfterAnimation(new OnBoardingStepCallback(this))) {
            // Despite its name, this is the end of the flow: once the animation allows it, the app
            // restarts to the home screen.
            ActivityUtils.restartToHome(this, false, false);
        }
    }

    public final void showDeeplinkRequiredError() {
        Ln.i(TAG, "Show app require deeplink error");
        if (runAfterAnimation(new OnBoardingShowCallback(this))) {
            String errorMessage = getString(R.string.onboarding_no_deeplink);
            // Reuses the loading fragment as an error screen, passing the message as an argument.
            OnboardingLoadingFragment fragment = new OnboardingLoadingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", errorMessage);
            fragment.setArguments(bundle);
            showStep(fragment, false);
        }
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    public final void playSound() {
        playable.play();
    }

    @Nullable
    @Override
    public final Object provideComponent() {
        return screenInjector;
    }

    @Override
    public final void setupActivityComponent() {
        // Injection happens once. Later calls keep the first injector and do not re-inject fields.
        if (screenInjector == null) {
            screenInjector = ComponentLookup.getScreenInjector(this);
            screenInjector.injectOnBoardingActivity(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 come from the login and congrat launches, and 4982734 from the
        // deeplink launch in onCreate. Any code not listed is only logged.
        switch (requestCode) {
            case 2:
            case 3:
                continueOnboarding();
                break;
            case 4982734:
                if (resultCode == Activity.RESULT_OK) {
                    continueOnboarding();
                }
                break;

            case 9000:
                // Only a cancelled result finishes the activity, after showing a long snackbar.
                if (resultCode == Activity.RESULT_CANCELED) {
                    SnackbarUtils.showLongSnackbar(this, "Google Play Services must be installed.");
                    finish();
                }
                break;
            default:
                Ln.e(TAG, "Unhandled Request Code %d", requestCode);
        }
    }

    // Until the initial animation has ended, the action is kept and run by onContinue().
    public final synchronized boolean runAfterAnimation(final AnimationEndAction action) {
        // Returning true tells the caller to build its step now. False means the caller does
        // nothing and the stored action is what shows the step later.
        if (initialAnimationDone) {
            return true;
        } else {
            pendingAction = action;
            return false;
        }
    }

    @Override
    public final synchronized void onContinue() {
        Ln.i(TAG, "Initial animation ended");
        // The flag is set before the action runs, so a show method re-entered from the action
        // passes runAfterAnimation and is not stored again.
        initialAnimationDone = true;
        if (pendingAction != null) {
            // The action is cleared after it runs, so each deferred action runs at most once.
            pendingAction.show();
            pendingAction = null;
        }
    }


    public final void removeCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        if (fragment != null) {
            // The removal is committed without waiting, so the step is still found by tag until
            // the transaction executes.
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }


    public final void commitFragment(FragmentTransaction transaction, StepListener fragment, boolean showProgress, boolean animation) {
        // Container choice: the loading fragment goes to launchContent, and all other steps go to
        // mainContent.
        int fragmentContainer = fragment instanceof OnboardingLoadingFragment ? R.id.launchContent : R.id.mainContent;
        if (animation) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        }
        // Steps that allow back are added on top and pushed to the back stack, where
        // handleBackPress can pop them. Others replace the current step with no back-stack entry.
        if (fragment.isEnabled()) {
            Ln.i(TAG, "Adding fragment to the stack (allowBackPress == true)");
            transaction.add(fragmentContainer, (Fragment) fragment, "FRAGMENT")
                    .addToBackStack(null);
        } else {
            Ln.i(TAG, "Replacing fragment");
            transaction.replace(fragmentContainer, (Fragment) fragment, "FRAGMENT");
        }
        transaction.commit();

        // The reveal needs measured bounds, so it is skipped before the first layout. Example:
        // bounds 0 to 1080 by 0 to 1920 give centre (540, 960) and an end radius of 1920, animated
        // from 0 over 800 ms.
        if (showProgress && mainContainer != null && ViewCompat.isLaidOut(mainContainer)) {
            int centerX = (mainContainer.getLeft() + mainContainer.getRight()) / 2;
            int centerY = (mainContainer.getTop() + mainContainer.getBottom()) / 2;
            int radius = Math.max(mainContainer.getWidth(), mainContainer.getHeight());
            RevealAnimator revealAnimator = RevealAnimations.startReveal(mainContainer, centerX, centerY, 0.0F, radius);
            revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnimator.setDuration(800);
            revealAnimator.addRevealCallback(new ProgressViewToggler(this));
            revealAnimator.start();
        }


    }

    public final void showStep(StepListener fragment, boolean animation) {
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // Reveal the main content when leaving the loading screen or showing the first step
        boolean revealMainContent = current instanceof OnboardingLoadingFragment
                || (current == null && !(fragment instanceof OnboardingLoadingFragment));
        // When the reveal applies, the caller's fade request is ignored, so the reveal and the
        // fade never run together.
        if (revealMainContent) {
            commitFragment(transaction, fragment, true, false);
        } else {
            commitFragment(transaction, fragment, false, animation);
        }
    }

    @Override
    public final void showFragment(Fragment fragment) {
        // The fragment argument is ignored: this only resumes the presenter.
        presenter.trackStart();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

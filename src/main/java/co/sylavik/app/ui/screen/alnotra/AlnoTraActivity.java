/*
 * Runs a multi-step challenge onboarding screen whose order of steps is decided by
 * ChallengePresenter. The presenter calls back through the view methods (showChallengeIntro,
 * showChallengeDetails, showStep and others). Each callback records the challenge's colors, image
 * and the user's choices in @State fields, then builds a step fragment and hands it to
 * displayStep, which swaps it into the container. showDirection links navigation to animation:
 * showCurrentStep sets a slide from the right once a first step has been shown, and back presses
 * set a slide from the left before asking the presenter to refresh. Choices survive recreation
 * through AlnoTraActivity$$StateSaver, while the presenter's own state is saved and restored
 * through PresenterStateHolder.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.alarm.ringtone.AlarmScreenHelper;
import base.BaseActivity;
import app.challenge6.AlnoTraView;
import app.challenge6.ChallengePresenter;
import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.alnotra.superpower.SuperPowerListFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.SoldeRexConfig;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.RitualType;
import app.shake.CommonUtils;
import app.challenge4.ChallengeConfig;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import challenge.Challenge;
import navigation.BackPressHandler;
import parcels.ChallengeInfo;
import share.ShareConfig;
import app.challenge4.ChallengeShareConfig;
import support.PresenterStateHolder;

import app.alnotra.CreatingHostedChallengeFragment;
import app.alnotra.ChallengeContractFragment;
import app.alnotra.ProfileSetupFragment;
import app.alnotra.ShareFragment;
import app.sync.model.ContentKey;
import app.superpower.SuperPowerConfigProvider;
import text.StringUtils;
import app.ui.util.ActivityUtils;
import app.ui.util.ColorUtils;

import com.evernote.android.state.State;
import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import databinding.ActivityChallengeOnboardingBinding;
import databinding.FragmentCreatingHostedChallengeBinding;

public class AlnoTraActivity extends BaseActivity<ActivityChallengeOnboardingBinding> implements AlnoTraView, ComponentProvider {
    /**
     * Read only by displayStep: FROM_RIGHT slides the new step in from the right and the old one
     * out to the left, FROM_LEFT does the mirror image, and NONE replaces the fragment with no
     * custom animation.
     */
    public enum ShowDirection {
        FROM_LEFT, FROM_RIGHT, NONE
    }

    /**
     * Null until setupActivityComponent looks it up; provideComponent returns whatever is stored,
     * so a caller that asks before setup receives null.
     */
    public ScreenInjector activityComponent;
    @State
    int backgroundColor;
    @State
    String backgroundImage;
    /**
     * Set by showChallengeIntro and showChallengeDetails; displayStep refuses to run while it is
     * null, and showError dereferences it for the ritual icon.
     */
    @State
    ChallengeInfo challengeInfo;
    @State
    String challengeTitle;
    @State
    String challengeUid;
    @State
    int ctaColor;
    @State
    String currentTitle;
    @State
    String hostingSequenceId;
    /**
     * hourOfDay, minute and humanReadableTimeChoice are written together by OnboardingStepConsumer
     * when a time option is chosen.
     */
    @State
    int hourOfDay;
    @State
    String humanReadableTimeChoice;
    @State
    boolean isAutomatedContentAllowed;
    @State
    boolean isHosting;
    @State
    boolean isSolneZo;
    @State
    boolean isSingleStepDisplay;
    @State
    String solneZoFeedIdToShare;
    @State
    int minute;
    /**
     * Starts empty rather than null; it is passed as the ritual name to both ChallengeRitualConfig
     * and SoldeRexConfig.
     */
    @State
    String ritualName = "";
    /**
     * Replaced by a fresh copy of the chosen days through OnboardingBindingConsumer, and sent to
     * the presenter in showError.
     */
    @State
    ArrayList<String> selectedDays = new ArrayList<>();
    @State
    String superPowerId;
    /**
     * Becomes true in showStep. After that, showCurrentStep picks a slide from the right, so only
     * later steps animate in.
     */
    @State
    boolean hasDisplayedFirstStep = false;
    /**
     * Nothing here sets it back to NONE, so once a slide is chosen every later step is animated.
     */
    @State
    ShowDirection showDirection = ShowDirection.NONE;
    /** The step fragment shown now; set by displayStep and on state restore. */
    BaseAlnoTraFragment<?> currentScreen;
    /**
     * The four injected fields stay null until setupActivityComponent runs injectAlnoTraActivity;
     * OnboardingStepConsumer reads picasso to load the background image.
     */
    @Inject
    public Picasso picasso;
    @Inject
    public ChallengePresenter presenter;
    @Inject
    public AlarmScreenHelper ritualFrequencyMapper;
    @Inject
    public SuperPowerConfigProvider analyticsTracker;

    /**
     * Builds the entry for the super power deeplink. readIntentExtras treats any intent with an
     * "addSuperPower" key as the single-step super power path and reads an optional "id" extra.
     * CLEAR_TOP removes activities stacked above an existing instance in the task.
     */
    @AppDeepLink("addSuperPower?id={id}")
    public static Intent getDeeplinkAddSuperPower(Context context) {
        Intent intent = new Intent(context, AlnoTraActivity.class);
        intent.putExtra("addSuperPower", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Non-null only when the launching intent carried a non-blank feedId, or when that value came
     * back from saved state.
     */
    public String getSolneZoFeedIdToShare() {
        return solneZoFeedIdToShare;
    }

    public boolean isSingleStepDisplay() {
        return isSingleStepDisplay;
    }

    /**
     * Chooses the entry path from the launching intent on first creation only. On recreation the
     * fields come from saved state instead and no presenter call is made here. For example, an
     * intent with challengeId and isHosting true but a blank feedId goes to onChallengeShared; the
     * same intent with a non-blank feedId is treated as a live challenge invite. With no extras at
     * all nothing is called, so no step is shown.
     */
    @Override
    public void readIntentExtras(Bundle savedInstanceState) {
        // Attached on every creation, including recreation, and detached in onDestroy, so
        // presenter callbacks always reach the current instance.
        presenter.attachView(this);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isHosting = getIntent().getBooleanExtra("isHosting", false);
                hostingSequenceId = getIntent().getStringExtra("hostingSequenceId");

                // Checked before challengeId, so an intent that carries both keys takes the super
                // power path.
                if (extras.containsKey("addSuperPower")) {
                    //superpower case
                    isSingleStepDisplay = true;
                    if (extras.containsKey("id")) {
                        superPowerId = getIntent().getStringExtra("id");
                    }
                    presenter.onWhyClicked();
                } else if (extras.containsKey("challengeId")) {
                    String challengeId = getIntent().getStringExtra("challengeId");
                    String challengeFeedId = getIntent().getStringExtra("feedId");
                    String creatorUuid = getIntent().getStringExtra("source");
                    // A non-blank feed id takes priority over the hosting flag.
                    if (StringUtils.isNotBlank(challengeFeedId)) {
                        // Live challenge
                        Challenge solneZo = new Challenge(challengeFeedId);
                        solneZoFeedIdToShare = solneZo.getId();
                        presenter.onChallengeInvite(challengeId, creatorUuid, solneZo);
                    } else if (isHosting) {
                        presenter.onChallengeShared(challengeId, hostingSequenceId, creatorUuid);
                    } else {
                        presenter.onChallengeInvite(challengeId, creatorUuid, null);
                    }
                } else {
                    // An intent with extras but neither key cannot start a flow, so the screen
                    // reports a cancel to its caller and closes.
                    Ln.e("AlnoTraActivity", "Can not show challenge activity without challengeId");
                    setResult(BaseActivity.RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    @Override
    public ActivityChallengeOnboardingBinding createBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_challenge_onboarding);
    }

    /**
     * Sends the ritual built from the user's current choices (uid, time, days, name, icon) to the
     * presenter. The ringtone is always the one for RitualType.CUSTOM. Calling this before
     * challengeInfo is set throws a NullPointerException.
     */
    @Override
    public void showError() {
        presenter.applyRitualConfig(ChallengeRitualConfig.create(
                challengeUid,
                hourOfDay,
                minute,
                selectedDays,
                ritualName,
                challengeInfo.ritualIcon,
                AlarmScreenHelper.ringtoneForTimeOfDay(RitualType.CUSTOM)));
    }

    @Override
    public void showChallengeIntro(DravoVio challenge, ChallengeConfig currentConfig) {
        challengeUid = challenge.getUid();
        challengeTitle = challenge.getTitle();
        ctaColor = ColorUtils.parseColor(Color.TRANSPARENT, challenge.getCtaColor());
        // Must be assigned before displayStep below, whose state check requires a non-null
        // challengeInfo.
        challengeInfo = new ChallengeInfo(currentConfig);
        backgroundColor = ColorUtils.parseColor(Color.TRANSPARENT, challenge.getColor());
        backgroundImage = challenge.getImage();
        final SuperPowerListFragment challengeHabitChooseNameFragment;
        // Both branches show the same fragment; they differ only in whether a preselected
        // superPowerId is passed as an argument.
        if(StringUtils.isNotBlank(superPowerId)) {
            challengeHabitChooseNameFragment = new SuperPowerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("superPowerId", superPowerId);
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else {
            challengeHabitChooseNameFragment = new SuperPowerListFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        }
        displayStep(challengeHabitChooseNameFragment);
    }

    @Override
    public void showChallengeDetails(DravoVio challenge, ChallengeConfig currentConfig, Challenge creatorSolneZoWithSteps) {
        challengeUid = challenge.getUid();
        challengeTitle = challenge.getTitle();
        ctaColor = ColorUtils.parseColor(Color.TRANSPARENT, challenge.getCtaColor());
        // Marks the flow as joining another user's challenge whenever the creator's challenge with
        // steps is supplied.
        isSolneZo = creatorSolneZoWithSteps != null;
        challengeInfo = new ChallengeInfo(currentConfig);
        backgroundColor = ColorUtils.parseColor(Color.TRANSPARENT, challenge.getColor());
        backgroundImage = challenge.getImage();

        // Does not pick a fragment itself; the presenter answers onLoadChallenge by calling
        // showStep.
        showCurrentStep();
    }

    /**
     * Replaces whatever fragment sits in R.id.container with the given step and records it as
     * currentScreen before committing. commit() schedules the change rather than running it at
     * once, and it throws if called after the activity's state has been saved.
     */
    public void displayStep(BaseAlnoTraFragment<?> fragment) {
        CommonUtils.checkStateMessage(challengeInfo != null, "displayStep can only be called after one of challengeInfo");
        if (showDirection == ShowDirection.NONE) {
            currentScreen = fragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        } else {
            // For example, FROM_RIGHT gives 1, so the entering fragment uses slide_in_from_right
            // and the leaving one slide_out_to_left; FROM_LEFT gives 0 and the opposite pair.
            int direction = showDirection == ShowDirection.FROM_RIGHT ? 1 : 0;
            currentScreen = fragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setCustomAnimations(direction == 1 ? R.anim.slide_in_from_right : R.anim.slide_in_from_left,
                    direction == 1 ? R.anim.slide_out_to_left : R.anim.slide_out_to_right);

            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        }
    }


    @Override
    public void showHostingState(boolean showHabitPickAfter) {
        if (showHabitPickAfter) {
            setResult(BaseActivity.RESULT_OK);
        }
        ActivityUtils.restartToHome(AlnoTraActivity.this, true, true);
    }

    @Override
    public void showChallengeStart() {
        presenter.onChallengeLoaded(new SoldeRexConfig(challengeUid, ritualName, isAutomatedContentAllowed));
    }

    /**
     * The hosted-challenge screen's retry: starts the challenge with the same choices again.
     */
    public void retryChallengeCreation() {
        showChallengeStart();
    }

    @Override
    public void showStep(ContentKey currentStep) {
        hasDisplayedFirstStep = true;
        // Each step type maps to its fragment and the arguments it needs
        final BaseAlnoTraFragment<?> challengeHabitChooseNameFragment;
        if (currentStep instanceof ContentKey.WithBoolean) {
            ContentKey.WithBoolean startStep = (ContentKey.WithBoolean) currentStep;
            challengeHabitChooseNameFragment = new ProfileSetupFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHosting", startStep.value);
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else if (currentStep instanceof ContentKey.WithStringList) {
            ContentKey.WithStringList chooseTimeStep = (ContentKey.WithStringList) currentStep;
            challengeHabitChooseNameFragment = new ChooseTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("timeInfo", chooseTimeStep.label);
            // Guava's ImmutableList.copyOf throws on null elements, so a null time in the step's
            // values fails here; the result is wrapped in an ArrayList because Bundle stores only
            // ArrayList string lists.
            bundle.putStringArrayList("times", new ArrayList<>(ImmutableList.copyOf(chooseTimeStep.values)));
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else if (currentStep instanceof ContentKey.WithList) {
            ContentKey.WithList chooseDaysStep = (ContentKey.WithList) currentStep;
            challengeHabitChooseNameFragment = new ChooseDaysFragment();
            Bundle bundle = new Bundle();
            bundle.putString("daysInfo", chooseDaysStep.key);
            // The step's count is passed as the minimum number of days the user must pick.
            bundle.putInt("minDays", chooseDaysStep.count);
            bundle.putStringArrayList("recommendedDays", new ArrayList<>(ImmutableList.copyOf(chooseDaysStep.values)));
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else if (currentStep instanceof ContentKey.WithSourceAndTarget) {
            ContentKey.WithSourceAndTarget shareStep = (ContentKey.WithSourceAndTarget) currentStep;
            challengeHabitChooseNameFragment = new ShareFragment();
            Bundle bundle = new Bundle();
            ChallengeShareConfig shareConfig = shareStep.shareConfig;
            // The positive button opens the deeplink; the negative one continues.
            bundle.putParcelable("shareConfig", new ShareConfig(shareConfig.getTitle(), shareConfig.getSubtitle(),
                    shareConfig.getImagePath(), shareConfig.getNegativeButtonText(), shareConfig.getPositiveButtonText(),
                    shareConfig.getDeeplink()));
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else if (currentStep instanceof ContentKey.WithLabel) {
            challengeHabitChooseNameFragment = new SuperPowerListFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Placeholder3) {
            challengeHabitChooseNameFragment = new ChallengeContractFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Placeholder4) {
            challengeHabitChooseNameFragment = new ProfileSetupFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Placeholder5) {
            challengeHabitChooseNameFragment = new NewHabitNameFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Placeholder6) {
            challengeHabitChooseNameFragment = new ChallengeAutomatedContentFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Placeholder) {
            challengeHabitChooseNameFragment = new CreatingHostedChallengeFragment();
            challengeHabitChooseNameFragment.setArguments(new Bundle());
        } else if (currentStep instanceof ContentKey.Tracked) {
            ContentKey.Tracked liveFeedStep = (ContentKey.Tracked) currentStep;
            challengeHabitChooseNameFragment = new HostedChallengeCreatedFragment();
            Bundle bundle = new Bundle();
            // The step's challenge object is stored under the key "feedId" as a Serializable, not
            // as an id string.
            bundle.putSerializable("feedId", liveFeedStep.challenge);
            challengeHabitChooseNameFragment.setArguments(bundle);
        } else {
            challengeHabitChooseNameFragment = null;
        }
        if (challengeHabitChooseNameFragment != null) {
            displayStep(challengeHabitChooseNameFragment);
        } else {
            presenter.onLoadChallenge();
        }
    }

    @Override
    public void showJoinedState() {
        if (currentScreen instanceof CreatingHostedChallengeFragment) {
            CreatingHostedChallengeFragment creatingHostedChallengeFragment = (CreatingHostedChallengeFragment) currentScreen;
            creatingHostedChallengeFragment.isCreating = false;
            FragmentCreatingHostedChallengeBinding creationState = (FragmentCreatingHostedChallengeBinding) creatingHostedChallengeFragment.binding;
            if (creationState != null) {
                creatingHostedChallengeFragment.showError(creationState, true);
                CreatingHostedChallengeFragment.showLoading(creationState, false);
            }
        }
    }

    @Override
    public void showCurrentStep() {
        // The first step therefore appears without a slide, unless a back press has already set
        // FROM_LEFT.
        if (hasDisplayedFirstStep) {
            showDirection = ShowDirection.FROM_RIGHT;
        }
        presenter.onLoadChallenge();
    }

    @Override
    public String getScreenName() {
        return "AlnoTraActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Whatever the result code, a return from request code 2 reloads the current step; the
        // superclass still receives the result afterward.
        if (requestCode == 2) {
            showCurrentStep();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The current fragment may consume the back press itself. Otherwise the presenter
        // refreshes the flow with a slide from the left. super.onBackPressed is never called, so
        // back never closes the activity directly from here.
        if (!(currentScreen instanceof BackPressHandler && ((BackPressHandler) currentScreen).onBackPressed())) {
            showDirection = ShowDirection.FROM_LEFT;
            presenter.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        androidx.fragment.app.Fragment restoredScreen = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restoredScreen instanceof BaseAlnoTraFragment) {
            currentScreen = (BaseAlnoTraFragment<?>) restoredScreen;
        }
        PresenterStateHolder.restore(presenter, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterStateHolder.save(presenter, outState);
    }

    @Override
    public Object provideComponent() {
        return activityComponent;
    }

    @Override
    public void setupActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectAlnoTraActivity(this);
        }
    }
}

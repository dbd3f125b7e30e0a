/*
 * Holds an owner, a payload, a flag and a kind code, and reuses them for three callback
 * interfaces. As a presenter view action, run() switches on kind to render a list or a scene on
 * the matching view. As an animation end action, show() shows an onboarding notification alert or
 * end step. As a state observer, onChange() posts a join side effect for non-premium users. Each
 * method casts owner and payload to the types its case expects, so the constructor arguments and
 * kind must match the method that will be called.
 */
package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene;
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene;
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene;
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene;
import co.sylavik.shared.ruleengine.data.congrat.HabitChecklistScene;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.ruleengine.data.congrat.StreakScene;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;

import app.tortano.TortaNoPresenter;
import app.tortano.TortaNoView;
import app.congrat.CongratScreenPresenter;
import app.congrat.CongratsView;
import mvi.MviContainer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import app.cyvonia.FeedView;
import app.cyvonia.CyvoNiaPresenter;
import congrat.FeaturePresenter;
import profile2.ProfilePresenter;
import profile2.ShowJoinSphere;
import app.today.TodayPresenterImpl;
import app.today.TodayView;

import java.util.List;

public final class OnBoardingSceneCallback implements OnBoardingActivity.AnimationEndAction, BasePresenter.ViewAction, StateObserver {
    public final boolean flag;
    /**
     * Selects the branch in run() and show(); onChange() does not read it.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public OnBoardingSceneCallback(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
        this.flag = z;
    }

    @Override
    public final void run(View2 view2) {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Kinds 2, 3 and 4 have their own cases; any other kind, 0 and 1 included, falls to the
        // today-screen case.
        switch (i) {
            case 2:
                FeaturePresenter featurePresenter = (TortaNoPresenter) obj2;
                List list = (List) obj;
                TortaNoView tortaNoView = (TortaNoView) view2;
                // A true flag appends the list to the items already shown. A false flag replaces
                // them and passes whether circles_posting_and_commenting is on.
                if (z) {
                    featurePresenter.getClass();
                    tortaNoView.appendItems(list);
                    return;
                } else {
                    tortaNoView.showItems(list, featurePresenter.feature.evaluateFlag("circles_posting_and_commenting"));
                    return;
                }
            case 3:
                CongratScreenPresenter congratScreenPresenter = (CongratScreenPresenter) obj2;
                Scene scene = (Scene) obj;
                CongratsView congratsView = (CongratsView) view2;
                // Tracking and hiding the loading indicator happen before dispatch, so they also
                // happen for a scene type that ends in the exception below.
                congratScreenPresenter.analytics.trackCongratScene(scene);
                congratsView.hideLoading();
                // The first matching instanceof wins. The flag is passed to every show call except
                // the habit checklist one.
                if (scene instanceof CongratsScene) {
                    congratsView.showCongratsScene((CongratsScene) scene, z);
                    return;
                } else if (scene instanceof GoalProgressScene) {
                    congratsView.showGoalProgressScene((GoalProgressScene) scene, z);
                    return;
                } else if (scene instanceof ShareQuoteScene) {
                    congratsView.showShareQuoteScene((ShareQuoteScene) scene, z);
                    return;
                } else if (scene instanceof StreakScene) {
                    congratsView.showStreakScene((StreakScene) scene, z);
                    return;
                } else if (scene instanceof DynamicScene) {
                    congratsView.showDynamicScene((DynamicScene) scene, z);
                    return;
                } else if (scene instanceof VideoScene) {
                    congratsView.showVideoScene((VideoScene) scene, z);
                    return;
                } else if (scene instanceof LayerScene) {
                    congratsView.showLayerScene((LayerScene) scene, z);
                    return;
                } else if (scene instanceof HabitChecklistScene) {
                    congratsView.showHabitChecklistScene((HabitChecklistScene) scene);
                    return;
                } else if (scene instanceof DailyPledgeConfirmScene) {
                    congratsView.showDailyPledgeConfirmScene((DailyPledgeConfirmScene) scene, z);
                    return;
                } else {
                    // An unlisted Scene subtype fails here, with its simple class name in the
                    // message, instead of being ignored.
                    throw new IllegalArgumentException("Illegal scene type: " + scene.getClass().getSimpleName());
                }
            case 4:
                CyvoNiaPresenter cyvoNiaPresenter = (CyvoNiaPresenter) obj2;
                List list2 = (List) obj;
                FeedView feedView = (FeedView) view2;
                // With a true flag, an empty list hides loading and a non-empty one is shown. A
                // remote refresh is then requested in both cases.
                if (z) {
                    cyvoNiaPresenter.getClass();
                    if (!list2.isEmpty()) {
                        if (list2.isEmpty()) {
                            feedView.showLoading();
                        } else {
                            feedView.showNotifications(list2);
                        }
                    } else {
                        feedView.hideLoading();
                    }
                    cyvoNiaPresenter.refreshFromRemote();
                    return;
                }
                // With a false flag, an empty list shows loading instead, and no refresh is
                // requested.
                cyvoNiaPresenter.getClass();
                if (list2.isEmpty()) {
                    feedView.showLoading();
                    return;
                } else {
                    feedView.showNotifications(list2);
                    return;
                }
            default:
                TodayPresenterImpl todayPresenterImpl = (TodayPresenterImpl) obj2;
                List list3 = (List) obj;
                TodayView todayView = (TodayView) view2;
                Feature feature = todayPresenterImpl.feature;
                // The mmf element gets the negation of hide_all_journeys, the launch button
                // follows challenges_fab, and journey visibility comes from the flag.
                todayView.setMmfVisible(!feature.evaluateFlag("hide_all_journeys"));
                todayView.setLaunchButtonVisible(feature.evaluateFlag("challenges_fab"));
                todayView.setJourneysVisible(z);
                todayView.showRituals(list3);
                return;
        }
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        // Used with a ProfilePresenter owner and a String payload.
        ProfilePresenter profilePresenter = (ProfilePresenter) this.owner;
        String str = (String) this.payload;
        // Premium users get nothing. Others get a ShowJoinSphere side effect carrying the payload,
        // and a true flag also refreshes the profile.
        if (!profilePresenter.userManager.isPremium()) {
            mviContainer.postSideEffect(new ShowJoinSphere(str));
            if (this.flag) {
                profilePresenter.refresh();
            }
        }
    }

    @Override
    public final void show() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Kind 0 shows the notification alert step; every other kind shows the end step, so the
        // payload must then be an OnboardingStepEnd.
        switch (i) {
            case 0: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) obj2;
                OnboardingStepNotificationAlert onboardingStepNotificationAlert = (OnboardingStepNotificationAlert) obj;
                int i2 = OnBoardingActivity.DEFAULT_VALUE;
                onBoardingActivity.showNotificationAlert(onboardingStepNotificationAlert, z);
                return;
            }
            default: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) obj2;
                OnboardingStepEnd onboardingStepEnd = (OnboardingStepEnd) obj;
                int i2 = OnBoardingActivity.DEFAULT_VALUE;
                onBoardingActivity.showEnd(onboardingStepEnd, z);
                return;
            }
        }
    }

    /**
     * The argument order differs from the generic constructor, with the flag before the list,
     * though both take kind last.
     */
    public OnBoardingSceneCallback(BasePresenter basePresenter, boolean z, List list, int i) {
        this.kind = i;
        this.owner = basePresenter;
        this.flag = z;
        this.payload = list;
    }
}

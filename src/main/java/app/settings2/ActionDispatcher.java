/*
 * Packs several small callbacks into one class. The constructor stores a kind code, a target
 * object and a boolean flag, and whichever interface method the caller invokes reads those three
 * fields. run picks a view update by kind. onPreferenceClick treats the target as the debug
 * settings fragment and opens an interstitial screen built from JSON. The flag means something
 * different on each path: it picks the share-quote branch, is passed through to a view, or chooses
 * between the animated and the call-to-action interstitial layout.
 */
package app.settings2;

import android.content.Intent;

import androidx.preference.Preference;

import app.congrat.CongratsView;
import app.dispatch2.LorviTroPresenter;
import app.dispatch2.LorviTroView;
import app.dispatch3.EventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import app.journeys.SkillTracksView;
import mvp.BasePresenter;
import mvp.View2;
import trackitems.SkillTrackData;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.RuntimeAssert;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import com.google.common.collect.ImmutableList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionDispatcher
        implements Preference.OnPreferenceClickListener, ListenerSet.Event, BasePresenter.ViewAction {

    /**
     * Selects the branch in run: 1, 2 and 3 have their own cases, and any other value goes to the
     * skill-track download update.
     */
    public final int kind;
    public final boolean flag;
    /**
     * Cast to a different type for each kind in run, and to DebugSettingsFragment in
     * onPreferenceClick, so a kind paired with the wrong target fails with ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run(View2 view) {
        boolean isTest = flag;
        switch (kind) {
            case 1:
                Scene currentScene = (Scene) target;
                CongratsView congratsView = (CongratsView) view;
                // For kind 1 the flag matters only when the scene is a ShareQuoteScene: true shows
                // the share quote, while false, or any other scene type, advances to the next
                // scene.
                if (currentScene instanceof ShareQuoteScene) {
                    if (isTest) {
                        congratsView.showShareQuote();
                    } else {
                        congratsView.showNext();
                    }
                } else {
                    congratsView.showNext();
                }
                break;
            case 2:
                OnboardingStep step =
                        (OnboardingStep) target;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // The step is cast to OnboardingStepGoalChoice, so kind 2 requires the target to
                // be that subtype.
                onboardingView.showGoalChoice((OnboardingStepGoalChoice) step, isTest);
                break;
            case 3:
                LorviTroPresenter presenterRitual = (LorviTroPresenter) target;
                LorviTroView ritualView = (LorviTroView) view;
                // The view finishes when the show_snooze_screen feature flag is off or the
                // presenter is still loading. The snooze screen, given the flag, appears only when
                // the feature is on and loading is false.
                if (!presenterRitual
                        .features.evaluateFlag("show_snooze_screen")
                        || presenterRitual.loading) {
                    ritualView.finishView();
                } else {
                    ritualView.showSnoozeScreen(isTest);
                }
                break;
            default:
                ((SkillTracksView) view).updateTrackDownloadState((SkillTrackData) target, isTest);
                break;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DebugSettingsFragment fragment = (DebugSettingsFragment) target;
        // The config is assembled as a JSONObject, turned into a string and run through the
        // fragment's JSON mapper to produce an InterstitialScreenConfig.
        JSONObject interstitialConfig = new JSONObject();

        InterstitialScreenConfig interScreenConfig = null;
        try {
            interstitialConfig.put("id", "Challenge.Inter.Intro");
            interstitialConfig.put("title", "Let's try an exercise challenge!");
            interstitialConfig.put("subtitle",
                    "Not following Brightday journey? No worries, you still can get a Brightday life! Start a running challenge! \uD83C\uDFC3");

            // With the flag set, the screen shows an image and a Lottie animation, closes itself
            // when the animation completes and hides the call-to-action. Otherwise it shows a
            // colored call-to-action button with a deeplink to the challenge list.
            if (flag) {
                interstitialConfig.put("image", "image://pyramid_background");
                interstitialConfig.put("lottie_url", "lottie://amber_pyramid");
                interstitialConfig.put("close_on_animation_completed", true);
                interstitialConfig.put("should_close_animated", true);
                interstitialConfig.put("hide_cta", true);
            } else {
                interstitialConfig.put("cta", "LET’S DO IT! \uD83D\uDCAA");
                interstitialConfig.put("color_cta", "#DD0000");
                interstitialConfig.put("color_cta_button", "#FFFFFF");
                interstitialConfig.put("deeplink", "{{APPLICATION_ID}}://challengeList");
            }
            interScreenConfig =
                    fragment.jsonMapper.deserialize(interstitialConfig.toString(),
                            InterstitialScreenConfig.class);
        } catch (JSONException | JSONValidationException | JSONStructureException e) {
            // On a JSON or mapping failure the error goes to crashInDebug with the raw config
            // text, and interScreenConfig stays null, so the activity below still starts with a
            // null extra.
            RuntimeAssert
                    .crashInDebug(e, "createInterstitial() failed with config=[ " + interstitialConfig.toString() + " ]");
        }

        // requireActivity throws if the fragment is not attached to an activity at click time.
        fragment.startActivity(
                new Intent(
                        fragment.requireActivity(),
                        InterstitialScreenActivity.class)
                        .putExtra("interstitialConfig", interScreenConfig));
        // Returning true reports the click as handled.
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).getClass();
    }
}

package app.interstitial;

import android.app.Activity;
import android.content.Intent;

import app.scene.SceneParcels;
import app.ui.util.ActivityLifecycleAdapter;

import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.app.ui.screen.survey.SurveyActivity;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JsonConverter;

/**
 * The rule engine's congrats screens (CongratsScreenView), opened over the app's activity in front:
 * it is showing while one of the app's activities is resumed, and then opens an interstitial, a
 * survey (by its id) or a congrat scene from a script.
 */
public final class CongratsScreenLauncher implements CongratsScreenView, ActivityLifecycleAdapter {
    public final JsonConverter jsonConverter;
    /** The app's resumed activity, null while none is. */
    private Activity resumed;

    public CongratsScreenLauncher(JsonConverter jsonConverter) {
        this.jsonConverter = jsonConverter;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public boolean isShowing() {
        return resumed != null;
    }

    /** The interstitial screen, with the config as the JSON it reads (as a stored one is kept). */
    @Override
    public void showInterstitial(InterstitialScreenConfig interstitialScreenConfig) {
        Intent intent = new Intent(resumed, InterstitialScreenActivity.class);
        try {
            intent.putExtra("interstitialConfigJson", jsonConverter.serialize(interstitialScreenConfig, InterstitialScreenConfig.class));
        } catch (JSONStructureException e) {
            throw new IllegalStateException("Cannot serialize the interstitial to show it.", e);
        }
        resumed.startActivity(intent);
    }

    /** The survey of that id (the survey deep link's extra). */
    @Override
    public void showMessage(String message) {
        resumed.startActivity(SurveyActivity.DeeplinkIntents.createPostDeepLink(resumed).putExtra("EXTRA_SURVEY_ID", message));
    }

    /** A script's congrat scene. */
    @Override
    public void showScreen(Screen screen) {
        Intent intent = new Intent(resumed, CongratReinforceActivity.class);
        intent.putExtra("EXTRA_SCREEN", SceneParcels.toParcelable(screen));
        intent.putExtra(CongratReinforceActivity.EXTRA_IS_FROM_SCRIPT, true);
        resumed.startActivity(intent);
    }
}

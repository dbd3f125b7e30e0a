/*
 * Each test puts one onboarding definition into the stub server's remote config under
 * "onboarding_energy" and starts the app as a new user through FirstStart. It answers the served
 * step by clicking shown text or setting fields, checks what the step stored, then passes the end
 * step and waits for home. Steps that start another activity (a congrats scene, a journey start
 * screen, sign-in) get that activity built by hand from the recorded intent. Its result is then
 * fed back with receiveResult, since Robolectric only records started activities. The waitFor,
 * waitForStep, click and waitForHome helpers come from FirstStart.
 */
package co.sylavik.app.ui.screen.onboarding;

import static co.sylavik.app.FirstStart.click;
import static co.sylavik.app.FirstStart.waitFor;
import static co.sylavik.app.FirstStart.waitForHome;
import static co.sylavik.app.FirstStart.waitForStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.onboarding.solvivex.OnboardingSolviVexFragment;
import app.onboarding2.BoldOnboardingEndFragment;
import app.onboarding2.BoldOnboardingJourneyPlanFragment;
import app.onboarding2.OnboardingJourneyPlanFragment;
import app.onboarding2.OnboardingWritingFragment;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.webview.PayWebFragment;
import co.sylavik.app.ui.views.OnboardingViewName;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.time.Duration;
import java.util.ArrayList;

import dravovio.AllJourneysFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import onboarding2.OnboardingRegularWebViewFragment;
import onboarding2.OnboardingStepWebViewFragment;

import stubserver.RemoteConfigRoutes;
import stubserver.ServerRule;

/**
 * Each onboarding step type served on its own as the remote config's onboarding ([that step, end];
 * the download after a name step), answered from the app's start as a new user, up to home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingServedStepsTest {
    /**
     * The end step appended after every served step. Its "Let's go" button is the last click in
     * every test, and the bold name test checks its title.
     */
    private static final String END = "{\"type\":\"end\",\"stepId\":\"end\",\"title\":\"You are all set\",\"text1\":\"Your ritual is ready\","
            + "\"text2\":\"Your habits are on it\",\"text3\":\"Your journey starts today\",\"buttonText\":\"Let's go\"}";

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Taken when the test instance is built; tests read user storage and the skill manager from
     * this same component.
     */
    final AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());

    /** The server serves the onboarding [step, end] (bold or not); the app starts and shows it. */
    OnBoardingActivity serve(boolean bold, String step) {
        // The logic defaults to an empty JSON array, so no actions run on the steps.
        return serve(bold, step, "[]");
    }

    /** The same, with the onboarding's logic (the actions run on its steps). */
    OnBoardingActivity serve(boolean bold, String step, String logic) {
        // The config is built by string concatenation from the bold flag, the given step text, END
        // and the logic array. The step text can hold several comma-separated steps, as in the
        // download test, and must be valid JSON objects. The journeyId here is the one the
        // all-journeys test later expects as current.
        server.server.routes(RemoteConfigRoutes.class).values.addProperty("onboarding_energy", "{\"id\":\"served\",\"journeyId\":\"6Gr4B9SkA3\","
                + "\"managerConfig\":{\"type\":\"default\",\"id\":\"served\"},\"bold\":" + bold + ",\"steps\":[" + step + "," + END + "],\"logic\":" + logic + "}");
        // The controller returned by startOnboarding is unwrapped with get to the running
        // onboarding activity.
        return FirstStart.startOnboarding().get();
    }

    @Test
    public void boldNameQuestionWithoutColours() throws InterruptedException {
        OnBoardingActivity onboarding = serve(true, "{\"type\":\"questions\",\"stepId\":\"name\",\"questions\":[{\"type\":\"name\","
                + "\"headerTitle\":\"Welcome\",\"headerText\":\"What should we call you?\",\"positiveButtonText\":\"Next\"}]}");
        BoldOnboardingFragmentQuestion question = waitForStep(onboarding, BoldOnboardingFragmentQuestion.class);
        // waitFor returns the name field once the question's view contains it.
        EditText name = waitFor(() -> question.getView().findViewById(R.id.nameEditText));
        name.setText("Marguerite");
        click(onboarding, "Next");
        // The name question stores its answer as the user's display name.
        assertEquals("Marguerite", graph.userStorage.getDisplayName());
        // The bold end shows its served title and texts.
        BoldOnboardingEndFragment end = waitForStep(onboarding, BoldOnboardingEndFragment.class);
        assertEquals("You are all set", ((TextView) end.getView().findViewById(R.id.endTitleTextView)).getText().toString());
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void scriptSceneWithContinue() throws InterruptedException {
        // The script is served as its own config value, under a key ending in the step's
        // scriptName. It adds one congrats scene with a title and subtitle.
        server.server.routes(RemoteConfigRoutes.class).values.addProperty("script_well_done", "screen.addScene(builder.buildCongratsScene()"
                + ".withIdentifier('well_done').withTitle('Well done!').withSubtitle('Your first ritual is done.').build());");
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"stepScript\",\"stepId\":\"script\",\"scriptName\":\"well_done\"}");
        // The script step starts another activity; its intent is read from the onboarding's
        // shadow.
        Intent scene = waitFor(() -> shadowOf(onboarding).getNextStartedActivity());
        // Built step by step, with the main looper idled before resume, instead of through
        // setup().
        ActivityController<CongratReinforceActivity> congrat = Robolectric.buildActivity(CongratReinforceActivity.class, scene)
                .create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        congrat.resume();
        // The scene shows once, with its continue button; continue closes it.
        waitFor(() -> congrat.get().findViewById(R.id.continueButton).isShown() ? true : null);
        assertTrue(shows(congrat.get(), "Well done!"));
        click(congrat.get(), congrat.get().getString(R.string.action_continue));
        waitFor(() -> congrat.get().isFinishing() ? true : null);
        // Passes the congrats activity's result code back to the onboarding, which then moves on
        // to its end step.
        shadowOf(onboarding).receiveResult(scene, shadowOf(congrat.get()).getResultCode(), null);
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void goal() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"goal\",\"stepId\":\"goal\"}");
        GoalFragment goal = waitForStep(onboarding, GoalFragment.class);
        // Waits for the fragment's goal to load before clicking accept.
        waitFor(() -> goal.goal);
        click(onboarding, goal.getString(R.string.goal_card_accept));
        // The countdown's three fades (view animations, which Robolectric leaves unfinished here) run to their end,
        // unless the step had already gone on (its view gone) while the click was handled.
        View countdown = goal.getView() == null ? null : goal.getView().findViewById(R.id.countDownTextView);
        // Each poll drives the fade on the countdown view, if there is one, to its start and then
        // to its end time. The poll ends once the fragment tagged "FRAGMENT" is the survey end
        // step.
        waitFor(() -> {
            Animation fade = countdown == null ? null : countdown.getAnimation();
            if (fade != null) {
                fade.getTransformation(SystemClock.uptimeMillis(), new Transformation());
                fade.getTransformation(SystemClock.uptimeMillis() + fade.getDuration(), new Transformation());
            }
            return onboarding.getSupportFragmentManager().findFragmentByTag("FRAGMENT") instanceof OnboardingSurveyEndFragment ? true : null;
        });
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void solviVex() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"solvivex\",\"stepId\":\"interests\",\"key\":\"interests\",\"title\":\"What matters to you?\","
                + "\"subtitle\":\"Pick two\",\"buttonText\":\"Keep these\",\"minimumSelectionCount\":2,\"data\":[{\"key\":\"sleep\",\"text\":\"Sleep\"},"
                + "{\"key\":\"focus\",\"text\":\"Focus\"},{\"key\":\"move\",\"text\":\"Move\"}]}");
        waitForStep(onboarding, OnboardingSolviVexFragment.class);
        waitFor(() -> shows(onboarding, "What matters to you?") ? true : null);
        // The button shows once two cards are picked; it stores the picked keys under the step's key.
        click(onboarding, "Sleep");
        assertFalse(shows(onboarding, "Keep these"));
        click(onboarding, "Focus");
        click(onboarding, "Keep these");
        // The picked keys are joined by commas in pick order and stored under
        // "onboarding_question_" plus the step's key plus "_value".
        assertEquals("sleep,focus", graph.userStorage.preferences.getString("onboarding_question_interests_value", null));
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void allJourneys() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"alljourneys\",\"stepId\":\"journeys\"}");
        waitForStep(onboarding, AllJourneysFragment.class);
        // The served list's journey opens its start screen; its start makes it the current journey and ends the step.
        waitFor(() -> shows(onboarding, "An Unexpected Journey") ? true : null);
        click(onboarding, "An Unexpected Journey");
        Intent start = waitFor(() -> shadowOf(onboarding).getNextStartedActivity());
        DravoVioActivity journey = Robolectric.buildActivity(DravoVioActivity.class, start).setup().get();
        // Waits until the start button exists and is fully opaque before tapping it.
        View button = waitFor(() -> journey.findViewById(R.id.buttonStartTrack) != null && journey.findViewById(R.id.buttonStartTrack).getAlpha() == 1f
                ? journey.findViewById(R.id.buttonStartTrack) : null);
        button.performClick();
        waitFor(() -> journey.isFinishing() ? true : null);
        // The current journey matches the journeyId in the served onboarding.
        assertEquals("6Gr4B9SkA3", graph.skillManager().getCurrentDravoVioId());
        // Both the result code and the result intent are passed back to the onboarding.
        shadowOf(onboarding).receiveResult(start, shadowOf(journey).getResultCode(), shadowOf(journey).getResultIntent());
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void createProfile() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"createProfile\",\"stepId\":\"profile\",\"isRequired\":true,\"isEmailSkipAllowed\":true}");
        Intent login = waitFor(() -> shadowOf(onboarding).getNextStartedActivity());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Required: back does not leave the sign-in; its email step's Skip does, and the onboarding goes on.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(activity, activity.getString(R.string.login_with_email));
        // With isEmailSkipAllowed true, the email step offers Skip, and it finishes the screen.
        click(activity, activity.getString(R.string.skip));
        assertTrue(activity.isFinishing());
        // Only the result code is fed back; the data is null.
        shadowOf(onboarding).receiveResult(login, shadowOf(activity).getResultCode(), null);
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    /** Whether a shown view has that text. */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void writing() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"writing\",\"stepId\":\"intention\",\"title\":\"Your intention\","
                + "\"subtitle\":\"One line for the weeks ahead\",\"cta\":\"Save it\",\"placeholder\":\"I will...\"}");
        OnboardingWritingFragment writing = waitForStep(onboarding, OnboardingWritingFragment.class);
        assertEquals("Your intention", writing.binding.title.getText().toString());
        assertEquals("One line for the weeks ahead", writing.binding.subtitle.getText().toString());
        writing.binding.editText.setText("Walk every morning");
        click(onboarding, "Save it");
        // The answer is stored under the step's id (OnBoardingActivity.onResult).
        assertEquals("Walk every morning", graph.userStorage.getOnboardingQuestion("intention"));
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    /**
     * Used by both plan tests: one week holding one habit.
     */
    private static final String PLAN = "{\"type\":\"journey_plan\",\"stepId\":\"plan\",\"welcomeText\":\"Here is your plan\","
            + "\"chipText\":\"4 weeks\",\"planTitle\":\"Your Focus plan\",\"planSubtitle\":\"Small steps first\",\"weeksBottomText\":\"And more to come\","
            + "\"buttonText\":\"Start my plan\",\"weeks\":[{\"name\":\"Week 1\",\"habits\":[{\"habitName\":\"Drink water\",\"image\":\"https://app.example/water.png\"}]}]}";

    @Test
    public void journeyPlan() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, PLAN);
        OnboardingJourneyPlanFragment plan = waitForStep(onboarding, OnboardingJourneyPlanFragment.class);
        assertEquals("Here is your plan", plan.binding.welcomeText.getText().toString());
        // Waits until the plan title is filled, because it arrives after the welcome text.
        waitFor(() -> plan.binding.planTitle.getText().length() > 0 ? plan : null);
        assertEquals("Your Focus plan", plan.binding.planTitle.getText().toString());
        // One served week gives two adapter items, so the list holds one item more than there are
        // weeks.
        assertEquals(2, plan.binding.weeksList.getAdapter().getItemCount());
        click(onboarding, "Start my plan");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void boldJourneyPlan() throws InterruptedException {
        OnBoardingActivity onboarding = serve(true, PLAN);
        BoldOnboardingJourneyPlanFragment plan = waitForStep(onboarding, BoldOnboardingJourneyPlanFragment.class);
        assertEquals("Your Focus plan", plan.binding.planTitle.getText().toString());
        assertEquals("Small steps first", plan.binding.subtitle.getText().toString());
        click(onboarding, "Start my plan");
        // The bold onboarding ends on the bold end fragment, not on the survey end.
        waitForStep(onboarding, BoldOnboardingEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void regularWebView() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"webview\",\"stepId\":\"web\",\"url\":\"https://app.example/welcome\"}");
        OnboardingRegularWebViewFragment web = waitForStep(onboarding, OnboardingRegularWebViewFragment.class);
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals("https://app.example/welcome", shadowOf(web.binding.webView).getLastLoadedUrl());
        // The close button ends the web step.
        web.binding.closeButtonLayout.closeButton.performClick();
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void premiumWebViewWithoutSubprintSizes() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"webview\",\"stepId\":\"web\",\"engine\":\"premium\",\"url\":\"https://app.example/premium\","
                + "\"ctaText\":\"I read it\",\"topSubprintText\":\"Three minutes\",\"subprintText\":\"No sign-up needed\"}");
        OnboardingStepWebViewFragment web = waitForStep(onboarding, OnboardingStepWebViewFragment.class);
        // Only the CTA and the top subprint text are checked.
        assertEquals("I read it", web.binding.actionButton.getText().toString());
        assertEquals("Three minutes", web.binding.topSubprint.getText().toString());
        web.binding.closeButtonLayout.closeButton.performClick();
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void onboardingWebView() throws InterruptedException {
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"webview\",\"stepId\":\"web\",\"engine\":\"onboarding\",\"url\":\"https://app.example/quiz\"}");
        PayWebFragment web = waitForStep(onboarding, PayWebFragment.class);
        // The page is the served one (with the user's purchase attributes as its query).
        assertTrue(waitFor(() -> shadowOf(web.binding.webview).getLastLoadedUrl()).startsWith("https://app.example/quiz"));
        shadowOf(web.binding.webview).getWebViewClient().shouldOverrideUrlLoading(web.binding.webview, "deeplink://skip");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }

    @Test
    public void download() throws InterruptedException {
        // After a name step: [name, download, end].
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"questions\",\"stepId\":\"name\",\"questions\":[{\"type\":\"name\","
                + "\"headerTitle\":\"Welcome\",\"headerText\":\"What should we call you?\",\"positiveButtonText\":\"Next\"}]},"
                + "{\"type\":\"download\",\"stepId\":\"download\",\"journeyId\":\"trackFocus\",\"minimumWaitTime\":0,"
                + "\"screenConfig\":{\"title\":\"Packing your Focus journey\",\"lottieUrl\":\"https://app.example/packing.json\"}}");
        // The non-bold name question comes first, before download and end.
        OnboardingFragmentQuestion question = waitForStep(onboarding, OnboardingFragmentQuestion.class);
        ((OnboardingViewName) waitFor(() -> question.currentQuestionView)).nameEditText.setText("Marguerite");
        click(onboarding, "Next");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        // After the download step with minimumWaitTime 0, the served journeyId is stored as the
        // user's first journey.
        assertEquals("trackFocus", graph.userStorage.getFirstDravoVioId());
        click(onboarding, "Let's go");
        // waitForHome returns the intent that starts home, used below to build MainActivity.
        Intent home = waitForHome(onboarding);
        // The end completed the onboarding: home stays open on its home tab.
        assertTrue(graph.onboardingCompleted.getValue());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertFalse(main.isFinishing());
        // The home tab's fragment is found by the tab's name used as its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
    }

    @Test
    public void scriptAction() throws InterruptedException {
        // The logic binds a script action to the step with id "intention"; the script sets a
        // property answer.
        OnBoardingActivity onboarding = serve(false, "{\"type\":\"writing\",\"stepId\":\"intention\",\"title\":\"Your intention\",\"subtitle\":\"\",\"cta\":\"Save it\"}",
                "[{\"stepId\":\"intention\",\"actions\":[{\"type\":\"script\",\"script\":\"user.setPropertyAnswer('coffee','yes')\"}]}]");
        OnboardingWritingFragment writing = waitForStep(onboarding, OnboardingWritingFragment.class);
        writing.binding.editText.setText("Walk every morning");
        click(onboarding, "Save it");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        // The answer is stored in preferences under "propertyQuestion_" plus the property name.
        assertEquals("yes", graph.userStorage.preferences.getString("propertyQuestion_coffee", null));
        click(onboarding, "Let's go");
        waitForHome(onboarding);
    }
}

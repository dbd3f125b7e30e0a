package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.onboarding2.OnboardingGoalChoiceFragment;
import app.settings2.AdvancedSettingsFragment;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion;
import co.sylavik.app.ui.screen.onboarding.OnboardingSurveyEndFragment;
import co.sylavik.app.ui.screen.setting.AdvancedSettingsActivity;
import co.sylavik.app.ui.views.OnboardingViewHour;
import co.sylavik.app.ui.views.OnboardingViewName;

import java.util.Collections;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's first start as a new user: MainActivity hands over to the onboarding, whose steps are
 * answered (the name "ada", the goal "Better focus", the second ritual time offered, 7:30, then the
 * end); gives the intent of home that the onboarding starts once done.
 */
public final class FirstStart {

    private FirstStart() {
    }

    public static Intent answerOnboarding() throws InterruptedException {
        ActivityController<OnBoardingActivity> onboardingController = startOnboarding();
        OnBoardingActivity onboarding = onboardingController.get();
        // The name: an empty one is refused, the step stays on it.
        OnboardingFragmentQuestion questions = waitForStep(onboarding, OnboardingFragmentQuestion.class);
        OnboardingViewName name = (OnboardingViewName) waitFor(() -> questions.currentQuestionView);
        click(onboarding, "Next");
        assertSame(name, questions.currentQuestionView);
        name.nameEditText.setText("ada");
        click(onboarding, "Next");
        // The goal, then the ritual's time (the second of the three offered), then the end.
        waitForStep(onboarding, OnboardingGoalChoiceFragment.class);
        click(onboarding, "Better focus");
        OnboardingFragmentQuestion ritual = waitForStep(onboarding, OnboardingFragmentQuestion.class);
        OnboardingViewHour hour = (OnboardingViewHour) waitFor(() -> ritual.currentQuestionView);
        hour.timeChoices.getChildAt(1).performClick();
        click(onboarding, "Next");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");

        Intent home = waitForHome(onboarding);
        onboardingController.pause().stop().destroy();
        return home;
    }

    /** MainActivity's first start hands over to the onboarding, which is started with its window shown. */
    public static ActivityController<OnBoardingActivity> startOnboarding() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<OnBoardingActivity> onboardingController = Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        showWindow(onboardingController.get());
        return onboardingController;
    }

    /** The onboarding's end: home (MainActivity) is started. */
    public static Intent waitForHome(Activity onboarding) throws InterruptedException {
        Intent home = waitFor(() -> shadowOf(onboarding).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /**
     * The ritual of the moment, which home lists (its default current ritual section) above the
     * rituals, is the ritual whose alarm is within a day of now (so whatever the hour, the
     * onboarding's ritual).
     */
    public static void showCurrentRitual(AppComponent app) {
        ((CompositeConfig) app.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_ritual_bubble_minutes_prior_to_alarm".equals(key) ? "1440" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
    }

    /** The content sync as the user starts it from Settings (its sync preference), run to its end. */
    public static void syncContentFromSettings() throws InterruptedException {
        AdvancedSettingsActivity settings = Robolectric.buildActivity(AdvancedSettingsActivity.class,
                new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AdvancedSettingsActivity.class)).setup().get();
        AdvancedSettingsFragment sync = (AdvancedSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content);
        sync.syncPreference.getOnPreferenceClickListener().onPreferenceClick(sync.syncPreference);
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end && shadowOf(settings).getResultCode() != Activity.RESULT_OK; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /** The value once it is there, idling the main thread meanwhile (the steps load in the background); by deadline, as a loaded machine is slow. */
    public static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown in time");
    }

    public static <T extends Fragment> T waitForStep(OnBoardingActivity activity, Class<T> step) throws InterruptedException {
        return waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
            return step.isInstance(shown) && shown.isResumed() ? step.cast(shown) : null;
        });
    }

    /**
     * Robolectric leaves an activity's window hidden from its views (window visibility GONE), so
     * the loading screen's animation would wait for it to show: it is shown, as on a device.
     */
    static void showWindow(Activity activity) {
        try {
            Object root = View.class.getMethod("getViewRootImpl").invoke(activity.getWindow().getDecorView());
            java.lang.reflect.Method show = root.getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
            show.setAccessible(true);
            show.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the user sees it: the view and its parents visible, with room on the laid-out screen. */
    public static boolean shown(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * Taps the laid-out screen where the view is drawn, at its middle, as a user's finger does: the
     * touch goes to the window's root view, and whichever view is drawn there takes it.
     */
    public static void tapWhereDrawn(View view) {
        assertTrue("no room for " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with that text (or its clickable parent). */
    public static void click(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError("no " + text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Signs up an email account through UserAuthManager and signs out, then uses the login screen
 * twice. A wrong password must show the sign-in error in a toast and leave the user signed out.
 * The right password must sign the user in. signIn walks the screen's steps and returns without
 * waiting, while await and waitFor poll the main looper for up to 500 rounds of 20 ms each.
 */
package co.sylavik.app.ui.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.di3.AppComponent;
import auth.UserAuthManager;
import co.sylavik.app.SylaVikApplication;
import databinding.FragmentLoginBinding;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signsInAgainWithTheEmailAndPasswordOfTheAccountSignedUp() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        UserAuthManager auth = graph.userAuthManager.get();
        // Sign-up: the app's anonymous user signs in with an email and a password, which links them
        // to it (the email account is made), then signs out.
        await(auth.signInWithProvider(auth.createAuthProvider()));
        // Each auth step is awaited, so a failed task throws here with its own error instead of
        // showing up later as a wrong auth state.
        await(auth.signInWithProvider(new EmailSignInProvider("ada@example.com", "lovelace")));
        assertTrue(auth.isAuthenticated());
        await(auth.resetAndSignOut());
        assertFalse(auth.isAuthenticated());

        // A wrong password: the sign-in's error shows.
        LoginActivity activity = signIn("ada@example.com", "babbage");
        // The sign-in's error arrives as a toast, so the test waits for any toast before reading
        // its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isAuthenticated());

        // The right one signs the user in again.
        activity = signIn("ada@example.com", "lovelace");
        // waitFor asserts at its end, so this line alone fails the test if the user is not
        // authenticated within about ten seconds.
        waitFor(auth::isAuthenticated);
    }

    /** The login screen: the email choice, the email, then the password of the welcome back step. */
    private static LoginActivity signIn(String email, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        ((FragmentLoginBinding) ((LoginFragment) activity.getCurrentFragment()).binding).emailButton.performClick();
        // Idling lets the fragment change run, so getCurrentFragment returns the email step.
        ShadowLooper.idleMainLooper();
        LoginWithEmailFragment emailStep = (LoginWithEmailFragment) activity.getCurrentFragment();
        emailStep.view.inputView.setText(email);
        emailStep.view.primaryButton.performClick();
        // The welcome back step is not there at once after the email is submitted, so it is polled
        // for rather than read directly.
        waitFor(() -> activity.getCurrentFragment() instanceof LoginWelcomeBackFragment);
        LoginWelcomeBackFragment passwordStep = (LoginWelcomeBackFragment) activity.getCurrentFragment();
        passwordStep.view.inputView.setText(password);
        passwordStep.view.primaryButton.performClick();
        // The password is submitted but not awaited; callers wait for the outcome they expect.
        return activity;
    }

    private static void await(Task<?> task) throws Exception {
        for (int i = 0; i < 500 && !task.isCompleted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A task still running after the last round is neither completed nor faulted, so await
        // returns without throwing; a faulted one rethrows its error.
        if (task.isFaulted()) {
            throw task.getError();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop, so a timeout fails with an assertion
        // error.
        assertTrue(condition.getAsBoolean());
    }
}

package co.sylavik.app.ui.screen.login;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import databinding.FragmentLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void goesFromTheLoginChoicesToTheEmailLogin() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);

        ((FragmentLoginBinding) ((LoginFragment) activity.getCurrentFragment()).binding).emailButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getCurrentFragment() instanceof LoginWithEmailFragment);
    }
}

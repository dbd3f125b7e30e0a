/*
 * Robolectric tests of the settings screen's pager, with a general tab (SettingsFragment) and a
 * sphere tab. The tests wait for the fragments' section lists to load, find rows by class with the
 * row helper and pass them to the fragment's click handler, as a tap would. They then check
 * effects on stored preferences, the auth state, the started activity and the profile the stub
 * server holds. Sign-in steps go through the graph's userAuthManager and are awaited before the
 * activity is built, so the rows reflect the account on first load.
 */
package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.di3.AppComponent;
import app.settings.items.SettingsItem;
import app.settings.items.SignIn;
import app.settings.items.SignOut;
import app.settings.items.VibrateItem;
import app.settings2.SettingsFragment;
import app.settings2.SettingsSphereFragment;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheGeneralSettingsAndTogglesVibration() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Marked done before the activity is built, as in the other tests of this class.
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        // The pager opens on its first tab.
        assertEquals(0, activity.settingsPager.getCurrentItem());
        // The tag has the form FragmentPagerAdapter gives its pages, "android:switcher:" plus the
        // pager's id plus the position, so position 0 is the general tab.
        Fragment general = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.settingsPager + ":0");
        assertTrue(general instanceof SettingsFragment);
        SettingsFragment settings = (SettingsFragment) general;
        SettingsSphereFragment sphere = activity.pagerAdapter.getSphereFragment();
        // The sections load in the background.
        for (int i = 0; i < 500 && (settings.getSectionsState().getValue().getSections().isEmpty()
                || sphere.getSectionsState().getValue().getSections().isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        VibrateItem vibrate = null;
        // Keeps the last VibrateItem found; with none, vibrate stays null and getTitle fails the
        // test.
        for (List<SettingsItem> section : settings.getSectionsState().getValue().getSections()) {
            for (SettingsItem item : section) {
                if (item instanceof VibrateItem) {
                    vibrate = (VibrateItem) item;
                }
            }
        }
        assertEquals("Vibrate", vibrate.getTitle());
        assertTrue(sphere.getSectionsState().getValue().getSections().size() > 0);
        // Vibration starts on, so the click below is expected to switch it off.
        assertTrue(vibrate.isEnabled());

        settings.getItemClickHandler().invoke(vibrate);
        // Idled so the write the click posts has run before the preference is read.
        ShadowLooper.idleMainLooper();

        // The fallback is true, so reading false proves false was stored.
        assertFalse(graph.userPreferences.getBoolean("vibrate", true));
    }

    @Test
    public void signOutRowSignsOutAndThenTheSignInRowOpensSignIn() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A user signed in with an email account.
        ServerRule.await(graph.userAuthManager.get().signInAnonymously());
        ServerRule.await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class)).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.settingsPager + ":0");
        SignOut signOut = null;
        // The sign-out row only appears once the fragment has loaded the signed-in state; it is
        // polled at 20 ms intervals.
        for (int i = 0; i < 500 && signOut == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            signOut = row(settings, SignOut.class);
        }

        // The account row signs out, once its dialog is confirmed.
        settings.getItemClickHandler().invoke(signOut);
        ShadowLooper.idleMainLooper();
        // The sign-out click opens a confirmation dialog, taken as the latest one shown; its
        // neutral button confirms.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        SignIn signIn = null;
        // After signing out, the rows reload and the SignIn row replaces SignOut; the loop waits
        // for it.
        for (int i = 0; i < 500 && signIn == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            signIn = row(settings, SignIn.class);
        }
        assertFalse(graph.userAuthManager.get().isAuthenticated());
        assertTrue(signIn != null);

        // Signed out, the account row opens sign-in.
        settings.getItemClickHandler().invoke(signIn);
        // The shadow records activities the screen starts, and the sign-in row is expected to have
        // started LoginActivity.
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void afterTheFirstStartAnEmailSignUpShowsTheEmailOnTheSignOutRowAndInTheServersProfile() throws Exception {
        // Goes through the first start rather than setting onboardingCompleted directly, so the
        // first start's own anonymous user is the one that signs up.
        FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The sign-up: the first start's anonymous user, once signed in, signs in with an email and a password (the
        // email account is made).
        FirstStart.waitFor(() -> graph.userAuthManager.get().isAnonymous() ? true : null);
        // The email sign-in runs on top of that anonymous user.
        ServerRule.await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ada@example.com", "lovelace")));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class)).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.settingsPager + ":0");
        // Same wait for the SignOut row as in the sign-out test.
        SignOut signOut = null;
        for (int i = 0; i < 500 && signOut == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            signOut = row(settings, SignOut.class);
        }

        assertEquals("ada@example.com", signOut.getSubtitle());
        // The current user's uid lets the next call query the stub server as that user.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The profile comes back as JSON, and its email field must match the one used to sign up.
        assertEquals("ada@example.com", server.as(uid, "GET", "users/profile", null).getAsJsonObject().get("email").getAsString());
    }

    /** The row of that class among the general tab's sections, if shown. */
    private static <T extends SettingsItem> T row(SettingsFragment settings, Class<T> type) {
        // Returns the first match in section order, or null while the row is not shown, which is
        // why callers poll it.
        for (List<SettingsItem> section : settings.getSectionsState().getValue().getSections()) {
            for (SettingsItem item : section) {
                if (type.isInstance(item)) {
                    return type.cast(item);
                }
            }
        }
        return null;
    }
}

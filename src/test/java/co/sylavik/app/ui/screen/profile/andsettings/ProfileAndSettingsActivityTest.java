/*
 * Opens the profile and settings screen for a user who has onboarded, has a display name, a full
 * name and a stored profile picture file. The test waits until the profile presenter has built its
 * rows, then gathers the text of every visible text view. It compares them, in layout order, with
 * the expected rows.
 */
package co.sylavik.app.ui.screen.profile.andsettings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.profile.list.ProfileFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsActivityTest {

    @Test
    public void showsTheUsersNameAndTheProfileRows() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The onboarding flag and the names are set on the shared component before the activity is
        // built, so the screen reads them on its first load.
        app.onboardingCompleted.setValue(true);
        // the name the first run asks for, a public profile name and a profile picture
        app.userStorage.setDisplayName("Ada");
        app.userStorage.setFullName("Ada Lovelace");
        // Creates an empty file at the picture store's path so a picture counts as present.
        // createNewFile just returns false if the file already exists, and that result is ignored.
        new File(app.profilePictureStoreProvider.get().getPicturePath()).createNewFile();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileAndSettingsActivity.class);

        ProfileAndSettingsActivity activity = Robolectric.buildActivity(ProfileAndSettingsActivity.class, intent).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits, up to 500 passes of 20 ms, until the presenter's item list is non-empty.
        for (int i = 0; i < 500 && profile.getPresenterLazy().getValue().items.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Items existing doesn't mean they are bound. This advances the looper clock by 100 ms and
        // runs tasks due in that window, so delayed view updates land before the texts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // the rows of the bundled profile config that fit the screen, the user's row first
        StringBuilder shown = new StringBuilder();
        texts(profile.getView(), shown);
        // One line per visible text view, depth first. The user's row shows the display name
        // "Ada", not the full name. Button labels count as well, since buttons are text views.
        assertEquals("Sign in to save your journey\nAda\nJourneys\nPref title\nHelp center\nReport a problem\n", shown.toString());
    }

    /**
     * Pre-order walk that appends each text view's text plus a newline. It checks only the view's
     * own visibility, so a visible text view inside a hidden parent is still collected.
     */
    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}

/*
 * Opens the benefits screen for the "sphere_icon" module and checks that its fragment shows the
 * annual upgrade button. It then taps the button and checks that the tap neither makes the user
 * premium nor hides the button.
 */
package co.sylavik.app.ui.screen.spherebenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SphereBenefitsActivityTest {

    @Test
    public void offersTheUpgradeAndGrantsNothingUnpaid() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        Intent intent = new Intent(context, SphereBenefitsActivity.class).putExtra("module", "sphere_icon");

        SphereBenefitsActivity activity = Robolectric.buildActivity(SphereBenefitsActivity.class, intent).setup().get();
        // Runs the tasks posted during setup, such as the fragment's adding, before the container
        // is searched.
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof SphereBenefitsActivity.SphereBenefitsFragment);
        SphereBenefitsActivity.SphereBenefitsFragment benefits = (SphereBenefitsActivity.SphereBenefitsFragment) shown;
        assertEquals(View.VISIBLE, benefits.binding.card.upgradeToAnnualButton.getVisibility());

        benefits.binding.card.upgradeToAnnualButton.performClick();
        // Lets anything the tap posted run, so the checks below see its effects and not a state
        // from before the tap.
        ShadowLooper.idleMainLooper();

        // No purchase completes in the test, so premium stays false and the upgrade stays on
        // offer.
        assertFalse(appComponent.userStorage.isPremium());
        assertEquals(View.VISIBLE, benefits.binding.card.upgradeToAnnualButton.getVisibility());
    }
}

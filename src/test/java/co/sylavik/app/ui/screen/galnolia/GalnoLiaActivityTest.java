/*
 * A Robolectric test that GalnoLiaActivity, opened with a saved ritual's id and the WEEK period as
 * extras, titles its toolbar with the ritual's name and subtitles it with the week period string.
 */
package co.sylavik.app.ui.screen.galnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.data.enums.RitualType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalnoLiaActivityTest {

    @Test
    public void showsTheRitualsStatsForThePeriod() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Routine");
        ritual.setType(RitualType.MORNING);
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        // The ritual is saved before the extras are built, so getId below returns the id the
        // repository gave it.
        appComponent.repositoryProvider.getEventRepository().save(ritual);
        // As the stats tab opens it for a tapped ritual.
        Bundle extras = new Bundle();
        extras.putLong("ritualId", ritual.getId());
        // The period travels as a Serializable enum under the period key.
        extras.putSerializable("period", PurchaseType.WEEK);
        Intent intent = new Intent(context, GalnoLiaActivity.class).putExtras(extras);

        GalnoLiaActivity activity = Robolectric.buildActivity(GalnoLiaActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Polls up to 500 rounds of 20 ms, as the title is set only once the ritual has loaded;
        // String.valueOf turns a null title into a string, so the check cannot throw.
        for (int i = 0; i < 500 && !"Morning Routine".equals(String.valueOf(toolbar.getTitle())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(toolbar.getTitle());
        assertEquals("Morning Routine", toolbar.getTitle().toString());
        // The subtitle is compared with the stat_period_week resource, so the check follows the
        // app's own string rather than fixed text.
        assertEquals(context.getString(R.string.stat_period_week), toolbar.getSubtitle().toString());
    }
}

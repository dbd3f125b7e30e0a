package co.sylavik.app.ui.screen.ritualcalendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RitualCalendarActivityTest {

    @Test
    public void showsTheRitualsMonth() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualCalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", ritual.getId());
        intent.putExtras(bundle);

        RitualCalendarActivity activity = Robolectric.buildActivity(RitualCalendarActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < 100 && !"Morning Ritual".contentEquals(String.valueOf(toolbar.getTitle())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Morning Ritual", String.valueOf(toolbar.getTitle()));
    }
}

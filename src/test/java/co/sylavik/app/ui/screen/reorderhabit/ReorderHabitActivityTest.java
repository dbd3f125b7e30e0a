package co.sylavik.app.ui.screen.reorderhabit;

import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReorderHabitActivityTest {

    @Test
    public void showsTheRitualsHabits() {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReorderHabitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", ritual.getId());
        intent.putExtras(bundle);

        ReorderHabitActivity activity = Robolectric.buildActivity(ReorderHabitActivity.class, intent).setup().get();

        ReorderHabitFragment fragment = (ReorderHabitFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertSame(fragment.adapter, ((androidx.recyclerview.widget.RecyclerView) fragment.getView()).getAdapter());
    }
}

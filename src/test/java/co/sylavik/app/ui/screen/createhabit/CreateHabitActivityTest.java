package co.sylavik.app.ui.screen.createhabit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
public class CreateHabitActivityTest {

    @Test
    public void doneSavesTheNewHabit() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateHabitActivity.class);
        intent.putExtra("habitName", "Drink water");

        CreateHabitActivity activity = Robolectric.buildActivity(CreateHabitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Drink water", ((EditText) activity.findViewById(R.id.habitNameEditText)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_done);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String habitId = shadowOf(activity).getResultIntent().getStringExtra("habitId");
        assertEquals("Drink water", app.repositoryProvider.getUserRepository().findByUid(habitId).getName());
    }
}

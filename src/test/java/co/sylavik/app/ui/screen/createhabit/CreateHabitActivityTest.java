package co.sylavik.app.ui.screen.createhabit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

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
    public void newHabitFormShowsTheGivenName() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateHabitActivity.class);
        intent.putExtra("habitName", "Drink water");

        CreateHabitActivity activity = Robolectric.buildActivity(CreateHabitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        EditText name = activity.findViewById(R.id.habitNameEditText);
        assertEquals("Drink water", name.getText().toString());
    }
}

package co.sylavik.app.ui.screen.journaleditor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.journal3.JournalEditorState;
import co.sylavik.app.SylaVikApplication;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JournalEditorActivityTest {

    @Test
    public void opensTheEditorOnANewEntryOfToday() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JournalEditorActivity.class)
                .putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", new JournalEditorInitParams.CreateNewEntry(null, LocalDate.now()));

        JournalEditorActivity activity = Robolectric.buildActivity(JournalEditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getEditorMviHost().container.state instanceof JournalEditorState);
    }
}

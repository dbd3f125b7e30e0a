package co.sylavik.app.ui.screen.dravovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;

import completion.DravoVioEndFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DravoVioActivityTest {

    @Test
    public void completedTrackShowsItsEndAndContinuesToTheTrackList() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setDisplayName("Ana");
        // A synced skill track the user has just completed.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        track.set(DravoVio.TITLE, "Energy");
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        track.setState(LockState.COMPLETED);
        track.set(DravoVio.END_TEXT, "Well done, {{NAME}}!");
        track.set(DravoVio.END_TEXT_BIS, "On to the next one.");
        graph.repositoryProvider.getBookmarkRepository().save(track);

        DravoVioActivity activity = Robolectric.buildActivity(DravoVioActivity.class,
                DravoVioActivity.newIntent(ApplicationProvider.getApplicationContext(), "track-1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof DravoVioEndFragment);
        assertEquals("Well done, Ana!", ((TextView) fragment.getView().findViewById(R.id.end_text)).getText().toString());

        fragment.getView().findViewById(R.id.continueButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DravoVioListActivity.class.getName(), next.getComponent().getClassName());
    }
}

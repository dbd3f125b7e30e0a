package co.sylavik.app.ui.screen.skilltracklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DravoVioListActivityTest {

    @Test
    public void showsTheSkillTrackList() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);

        DravoVioListActivity activity = Robolectric.buildActivity(DravoVioListActivity.class,
                DravoVioListActivity.getIntent(ApplicationProvider.getApplicationContext())).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof SkillTrackListFragment);
        SkillTrackListFragment list = (SkillTrackListFragment) fragment;
        // The track list comes from the remote config entry config_skill_track_list, which a
        // fresh install does not have: the list is there and empty.
        assertSame(list.adapter, list.binding.getAdapter());
        assertEquals(0, list.adapter.items.size());
    }
}

/*
 * Builds a new user's state against the stub server and puts a one-track list into the remote
 * config. It then opens the track list screen and waits until the "Focus" row is drawn. It checks
 * the section banner, the subsection header and the track's subtitle row by row. Finally it taps
 * the row and waits for the journey screen's start intent. Each text search first lays the list
 * out, because the RecyclerView only creates its rows while it lays out.
 */
package co.sylavik.app.ui.screen.skilltracklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DravoVioListActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void listsTheSyncedTracksAndATapOpensTheJourney() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // A new user's first start, then the content sync from Settings: the server's journey "Focus"
        // is stored with its goals' habits (downloaded).
        FirstStart.answerOnboarding();
        FirstStart.syncContentFromSettings();
        // The fetched remote config's track list: one section whose subsection holds "Focus".
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_skill_track_list".equals(key) ? "{\"id\":\"journeys\",\"sections\":[{\"title\":\"Journeys\","
                        + "\"subsections\":[{\"title\":\"Start here\",\"dravoVioIds\":[\"trackFocus\"]}]}]}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));

        DravoVioListActivity activity = Robolectric.buildActivity(DravoVioListActivity.class,
                DravoVioListActivity.getIntent(ApplicationProvider.getApplicationContext())).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof SkillTrackListFragment);
        SkillTrackListFragment list = (SkillTrackListFragment) fragment;
        assertSame(list.adapter, list.binding.getAdapter());
        // The rows appear only after work the screen starts on its own, so each pass sleeps in
        // real time and then runs the main looper's queued tasks. There are at most 500 passes,
        // about 10 s of sleep. If "Focus" never appears, the loop just ends and the assertions
        // below fail.
        for (int i = 0; i < 500 && shown(list(list), "Focus").isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The drawn rows: the section's banner, the subsection's header, the track with its subtitle.
        assertEquals(1, shown(list(list), "Journeys").size());
        assertEquals(1, shown(list(list), "Start here").size());
        View track = shown(list(list), "Focus").get(0);
        // The subtitle is looked for only under the title's parent, so it must sit in the same row
        // as "Focus" and not merely somewhere in the list.
        assertEquals(1, shown((View) track.getParent(), "Plan the day, then breathe").size());

        // A tap on the downloaded track's row opens the journey's start screen.
        ((View) track.getParent()).performClick();
        Intent next = null;
        // The next started activity stays null until the tap's work has run, so this polls with
        // the same 500-pass bound as above. If nothing starts, next is still null and the next
        // line fails.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(DravoVioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trackFocus", next.getStringExtra("trackId"));
        assertTrue(next.getBooleanExtra("start", false));
    }

    /** The track list, laid out first. */
    private static View list(SkillTrackListFragment fragment) {
        // Measures the screen at exactly 480 by 1600 pixels and lays it out at that size, so the
        // RecyclerView binds its visible rows before they are searched.
        View root = fragment.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return fragment.binding.recyclerView;
    }

    /** The views under the given one that show the text. */
    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // For TextViews this flag matches any text that contains the query, ignoring case, so
        // "Focus" would also match a longer text holding that word.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}

/*
 * Drives the editorial tab end to end under Robolectric against the stub server. Remote config is
 * given a tab order and an editorial config, the main activity is started, and the editorial tab
 * is tapped through the tab bar's touch area. The test checks the listed card titles and the link
 * that a card tap starts, then hands that link to the deep link handler to see which web page it
 * opens. A second test checks that a stacked button model survives a round trip to its database
 * record. Capped polling loops pump the main looper between short sleeps, because the views and
 * intents appear asynchronously.
 */
package editorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import editorial.stacked.EditorialStackButtonInfoModel;
import editorial.stacked.EditorialStackMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class EditorialFragmentTest {

    /**
     * Starts the stub server before each test and points the app's API address at it; the card
     * image URLs below are built from that server's address.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void editorialTabListsTheCollectionsCardsAndOpensATappedOnesLink() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The fetched remote config: the tabs (today, then the editorial tab) and the editorial
        // config, one tab with a collection of two cards, each with a picture and leading to a web page.
        String image = server.server.url() + "content/assets/challenge-walk.png";
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // This source answers only two keys: the tab order, as a comma-separated list of
                // tab names, and the editorial JSON below; any other key gets null.
                if ("config_tabs_order".equals(key)) {
                    return "TODAY,EDITORIAL";
                }
                return "config_editorial".equals(key) ? "{\"version\":\"1\",\"tabMode\":\"SWITCH\",\"tabs\":[{\"title\":\"Discover\","
                        + "\"collections\":[{\"id\":\"picks\",\"title\":\"Our picks\",\"type\":\"BIG\",\"cards\":["
                        + "{\"cardId\":\"walk\",\"image\":\"" + image + "\",\"theme\":\"LIGHT\",\"title\":\"A morning walk\",\"deeplink\":\"co.sylavik.app://webview/internal?url=https://example.com/walk\"},"
                        + "{\"cardId\":\"tea\",\"image\":\"" + image + "\",\"theme\":\"LIGHT\",\"title\":\"A cup of green tea\",\"deeplink\":\"co.sylavik.app://webview/internal?url=https://example.com/tea\"}"
                        + "]}]}]}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // No keys are listed under any path, so only direct lookups of the two keys are
                // answered.
                return Collections.emptySet();
            }
        }));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView tabBar = null;
        // Polls up to 500 rounds (about 10 s of sleeps plus looper work) until the tab bar exists
        // and has gained the editorial tab, which appears only once the config has been read.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.EDITORIAL)); i++) {
            idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        // A tap on the editorial tab.
        View touchArea = tabBar.binding.touchArea;
        // The editorial tab's position among the bar's tabs; with the order TODAY,EDITORIAL it is
        // 1.
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.EDITORIAL);
        // Aims at the middle of that tab's slot, treating the touch area as split evenly. For
        // example, with two tabs on a 1080-pixel-wide area, index 1 gives (1 + 0.5) * 1080 / 2 =
        // 810.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A down and then an up 10 ms later at the same point make a tap; both events share the
        // same down time because they belong to one gesture.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        EditorialFragment editorial = null;
        List<String> titles = Collections.emptyList();
        // Waits, again for at most 500 rounds, until the fragment tagged with the tab's enum name
        // has laid out at least two card views.
        for (int i = 0; i < 500 && titles.size() < 2; i++) {
            idle();
            editorial = (EditorialFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.EDITORIAL.name());
            // Until the fragment or its view exists, the list counts as empty, so the loop keeps
            // waiting.
            titles = editorial == null || editorial.editorialView == null ? Collections.emptyList() : cardTitles(editorial.editorialView.listView);
        }
        // The tab's title over the collection's two cards.
        assertNotNull(editorial);
        assertEquals("Discover", editorial.editorialView.subtitleView.getText().toString());
        assertEquals(Arrays.asList("A morning walk", "A cup of green tea"), titles);

        // A tap on the second card opens its link, which the deep link handler opens in the app's web view.
        editorial.editorialView.listView.getChildAt(1).performClick();
        Intent link = null;
        // Allows up to 250 rounds for the click to start an activity; getNextStartedActivity
        // removes the intent it returns, so it is read once and kept.
        for (int i = 0; i < 250 && link == null; i++) {
            idle();
            link = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(link);
        assertEquals("co.sylavik.app://webview/internal?url=https://example.com/tea", link.getDataString());
        // The handler is built with the captured intent, as the system would start it; its own
        // next started activity is the web page.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent page = shadowOf(handler).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The url query parameter of the deep link arrives as the url extra.
        assertEquals("https://example.com/tea", page.getStringExtra("url"));
        // Takes the main activity through the rest of its lifecycle.
        controller.pause().stop().destroy();
    }

    @Test
    public void stackedButtonImagesComeBackInTheirOrderOnceStored() {
        EditorialStackButtonInfoModel.Builder button = new EditorialStackButtonInfoModel.Builder();
        button.uid = "home_picks";
        button.title = "Our picks";
        button.generatedAt = DateTime.now();
        button.stackedImages = Arrays.asList("walk.png", "tea.png", "run.png");
        // The button as stored in the database and read back from its row.
        EditorialStackButtonInfoModel stored = EditorialStackMapper.fromRecord(EditorialStackMapper.toRecord(button.build()));
        // build() is called a second time for the comparison, so this relies on the model's equals
        // comparing contents, including the order of the images, rather than identity.
        assertEquals(button.build(), stored);
    }

    /**
     * Reads the title view of each child currently laid out, which means only the cards on screen,
     * not every adapter item.
     */
    private static List<String> cardTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Sleeps 20 ms so that background threads can progress, then runs everything that is due on
     * the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks that a layout inflated through an InflaterContextWrapper passes each created view to the
 * wrapper's two creators, first and then second, before the next view is created. It also checks
 * that a view in that layout ends up with a ParallaxTag under the parallax tag id. Both creators
 * only log the view's class name and return the view unchanged, so the recorded order is their
 * only effect.
 */
package view.inflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import co.thefab.mind.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InflaterContextWrapperTest {

    @Test
    public void inflatedViewsPassThroughEachCreatorInOrderAndKeepTheirParallaxTag() {
        List<String> calls = new ArrayList<>();
        Context context = new InflaterContextWrapper(ApplicationProvider.getApplicationContext(),
                (c, view) -> {
                    calls.add("first " + view.getClass().getSimpleName());
                    return view;
                },
                (c, view) -> {
                    calls.add("second " + view.getClass().getSimpleName());
                    return view;
                });

        View root = LayoutInflater.from(context).inflate(R.layout.actionbar_upgrade, null);

        // The LinearLayout root comes first and then its Button child, and each view gets both
        // creators before the next view is inflated.
        assertEquals(Arrays.asList("first LinearLayout", "second LinearLayout", "first Button", "second Button"), calls);
        assertTrue(root.findViewById(R.id.actionBarUpgradeAction).getTag(R.id.parallax_view_tag) instanceof ParallaxTag);
    }
}

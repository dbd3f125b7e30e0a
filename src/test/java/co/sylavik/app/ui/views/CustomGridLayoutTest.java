/*
 * Checks that a CustomGridLayout measured while its adapter was still empty creates one child view
 * per item when items reach that adapter afterwards. Layout state from the empty measure must not
 * cap how many children appear.
 */
package co.sylavik.app.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomGridLayoutTest {

    @Test
    public void itemsAddedAfterTheGridWasMeasuredAllShow() {
        CustomGridLayout grid = new CustomGridLayout(ApplicationProvider.getApplicationContext(), null);
        grid.setColumnWidth(100);
        grid.setColumnHeight(100);
        grid.setHorizontalSpacing(10);
        grid.setNumRows(2);
        ArrayAdapter<String> icons = new ArrayAdapter<>(ApplicationProvider.getApplicationContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>());
        grid.setAdapter(icons);
        // Measured while empty (3 columns fit in 320), then four items come.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // ArrayAdapter.addAll notifies registered observers by default. The grid has to rebuild
        // its children from that notification alone, because no second measure pass follows before
        // the assertion.
        icons.addAll("a", "b", "c", "d");

        assertEquals(4, grid.getChildCount());
    }
}

package co.sylavik.app.ui.screen.collection;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of a content collection, whose list scrolls under a collapsing app bar. The list's
 * wrapper tells it when a nested scroll starts and stops.
 */
public class CollectionActivity extends AppCompatActivity {
    /** True from the start of a nested scroll of the list until it stops. */
    public boolean appBarAnimating;

    public void onCollapsingAppBarAnimating(boolean animating) {
        appBarAnimating = animating;
    }
}

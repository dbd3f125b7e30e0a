package bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateCallback(BottomAppBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public final void onHidden(FloatingActionButton button) {
        // The translation uses the index captured at construction, and the bar's offset is read each
        // time onHidden runs, not when the callback is created.
        button.setTranslationX(BarInternals.fabTranslationX(this.bar, this.index));
        // The inner callback's onShown is empty, so no further step follows.
        button.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown(FloatingActionButton shown) {
            }
        });
    }
}

package bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateCallback(BottomAppBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public final void a(FloatingActionButton button) {
        // The translation uses the index captured at construction, and bar.y is read each time a
        // runs, not when the callback is created.
        button.setTranslationX(this.bar.y(this.index));
        // The inner callback's b is empty, so no further step follows.
        button.n(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }
}

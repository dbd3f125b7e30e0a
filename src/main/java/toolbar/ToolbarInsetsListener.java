package toolbar;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * For a toolbar drawn under the status bar: on every insets dispatch it grows by the top
 * system-bar inset and pads its content down by it. The insets are passed on unconsumed.
 */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ToolbarUtils.applyToolbarInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, view);
        return insets;
    }
}

/*
 * Applies system window insets to the writing step's layout. The content gets side and bottom
 * padding and the header gets top padding, so each inset is taken by exactly one view. The body
 * receives the full insets for its own children. The listener then returns the insets consumed, so
 * they are not handed on further.
 */
package app.onboarding2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.FragmentOnboardingStepWritingBinding;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public final FragmentOnboardingStepWritingBinding binding;

    public WindowInsetsListener(FragmentOnboardingStepWritingBinding fragmentWritingBinding) {
        this.binding = fragmentWritingBinding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        FragmentOnboardingStepWritingBinding fragmentWritingBinding = this.binding;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();
        int systemWindowInsetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
        // The content's top stays 0 because the header takes the top inset. With a 24 px status
        // bar and a 48 px navigation bar, the header gets top padding 24 and the content gets
        // bottom padding 48.
        fragmentWritingBinding.content.setPadding(systemWindowInsetLeft, 0, systemWindowInsetRight, systemWindowInsetBottom);
        fragmentWritingBinding.header.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, 0);
        // The body receives the original insets, converted to platform WindowInsets, before the
        // insets are consumed.
        fragmentWritingBinding.body.dispatchApplyWindowInsets(windowInsetsCompat.toWindowInsets());
        return windowInsetsCompat.consumeSystemWindowInsets();
    }
}

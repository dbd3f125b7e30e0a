// Stand-in for androidx.browser:browser's CustomTabColorSchemeParams (not in the served 1.0.0):
// the colours a Custom Tab is drawn with.
package androidx.browser.customtabs;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public final class CustomTabColorSchemeParams {

    @Nullable
    @ColorInt
    public final Integer toolbarColor;

    CustomTabColorSchemeParams(@Nullable Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public static final class Builder {
        @Nullable
        private Integer toolbarColor;

        public Builder setToolbarColor(@ColorInt int color) {
            this.toolbarColor = color | 0xff000000;
            return this;
        }

        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(toolbarColor);
        }
    }
}

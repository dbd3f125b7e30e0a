// Stand-in for androidx.browser:browser's CustomTabsIntent (the served 1.0.0 lacks
// CustomTabColorSchemeParams; 1.5.0+ is not served): a VIEW intent carrying the Custom Tabs extras.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

public final class CustomTabsIntent {

    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    public final Intent intent;
    @Nullable
    public final Bundle startAnimationBundle;

    CustomTabsIntent(Intent intent, @Nullable Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent, startAnimationBundle);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);
        @Nullable
        private CustomTabColorSchemeParams defaultColorSchemeParams;

        public Builder() {
        }

        public Builder setDefaultColorSchemeParams(CustomTabColorSchemeParams params) {
            this.defaultColorSchemeParams = params;
            return this;
        }

        /**
         * Unlike the library, whose build also writes further extras such as the instant-apps
         * flag, this stub writes only the session and the toolbar colour, and it never sets a
         * start animation bundle.
         */
        public CustomTabsIntent build() {
            if (!intent.hasExtra(EXTRA_SESSION)) {
                Bundle bundle = new Bundle();
                bundle.putBinder(EXTRA_SESSION, null);
                intent.putExtras(bundle);
            }
            if (defaultColorSchemeParams != null && defaultColorSchemeParams.toolbarColor != null) {
                intent.putExtra(EXTRA_TOOLBAR_COLOR, defaultColorSchemeParams.toolbarColor.intValue());
            }
            return new CustomTabsIntent(intent, null);
        }
    }
}

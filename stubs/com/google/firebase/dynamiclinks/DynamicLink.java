// Stand-in for firebase-dynamic-links' DynamicLink (not served): the builder and the parameter
// groups whose bundles the app fills by hand. Nothing here talks to the Dynamic Links service.
package com.google.firebase.dynamiclinks;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

/**
 * Unlike the library, where DynamicLink offers getUri() and its Builder setters such as setLink
 * and buildShortDynamicLink, this stub has no such methods: callers get only public bundle fields.
 */
public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        public final FirebaseDynamicLinksImpl shortLinks;
        public final Bundle builderParameters = new Bundle();
        public final Bundle fdlParameters = new Bundle();

        public Builder(FirebaseDynamicLinksImpl shortLinks) {
            this.shortLinks = shortLinks;
            builderParameters.putBundle("parameters", fdlParameters);
        }
    }

    public static final class AndroidParameters {
        public final Bundle bundle;

        public AndroidParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class IosParameters {
        public final Bundle bundle;

        public IosParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class NavigationInfoParameters {
        public final Bundle bundle;

        public NavigationInfoParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class GoogleAnalyticsParameters {
        public final Bundle bundle;

        public GoogleAnalyticsParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class ItunesConnectAnalyticsParameters {
        public final Bundle bundle;

        public ItunesConnectAnalyticsParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class SocialMetaTagParameters {
        public final Bundle bundle;

        public SocialMetaTagParameters(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}

// Stand-in for firebase-dynamic-links' FirebaseDynamicLinksImpl (not served): parameter checks and
// the short-link request. Without the Dynamic Links service every short-link request fails.
package com.google.firebase.dynamiclinks.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class FirebaseDynamicLinksImpl {

    public final ShortLinkApi api = new ShortLinkApi();

    /** A link needs a domain prefix or an explicit long dynamic link. */
    public static void verifyParameters(Bundle builderParameters) {
        if (builderParameters.getString("domainUriPrefix") == null
                && builderParameters.getParcelable("dynamicLink") == null) {
            throw new IllegalArgumentException(
                    "FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
    }

    public static final class ShortLinkRequest {
        public final Bundle parameters;

        public ShortLinkRequest(Bundle parameters) {
            this.parameters = parameters;
        }
    }

    public static final class ShortLinkApi {
        public Task<ShortDynamicLink> doWrite(ShortLinkRequest request) {
            return Tasks.forException(
                    new IllegalStateException("Dynamic Links service is not available"));
        }
    }
}

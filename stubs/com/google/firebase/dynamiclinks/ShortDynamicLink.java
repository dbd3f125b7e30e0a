// Stand-in for firebase-dynamic-links' ShortDynamicLink (not served): the answer to a short-link
// request.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}

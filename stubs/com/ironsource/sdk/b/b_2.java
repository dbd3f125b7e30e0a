// Stand-in for the ironSource SDK's JavaScript bridge (R8 name b_2; the SDK is not served):
// c is its WebView, e its log tag.
package com.ironsource.sdk.b;

import android.webkit.WebView;

public class b_2 {
    public WebView c;
    public String e = "b_2";
}

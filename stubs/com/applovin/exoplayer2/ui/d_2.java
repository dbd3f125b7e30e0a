// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {

    public d_2(Context context) {
        super(context);
    }

    public static void b(d_2 view, ValueAnimator animation) { }
}

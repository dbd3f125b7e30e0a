// Stand-in for Flipboard's bottomsheet-core BottomSheetLayout (not served): a FrameLayout that
// hosts a bottom sheet; the app only looks it up in the host layout.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

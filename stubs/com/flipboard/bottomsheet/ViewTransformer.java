// Stand-in for Flipboard's bottomsheet-core ViewTransformer (not served): moves the content view
// while the sheet is dragged.
package com.flipboard.bottomsheet;

import android.view.View;

public interface ViewTransformer {
    void transformView(float translation, float maxTranslation, float peekedTranslation, BottomSheetLayout parent, View view);
}

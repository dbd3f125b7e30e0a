// Stand-in for Flipboard's bottomsheet-core OnSheetDismissedListener (not served).
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}

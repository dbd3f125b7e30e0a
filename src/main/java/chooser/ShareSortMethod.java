package chooser;

import com.flipboard.bottomsheet.commons.IntentPickerSheetView;

import java.util.Comparator;

/**
 * Orders the share chooser's apps by their label, ignoring case.
 */
public final class ShareSortMethod implements Comparator<IntentPickerSheetView.ActivityInfo> {
    @Override
    public int compare(IntentPickerSheetView.ActivityInfo first, IntentPickerSheetView.ActivityInfo second) {
        return first.label.compareToIgnoreCase(second.label);
    }
}

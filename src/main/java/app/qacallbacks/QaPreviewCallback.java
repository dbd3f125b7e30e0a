package app.qacallbacks;

import app.bottomsheet.BottomSheetLayoutFragment;
import app.settings2.DebugSettingsFragment;

/**
 * The QA menu sheet's preview callback: closes the sheet shown under the "QA" tag.
 */
public final class QaPreviewCallback implements Runnable {
    public final DebugSettingsFragment fragment;
    public final int kind;

    public QaPreviewCallback(DebugSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BottomSheetLayoutFragment.BottomSheetLayoutFragmentHelper.dismissExisting(fragment.requireActivity(), "QA");
    }
}

/*
 * Dispatches a debounced click to one of two fragment actions, chosen by the index fixed at
 * construction. Index 0 treats the fragment as a ChallengeAutomatedContentFragment and reports a
 * choice of false. Any other index treats it as a ShareFragment and reports its configured
 * deeplink as opened to the challenge presenter. The fragment's real type must match the index, or
 * the cast throws ClassCastException.
 */
package app.alnotra;

import android.view.View;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.screen.alnotra.ChallengeAutomatedContentFragment;

import java.util.HashMap;

import app.ui.util.DebouncedClickListener;

/**
 * Click listener whose action is selected by {@code index}.
 */
public final class AlnoTraClickListener implements DebouncedClickListener {

    public final BaseAlnoTraFragment fragment;

    public AlnoTraClickListener(BaseAlnoTraFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        switch (index) {
            case 0: {
                ((ChallengeAutomatedContentFragment) fragment).onChoiceMade(false);
                break;
            }
            default: {
                ShareFragment shareFragment = (ShareFragment) fragment;
                // The launch data is built through forResult with 2 and a new empty map, then
                // passed along with the deeplink taken from the fragment's shareConfig.
                AndroidDeeplinkLaunchData launchData = AndroidDeeplinkLaunchData
                        .Companion.forResult(2, new HashMap<>());
                shareFragment.challengeRepository.onDeeplinkOpened(shareFragment.shareConfig.deeplink, launchData);
            }
        }
    }

    public final int index;
}

/*
 * Holds a NewHabitNameFragment as a KeyboardHelper keyboard callback; no callback method is
 * overridden here, so the class adds only the stored reference.
 */
package app.alnotra;

import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;

import app.ui.util.KeyboardHelper;

public final class ChallengeFragmentHolder implements KeyboardHelper.KeyboardCallback {

    public final NewHabitNameFragment fragment;

    public ChallengeFragmentHolder(NewHabitNameFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Accepts every view id except R.id.pickMyOwnTime, so that one choice is left out when filtering
 * the time choice ids.
 */
package app.alnotra;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;

import java.util.function.IntPredicate;

public final class PickMyOwnTimeFilter implements IntPredicate {
    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        int[] ids = ChooseTimeFragment.choiceIds;
        return i != R.id.pickMyOwnTime;
    }
}

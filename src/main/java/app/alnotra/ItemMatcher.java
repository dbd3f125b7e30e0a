/*
 * Tests whether the entry at a given index of the fragment's timeOptions list equals one fixed
 * PossibleTimeChoice by equals, so it can drive an index search that locates that choice.
 */
package app.alnotra;

import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;
import co.sylavik.app.ui.screen.alnotra.PossibleTimeChoice;

import java.util.function.IntPredicate;

public final class ItemMatcher implements IntPredicate {
        public final ChooseTimeFragment fragment;
        public final PossibleTimeChoice choice;

        public ItemMatcher(ChooseTimeFragment fragment, PossibleTimeChoice choice) {
            this.fragment = fragment;
            this.choice = choice;
        }

        @Override // java.util.function.IntPredicate
        public final boolean test(int i) {
            return fragment.timeOptions.get(i).equals(choice);
        }
    }

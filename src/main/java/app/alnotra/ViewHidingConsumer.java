/*
 * For each choice id it receives, sets the fragment's matching choice layout to View.GONE (value
 * 8), which removes the layout from the screen rather than only making it invisible.
 */
package app.alnotra;

import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;

import java.util.function.IntConsumer;

public final class ViewHidingConsumer implements IntConsumer {
        public final ChooseTimeFragment fragment;

        public ViewHidingConsumer(ChooseTimeFragment fragment) {
            this.fragment = fragment;
        }

        @Override // java.util.function.IntConsumer
        public final void accept(int i) {
            int[] ids = ChooseTimeFragment.choiceIds;
            fragment.getChoiceLayout(i).setVisibility(8);
        }
    }

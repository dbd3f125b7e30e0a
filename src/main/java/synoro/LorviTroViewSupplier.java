/*
 * Supplies an object from the fragment on each get() call, chosen by kind: kind 0 returns
 * binding.headerContent, so binding must be set first, and any other kind returns
 * requireActivity(), which throws when the fragment is not attached.
 */
package synoro;

import java.util.function.Supplier;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

public final class LorviTroViewSupplier implements Supplier {
    public final int kind;

    public final LorviTroFragment fragment;

    public LorviTroViewSupplier(LorviTroFragment lorviTroFragment, int kind) {
        this.kind = kind;
        this.fragment = lorviTroFragment;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        LorviTroFragment lorviTroFragment = this.fragment;
        switch (kind) {
            case 0:
                return lorviTroFragment.binding.headerContent;
            default:
                int offset = LorviTroFragment.headerOffset;
                return lorviTroFragment.requireActivity();
        }
    }
}

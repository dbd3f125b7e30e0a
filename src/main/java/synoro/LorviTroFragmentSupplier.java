/*
 * Supplies an object from the fragment on each get() call, chosen by kind: kind 0 returns
 * requireActivity(), which throws when the fragment has no activity, and any other kind returns
 * binding.contentLayout, so binding must be set before get() is called.
 */
package synoro;

import java.util.function.Supplier;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

public final class LorviTroFragmentSupplier implements Supplier {
    public final int kind;

    public final LorviTroFragment fragment;

    public LorviTroFragmentSupplier(LorviTroFragment lorviTroFragment, int kind) {
        this.kind = kind;
        this.fragment = lorviTroFragment;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        LorviTroFragment lorviTroFragment = this.fragment;
        switch (kind) {
            case 0:
                int offset = LorviTroFragment.headerOffset;
                return lorviTroFragment.requireActivity();
            default:
                return lorviTroFragment.binding.contentLayout;
        }
    }
}

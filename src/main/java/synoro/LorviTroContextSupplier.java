/*
 * Supplies one of two objects from the fragment, chosen by kind and read on every get() call
 * rather than at construction: kind 0 gives the fragment's required activity, which throws if the
 * fragment is not attached, and any other kind gives its target field.
 */
package synoro;

import java.util.function.Supplier;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

public final class LorviTroContextSupplier implements Supplier {
    public final int kind;

    public final LorviTroFragment fragment;

    public LorviTroContextSupplier(LorviTroFragment lorviTroFragment, int kind) {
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
                return lorviTroFragment.target;
        }
    }
}

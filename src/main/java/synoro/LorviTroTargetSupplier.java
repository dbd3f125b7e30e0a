package synoro;

import java.util.function.Supplier;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

/**
 * Reads fragment fields at each get(), not at construction: kind 0 yields the target fragment, any
 * other kind the header content view.
 */
public final class LorviTroTargetSupplier implements Supplier {
    public final int kind;

    public final LorviTroFragment fragment;

    public LorviTroTargetSupplier(LorviTroFragment lorviTroFragment, int kind) {
        this.kind = kind;
        this.fragment = lorviTroFragment;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        LorviTroFragment lorviTroFragment = this.fragment;
        switch (kind) {
            case 0:
                return lorviTroFragment.getTargetFragment();
            default:
                return lorviTroFragment.binding.headerContent;
        }
    }
}

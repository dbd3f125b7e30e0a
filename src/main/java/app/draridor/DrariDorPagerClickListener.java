/*
 * Click handler for the ritual detail day pager, chosen by $r8$classId. Id 0 jumps to the last
 * page, 1 steps back one page, and any other id opens habit reordering.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;

import databinding.FragmentRitualDetailBinding;

public final class DrariDorPagerClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final DrariDorFragment f$0;

    public DrariDorPagerClickListener(DrariDorFragment drariDorFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = drariDorFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        DrariDorFragment drariDorFragment = this.f$0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                FragmentRitualDetailBinding binding = drariDorFragment.getBinding();
                DayPagerAdapter dayPagerAdapter = drariDorFragment.pagerAdapter;
                if (dayPagerAdapter != null) {
                    // Targets the last page, getCount() - 1; with 7 pages that is index 6.
                    binding.viewPager.setCurrentItem(dayPagerAdapter.getCount() - 1);
                    return;
                }
                // An unset pagerAdapter throws instead of leaving the pager where it is.
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                // Stops at the first page. From page 2 the click moves to page 1, and from page 0
                // it does nothing.
                if (drariDorFragment.getBinding().viewPager.getCurrentItem() > 0) {
                    drariDorFragment.getBinding().viewPager.setCurrentItem(drariDorFragment.getBinding().viewPager.getCurrentItem() - 1);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                drariDorFragment.openReorderHabit();
                return;
        }
    }
}

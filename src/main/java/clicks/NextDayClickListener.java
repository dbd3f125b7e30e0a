package clicks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;

/**
 * The ritual screen's next-day button: steps the day pager forward one page. On the last page the
 * click does nothing. kind is the id the screen passes; it does not change the behaviour.
 */
public final class NextDayClickListener implements View.OnClickListener {
    public final DrariDorFragment fragment;
    public final int kind;

    public NextDayClickListener(DrariDorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = fragment.getBinding().viewPager;
        if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}

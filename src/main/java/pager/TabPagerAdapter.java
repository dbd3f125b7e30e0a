package pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fragment pager whose pages stand for the tabs of type T. The fragment manager is kept so
 * subclasses can find their attached pages by the pager's tags.
 */
public abstract class TabPagerAdapter<T> extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }
}

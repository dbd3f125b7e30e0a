package skilllevel;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dispatch5.FeedTypeUtils;

public final class GoalPagerAdapter extends FragmentStateAdapter {
    public final String key;

    /**
     * The pager follows the activity's lifecycle, while its fragments live in the given manager.
     */
    public GoalPagerAdapter(String key, FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager, activity.getLifecycle());
        this.key = key;
    }

    @Override
    public final int getItemCount() {
        // The page count is the length of FeedTypeUtils.values(2) and changes only when that array
        // does.
        return FeedTypeUtils.values(2).length;
    }
}

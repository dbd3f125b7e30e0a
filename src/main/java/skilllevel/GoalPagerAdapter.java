/*
 * ViewPager2 adapter that builds the goal and motivator pages for one skill level id, taking the
 * page count from FeedTypeUtils.values(2).
 */
package skilllevel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dispatch5.FeedTypeUtils;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;

public final class GoalPagerAdapter extends FragmentStateAdapter {
    /**
     * Skill level id handed to every page this adapter creates.
     */
    public final String key;

    public GoalPagerAdapter(String key, FragmentManager fragmentManager, FragmentActivity activity) {
        // Page state follows the hosting activity's lifecycle.
        super(fragmentManager, activity.getLifecycle());
        this.key = key;
    }

    @Override
    public final int getItemCount() {
        // The count is the length of that array; any page past 0 becomes a MotivatorFragment.
        return FeedTypeUtils.values(2).length;
    }

    /** Page 0 is the goal, any other the motivator; each gets the key as its skillLevelId. */
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = position == 0 ? new GoalFragment() : new MotivatorFragment();
        Bundle arguments = new Bundle();
        arguments.putString("skillLevelId", this.key);
        fragment.setArguments(arguments);
        return fragment;
    }
}

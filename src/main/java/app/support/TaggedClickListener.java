/*
 * Click listener whose tag picks the action and fixes how classRef, arg and arg2 are cast. Tag 0
 * opens a community section, and any other tag shows the popup for a habit.
 */
package app.support;

import android.view.View;

import analytics.Analytics.EventProperties;

import app.reorder.HabitPopupListener;
import app.reorder.HabitReorderAdapter;
import app.ui.util.ActivityUtils;

import co.sylavik.app.ui.views.UserHabitPopupWindow;
import co.sylavik.shared.data.UserHabit;

import java.util.Optional;

/**
 * Universal listener
 * */
public final class TaggedClickListener implements View.OnClickListener {

    public final int tag;
    public final Object classRef;
    public final Object arg;
    public final Object arg2;

    public TaggedClickListener(int tag, Object classRef, Object arg, Object arg2) {
        this.tag = tag;
        this.classRef = classRef;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 0:
                CommunityFragment communityFragment = (CommunityFragment) classRef;
                String title = (String) arg;
                Optional communityDeeplink = (Optional) arg2;
                // arg2 must hold a value, because Optional.get throws NoSuchElementException when
                // it is empty.
                Object obj = communityDeeplink.get();
                String str = (String) obj;
                // The click is tracked with the section's title, its deeplink and the screen name
                // before the deeplink is opened in the fragment's activity.
                communityFragment.tracker.track("Community Section Clicked", new EventProperties.ThreeProperties("Name", title, "Value", str, "Screen", "Community Tab"));
                ActivityUtils.openDeeplinkByString(communityFragment.getActivity(), str);
                return;
            default:
                HabitReorderAdapter adapter = (HabitReorderAdapter) classRef;
                UserHabit userHabit = (UserHabit) arg;
                View anchor = (View) arg2;
                // The popup uses the clicked view's context but is anchored at arg2. Its options
                // depend on whether the habit is custom, and its listener is bound to this adapter
                // and habit.
                UserHabitPopupWindow window = new UserHabitPopupWindow(view.getContext(), userHabit.getHabit().getIsCustom());
                window.setAnchorView(anchor);
                window.habitListener = new HabitPopupListener(adapter, userHabit);
                window.show();
        }
    }
}

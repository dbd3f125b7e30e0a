package app.inappmessage;

import androidx.fragment.app.Fragment;

import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts in-app message dialogs in a fragment: they are built with its activity's context and
 * resources (the activity is a BaseActivity), and the fragment is kept for what it starts.
 */
public final class FragmentNavigator extends ActivityNavigator {
    public final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        super((BaseActivity) fragment.requireActivity());
        this.fragment = fragment;
    }
}

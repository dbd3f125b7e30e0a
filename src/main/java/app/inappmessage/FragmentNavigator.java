package app.inappmessage;

import androidx.fragment.app.Fragment;

/**
 * Hosts in-app message dialogs in a fragment: they are built with its activity's context and
 * resources, and the fragment is kept for what it starts.
 */
public final class FragmentNavigator extends ActivityNavigator {
    public final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        super(fragment.requireActivity());
        this.fragment = fragment;
    }
}

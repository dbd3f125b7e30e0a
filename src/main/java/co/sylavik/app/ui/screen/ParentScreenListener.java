package co.sylavik.app.ui.screen;

import androidx.fragment.app.Fragment;

/**
 * The screen hosting a step fragment; told when the fragment has attached to it.
 */
public interface ParentScreenListener {
    void onFragmentAttached(Fragment fragment);
}

package utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import navigation.ResultsKt;

/** Fragment helpers shared by the onboarding screens. */
public final class KotlinUtility {

    private KotlinUtility() {
    }

    /**
     * Closes the fragment: a fragment on the back stack is popped, any other one is removed, and
     * an onboarding moves on to its next step. A host that is gone or not a FragmentActivity is
     * left alone.
     */
    public static void closeFragment(Activity activity, Fragment fragment) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        ResultsKt.dismissStep(activity, fragment);
    }
}

/*
 * Defines what a host activity needs from an onboarding flow: lifecycle and menu callbacks,
 * activity results, back handling and a presenter. It also has setters that configure the flow's
 * source, steps and string properties.
 */
package onboarding3;

import android.content.Intent;
import android.view.Menu;

import app.today5.ItemsModifier;
import co.sylavik.app.ui.screen.BaseActivity;

import java.util.HashMap;
import java.util.List;

public interface OnboardingFlow {
    void onCreate(BaseActivity activity);

    void onCreateOptionsMenu(BaseActivity activity, Menu menu);

    void onStart();

    void onResume();

    /** Lets go of the activity given to onCreate; the flows here keep nothing past it. */
    default void release() {
    }

    void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

    boolean isReady();

    boolean onBackPressed(BaseActivity activity);

    ItemsModifier getPresenter();

    /**
     * OnboardingFlowFactory.create calls setSteps, setProperties and setSource right after
     * obtaining a flow, and calls each one only when its value is present.
     */
    void setSource(String source);

    void setSteps(List<String> steps);

    void setProperties(HashMap<String, String> properties);
}

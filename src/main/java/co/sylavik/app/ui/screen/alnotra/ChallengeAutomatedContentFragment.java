package co.sylavik.app.ui.screen.alnotra;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.alnotra.AlnoTraClickListener;
import app.ui.dialogs.ClickHandler;
import co.thefab.mind.R;

import databinding.FragmentChallengeAutomatedContentBinding;

/**
 * Challenge onboarding step that asks whether the challenge may add its content automatically;
 * the choice is kept on the host activity and the flow moves on.
 */
public class ChallengeAutomatedContentFragment extends BaseAlnoTraFragment<FragmentChallengeAutomatedContentBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_challenge_automated_content;
    }

    @Override
    public final Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public final String getScreenName() {
        return "ChallengeAutomatedContentFragment";
    }

    /** Its buttons: allow (ClickHandler 1) and deny (AlnoTraClickListener 0) make the choice. */
    @Override
    public void onBindingCreated(FragmentChallengeAutomatedContentBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);
        binding.allowButton.setOnClickListener(new ClickHandler(this, 1));
        binding.denyButton.setOnClickListener(new AlnoTraClickListener(this, 0));
    }

    /** Keeps the choice for the challenge start and moves to the next step. */
    public final void setAutomatedContentAllowed(boolean allowed) {
        AlnoTraActivity activity = getHostActivity();
        if (activity != null) {
            activity.isAutomatedContentAllowed = allowed;
        }
        proceed();
    }

    public final void onChoiceMade(boolean allowed) {
        setAutomatedContentAllowed(allowed);
    }

    public final void showDialog(Dialog dialog) {
        dialog.show();
    }
}

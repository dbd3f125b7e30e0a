package co.sylavik.app.ui.screen.alnotra;

import androidx.appcompat.widget.Toolbar;

import co.thefab.mind.R;

import databinding.FragmentHostedChallengeCreatedBinding;

/**
 * Challenge onboarding step shown once a hosted challenge has been created. Its layout has no
 * toolbar.
 */
public class HostedChallengeCreatedFragment extends BaseAlnoTraFragment<FragmentHostedChallengeCreatedBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hosted_challenge_created;
    }

    @Override
    public final Toolbar getToolbar() {
        return null;
    }

    @Override
    public final String getScreenName() {
        return "HostedChallengeCreatedFragment";
    }
}

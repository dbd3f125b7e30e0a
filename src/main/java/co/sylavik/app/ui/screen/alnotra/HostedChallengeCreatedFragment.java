package co.sylavik.app.ui.screen.alnotra;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;

import app.alnotra.HostedChallengeSetupCoroutineKt;

import co.thefab.mind.R;

import databinding.FragmentHostedChallengeCreatedBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Challenge onboarding step shown once a hosted challenge has been created. Its layout has no
 * toolbar. Once shown it runs the hosted challenge's setup, which takes the user home.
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

    /** No toolbar to set up (the base's setup would require the action bar it sets). */
    @Override
    public void setupToolbar(View view) {
    }

    @Override
    public void onBindingCreated(FragmentHostedChallengeCreatedBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> HostedChallengeSetupCoroutineKt.hostedChallengeSetupCoroutine(this, continuation));
    }

    @Override
    public final String getScreenName() {
        return "HostedChallengeCreatedFragment";
    }
}

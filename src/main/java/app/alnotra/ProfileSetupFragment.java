package app.alnotra;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;

import databinding.FragmentProfileSetupBinding;

import camera.MultiTypeHandler;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.views.ViewUtils;

import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import app.di3.ScreenInjector;

import app.ui.dialogs.ActionClickListener;

import androidx.core.content.ContextCompat;

/**
 * Profile setup step; a successful result for request 1 moves the onboarding on.
 */
public class ProfileSetupFragment extends BaseAlnoTraFragment {

    /**
     * Read from the isHosting argument; false when arguments are missing.
     */
    public boolean isHosting = false;

    public AnalyticsTracker profileManager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_profile_setup;
    }

    @Override
    public final Toolbar getToolbar() {
        return ((FragmentProfileSetupBinding) binding).toolbarLayout.toolbar;
    }

    @Override
    public final ImageView getBackgroundImageView() {
        return ((FragmentProfileSetupBinding) binding).backgroundLayout.backgroundImage;
    }

    @Override
    public final void initBinding(ViewDataBinding viewDataBinding,
                                  boolean recreating) {
        FragmentProfileSetupBinding binding = (FragmentProfileSetupBinding) viewDataBinding;
        super.initBinding(binding, recreating);

        int themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.titleText.setTextColor(themeTextColor);
        int descriptionTextColor = ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        binding.descriptionText.setTextColor(descriptionTextColor);

        int ctaColor = this.ctaColor;
        TextView actionButton = binding.actionButton;
        ViewUtils.setBackgroundTint(ctaColor, actionButton);

        // -1 is 0xFFFFFFFF, opaque white.
        actionButton.setTextColor(-1);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for request code 1 with resultCode -1, which is Activity.RESULT_OK; any
        // other result leaves the user on this step.
        if (requestCode == 1){
            if (resultCode == -1) {
                proceed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle bundle = getArguments();
        // Missing arguments fall back to the non-hosting texts.
        if (bundle != null) {
            isHosting = bundle.getBoolean("isHosting", false);
        } else {
            isHosting = false;
        }

        FragmentActivity activity = getActivity();
        VideoPlayerComponent screenComponent = ((ScreenInjector) ComponentLookup.providedComponent(activity))
                .createVideoComponent(new MultiTypeHandler(this));

        // Only the config provider is taken from the component and stored as profileManager.
        profileManager = screenComponent.appComponent.configProvider.get();
    }

    @Override
    public final void onBindingCreated(ViewDataBinding viewDataBinding,
                                       Bundle savedInstanceState) {
        FragmentProfileSetupBinding binding = (FragmentProfileSetupBinding) viewDataBinding;

        super.onBindingCreated(binding, savedInstanceState);

        // Hosts get a dedicated title and description; otherwise the layout's texts stay.
        if (isHosting) {
            binding.titleText.setText(R.string.live_challenge_host_setup_account_title);
            binding.descriptionText.setText(R.string.live_challenge_host_setup_account_description);
        }

        Drawable image = ContextCompat.getDrawable(getContext(),
                R.drawable.ic_live_challenge_profile_setup);
        // The illustration is tinted with the CTA colour, the same colour as the action button
        // background.
        Drawable drawable = ViewUtils.tintDrawable(image, ctaColor);
        binding.profileImage.setImageDrawable(drawable);

        View.OnClickListener clickListener = new ActionClickListener(this, 1);
        binding.actionButton.setOnClickListener(clickListener);

    }

    @Override
    public final String getScreenName() {
        return "ProfileSetupFragment";
    }

}

package app.onboarding2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.shake.CommonUtils;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.OnboardingStepVideo;

import databinding.FragmentOnboardingVideoBinding;

import onboarding.AnswerListener;

/**
 * An onboarding or survey step that plays a video full screen. The system bars stay hidden; when
 * the user brings them back the header (and the title, if any) slides down with them until the
 * bars hide again; the subtitle and the call to action show when the step gives them. The step
 * ends when the video ends or the close button or the call to action is pressed.
 */
public final class OnboardingVideoFragment extends BaseFragment implements StepListener {
    public static final String ARGUMENT_KEY = "onboardingStepVideoArgumentKey";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public FragmentOnboardingVideoBinding binding;
    public OnboardingStepVideo onboardingStepVideo;
    /** How far the header moves down while the system bars show: the status bar's height. */
    public float headerVisibleOffset;
    public boolean barsVisible;
    public boolean finished;

    /** Shows a hidden view by fading it in. */
    public static void fadeIn(View view, long duration, int startDelay) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).start();
    }

    @Override
    public String getLogTag() {
        return "OnboardingVideoFragment";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setCallback(OnBoardingStepCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingStepVideo = (OnboardingStepVideo) requireArguments().getSerializable(ARGUMENT_KEY);
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        headerVisibleOffset = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingVideoBinding.inflate(inflater, container, false);
        if (onboardingStepVideo.hasTitle()) {
            binding.titleView.setText(onboardingStepVideo.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
        if (onboardingStepVideo.hasSubtitle()) {
            binding.subtitleView.setText(onboardingStepVideo.getSubtitle());
            binding.subtitleView.setVisibility(View.VISIBLE);
        }
        // The positive button, there when the step gives its word, ends the step as close does.
        if (onboardingStepVideo.hasPositiveButton()) {
            binding.ctaButton.setText(onboardingStepVideo.getCtaText());
            binding.ctaButton.setVisibility(View.VISIBLE);
            binding.ctaButton.setOnClickListener(v -> finishStep());
        }
        if (onboardingStepVideo.shouldShowCloseButton()) {
            binding.closeButton.setVisibility(View.VISIBLE);
        }
        binding.closeButton.setOnClickListener(v -> finishStep());
        binding.video.setVideoPath(onboardingStepVideo.getUrlToFetch(isTallScreen()));
        binding.video.setOnCompletionListener(player -> finishStep());
        binding.video.setOnErrorListener((player, what, extra) -> {
            finishStep();
            return true;
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = requireActivity();
        CommonUtils.enterImmersiveMode(activity);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        binding.video.start();
    }

    @Override
    public void onPause() {
        binding.video.pause();
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    public void setBarsVisible(boolean visible) {
        barsVisible = visible;
    }

    /** The bars are hidden again: the header and the title go back to the top. */
    public void updateLayout() {
        binding.headerView.animate().translationY(0f);
        if (onboardingStepVideo.hasTitle()) {
            binding.titleView.animate().translationY(0f);
        }
        setBarsVisible(false);
    }

    /** Ends the step once, handing over to the onboarding flow or the survey that shows it. */
    public void finishStep() {
        if (finished) {
            return;
        }
        finished = true;
        FragmentActivity activity = getActivity();
        if (activity instanceof OnboardingFlowHost) {
            ((OnboardingFlowHost) activity).continueOnboarding();
        } else if (activity instanceof AnswerListener) {
            ((AnswerListener) activity).onFragmentDismissed(this);
        }
    }

    private boolean isTallScreen() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screens longer than 16:9 get the tall version of the video when the step has one.
        return metrics.heightPixels * 9 > metrics.widthPixels * 16;
    }
}

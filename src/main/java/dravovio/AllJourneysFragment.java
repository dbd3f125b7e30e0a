package dravovio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;

/**
 * The onboarding step that shows all journeys: the journey list, laid out from its bottom so the
 * user scrolls up through it. The step has no toolbar, so scrolling changes nothing around the
 * list, and it takes no back callback. A journey started from its start screen ends the step.
 */
public class AllJourneysFragment extends DravoVioListFragment implements StepListener {

    @Override
    public String getLogTag() {
        return "AllJourneysFragment";
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /** While the tracks load, the list is hidden. */
    @Override
    public void showLoading() {
        binding.recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ((OnboardingFlowHost) requireActivity()).continueOnboarding();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onScrolledPastTop() {
    }

    @Override
    public void onScrollReset() {
    }

    @Override
    public void setCallback(OnBoardingStepCallback callback) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}

package bodymeasurement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.StepListener;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.thefab.mind.R;

/**
 * Onboarding step that asks for height (cm) and weight (kg). Continue stores both through the
 * onboarding presenter and moves the flow on; it waits until both hold a number.
 */
public class BodyMeasurementFragment extends BaseFragment implements StepListener {
    public OnboardingStepBodyMeasurement step;
    public EditText heightInput;
    public EditText weightInput;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.step = (OnboardingStepBodyMeasurement) requireArguments().getSerializable("ARG_ON_BOARDING_STEP_BODY_MEASUREMENT");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_onboarding_body_measurement, container, false);
        heightInput = root.findViewById(R.id.heightInput);
        weightInput = root.findViewById(R.id.weightInput);
        root.findViewById(R.id.continueButton).setOnClickListener(v -> submit());
        return root;
    }

    public final void submit() {
        Double heightCm = parse(heightInput);
        Double weightKg = parse(weightInput);
        FragmentActivity activity = getActivity();
        if (heightCm == null || weightKg == null || !(activity instanceof OnBoardingActivity)) {
            return;
        }
        OnBoardingActivity host = (OnBoardingActivity) activity;
        // The presenter's setter names are swapped: setWeight stores the height, setRating the weight.
        host.presenter.setWeight(heightCm);
        host.presenter.setRating(weightKg);
        host.continueOnboarding();
    }

    /** The number typed in the field, or null when it holds none. */
    public static Double parse(EditText input) {
        try {
            return Double.valueOf(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public final String getLogTag() {
        return "BodyMeasurementFragment";
    }
}

package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_bold_onboarding_age.xml, a merge layout that OnboardingAgeView inflates
 * into itself and binds by hand (ids age, error and title).
 */
public final class OnboardingAgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText ageField;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView titleField;

  public OnboardingAgeBinding(@NonNull View rootView, @NonNull EditText ageField,
      @NonNull TextView errorView, @NonNull TextView titleField) {
    this.rootView = rootView;
    this.ageField = ageField;
    this.errorView = errorView;
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

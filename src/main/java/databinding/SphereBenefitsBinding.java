package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * View binding of fragment_sphere_benefits.xml. SphereBenefitsActivity binds it by hand; the root
 * ObservableScrollView (id scrollView) is both rootView and scrollView.
 */
public final class SphereBenefitsBinding implements ViewBinding {
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final MembershipCardBinding card;

  @NonNull
  public final ObservableScrollView scrollView;

  public SphereBenefitsBinding(@NonNull ObservableScrollView rootView,
      @NonNull MembershipCardBinding card, @NonNull ObservableScrollView scrollView) {
    this.rootView = rootView;
    this.card = card;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }
}

/*
 * Wraps a root view and three child views that the caller has already found; it has no lookup
 * method of its own, so the caller must supply every view.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.sylavik.app.ui.views.html.HtmlTextView;

/**
 * View binding of layout_bold_onboarding_name.xml, a merge layout that NameInputView inflates into
 * itself and binds by hand.
 */
public final class LayoutBoldOnboardingNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final HtmlTextView subtitle;

  @NonNull
  public final HtmlTextView title;

  public LayoutBoldOnboardingNameBinding(@NonNull View rootView, @NonNull EditText nameEditText,
      @NonNull HtmlTextView subtitle, @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

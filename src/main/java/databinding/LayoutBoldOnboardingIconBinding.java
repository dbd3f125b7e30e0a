/*
 * Holds typed references to nine views found beneath one root, so callers reach the onboarding
 * question and congrats views without repeated lookups. The static bind is the only way to build
 * an instance. It looks up each id under the root in a fixed order and stops with a
 * NullPointerException at the first id it cannot find, so a binding that exists always has every
 * field filled.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.html.HtmlTextView;

/**
 * View binding of layout_bold_onboarding_icon.xml, a merge layout that BoldOnboardingViewIcon
 * inflates into itself: the question's icon, text and answer buttons, and the congrats panel shown
 * after a positive answer.
 */
public final class LayoutBoldOnboardingIconBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot; the lookups search beneath it and
   * never match it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final HtmlTextView questionTextView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final FrameLayout congratsContainer;

  @NonNull
  public final View congratsOverlay;

  @NonNull
  public final TextView positiveCongratsTitle;

  @NonNull
  public final HtmlTextView positiveCongratsText;

  @NonNull
  public final Button congratsButton;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private LayoutBoldOnboardingIconBinding(@NonNull View rootView, @NonNull ImageView questionImageView,
      @NonNull HtmlTextView questionTextView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull FrameLayout congratsContainer,
      @NonNull View congratsOverlay, @NonNull TextView positiveCongratsTitle,
      @NonNull HtmlTextView positiveCongratsText, @NonNull Button congratsButton) {
    this.rootView = rootView;
    this.questionImageView = questionImageView;
    this.questionTextView = questionTextView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.congratsContainer = congratsContainer;
    this.congratsOverlay = congratsOverlay;
    this.positiveCongratsTitle = positiveCongratsTitle;
    this.positiveCongratsText = positiveCongratsText;
    this.congratsButton = congratsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Java evaluates the arguments left to right, so the lookups run in the listed order. For
   * example, a root holding every view except congratsButton passes the first eight lookups, then
   * fails on the ninth, and no binding is returned.
   */
  @NonNull
  public static LayoutBoldOnboardingIconBinding bind(@NonNull View rootView) {
    return new LayoutBoldOnboardingIconBinding(rootView,
        require(rootView, R.id.questionImageView),
        require(rootView, R.id.questionTextView),
        require(rootView, R.id.positiveButton),
        require(rootView, R.id.negativeButton),
        require(rootView, R.id.congratsContainer),
        require(rootView, R.id.congratsOverlay),
        require(rootView, R.id.positiveCongratsTitle),
        require(rootView, R.id.positiveCongratsText),
        require(rootView, R.id.congratsButton));
  }

  /**
   * T is inferred from each constructor parameter and the type is not checked here, so a view of
   * the wrong class under a matching id shows up as a ClassCastException inside bind.
   */
  private static <T extends View> T require(View rootView, int id) {
    // Searches the children of rootView, so a rootView that is not a ViewGroup yields null for
    // every id and makes bind fail on the first lookup.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its resource name, so the message names the
      // missing view readably.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}

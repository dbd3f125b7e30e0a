/*
 * Wires the views of an OnboardingFragmentQuestion layout to the fragment's fields, and later
 * clears them. The constructor looks up each id under the given root view, checks its type and
 * writes it straight into a field of the target, so those fields are usable only after this object
 * is built. unbind reverses this once: it drops the reference to the fragment and nulls every
 * field it set, and a second call throws. Other classes in this package, such as the animation
 * listeners, read these same fields, so they can only reach views between binding and unbinding.
 */
package co.sylavik.app.ui.screen.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.OnboardingButtonBar;
import co.sylavik.app.ui.views.ScrimView;
import co.sylavik.app.ui.views.html.HtmlTextView;

import butterknife.internal.Utils;

public class OnboardingFragmentQuestion_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the binding as cleared, which is
   * how a repeated unbind is detected.
   */
  public OnboardingFragmentQuestion target;

  /**
   * source must be a root that contains all 25 ids. Butter Knife's findRequiredView throws
   * IllegalStateException naming the field when an id is missing, and castView throws when the
   * view is not of the expected class. A layout change that drops or retypes any of these views
   * therefore fails here, at bind time, instead of later.
   */
  public OnboardingFragmentQuestion_ViewBinding(OnboardingFragmentQuestion target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message. It names the fragment field, which
    // can differ from the id, as when headerScrimView is bound to scrimView.
    view = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.contentContainer = Utils.castView(view, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.headerContainer, "field 'headerContainer'");
    target.headerContainer = Utils.castView(view, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.headerScrimView, "field 'scrimView'");
    target.scrimView = Utils.castView(view, R.id.headerScrimView, "field 'scrimView'", ScrimView.class);
    view = Utils.findRequiredView(source, R.id.getStartedButton, "field 'getStartedButton'");
    target.getStartedButton = Utils.castView(view, R.id.getStartedButton, "field 'getStartedButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.introContainer, "field 'introContainer'");
    target.introContainer = Utils.castView(view, R.id.introContainer, "field 'introContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.introTitleTextView, "field 'introTitleTextView'");
    target.introTitleTextView = Utils.castView(view, R.id.introTitleTextView, "field 'introTitleTextView'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.introTextView, "field 'introTextView'");
    target.introTextView = Utils.castView(view, R.id.introTextView, "field 'introTextView'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.logoContainer, "field 'logoContainer'");
    target.logoContainer = Utils.castView(view, R.id.logoContainer, "field 'logoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.onboardingHeaderViewContainer, "field 'onboardingHeaderViewContainer'");
    target.onboardingHeaderViewContainer = Utils.castView(view, R.id.onboardingHeaderViewContainer, "field 'onboardingHeaderViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.onboardingViewContainer, "field 'onboardingViewContainer'");
    target.onboardingViewContainer = Utils.castView(view, R.id.onboardingViewContainer, "field 'onboardingViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.termsLinkText, "field 'termsLinkTextView'");
    target.termsLinkTextView = Utils.castView(view, R.id.termsLinkText, "field 'termsLinkTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomPartContainer, "field 'bottomPartContainer'");
    target.bottomPartContainer = Utils.castView(view, R.id.bottomPartContainer, "field 'bottomPartContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.onboardingButtonBar, "field 'onboardingButtonBar'");
    target.onboardingButtonBar = Utils.castView(view, R.id.onboardingButtonBar, "field 'onboardingButtonBar'", OnboardingButtonBar.class);
    view = Utils.findRequiredView(source, R.id.simpleCongratThumbsUpImageView, "field 'simpleCongratThumbsUpImageView'");
    // Stored without a cast, so the field takes the view as a plain View whatever its widget
    // class; shadowView below is stored the same way.
    target.simpleCongratThumbsUpImageView = view;
    view = Utils.findRequiredView(source, R.id.simpleCongratThumbsUpTextView, "field 'simpleCongratThumbsUpTextView'");
    target.simpleCongratThumbsUpTextView = Utils.castView(view, R.id.simpleCongratThumbsUpTextView, "field 'simpleCongratThumbsUpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.simpleCongratContainer, "field 'simpleCongratContainer'");
    target.simpleCongratContainer = Utils.castView(view, R.id.simpleCongratContainer, "field 'simpleCongratContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fullCongratThumbsUpImageView, "field 'fullCongratThumbsUpImageView'");
    target.fullCongratThumbsUpImageView = Utils.castView(view, R.id.fullCongratThumbsUpImageView, "field 'fullCongratThumbsUpImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fullCongratThumbsUpTextView, "field 'fullCongratThumbsUpTextView'");
    target.fullCongratThumbsUpTextView = Utils.castView(view, R.id.fullCongratThumbsUpTextView, "field 'fullCongratThumbsUpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullCongratHtmlTextView, "field 'fullCongratHtmlTextView'");
    target.fullCongratHtmlTextView = Utils.castView(view, R.id.fullCongratHtmlTextView, "field 'fullCongratHtmlTextView'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.fullCongratButton, "field 'fullCongratButton'");
    target.fullCongratButton = Utils.castView(view, R.id.fullCongratButton, "field 'fullCongratButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.fullCongratContainer, "field 'fullCongratContainer'");
    target.fullCongratContainer = Utils.castView(view, R.id.fullCongratContainer, "field 'fullCongratContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fullScrimView, "field 'fullScrimView'");
    target.fullScrimView = Utils.castView(view, R.id.fullScrimView, "field 'fullScrimView'", ScrimView.class);
    view = Utils.findRequiredView(source, R.id.stepTextView, "field 'stepTextView'");
    target.stepTextView = Utils.castView(view, R.id.stepTextView, "field 'stepTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onboardingViewContainerScroll, "field 'onboardingViewContainerScroll'");
    target.onboardingViewContainerScroll = Utils.castView(view, R.id.onboardingViewContainerScroll, "field 'onboardingViewContainerScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.viewShadow, "field 'shadowView'");
    target.shadowView = view;
  }

  @Override
  public void unbind() {
    OnboardingFragmentQuestion target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding lets go of the fragment, and any later unbind
    // call hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here. This lets the destroyed view tree be freed
    // while the fragment instance lives on, and any code that touches these fields after unbind
    // sees null.
    target.contentContainer = null;
    target.headerContainer = null;
    target.scrimView = null;
    target.getStartedButton = null;
    target.introContainer = null;
    target.introTitleTextView = null;
    target.introTextView = null;
    target.logoContainer = null;
    target.onboardingHeaderViewContainer = null;
    target.onboardingViewContainer = null;
    target.termsLinkTextView = null;
    target.bottomPartContainer = null;
    target.onboardingButtonBar = null;
    target.simpleCongratThumbsUpImageView = null;
    target.simpleCongratThumbsUpTextView = null;
    target.simpleCongratContainer = null;
    target.fullCongratThumbsUpImageView = null;
    target.fullCongratThumbsUpTextView = null;
    target.fullCongratHtmlTextView = null;
    target.fullCongratButton = null;
    target.fullCongratContainer = null;
    target.fullScrimView = null;
    target.stepTextView = null;
    target.onboardingViewContainerScroll = null;
    target.shadowView = null;
  }
}

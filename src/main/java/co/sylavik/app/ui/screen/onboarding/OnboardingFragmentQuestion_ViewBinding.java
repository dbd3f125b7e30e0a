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

import viewbinding.ButterKnifeHelper;

/**
 * Binds each view field of OnboardingFragmentQuestion to a view found by id under the given source
 * view. unbind() clears those fields again so the fragment keeps no view references.
 */
public class OnboardingFragmentQuestion_ViewBinding implements Unbinder {
  public OnboardingFragmentQuestion target;

  /**
   * Each lookup goes through findRequiredView and each typed field goes through castView. Both are
   * passed the field name so a failure can be reported by field. Assignment runs in order, so a
   * lookup that fails partway leaves the earlier fields already set.
   */
  public OnboardingFragmentQuestion_ViewBinding(OnboardingFragmentQuestion target, View source) {
    this.target = target;

    View view;
    view = ButterKnifeHelper.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.contentContainer = ButterKnifeHelper.castView(view, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.headerContainer, "field 'headerContainer'");
    target.headerContainer = ButterKnifeHelper.castView(view, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
    // The id and the field name differ here: headerScrimView is bound to scrimView. Renaming
    // either one means updating both the id and the quoted label.
    view = ButterKnifeHelper.findRequiredView(source, R.id.headerScrimView, "field 'scrimView'");
    target.scrimView = ButterKnifeHelper.castView(view, R.id.headerScrimView, "field 'scrimView'", ScrimView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.getStartedButton, "field 'getStartedButton'");
    target.getStartedButton = ButterKnifeHelper.castView(view, R.id.getStartedButton, "field 'getStartedButton'", Button.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.introContainer, "field 'introContainer'");
    target.introContainer = ButterKnifeHelper.castView(view, R.id.introContainer, "field 'introContainer'", RelativeLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.introTitleTextView, "field 'introTitleTextView'");
    target.introTitleTextView = ButterKnifeHelper.castView(view, R.id.introTitleTextView, "field 'introTitleTextView'", HtmlTextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.introTextView, "field 'introTextView'");
    target.introTextView = ButterKnifeHelper.castView(view, R.id.introTextView, "field 'introTextView'", HtmlTextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.logoContainer, "field 'logoContainer'");
    target.logoContainer = ButterKnifeHelper.castView(view, R.id.logoContainer, "field 'logoContainer'", LinearLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.onboardingHeaderViewContainer, "field 'onboardingHeaderViewContainer'");
    target.onboardingHeaderViewContainer = ButterKnifeHelper.castView(view, R.id.onboardingHeaderViewContainer, "field 'onboardingHeaderViewContainer'", FrameLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.onboardingViewContainer, "field 'onboardingViewContainer'");
    target.onboardingViewContainer = ButterKnifeHelper.castView(view, R.id.onboardingViewContainer, "field 'onboardingViewContainer'", FrameLayout.class);
    // The id termsLinkText is bound to the field termsLinkTextView. The quoted label names the
    // field, not the id.
    view = ButterKnifeHelper.findRequiredView(source, R.id.termsLinkText, "field 'termsLinkTextView'");
    target.termsLinkTextView = ButterKnifeHelper.castView(view, R.id.termsLinkText, "field 'termsLinkTextView'", TextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.bottomPartContainer, "field 'bottomPartContainer'");
    target.bottomPartContainer = ButterKnifeHelper.castView(view, R.id.bottomPartContainer, "field 'bottomPartContainer'", RelativeLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.onboardingButtonBar, "field 'onboardingButtonBar'");
    target.onboardingButtonBar = ButterKnifeHelper.castView(view, R.id.onboardingButtonBar, "field 'onboardingButtonBar'", OnboardingButtonBar.class);
    // This view is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    view = ButterKnifeHelper.findRequiredView(source, R.id.simpleCongratThumbsUpImageView, "field 'simpleCongratThumbsUpImageView'");
    target.simpleCongratThumbsUpImageView = view;
    view = ButterKnifeHelper.findRequiredView(source, R.id.simpleCongratThumbsUpTextView, "field 'simpleCongratThumbsUpTextView'");
    target.simpleCongratThumbsUpTextView = ButterKnifeHelper.castView(view, R.id.simpleCongratThumbsUpTextView, "field 'simpleCongratThumbsUpTextView'", TextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.simpleCongratContainer, "field 'simpleCongratContainer'");
    target.simpleCongratContainer = ButterKnifeHelper.castView(view, R.id.simpleCongratContainer, "field 'simpleCongratContainer'", LinearLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullCongratThumbsUpImageView, "field 'fullCongratThumbsUpImageView'");
    target.fullCongratThumbsUpImageView = ButterKnifeHelper.castView(view, R.id.fullCongratThumbsUpImageView, "field 'fullCongratThumbsUpImageView'", ImageView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullCongratThumbsUpTextView, "field 'fullCongratThumbsUpTextView'");
    target.fullCongratThumbsUpTextView = ButterKnifeHelper.castView(view, R.id.fullCongratThumbsUpTextView, "field 'fullCongratThumbsUpTextView'", TextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullCongratHtmlTextView, "field 'fullCongratHtmlTextView'");
    target.fullCongratHtmlTextView = ButterKnifeHelper.castView(view, R.id.fullCongratHtmlTextView, "field 'fullCongratHtmlTextView'", HtmlTextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullCongratButton, "field 'fullCongratButton'");
    target.fullCongratButton = ButterKnifeHelper.castView(view, R.id.fullCongratButton, "field 'fullCongratButton'", Button.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullCongratContainer, "field 'fullCongratContainer'");
    target.fullCongratContainer = ButterKnifeHelper.castView(view, R.id.fullCongratContainer, "field 'fullCongratContainer'", LinearLayout.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.fullScrimView, "field 'fullScrimView'");
    target.fullScrimView = ButterKnifeHelper.castView(view, R.id.fullScrimView, "field 'fullScrimView'", ScrimView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.stepTextView, "field 'stepTextView'");
    target.stepTextView = ButterKnifeHelper.castView(view, R.id.stepTextView, "field 'stepTextView'", TextView.class);
    view = ButterKnifeHelper.findRequiredView(source, R.id.onboardingViewContainerScroll, "field 'onboardingViewContainerScroll'");
    target.onboardingViewContainerScroll = ButterKnifeHelper.castView(view, R.id.onboardingViewContainerScroll, "field 'onboardingViewContainerScroll'", ScrollView.class);
    // The id viewShadow is bound to shadowView. Like the thumbs-up image view, it is stored uncast
    // as a plain View.
    view = ButterKnifeHelper.findRequiredView(source, R.id.viewShadow, "field 'shadowView'");
    target.shadowView = view;
  }

  /**
   * This can run once per binding. The target is cleared before the fields, so a second call
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    OnboardingFragmentQuestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. When a binding is added or removed,
    // keep both lists in step.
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

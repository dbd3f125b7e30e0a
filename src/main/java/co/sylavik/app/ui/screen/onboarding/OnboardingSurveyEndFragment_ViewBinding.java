/*
 * Binds the nine views of the survey end layout to the matching fields of
 * OnboardingSurveyEndFragment, and clears them again. The constructor looks up each id under the
 * root view and checks its type, throwing if a view is missing or of the wrong class. The fragment
 * reaches this class through ButterKnife.bind in onCreateView. unbind works only once: it drops
 * the fragment reference, nulls every bound field, and throws on any later call.
 */
package co.sylavik.app.ui.screen.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.html.HtmlTextView;

import butterknife.internal.Utils;

public class OnboardingSurveyEndFragment_ViewBinding implements Unbinder {
  public OnboardingSurveyEndFragment target;

  /**
   * Here each quoted field name matches its id, so any error message names the id directly.
   */
  public OnboardingSurveyEndFragment_ViewBinding(OnboardingSurveyEndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.endTitleTextView, "field 'endTitleTextView'");
    target.endTitleTextView = Utils.castView(view, R.id.endTitleTextView, "field 'endTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endTextView1, "field 'endTextView1'");
    target.endTextView1 = Utils.castView(view, R.id.endTextView1, "field 'endTextView1'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewIcon1, "field 'imageViewIcon1'");
    target.imageViewIcon1 = Utils.castView(view, R.id.imageViewIcon1, "field 'imageViewIcon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewIcon2, "field 'imageViewIcon2'");
    target.imageViewIcon2 = Utils.castView(view, R.id.imageViewIcon2, "field 'imageViewIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewIcon3, "field 'imageViewIcon3'");
    target.imageViewIcon3 = Utils.castView(view, R.id.imageViewIcon3, "field 'imageViewIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.endTextView2, "field 'endTextView2'");
    target.endTextView2 = Utils.castView(view, R.id.endTextView2, "field 'endTextView2'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.endTextView3, "field 'endTextView3'");
    target.endTextView3 = Utils.castView(view, R.id.endTextView3, "field 'endTextView3'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.endContinueButton, "field 'endContinueButton'");
    target.endContinueButton = Utils.castView(view, R.id.endContinueButton, "field 'endContinueButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.endContainer, "field 'endContainer'");
    target.endContainer = Utils.castView(view, R.id.endContainer, "field 'endContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingSurveyEndFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run, as it does when called
    // from the fragment's onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endTitleTextView = null;
    target.endTextView1 = null;
    target.imageViewIcon1 = null;
    target.imageViewIcon2 = null;
    target.imageViewIcon3 = null;
    target.endTextView2 = null;
    target.endTextView3 = null;
    target.endContinueButton = null;
    target.endContainer = null;
  }
}

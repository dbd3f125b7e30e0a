/*
 * Binds the six @BindView fields of MotivatorFragment to views found under the inflated
 * fragment_motivator root and clears them again. ButterKnife.bind in onCreateView finds this class
 * by the fragment's class name and constructs it, and onDestroyView calls unbind on the Unbinder
 * it returns. The header views that the fragment reads from the activity are not handled here.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import butterknife.internal.Utils;

public class MotivatorFragment_ViewBinding implements Unbinder {
  public MotivatorFragment target;

  public MotivatorFragment_ViewBinding(MotivatorFragment target, View source) {
    this.target = target;

    // Each lookup throws naming the field if the id is missing from the layout or the view has a
    // different type, so a broken layout fails during onCreateView.
    target.scrollView = Utils.castView(
        Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.contentTitleTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.contentTitleTextView, "field 'contentTitleTextView'"), R.id.contentTitleTextView, "field 'contentTitleTextView'", TextView.class);
    target.contentImageView = Utils.castView(
        Utils.findRequiredView(source, R.id.contentImageView, "field 'contentImageView'"), R.id.contentImageView, "field 'contentImageView'", ImageView.class);
    // The field name and the layout id differ here: webViewContent is bound from
    // webViewSkillLevel, and the cast requires that view to be a WebViewSizeObservable.
    target.webViewContent = Utils.castView(
        Utils.findRequiredView(source, R.id.webViewSkillLevel, "field 'webViewContent'"), R.id.webViewSkillLevel, "field 'webViewContent'", WebViewSizeObservable.class);
    target.doneBlock = Utils.castView(
        Utils.findRequiredView(source, R.id.doneBlock, "field 'doneBlock'"), R.id.doneBlock, "field 'doneBlock'", ComposeView.class);
    target.contentLinearLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.contentLinearLayout, "field 'contentLinearLayout'"), R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MotivatorFragment target = this.target;
    // A second unbind on the same binding throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields stay null until the next onCreateView binds a
    // fresh layout.
    target.scrollView = null;
    target.contentTitleTextView = null;
    target.contentImageView = null;
    target.webViewContent = null;
    target.doneBlock = null;
    target.contentLinearLayout = null;
  }
}

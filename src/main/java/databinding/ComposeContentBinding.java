package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a compose content screen: the root view (id root_view), the compose view and the
 * bottom layout with the slide-down text that SlideDownController moves.
 */
public final class ComposeContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView slideDownText;

  public ComposeContentBinding(@NonNull View rootView, @NonNull ComposeView composeView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView slideDownText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.bottomLayout = bottomLayout;
    this.slideDownText = slideDownText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

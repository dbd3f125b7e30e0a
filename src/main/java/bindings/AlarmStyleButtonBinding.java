package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_alarm_style_button.xml, a merge layout that AlarmStyleButton inflates
 * into itself and binds by hand.
 */
public final class AlarmStyleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView styleImageView;

  @NonNull
  public final TextView styleNameTextView;

  public AlarmStyleButtonBinding(@NonNull View rootView, @NonNull ImageView styleImageView,
      @NonNull TextView styleNameTextView) {
    this.rootView = rootView;
    this.styleImageView = styleImageView;
    this.styleNameTextView = styleNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

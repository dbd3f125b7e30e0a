/*
 * Finds the badge and icon child views under a FrameLayout root by id and keeps them with that
 * root. bind either returns a binding whose references are all non-null or throws, naming the
 * first id it could not find.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.sylavik.app.R;

/**
 * View binding of actionbar_item_with_badge.xml: a menu icon with a badge dot over it.
 */
public final class ActionBarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View menuBadge;

  @NonNull
  public final ImageView menuIcon;

  private ActionBarItemBinding(@NonNull FrameLayout rootView, @NonNull View menuBadge,
      @NonNull ImageView menuIcon) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path with id still
    // holding the failing id; for example, if menuBadge is found but menuIcon is not, the message
    // names the menuIcon resource.
    missingId: {
      id = R.id.menuBadge;
      View menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type throws
      // ClassCastException here.
      return new ActionBarItemBinding((FrameLayout) rootView, menuBadge, menuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

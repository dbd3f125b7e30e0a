/*
 * Looks up the title TextView and Toolbar of activity_stat once by id under a FrameLayout root,
 * using plain view binding with no variables and no rebind cycle. bind checks each required id in
 * turn and fails with the resource name of the first one missing; inflate builds a detached tree
 * and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.sylavik.app.R;

/**
 * View binding of activity_stat.xml: a toolbar with its title over the stat_screen_container.
 */
public final class ActivityStatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statTitle;

  @NonNull
  public final Toolbar statToolbar;

  private ActivityStatBinding(@NonNull FrameLayout rootView, @NonNull TextView statTitle,
      @NonNull Toolbar statToolbar) {
    this.rootView = rootView;
    this.statTitle = statTitle;
    this.statToolbar = statToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the root gets no LayoutParams from a parent; the
    // caller adds it to a container itself.
    return bind(inflater.inflate(R.layout.activity_stat, null, false));
  }

  @NonNull
  public static ActivityStatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set and breaks out of the labelled block, so the code after it
    // knows which view was absent; for example, a tree without R.id.stat_toolbar ends in an
    // exception naming that id.
    missingId: {
      id = R.id.stat_title;
      TextView statTitle = ViewBindings.findChildViewById(rootView, id);
      if (statTitle == null) {
        break missingId;
      }

      id = R.id.stat_toolbar;
      Toolbar statToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityStatBinding((FrameLayout) rootView, statTitle, statToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the editorial card layout to six typed child views: a button, an image, a label, a badge,
 * a subtitle and a title. inflate builds the tree and hands its root to bind, which looks up each
 * child in turn and builds the binding only once all six are found; the first absent one ends the
 * search with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import co.sylavik.app.R;

/**
 * View binding of solne_zo_card.xml: an editorial card with image, label, title, subtitle, live
 * challenge badge and button.
 */
public final class SolneZoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView solneZoBadge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Every field is final and set once here, so a binding stays tied to the views it was made with.
   */
  private SolneZoCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button, @NonNull ImageView image, @NonNull TextView label, @NonNull TextView solneZoBadge, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.label = label;
    this.solneZoBadge = solneZoBadge;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolneZoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.solne_zo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolneZoCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so whichever lookup fails leaves its id behind for the
    // message; lookups run button first and title last, so with both the button and the title
    // missing only the button is reported.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.solne_zo_badge;
      TextView solneZoBadge = ViewBindings.findChildViewById(rootView, id);
      if (solneZoBadge == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SolneZoCardBinding((FrameLayout) rootView, button, image, label, solneZoBadge, subtitle, title);
    }
    // Reached only through a break above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

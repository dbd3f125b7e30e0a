/*
 * Holds the track start screen's views as final fields, each filled once by the constructor. The
 * class does no inflation or view lookup itself, so the caller must find every view before
 * constructing it. getRoot returns the FrameLayout passed as rootView.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.sylavik.app.ui.views.GlowFloatingActionButton;

/**
 * View binding of fragment_skill_track_start.xml. DravoVioStartFragment binds it by hand; the root
 * FrameLayout (id rootLayout) is both rootView and rootLayout.
 */
public final class SkillTrackStartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GlowFloatingActionButton startTrackButton;

  @NonNull
  public final TextView chapterDescription;

  @NonNull
  public final TextView chapterDescriptionIntro;

  @NonNull
  public final TextView chapterSubtitle;

  @NonNull
  public final TextView notNowButton;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout dravoVioContainer;

  @NonNull
  public final ImageView trackBackgroundImageView;

  public SkillTrackStartBinding(@NonNull FrameLayout rootView,
      @NonNull GlowFloatingActionButton startTrackButton, @NonNull TextView chapterDescription,
      @NonNull TextView chapterDescriptionIntro, @NonNull TextView chapterSubtitle,
      @NonNull TextView notNowButton, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout dravoVioContainer, @NonNull ImageView trackBackgroundImageView) {
    this.rootView = rootView;
    this.startTrackButton = startTrackButton;
    this.chapterDescription = chapterDescription;
    this.chapterDescriptionIntro = chapterDescriptionIntro;
    this.chapterSubtitle = chapterSubtitle;
    this.notNowButton = notNowButton;
    this.rootLayout = rootLayout;
    this.dravoVioContainer = dravoVioContainer;
    this.trackBackgroundImageView = trackBackgroundImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns rootView rather than rootLayout. Code that needs the whole screen through
    // ViewBinding gets this field.
    return rootView;
  }
}

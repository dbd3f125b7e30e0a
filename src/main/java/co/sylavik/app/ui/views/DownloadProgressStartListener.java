/*
 * Shows the download progress row of the training start view when an animation begins, after first
 * writing the fixed starting value into its percentage label.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

import animation.AnimationListenerAdapter;

/** Animation listener that shows the download progress when the animation starts */
public final class DownloadProgressStartListener extends AnimationListenerAdapter {

    public final TrainingStartView view;

    public final long progress;

    public DownloadProgressStartListener(TrainingStartView view) {
        super();
        this.view = view;
        this.progress = 0L;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        TrainingStartView view = this.view;
        // progress is always 0, and the width-3 format renders it as "  0%" with two leading
        // spaces.
        view.downloadProgressValue.setText(String.format("%1$3d%%", progress));
        view.downloadProgressLayout.setVisibility(View.VISIBLE);
    }

}

/*
 * Sets the host's bubble image to INVISIBLE when its tween animation ends, so the image stays
 * hidden once the animation is over. A null image is ignored.
 */
package app.ui.dialogs2;

import android.view.animation.Animation;
import android.widget.ImageView;

import animation.AnimationListenerAdapter;

public final class ButtonHideAnimationListener extends AnimationListenerAdapter {
    public final MainFabController host;

    public ButtonHideAnimationListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ImageView imageView = this.host.bubbleImage;
        if (imageView != null) {
            imageView.setVisibility(4);
        }
    }
}

/*
 * Makes the host's bubble image VISIBLE when its tween animation starts, so the image is drawn
 * while it animates in. A null image is ignored.
 */
package app.ui.dialogs2;

import android.view.animation.Animation;
import android.widget.ImageView;

import animation.AnimationListenerAdapter;

public final class ButtonShowAnimationListener extends AnimationListenerAdapter {
    public final MainFabController host;

    public ButtonShowAnimationListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ImageView imageView = this.host.bubbleImage;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
    }
}

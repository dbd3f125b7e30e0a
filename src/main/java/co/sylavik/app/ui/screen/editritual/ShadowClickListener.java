package co.sylavik.app.ui.screen.editritual;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on the shade behind the saving-mode banner closes the banner: the shade fades out, the
 * banner slides down, and then both leave the screen.
 */
public final class ShadowClickListener implements View.OnClickListener {
    public final EditRitualActivity activity;
    public final View shadowView;
    public final View snackbarContainer;
    public final View banner;

    public ShadowClickListener(EditRitualActivity activity, View shadowView, View snackbarContainer, View banner) {
        this.activity = activity;
        this.shadowView = shadowView;
        this.snackbarContainer = snackbarContainer;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        dismissBanner(shadowView, snackbarContainer, banner);
    }

    /** Fades the shade, slides the banner out and then removes the banner from its parent. */
    static void dismissBanner(View shadowView, View snackbarContainer, final View banner) {
        shadowView.setOnClickListener(null);
        shadowView.animate().alpha(0f).setDuration(180L).start();
        snackbarContainer.animate()
                .translationY(snackbarContainer.getHeight())
                .setDuration(250L)
                .withEndAction(() -> {
                    if (banner.getParent() instanceof ViewGroup) {
                        ((ViewGroup) banner.getParent()).removeView(banner);
                    }
                })
                .start();
    }
}

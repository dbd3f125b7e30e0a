package tutorialsteps;

import android.view.View;
import android.view.ViewGroup;

import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;

/**
 * Run when a dismissed step's overlay has faded out: the overlay leaves the window, and so does
 * the view that blocked touches while the step showed.
 */
public final class RemoveOverlayAction implements Runnable {
    public final ViewGroup rootView;
    public final View overlay;
    public final TutorialHomeStepController controller;

    public RemoveOverlayAction(ViewGroup rootView, View overlay, TutorialHomeStepController controller) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.controller = controller;
    }

    @Override
    public void run() {
        rootView.removeView(overlay);
        controller.removeBlockView();
    }
}

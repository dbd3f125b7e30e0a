package snackbarcallbacks;

import android.view.View;

import co.sylavik.app.ui.screen.training.TrainingFragment;

/**
 * Snackbar action of the training screen: removes the training's download (kind 5, the only one
 * built).
 */
public final class FragmentClickAction implements View.OnClickListener {
    public final TrainingFragment fragment;
    public final int kind;

    public FragmentClickAction(TrainingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.removeDownload(fragment.trainingId);
    }
}

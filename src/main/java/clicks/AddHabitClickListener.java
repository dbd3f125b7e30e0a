package clicks;

import android.view.View;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;

/**
 * The ritual screen's add-habit button: hands the request to the presenter, whose reset() starts
 * adding a habit. kind is the id the screen passes; it does not change the behaviour.
 */
public final class AddHabitClickListener implements View.OnClickListener {
    public final DrariDorFragment fragment;
    public final int kind;

    public AddHabitClickListener(DrariDorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getPresenter().reset();
    }
}

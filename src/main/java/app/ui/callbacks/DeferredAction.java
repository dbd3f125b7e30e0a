/*
 * Function0 that runs one of four actions on a target chosen by the kind: opening the ringtone
 * chooser for a CreateRitualFragment, calling EditRitualFragment.setSimpleAlarmStyle, finishing a
 * BaseActivity, or releasing a RingtoneListView's music handler. Each branch casts target to its
 * own type, so the target must match the kind.
 */
package app.ui.callbacks;

import app.sound.MusicHandler;
import app.ui.dialogs.RingtoneChooserDialog;

import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.createritual.RingtoneDialogListener;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.views.RingtoneListView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Contains a callback to be executed on demand, selected by its kind.
 */
public final class DeferredAction implements Function0 {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                CreateRitualFragment fragment = (CreateRitualFragment) target;
                // The chooser reports back through a listener bound to the same fragment, and the
                // premium flag is read when the dialog is built, not when it is shown.
                RingtoneDialogListener listener = new RingtoneDialogListener(fragment);
                new RingtoneChooserDialog(
                        fragment.getActivity(),
                        fragment.ritual.getAlarmFileName(),
                        listener,
                        fragment.soundManager,
                        fragment.userStorage.isPremium()).show();
                return Unit.INSTANCE;
            }
            case 1:
                // This branch returns whatever setSimpleAlarmStyle returns instead of
                // Unit.INSTANCE.
                return EditRitualFragment.setSimpleAlarmStyle((EditRitualFragment) target);
            case 2:
                ((BaseActivity) target).finish();
                return Unit.INSTANCE;
            // Every kind other than 0 to 2 lands here, so a mismatched target throws
            // ClassCastException.
            default: {
                RingtoneListView view = (RingtoneListView) target;
                MusicHandler musicHandler = view.musicHandler;
                if (musicHandler != null) {
                    musicHandler.release();
                    // Clearing the field after release makes a second call a no-op, so the handler
                    // is not released twice.
                    view.musicHandler = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}

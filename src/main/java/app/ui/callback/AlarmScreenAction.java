/*
 * Kotlin no-argument callback that performs one of eight screen actions, chosen by kind, on a
 * target whose type must match that kind. Kinds 0 to 5 delegate to an overloaded static helper for
 * each target type, kind 6 fades OnBoardingActivity music inline, and any other kind treats the
 * target as a RingtoneListView. Most branches return Unit.INSTANCE; kind 5 returns whatever
 * ContentAudioFragment.onPlaybackCompleted returns.
 */
package app.ui.callback;

import app.sound.MusicHandler;
import app.ui.dialogs.RingtoneChooserDialog;

import alarm.AlarmStyleDialogFragment;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualRingtoneCallback;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.views.RingtoneListView;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class AlarmScreenAction implements kotlin.jvm.functions.Function0 {
    /**
     * Held as Object and cast in invoke(), so a target of the wrong type for kind throws
     * ClassCastException only when invoked.
     */
    public final Object target;
    public final int kind;

    public AlarmScreenAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0:
                return expression((FullScreenAlarmActivity) this.target);
            case 1:
                return expression((PopupAlarmActivity) this.target);
            case 2:
                return expression((CreateRitualFragment) this.target);
            case 3:
                return expression((EditRitualFragment) this.target);
            case 4:
                // The helper's result is dropped and Unit.INSTANCE returned, matching the other branches.
                expression((GoalFragment) this.target);
                return Unit.INSTANCE;
            case 5:
                return expression((ContentAudioFragment) this.target);
            case 6:
                // The target here must be an OnBoardingActivity; a missing handler is skipped.
                MusicHandler musicHandler = ((OnBoardingActivity) this.target).musicHandler;
                if (musicHandler != null) {
                    // TimeUnit turns 5 seconds into 5000, narrowed to int for fadeTo.
                    musicHandler.fadeTo((int) TimeUnit.SECONDS.toMillis(5L));
                }
                return Unit.INSTANCE;
            default:
                return expression((RingtoneListView) this.target);
        }
    }

    private static Unit expression(GoalFragment $this$invoke) {
        $this$invoke.presenter.start();
        return Unit.INSTANCE;
    }

    /**
     * Clears the listener before releasing and nulls the activity's field afterwards, so a repeat
     * call finds null and does nothing.
     */
    private static Unit expression(PopupAlarmActivity $this$invoke) {
        MusicHandler musicHandler = $this$invoke.alarmSoundPlayer;
        if (musicHandler != null) {
            musicHandler.listener = null;
            musicHandler.release();
            $this$invoke.alarmSoundPlayer = null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only fades to 0; the handler stays attached to the view and is not released.
     */
    private static Unit expression(RingtoneListView $this$invoke) {
        MusicHandler musicHandler = $this$invoke.musicHandler;
        if (musicHandler != null) {
            musicHandler.fadeTo(0);
        }
        return Unit.INSTANCE;
    }

    /**
     * The dialog is stored in imageSelectionState before show(), giving the fragment a reference
     * to the open chooser; the premium flag is read from userStorage at this moment.
     */
    private static Unit expression(EditRitualFragment $this$invoke) {
        EditRitualRingtoneCallback callback = new EditRitualRingtoneCallback($this$invoke);
        ($this$invoke.imageSelectionState = new RingtoneChooserDialog($this$invoke.getActivity(),
            $this$invoke.ritual.getAlarmFileName(), callback,
            $this$invoke.alarmSettings, $this$invoke.userStorage.isPremium()))
                .show();
        return Unit.INSTANCE;
    }

    private static Object expression(ContentAudioFragment $this$invoke) {
        return ContentAudioFragment.onPlaybackCompleted($this$invoke);
    }

    /**
     * Each call creates and shows a fresh dialog fragment tagged with its class's simple name.
     */
    private static Unit expression(CreateRitualFragment $this$invoke) {
        new AlarmStyleDialogFragment().show($this$invoke.getChildFragmentManager(),
            AlarmStyleDialogFragment.class.getSimpleName());
        return Unit.INSTANCE;
    }

    /**
     * Same release sequence as the PopupAlarmActivity helper, applied to the activity's
     * musicHandler field.
     */
    private static Unit expression(FullScreenAlarmActivity $this$invoke) {
        MusicHandler musicHandler = $this$invoke.musicHandler;
        if (musicHandler != null) {
            musicHandler.listener = null;
            musicHandler.release();
            $this$invoke.musicHandler = null;
        }
        return Unit.INSTANCE;
    }
}

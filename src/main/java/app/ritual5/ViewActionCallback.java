/*
 * Acts both as a presenter view action and as a player listener event, and its constructor values
 * serve both roles. As a view action, it casts typeField to UserHabit and shows that habit
 * checked, with innerField as the streak. As a listener event, kind 1 passes the player's
 * play-when-ready state to the listener, with innerField as the reason.
 */
package app.ritual5;

import mvp.BasePresenter;
import mvp.View2;
import co.sylavik.shared.data.UserHabit;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ViewActionCallback implements BasePresenter.ViewAction, ListenerSet.Event<Object> {

    public final int kind;

    public final int innerField;

    public final Object typeField;

    /**
     * The first argument fills innerField and the second fills kind, whatever their names say; run
     * ignores kind.
     */
    public ViewActionCallback(int minute, int streakCount, Object requestData) {
        kind = streakCount;
        typeField = requestData;
        innerField = minute;
    }

    @Override
    public final void run(View2 view) {
        UserHabit userHabit = (UserHabit) this.typeField;
        ((HomeView) view).showHabitChecked(userHabit, this.innerField);
    }

    @Override
    public final void invoke(Object obj) {
        Player playbackInfo;
        // Kind 1 needs typeField to be the Player (its play-when-ready state). Any other kind only calls getClass() on the
        // argument, which throws on null.
        switch (this.kind) {
            case 1:
                playbackInfo = (Player) this.typeField;
                int value = this.innerField;
                ((Player.Listener) obj).onPlayWhenReadyChanged(playbackInfo.getPlayWhenReady(), value);
                break;
            default:
                obj.getClass();
                break;
        }
    }
}

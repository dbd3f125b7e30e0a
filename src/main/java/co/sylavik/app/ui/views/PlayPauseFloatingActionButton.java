package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button showing a play/pause icon.
 */
public class PlayPauseFloatingActionButton extends FloatingActionButton {

    public final PlayPauseDrawable drawable = new PlayPauseDrawable();

    public PlayPauseFloatingActionButton(Context context) {
        this(context, null);
    }

    public PlayPauseFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(drawable);
    }

    /** Shows the pause icon when play is true, the play icon otherwise. */
    public void setPlay(boolean play) {
        drawable.setPlay(play);
    }

    public void toggle() {
        drawable.toggle();
    }
}

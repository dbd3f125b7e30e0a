package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view showing a play/pause icon, such as a toolbar action's view.
 */
public class PlayPauseView extends View {

    public final PlayPauseDrawable drawable = new PlayPauseDrawable();

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(drawable);
    }

    /** Shows the pause icon when play is true, the play icon otherwise. */
    public void setPlay(boolean play) {
        drawable.setPlay(play);
    }

    public void toggle() {
        drawable.toggle();
    }
}

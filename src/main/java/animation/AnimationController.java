package animation;

import android.content.Context;

/** App-wide animation helper bound to the application context. */
public final class AnimationController {
    public final Context context;

    public AnimationController(Context context) {
        this.context = context;
    }
}

package app.ui.touch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that lets every touch through: each event goes on to the activity hosting it, and the
 * view consumes none.
 */
public class PassThroughTouchView extends View {

    public PassThroughTouchView(Context context) {
        this(context, null);
    }

    public PassThroughTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new TouchHandler(this, 0));
    }

    /** The activity behind the context, unwrapping context wrappers; null when there is none. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

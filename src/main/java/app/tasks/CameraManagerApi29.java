package app.tasks;

import android.content.Context;

/**
 * The camera manager compat from API 29 on; it calls the platform as from API 28.
 */
public class CameraManagerApi29 extends CameraManagerApi28 {

    public CameraManagerApi29(Context context) {
        super(context);
    }
}

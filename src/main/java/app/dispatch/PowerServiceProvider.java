/*
 * Resolves the power service through the application context rather than the given one; a null
 * context throws NullPointerException.
 */
package app.dispatch;

import android.content.Context;
import android.os.PowerManager;

/**
 * Looks up the {@link PowerManager} when constructed.
 */
public final class PowerServiceProvider {
    public PowerServiceProvider(Context context) {
        PowerManager powerService = (PowerManager) context.getApplicationContext()
                                                  .getSystemService(Context.POWER_SERVICE);
    }
}

/*
 * Callback contract that hands an Android Activity to the implementer.
 */
package ads;

import android.app.Activity;

public interface ActivityConsumer {

    void accept(Activity activity);
}

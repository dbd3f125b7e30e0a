/*
 * Guava function that maps a key to the string extra stored under it in one fixed intent, or null
 * when no such string extra exists.
 */
package app.ui.callbacks2;

import android.content.Intent;

public final class IntentExtraReader implements com.google.common.base.Function {
    public final Intent intent;

    public IntentExtraReader(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final Object apply(Object key) {
        return this.intent.getStringExtra((String) key);
    }
}

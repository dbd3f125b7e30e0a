package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider. When a is 0 the bundle comes from the ComponentActivity in b; any other
 * value uses the SavedStateHandle in b.
 */
public final class d_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                Bundle outState = new Bundle();
                ((ComponentActivity) this.b).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            default:
                return ((SavedStateHandle) this.b).savedStateProvider().saveState();
        }
    }
}

package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.j0_2;

/**
 * Saved-state provider. When a is 0 the bundle comes from the ComponentActivity in b; any other
 * value uses the j0_2 in b.
 */
public final class d_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.C((ComponentActivity) this.b);
            default:
                return j0_2.a((j0_2) this.b);
        }
    }
}

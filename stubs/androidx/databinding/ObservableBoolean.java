// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served by Maven Central).
package androidx.databinding;

/** A boolean that tells its callbacks when it is set to a new value. */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

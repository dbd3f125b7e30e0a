/*
 * Wraps the login picture layout, exposing nine views found by id: the picture and its status
 * text, add and dismiss icons, a background frame, a set-picture text, the next and skip buttons,
 * and the sign-up agreement text. The layout has no variables or expressions, so executeBindings
 * only clears the dirty flags. Callers get an instance from the static inflate or bind methods and
 * drive the views directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_login_picture.xml: its views with ids and its variables. */
public class FragmentLoginPictureBinding extends ViewDataBinding {
    /**
     * Slot numbers follow the order of these put calls, not the id names, and must match the
     * indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_view, 0);
        sViewsWithIds.put(R.id.pictureStatusTextView, 1);
        sViewsWithIds.put(R.id.addPicture, 2);
        sViewsWithIds.put(R.id.loginFragmentPictureBg, 3);
        sViewsWithIds.put(R.id.dismissPicture, 4);
        sViewsWithIds.put(R.id.setPictureButton, 5);
        sViewsWithIds.put(R.id.nextStep, 6);
        sViewsWithIds.put(R.id.skipButton, 7);
        sViewsWithIds.put(R.id.signUpAgreementTextView, 8);
    }

    public final ImageView pictureView;
    public final TextView pictureStatusTextView;
    public final ImageView addPicture;
    public final FrameLayout loginFragmentPictureBg;
    public final ImageView dismissPicture;
    /**
     * Typed as TextView, so the cast in the constructor requires a TextView, or a subclass of it,
     * under that id.
     */
    public final TextView setPictureButton;
    public final Button nextStep;
    public final Button skipButton;
    public final TextView signUpAgreementTextView;

    /**
     * Starts at -1, with every bit set, guarded by synchronized(this).
     */
    private long mDirtyFlags = -1;

    public FragmentLoginPictureBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, one per entry in sViewsWithIds, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentLoginPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields watched.
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view under that id has an incompatible type.
        this.pictureView = (ImageView) bindings[0];
        this.pictureStatusTextView = (TextView) bindings[1];
        this.addPicture = (ImageView) bindings[2];
        this.loginFragmentPictureBg = (FrameLayout) bindings[3];
        this.dismissPicture = (ImageView) bindings[4];
        this.setPictureButton = (TextView) bindings[5];
        this.nextStep = (Button) bindings[6];
        this.skipButton = (Button) bindings[7];
        this.signUpAgreementTextView = (TextView) bindings[8];
        // Tags the root view with this binding so the framework can find the binding again from
        // the view.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so it cannot interleave with the read-and-clear in
            // executeBindings.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a scheduled pass has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits; no expressions are bound in this layout.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentLoginPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentLoginPictureBinding>inflateInternal(inflater, R.layout.fragment_login_picture, root, attachToRoot, component);
    }

    public static FragmentLoginPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginPictureBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<FragmentLoginPictureBinding>inflateInternal(inflater, R.layout.fragment_login_picture, null, false, component);
    }

    public static FragmentLoginPictureBinding bind(View view) {
        // Wraps a view that is already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginPictureBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentLoginPictureBinding) bind(component, view, R.layout.fragment_login_picture);
    }
}

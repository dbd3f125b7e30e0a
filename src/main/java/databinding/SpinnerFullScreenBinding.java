/*
 * Ties the spinner_full_screen layout to two view fields and to the data-binding library's
 * dirty-flag cycle. The public constructor maps the inflated tree once by view id. The private one
 * keeps the root as overlay and the progress bar from the mapped array, tags the root with this
 * binding and marks everything dirty. The layout takes no variables, so a binding pass only clears
 * the flags. The static inflate and bind methods create the binding with the default component or
 * a given one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout spinner_full_screen.xml: its views with ids and its variables. */
public class SpinnerFullScreenBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 0);
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    public final FrameLayout overlay;
    public final ProgressBar progressBar;

    /**
     * -1 sets every bit, so a new binding counts as fully dirty. hasPendingBindings stays true
     * until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public SpinnerFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns an array of 2 slots, one for each id in
        // sViewsWithIds. The private constructor reads its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SpinnerFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // overlay is the root view itself, cast to FrameLayout, so a root of any other type makes
        // this cast throw.
        this.overlay = (FrameLayout) root;
        this.progressBar = (ProgressBar) bindings[1];
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding on that
        // view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id belongs to this layout, so every call is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the same lock that invalidateAll takes. An
        // invalidation made at the same time is therefore either cleared here or left pending for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The overloads without a component argument pass the library's default component.
     */
    public static SpinnerFullScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerFullScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SpinnerFullScreenBinding>inflateInternal(inflater, R.layout.spinner_full_screen, root, attachToRoot, component);
    }

    public static SpinnerFullScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerFullScreenBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and attachToRoot false, so the new view tree comes back detached.
        return ViewDataBinding.<SpinnerFullScreenBinding>inflateInternal(inflater, R.layout.spinner_full_screen, null, false, component);
    }

    public static SpinnerFullScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerFullScreenBinding bind(View view, Object component) {
        return (SpinnerFullScreenBinding) bind(component, view, R.layout.spinner_full_screen);
    }
}

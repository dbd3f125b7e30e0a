/*
 * Wraps the login layout, exposing the email button, the custom Google login progress button and
 * the terms text found by id. The layout has no variables or expressions, so the binding only
 * carries view references and the framework's dirty-flag cycle, in which executeBindings merely
 * clears the flags. Callers obtain it through the static inflate or bind methods and wire up the
 * views themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.GoogleLoginProgressButton;

/** Binding of the data-binding layout fragment_login.xml: its views with ids and its variables. */
public class FragmentLoginBinding extends ViewDataBinding {
    /**
     * Three ids mapped to slots 0 to 2; each slot must match the index cast in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_button, 0);
        sViewsWithIds.put(R.id.google_button, 1);
        sViewsWithIds.put(R.id.termsText, 2);
    }

    public final Button emailButton;
    /**
     * Typed as the app's own GoogleLoginProgressButton, so the cast in the constructor requires
     * that view class in the layout.
     */
    public final GoogleLoginProgressButton googleButton;
    public final TextView termsText;

    /**
     * Starts at -1, with every bit set, guarded by synchronized(this).
     */
    private long mDirtyFlags = -1;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, one per id, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields watched.
        super(bindingComponent, root, 0);
        this.emailButton = (Button) bindings[0];
        this.googleButton = (GoogleLoginProgressButton) bindings[1];
        this.termsText = (TextView) bindings[2];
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

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    public static FragmentLoginBinding bind(View view) {
        // Wraps a view that is already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentLoginBinding) bind(component, view, R.layout.fragment_login);
    }
}

/*
 * Exposes four views of the layout_letter layout as typed fields: a date text, a header icon, a
 * header text and a WebView. The layout binds no variables, so executeBindings never fills these
 * views, and callers set their content, including any page shown in the WebView, through the
 * fields. A constructor maps the inflated tree by the slot numbers in sViewsWithIds, tags the root
 * and invalidates everything. The shared dirty flags are only read or written while holding the
 * binding's monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_letter.xml: its views with ids and its variables. */
public class LayoutLetterBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 here line up with the indexes read back in the private constructor.
        sViewsWithIds.put(R.id.date_text, 0);
        sViewsWithIds.put(R.id.header_icon, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    /**
     * Set once in the constructor and never replaced.
     */
    public final TextView dateText;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final WebView webView;

    /**
     * All bits set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutLetterBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, one for each id mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutLetterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the widget type that the field declares; a mismatch in the layout
        // throws ClassCastException.
        this.dateText = (TextView) bindings[0];
        this.headerIcon = (ImageView) bindings[1];
        this.headerText = (TextView) bindings[2];
        this.webView = (WebView) bindings[3];
        // Tagging the root lets a later bind on this view find this binding.
        setRootTag(root);
        // Schedules the first pass, which only clears the flags.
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
            // Any bit left set means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so false is returned for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock is the only work, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    public static LayoutLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutLetterBinding>inflateInternal(inflater, R.layout.layout_letter, root, attachToRoot, component);
    }

    public static LayoutLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLetterBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller places the root itself.
        return ViewDataBinding.<LayoutLetterBinding>inflateInternal(inflater, R.layout.layout_letter, null, false, component);
    }

    public static LayoutLetterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLetterBinding bind(View view, Object component) {
        // Casts the binding that the library resolves for this view and layout id.
        return (LayoutLetterBinding) bind(component, view, R.layout.layout_letter);
    }
}

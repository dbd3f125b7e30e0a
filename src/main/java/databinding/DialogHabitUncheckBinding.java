/*
 * Exposes the two views of the dialog_habit_uncheck layout, a switch and a message text, for the
 * caller to read and fill directly. The layout binds no variables, so the data-binding cycle here
 * only sets and clears dirty flags. The constructor resolves both views once from the id map, and
 * inflate and bind are the ways to build it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout dialog_habit_uncheck.xml: its views with ids and its variables. */
public class DialogHabitUncheckBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the switch and slot 1 is the message; the constructor's casts rely on these
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dont_show_again_check_box, 0);
        sViewsWithIds.put(R.id.message_text_view, 1);
    }

    public final SwitchCompat dontShowAgainCheckBox;
    public final TextView messageTextView;

    private long mDirtyFlags = -1;

    public DialogHabitUncheckBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slots 0 and 1 of the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogHabitUncheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The field is typed SwitchCompat, so if the view at this id is another type, construction
        // throws ClassCastException.
        this.dontShowAgainCheckBox = (SwitchCompat) bindings[0];
        this.messageTextView = (TextView) bindings[1];
        setRootTag(root);
        // Starts fully dirty, so hasPendingBindings is true until the first scheduled pass clears
        // the flags.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock; no view is written, so the message text
            // and switch state are left to the caller.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogHabitUncheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHabitUncheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogHabitUncheckBinding>inflateInternal(inflater, R.layout.dialog_habit_uncheck, root, attachToRoot, component);
    }

    public static DialogHabitUncheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHabitUncheckBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogHabitUncheckBinding>inflateInternal(inflater, R.layout.dialog_habit_uncheck, null, false, component);
    }

    public static DialogHabitUncheckBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHabitUncheckBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view came
        // from dialog_habit_uncheck.
        return (DialogHabitUncheckBinding) bind(component, view, R.layout.dialog_habit_uncheck);
    }
}

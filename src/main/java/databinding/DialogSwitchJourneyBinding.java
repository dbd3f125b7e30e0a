/*
 * Exposes four views of the dialog_switch_journey layout: title and description texts and negative
 * and positive buttons, for the caller to fill and wire directly. No variables are bound, so the
 * binding cycle only sets all dirty bits in invalidateAll and clears them in executeBindings. The
 * constructor resolves each view once from the id map, and inflate and bind are the ways to build
 * it.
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

/** Binding of the data-binding layout dialog_switch_journey.xml: its views with ids and its variables. */
public class DialogSwitchJourneyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 3, read by index in the constructor; the two sides must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 0);
        sViewsWithIds.put(R.id.negativeButton, 1);
        sViewsWithIds.put(R.id.positiveButton, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    public final TextView descriptionText;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView titleText;

    private long mDirtyFlags = -1;

    public DialogSwitchJourneyBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slots 0 to 3 of the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogSwitchJourneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view at that id is not of the field's type.
        this.descriptionText = (TextView) bindings[0];
        this.negativeButton = (Button) bindings[1];
        this.positiveButton = (Button) bindings[2];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // Starts fully dirty, so hasPendingBindings is true until the first pass.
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
            // Takes and clears the flags under the lock; no text or listener is set here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogSwitchJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSwitchJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<DialogSwitchJourneyBinding>inflateInternal(inflater, R.layout.dialog_switch_journey, root, attachToRoot, component);
    }

    public static DialogSwitchJourneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSwitchJourneyBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogSwitchJourneyBinding>inflateInternal(inflater, R.layout.dialog_switch_journey, null, false, component);
    }

    public static DialogSwitchJourneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSwitchJourneyBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view came
        // from dialog_switch_journey.
        return (DialogSwitchJourneyBinding) bind(component, view, R.layout.dialog_switch_journey);
    }
}

/*
 * Shows a section title taken from a SectionHeaderViewModel in the layout_feed_section_header
 * layout. A caller sets the viewModel variable, either directly or by BR id through setVariable.
 * The setter stores the value, sets dirty bit 0x1 and schedules a rebind, and executeBindings then
 * copies getTextRes() into sectionTitleTextView. The dirty flags are shared between the setter and
 * the rebind pass, and both touch them only while holding the binding's own monitor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import app.circles.viewmodel.SectionHeaderViewModel;

/** Binding of the data-binding layout layout_feed_section_header.xml: its views with ids and its variables. */
public class LayoutFeedSectionHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // sectionTitleTextView goes into slot 0 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.sectionTitleTextView, 0);
    }

    public final TextView sectionTitleTextView;

    /**
     * Typed as Object, so any value is stored; executeBindings casts it to SectionHeaderViewModel,
     * which throws ClassCastException for any other type.
     */
    protected Object mViewModel;

    /**
     * Bit 0x1 marks a changed viewModel; -1 sets every bit, so the first pass binds the title
     * whenever a model is already present.
     */
    private long mDirtyFlags = -1;

    public LayoutFeedSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, matching the single entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutFeedSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast relies on the layout's sectionTitleTextView being a TextView.
        this.sectionTitleTextView = (TextView) bindings[0];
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
        // Only the viewModel id is accepted; any other id returns false, telling the caller that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any other pending bits. The lock pairs with the read-and-clear in
            // executeBindings, so a bit set in between is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change, and requestRebind defers the view update
        // to a later executeBindings pass instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A change that arrives after this copy sets fresh bits and is applied in a later
            // pass.
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.textRes}"
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // A null viewModel skips the write, so the view keeps its last text; setting null
            // after a model leaves the old title on screen.
            this.sectionTitleTextView.setText(((SectionHeaderViewModel) mViewModel).getTextRes());
        }
    }

    public static LayoutFeedSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFeedSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutFeedSectionHeaderBinding>inflateInternal(inflater, R.layout.layout_feed_section_header, root, attachToRoot, component);
    }

    public static LayoutFeedSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFeedSectionHeaderBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutFeedSectionHeaderBinding>inflateInternal(inflater, R.layout.layout_feed_section_header, null, false, component);
    }

    public static LayoutFeedSectionHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFeedSectionHeaderBinding bind(View view, Object component) {
        return (LayoutFeedSectionHeaderBinding) bind(component, view, R.layout.layout_feed_section_header);
    }
}

/*
 * Binds the My Circles top bar: a list of circle tiles plus a row holding a create button and a
 * discover button. setListener marks bit 0x1 and setViewModel marks bit 0x2. executeBindings
 * rebuilds the list adapter only when the model changed, and refreshes the row's visibility and
 * both click handlers when either one changed. The click handlers capture the listener and deep
 * link current at binding time, so later changes reach them only after the next pass. The dirty
 * long is shared with the setters under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import circles.CircleActionListener;
import circles.MyCirclesTopBarViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout layout_circles_my_circles_top_bar.xml: its views with ids and its variables. */
public class LayoutCirclesMyCirclesTopBarBinding extends ViewDataBinding {
    /**
     * Slots 0 to 3 of the mapBindings array hold the list, the button row and the two buttons, in
     * the order the private constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circlesRecyclerView, 0);
        sViewsWithIds.put(R.id.buttonsLayout, 1);
        sViewsWithIds.put(R.id.createCircleButton, 2);
        sViewsWithIds.put(R.id.discoverCirclesButton, 3);
    }

    public final RecyclerView circlesRecyclerView;
    public final LinearLayout buttonsLayout;
    public final Button createCircleButton;
    public final Button discoverCirclesButton;

    protected Object mListener;
    protected Object mViewModel;

    /**
     * Bit 0x1 is the listener and 0x2 the view model; -1 sets both, so the first pass with a model
     * runs both blocks of executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCirclesMyCirclesTopBarBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, one slot per id mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCirclesMyCirclesTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.circlesRecyclerView = (RecyclerView) bindings[0];
        this.buttonsLayout = (LinearLayout) bindings[1];
        this.createCircleButton = (Button) bindings[2];
        this.discoverCirclesButton = (Button) bindings[3];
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
        // Each known id is routed to its setter; an unknown id returns false.
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    /**
     * Cast to CircleActionListener during binding. Null is allowed and clears both click handlers.
     */
    public void setListener(Object listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    /**
     * Cast to MyCirclesTopBarViewModel during binding, so a model of another type throws
     * ClassCastException there. A null model skips both blocks and leaves the views as they were.
     */
    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
            // Snapshot and clear happen together, so a setter called during the pass marks bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.circleItemsFlow}" app:items="@{viewModel.circleItems}" on the list: the joined circles' tiles.
        if ((dirtyFlags & 0x2L) != 0 && mViewModel != null) {
            MyCirclesTopBarViewModel viewModel = (MyCirclesTopBarViewModel) mViewModel;
            // The model supplies both the item binding and the items; the four nulls pass nothing
            // for the remaining optional arguments.
            BindingRecyclerViewAdapters.setAdapter(this.circlesRecyclerView, viewModel.getCircleItemsFlow(), viewModel.getCircleItems(), null, null, null, null);
        }
        // The buttons: android:visibility="@{viewModel.displayButtons}" on their row, the create button's
        // "@{viewModel.createCircleDeepLink != null}", android:onClick="@{() -> listener.onMessage(viewModel.createCircleDeepLink)}";
        // the discover button's android:onClick="@{() -> listener.onAction()}"
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            MyCirclesTopBarViewModel viewModel = (MyCirclesTopBarViewModel) mViewModel;
            CircleActionListener listener = (CircleActionListener) mListener;
            // Read once so the visibility test and the click lambda see the same value.
            String createCircleDeepLink = viewModel.getCreateCircleDeepLink();
            // GONE rather than INVISIBLE, so a hidden row takes no space.
            this.buttonsLayout.setVisibility(viewModel.getDisplayButtons() ? View.VISIBLE : View.GONE);
            // A null deep link hides the create button, even when the button row itself is
            // visible.
            this.createCircleButton.setVisibility(createCircleDeepLink != null ? View.VISIBLE : View.GONE);
            // With no listener both handlers are removed and taps do nothing. Otherwise each
            // lambda forwards to the listener captured on this pass.
            this.createCircleButton.setOnClickListener(listener == null ? null : view -> listener.onMessage(createCircleDeepLink));
            this.discoverCirclesButton.setOnClickListener(listener == null ? null : view -> listener.onAction());
        }
    }

    public static LayoutCirclesMyCirclesTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesMyCirclesTopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_circles_my_circles_top_bar through the given component.
        return ViewDataBinding.<LayoutCirclesMyCirclesTopBarBinding>inflateInternal(inflater, R.layout.layout_circles_my_circles_top_bar, root, attachToRoot, component);
    }

    public static LayoutCirclesMyCirclesTopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesMyCirclesTopBarBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCirclesMyCirclesTopBarBinding>inflateInternal(inflater, R.layout.layout_circles_my_circles_top_bar, null, false, component);
    }

    public static LayoutCirclesMyCirclesTopBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclesMyCirclesTopBarBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from layout_circles_my_circles_top_bar.
        return (LayoutCirclesMyCirclesTopBarBinding) bind(component, view, R.layout.layout_circles_my_circles_top_bar);
    }
}

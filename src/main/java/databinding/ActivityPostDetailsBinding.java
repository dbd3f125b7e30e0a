/*
 * Binds the activity_post_details layout, exposing its toolbar and app bar and holding two
 * variables, a post-like helper and a PostViewModel, each with its own dirty bit. Setting either
 * one stores the value, marks its bit and schedules a rebind. executeBindings only takes and
 * clears the flag word, so neither value is pushed into the views here and both are just kept for
 * the getters. Only the view model can be set through the generic setVariable path.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.circles.viewmodel.PostViewModel;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of the data-binding layout activity_post_details.xml: its views with ids and its variables. */
public class ActivityPostDetailsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 0 and the app bar slot 1, matching the casts in the constructor.
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.app_bar, 1);
    }

    public final Toolbar toolbar;
    public final AppBarLayout appBar;

    /**
     * These are null until the matching setter runs; the helper is typed as Object and so takes
     * any value.
     */
    protected Object mPostLikeHelper;
    protected PostViewModel mViewModel;

    private long mDirtyFlags = -1;

    public ActivityPostDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // An array of 2, one slot per registered id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityPostDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A type mismatch at either id throws ClassCastException.
        this.toolbar = (Toolbar) bindings[0];
        this.appBar = (AppBarLayout) bindings[1];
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
        // Only BR.viewModel is accepted, and the cast throws ClassCastException for objects that
        // are not PostViewModel. The helper must be set through setPostLikeHelper.
        if (BR.viewModel == variableId) {
            setViewModel((PostViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPostLikeHelper(Object postLikeHelper) {
        this.mPostLikeHelper = postLikeHelper;
        synchronized (this) {
            // Bit 0x1 is the helper and bit 0x2 the view model; setting both before a pass leaves
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Unlike setViewModel, this makes no notifyPropertyChanged call, so property listeners
        // hear only of view-model changes.
        requestRebind();
    }

    public Object getPostLikeHelper() {
        return mPostLikeHelper;
    }

    public void setViewModel(PostViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered on this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public PostViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 ends the pass; hasPendingBindings then returns false until a setter
            // runs again.
            mDirtyFlags = 0;
        }
    }

    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater, R.layout.activity_post_details, root, attachToRoot, component);
    }

    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityPostDetailsBinding>inflateInternal(inflater, R.layout.activity_post_details, null, false, component);
    }

    public static ActivityPostDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailsBinding bind(View view, Object component) {
        return (ActivityPostDetailsBinding) bind(component, view, R.layout.activity_post_details);
    }
}

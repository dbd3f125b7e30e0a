/*
 * Binds activity_coaching to nine typed slots, two of which hold the bindings of included header
 * and toolbar layouts, plus one variable, a CoachingViewModel. setViewModel moves a
 * property-change listener from the old model to the new one. Both that listener and setViewModel
 * set dirty bit 0x1 and request a rebind. executeBindings then copies the model's
 * deeplinkButtonVisible flag into the deeplink button's visibility. Invalidation, pending checks
 * and executeBindings are all forwarded to the two included bindings, so the three rebind
 * together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.LockableObservableScrollView;
import viewmodel.CoachingViewModel;

/** Binding of the data-binding layout activity_coaching.xml: its views with ids and its variables. */
public class ActivityCoachingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array. Slots 2 and 7 are also the
        // include indexes registered below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_play_background, 0);
        sViewsWithIds.put(R.id.auto_play_view, 1);
        sViewsWithIds.put(R.id.coaching_header_view, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.content_web_view, 4);
        sViewsWithIds.put(R.id.deeplink_button, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.webView, 8);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // The size 9 equals the slot count. The header include sits at index 2 and the toolbar
        // include at 7, and each of those slots receives that include's binding.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[] {"layout_coaching_header_view"}, new int[] {2}, new int[] {R.layout.layout_coaching_header_view});
        sIncludes.setIncludes(7, new String[] {"toolbar_actionbar"}, new int[] {7}, new int[] {R.layout.toolbar_actionbar});
    }

    public final FrameLayout autoPlayBackground;
    public final ComposeView autoPlayView;
    public final LayoutCoachingHeaderViewBinding coachingHeaderView;
    public final ConstraintLayout contentLayout;
    public final WebView contentWebView;
    public final Button deeplinkButton;
    public final LockableObservableScrollView scrollView;
    public final ToolbarActionbarBinding toolbarLayout;
    public final WebView webView;

    /**
     * Held so setViewModel can detach its listener before switching models, and read by
     * executeBindings.
     */
    protected CoachingViewModel mViewModel;

    // android:visibility="@{viewModel.deeplinkButtonVisible}": each change the screen notifies rebinds it.
    private final Observable.OnPropertyChangedCallback mViewModelCallback = new Observable.OnPropertyChangedCallback() {
        // Reacts to every property id the model reports, not only deeplinkButtonVisible, so any
        // notification sets bit 0x1.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (ActivityCoachingBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    /**
     * Bit 0x1 marks the view model as changed, and -1 marks everything dirty.
     */
    private long mDirtyFlags = -1;

    public ActivityCoachingBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 must match the highest slot index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCoachingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.autoPlayBackground = (FrameLayout) bindings[0];
        this.autoPlayView = (ComposeView) bindings[1];
        this.coachingHeaderView = (LayoutCoachingHeaderViewBinding) bindings[2];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentWebView = (WebView) bindings[4];
        this.deeplinkButton = (Button) bindings[5];
        this.scrollView = (LockableObservableScrollView) bindings[6];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[7];
        this.webView = (WebView) bindings[8];
        // Both included bindings are attached as children of this one before invalidateAll
        // forwards to them.
        setContainedBinding(this.coachingHeaderView);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // The included layouts are invalidated too, so one call refreshes the header and the
        // toolbar.
        coachingHeaderView.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags are clear, so pending work in either include still counts as
        // pending.
        if (coachingHeaderView.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. A value of any type other than CoachingViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CoachingViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(CoachingViewModel viewModel) {
        // Detaches the listener from the previous model, so its later changes no longer rebind
        // this screen.
        if (this.mViewModel != null) {
            this.mViewModel.removeOnPropertyChangedCallback(mViewModelCallback);
        }
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is set even when the new model is the same object or null, so a rebind
            // follows either way.
            mDirtyFlags |= 0x1L;
        }
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(mViewModelCallback);
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public CoachingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The visibility is applied only when bit 0x1 is set and a model exists. For example, a
        // model with deeplinkButtonVisible false sets the button to GONE. After setViewModel(null)
        // the bit is set but the model is null, so the button keeps its last visibility.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            this.deeplinkButton.setVisibility(mViewModel.deeplinkButtonVisible ? View.VISIBLE : View.GONE);
        }
        // The included bindings run their own passes after this binding's views are updated.
        executeBindingsOn(coachingHeaderView);
        executeBindingsOn(toolbarLayout);
    }

    public static ActivityCoachingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCoachingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates by layout id, and the library returns the binding for the new tree.
        return ViewDataBinding.<ActivityCoachingBinding>inflateInternal(inflater, R.layout.activity_coaching, root, attachToRoot, component);
    }

    public static ActivityCoachingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCoachingBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false give a detached tree.
        return ViewDataBinding.<ActivityCoachingBinding>inflateInternal(inflater, R.layout.activity_coaching, null, false, component);
    }

    public static ActivityCoachingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCoachingBinding bind(View view, Object component) {
        // Casts the binding the library resolves for this layout id.
        return (ActivityCoachingBinding) bind(component, view, R.layout.activity_coaching);
    }
}

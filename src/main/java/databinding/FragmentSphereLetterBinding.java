/*
 * Binds the fragment_sphere_letter layout: an action button, a progress bar, a scroll view, a web
 * view, two subprint text views and three included layouts whose own bindings are nested in this
 * one. Four boolean flags and a GarvoLixViewModel are set through setters, each storing its value,
 * setting one dirty bit and requesting a rebind; setVariable routes four of them by BR id.
 * executeBindings sets the progress bar from the loading bit and the button, subprints and root
 * background from the view-model bit. It then runs the close-button include's bindings.
 */
package databinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.garvolix.GarvoLixViewModel;
import app.ui.util.ColorUtils;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/** Binding of the data-binding layout fragment_sphere_letter.xml: its views with ids and its variables. */
public class FragmentSphereLetterBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 8; slots 1, 2 and 5 receive included-layout bindings rather than views, as
        // sIncludes declares.
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.close_button_layout, 1);
        sViewsWithIds.put(R.id.floating_subprint_layout, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.topSubprint, 7);
        sViewsWithIds.put(R.id.subprint, 8);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(7);
        // Names the three included layouts and their layout ids and ties them to slots 1, 2 and 5,
        // so mapBindings builds a child binding for each of those slots.
        sIncludes.setIncludes(1, new String[] {"layout_close_button", "layout_sphere_letter_floating_subprint", "layout_sphere_letter_toolbar"}, new int[] {1, 2, 5}, new int[] {R.layout.layout_close_button, R.layout.layout_sphere_letter_floating_subprint, R.layout.layout_sphere_letter_toolbar});
    }

    public final Button actionButton;
    public final LayoutCloseButtonBinding closeButtonLayout;
    public final LayoutSphereLetterFloatingSubprintBinding floatingSubprintLayout;
    public final ProgressBar progressView;
    public final ObservableScrollView scrollView;
    public final LayoutSphereLetterToolbarBinding toolbarLayout;
    public final WebView webView;
    public final TextView topSubprint;
    public final TextView subprint;

    protected boolean mIsAnimate;
    protected boolean mIsPageLoaded;
    protected boolean mLoading;
    protected boolean mOpened;
    protected GarvoLixViewModel mViewModel;

    private long mDirtyFlags = -1;

    public FragmentSphereLetterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSphereLetterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.closeButtonLayout = (LayoutCloseButtonBinding) bindings[1];
        this.floatingSubprintLayout = (LayoutSphereLetterFloatingSubprintBinding) bindings[2];
        this.progressView = (ProgressBar) bindings[3];
        this.scrollView = (ObservableScrollView) bindings[4];
        this.toolbarLayout = (LayoutSphereLetterToolbarBinding) bindings[5];
        this.webView = (WebView) bindings[6];
        this.topSubprint = (TextView) bindings[7];
        this.subprint = (TextView) bindings[8];
        // Registers this binding as the include's container, so a rebind the include requests is
        // routed through this binding.
        setContainedBinding(this.closeButtonLayout);
        setContainedBinding(this.floatingSubprintLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Of the three includes, only the close button is invalidated here together with this
        // binding.
        closeButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the close-button include also counts as pending here.
        if (closeButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.isAnimate == variableId) {
            // The cast unboxes to boolean, so a null value for any of the three flag ids throws
            // NullPointerException.
            setIsAnimate((Boolean) variable);
            return true;
        }
        if (BR.isPageLoaded == variableId) {
            setIsPageLoaded((Boolean) variable);
            return true;
        }
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((GarvoLixViewModel) variable);
            return true;
        }
        // setOpened has no branch here; any other id yields false.
        return false;
    }

    public void setIsAnimate(boolean isAnimate) {
        // Stores the value before setting bit 0x1, so the scheduled pass reads the new value.
        this.mIsAnimate = isAnimate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding, then schedules the rebind.
        notifyPropertyChanged(BR.isAnimate);
        requestRebind();
    }

    public boolean getIsAnimate() {
        return mIsAnimate;
    }

    public void setIsPageLoaded(boolean isPageLoaded) {
        this.mIsPageLoaded = isPageLoaded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPageLoaded);
        requestRebind();
    }

    public boolean getIsPageLoaded() {
        return mIsPageLoaded;
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        requestRebind();
    }

    public boolean getLoading() {
        return mLoading;
    }

    /**
     * Sets bit 0x8 and schedules a rebind, but sends no property-change notice, unlike the other
     * setters.
     */
    public void setOpened(boolean opened) {
        this.mOpened = opened;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    public boolean getOpened() {
        return mOpened;
    }

    public void setViewModel(GarvoLixViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is the one executeBindings tests before reading the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public GarvoLixViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only bits 0x4 and 0x10 lead to view updates below; the other bits are cleared with
            // them.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // GONE rather than INVISIBLE, so the hidden bar takes no space. On the first pass
            // every bit is set and mLoading starts false, so the bar starts hidden.
            this.progressView.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        }
        // android:text="@{viewModel.buttonText}" with the link's colours on the action button (its own while the link
        // gives none), the subprints above and below it (a price line once its product has loaded), the page's colour.
        if ((dirtyFlags & 0x10L) != 0 && mViewModel != null) {
            // This block is skipped entirely when mViewModel is null, so setViewModel(null) leaves
            // the button, subprints and background as they were.
            this.actionButton.setText(mViewModel.buttonText);
            // The button's current text colour goes to parseColor as its first argument, together
            // with the view model's colour string.
            this.actionButton.setTextColor(ColorUtils.parseColor(this.actionButton.getCurrentTextColor(), mViewModel.buttonTextColor));
            Integer buttonColor = ColorUtils.parseColor(mViewModel.buttonColor);
            // A null result from the one-argument parseColor clears the background tint; otherwise
            // the colour becomes a single-state tint list.
            this.actionButton.setBackgroundTintList(buttonColor == null ? null : ColorStateList.valueOf(buttonColor));
            this.topSubprint.setText(mViewModel.floatingTopSubprintText);
            this.subprint.setText(mViewModel.floatingSubprintText);
            // Color.TRANSPARENT is passed as the first argument for the root background colour.
            getRoot().setBackgroundColor(ColorUtils.parseColor(Color.TRANSPARENT, mViewModel.backgroundColor));
        }
        // Runs the close-button include's pending bindings right after this layout's own.
        executeBindingsOn(closeButtonLayout);
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_sphere_letter into root, adding it there only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentSphereLetterBinding>inflateInternal(inflater, R.layout.fragment_sphere_letter, root, attachToRoot, component);
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentSphereLetterBinding>inflateInternal(inflater, R.layout.fragment_sphere_letter, null, false, component);
    }

    public static FragmentSphereLetterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSphereLetterBinding bind(View view, Object component) {
        return (FragmentSphereLetterBinding) bind(component, view, R.layout.fragment_sphere_letter);
    }
}

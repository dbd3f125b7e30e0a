package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_sphere_letter.xml: its views with ids and its variables. */
public class FragmentSphereLetterBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.close_button_layout, 1);
        sViewsWithIds.put(R.id.floating_subprint_layout, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.view_model, 6);
        sViewsWithIds.put(R.id.webView, 7);
    }

    public final Button actionButton;
    public final Button closeButtonLayout;
    public final FrameLayout floatingSubprintLayout;
    public final ProgressBar progressView;
    public final NestedScrollView scrollView;
    public final Toolbar toolbarLayout;
    public final View viewModel;
    public final WebView webView;

    protected Object mOpened;

    private long mDirtyFlags = -1;

    public FragmentSphereLetterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSphereLetterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.closeButtonLayout = (Button) bindings[1];
        this.floatingSubprintLayout = (FrameLayout) bindings[2];
        this.progressView = (ProgressBar) bindings[3];
        this.scrollView = (NestedScrollView) bindings[4];
        this.toolbarLayout = (Toolbar) bindings[5];
        this.viewModel = (View) bindings[6];
        this.webView = (WebView) bindings[7];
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
        return false;
    }

    public void setOpened(Object opened) {
        this.mOpened = opened;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public Object getOpened() {
        return mOpened;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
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

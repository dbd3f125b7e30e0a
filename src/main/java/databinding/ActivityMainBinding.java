/*
 * Binds the activity_main layout, holding typed references to its app bar, toolbar, tab bar,
 * containers and root, and no variables. The id table maps each view id to a slot of a
 * nine-element array that mapBindings fills while walking the inflated tree. The private
 * constructor then casts each slot into its field. After construction the fields are fixed, and
 * the dirty-flag methods only record whether a rebind is pending, since executeBindings sets no
 * view properties.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of the data-binding layout activity_main.xml: its views with ids and its variables. */
public class ActivityMainBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The second number is the slot in the bindings array. The constructor reads the same
        // slots, so a change here must match the casts below.
        sViewsWithIds.put(R.id.app_bar, 0);
        sViewsWithIds.put(R.id.bottom_navigation, 1);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.tabs_container, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarContainer, 8);
    }

    public final AppBarLayout appBar;
    public final BottomNavigationView bottomNavigation;
    public final BottomNavigationView bottomNavigationView;
    public final FrameLayout contentFrame;
    public final FrameLayout contentView;
    public final ConstraintLayout rootLayout;
    public final FrameLayout tabsContainer;
    public final Toolbar toolbar;
    public final FrameLayout toolbarContainer;

    private long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array length, one past the largest slot used (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[0];
        // A cast throws ClassCastException if the layout's view at that id is of another type.
        this.bottomNavigation = (BottomNavigationView) bindings[1];
        // The layout's one tab bar: the top bar listens to it, the tabs controller fills it.
        this.bottomNavigationView = (BottomNavigationView) bindings[1];
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentView = (FrameLayout) bindings[4];
        // This is taken from the root argument rather than the array, so the layout's top view
        // must be a ConstraintLayout for the cast to pass.
        this.rootLayout = (ConstraintLayout) root;
        this.tabsContainer = (FrameLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[7];
        this.toolbarContainer = (FrameLayout) bindings[8];
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root view finds
        // this object.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; no view property is set from here.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent, so the caller attaches getRoot() itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, Object component) {
        return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
    }
}

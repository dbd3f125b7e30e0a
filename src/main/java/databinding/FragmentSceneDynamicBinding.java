/*
 * Holds typed references to the six id-bearing views of the fragment_scene_dynamic layout and
 * tracks whether a rebind is still owed. Building an instance walks the inflated tree once with
 * mapBindings, which fills a six-slot array using the id-to-slot table, and the private
 * constructor casts each slot into its final field. A flag word starts at all ones, is reset to
 * all ones by invalidateAll and is cleared by executeBindings; hasPendingBindings reads it. The
 * layout has no variables, and the static inflate and bind methods are how callers obtain an
 * instance.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of the data-binding layout fragment_scene_dynamic.xml: its views with ids and its variables. */
public class FragmentSceneDynamicBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.title maps to 5, so
     * the title view ends up in bindings[5] and then in the title field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 0);
        sViewsWithIds.put(R.id.lottie_view, 1);
        sViewsWithIds.put(R.id.media_view, 2);
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public final ImageView imageView;
    public final LottieAnimationView lottieView;
    public final FrameLayout mediaView;
    public final LinearLayout overlayView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Bit set of pending changes; -1 sets all 64 bits, so a fresh binding counts as needing its
     * first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneDynamicBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 must equal the number of slots in sViewsWithIds, and null means the layout
        // includes no other bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSceneDynamicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        // A view missing from the tree leaves its slot null, and a view of another type than the
        // field makes the cast throw ClassCastException.
        this.imageView = (ImageView) bindings[0];
        this.lottieView = (LottieAnimationView) bindings[1];
        this.mediaView = (FrameLayout) bindings[2];
        this.overlayView = (LinearLayout) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[5];
        // Tags the root with this binding so later lookups on the same view return it instead of
        // building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed; once executeBindings has run the word is 0 and
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a flag set after this point survives for
            // the next pass; no view is changed since nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneDynamicBinding>inflateInternal(inflater, R.layout.fragment_scene_dynamic, root, attachToRoot, component);
    }

    public static FragmentSceneDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDynamicBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the caller adds the returned root to a hierarchy itself.
        return ViewDataBinding.<FragmentSceneDynamicBinding>inflateInternal(inflater, R.layout.fragment_scene_dynamic, null, false, component);
    }

    public static FragmentSceneDynamicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneDynamicBinding bind(View view, Object component) {
        // The view must be the root of an inflated fragment_scene_dynamic layout.
        return (FragmentSceneDynamicBinding) bind(component, view, R.layout.fragment_scene_dynamic);
    }
}

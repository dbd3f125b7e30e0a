/*
 * Provides typed fields for the six id-bearing views of the fragment_scene_streak layout, five
 * text views and a StreakProgressView. A single mapBindings walk fills a six-slot array from the
 * id table and the private constructor casts each slot into its field before tagging the root and
 * invalidating. A dirty-flag word, set to all ones by construction and invalidateAll and cleared
 * by executeBindings, is what hasPendingBindings reads. The layout accepts no variables, and
 * instances are made by the static inflate and bind methods.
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
import co.sylavik.app.ui.screen.congrat.StreakProgressView;

/** Binding of the data-binding layout fragment_scene_streak.xml: its views with ids and its variables. */
public class FragmentSceneStreakBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.streak_progress_background maps to 3, so bindings[3] becomes the
     * StreakProgressView field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_subtitle, 0);
        sViewsWithIds.put(R.id.record_title, 1);
        sViewsWithIds.put(R.id.streak_progress, 2);
        sViewsWithIds.put(R.id.streak_progress_background, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public final TextView recordSubtitle;
    public final TextView recordTitle;
    public final TextView streakProgress;
    public final StreakProgressView streakProgressBackground;
    public final TextView subtitle;
    public final TextView title;

    /**
     * All 64 bits set means the first pass is pending from the start.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneStreakBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 equals the entry count of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSceneStreakBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields to track, so 0.
        super(bindingComponent, root, 0);
        this.recordSubtitle = (TextView) bindings[0];
        this.recordTitle = (TextView) bindings[1];
        // streakProgress is cast to TextView while slot 3 is the custom progress view; each cast
        // fails if the layout puts another view type under that id.
        this.streakProgress = (TextView) bindings[2];
        this.streakProgressBackground = (StreakProgressView) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[5];
        // Tags the root so a later bind on the same view returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Asks the base class to run executeBindings after everything is marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a pass resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and zeroes the flags in one locked step; no view values are written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneStreakBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneStreakBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneStreakBinding>inflateInternal(inflater, R.layout.fragment_scene_streak, root, attachToRoot, component);
    }

    public static FragmentSceneStreakBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneStreakBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached from any parent.
        return ViewDataBinding.<FragmentSceneStreakBinding>inflateInternal(inflater, R.layout.fragment_scene_streak, null, false, component);
    }

    public static FragmentSceneStreakBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneStreakBinding bind(View view, Object component) {
        // The view must be the root of a fragment_scene_streak layout.
        return (FragmentSceneStreakBinding) bind(component, view, R.layout.fragment_scene_streak);
    }
}

/*
 * Exposes the five id-bearing views of the fragment_scene_video layout, including an ExoPlayer
 * StyledPlayerView inside an AspectRatioFrameLayout, as typed final fields. The public constructor
 * walks the inflated tree once with mapBindings into a five-slot array indexed by the id table,
 * and the private constructor casts each slot, tags the root and marks all state dirty. Only the
 * dirty-flag word changes after construction: invalidateAll fills it, executeBindings empties it,
 * and hasPendingBindings tests it. The layout has no variables; the static inflate and bind
 * methods create instances.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Binding of the data-binding layout fragment_scene_video.xml: its views with ids and its variables. */
public class FragmentSceneVideoBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.video_player maps to 4, so bindings[4] becomes videoPlayer.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aspect_ratio_layout, 0);
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.video_player, 4);
    }

    public final AspectRatioFrameLayout aspectRatioLayout;
    public final View backgroundView;
    public final Button closeButton;
    public final View loadingView;
    public final StyledPlayerView videoPlayer;

    /**
     * -1 marks every bit dirty until the first pass runs.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 must match the five entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentSceneVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields for the base class.
        super(bindingComponent, root, 0);
        this.aspectRatioLayout = (AspectRatioFrameLayout) bindings[0];
        // backgroundView and loadingView are typed as plain View, so any view under those ids
        // passes the cast; the others throw if the type differs.
        this.backgroundView = (View) bindings[1];
        this.closeButton = (Button) bindings[2];
        this.loadingView = (View) bindings[3];
        this.videoPlayer = (StyledPlayerView) bindings[4];
        // Links this binding to the root for later lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass after marking every bit dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset share one lock so a flag set meanwhile is not dropped; no view is
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneVideoBinding>inflateInternal(inflater, R.layout.fragment_scene_video, root, attachToRoot, component);
    }

    public static FragmentSceneVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneVideoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent; the caller must attach the returned root.
        return ViewDataBinding.<FragmentSceneVideoBinding>inflateInternal(inflater, R.layout.fragment_scene_video, null, false, component);
    }

    public static FragmentSceneVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneVideoBinding bind(View view, Object component) {
        // Expects the root view of a fragment_scene_video layout.
        return (FragmentSceneVideoBinding) bind(component, view, R.layout.fragment_scene_video);
    }
}

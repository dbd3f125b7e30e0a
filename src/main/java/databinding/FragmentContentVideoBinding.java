/*
 * Holds typed references to the two id-tagged views of the fragment_content_video layout, a
 * StyledPlayerView and a FrameLayout, and tracks whether a binding pass is pending. The static
 * inflate and bind methods produce an instance, whose public constructor finds the views through
 * mapBindings, tags the root and marks everything dirty. The layout has no variables, so a binding
 * pass only clears the dirty flags.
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
import android.widget.FrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Binding of the data-binding layout fragment_content_video.xml: its views with ids and its variables. */
public class FragmentContentVideoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; video_player goes to slot 0, which
        // the constructor reads into videoPlayer.
        sViewsWithIds.put(R.id.video_player, 0);
        sViewsWithIds.put(R.id.contentContainer, 1);
    }

    public final StyledPlayerView videoPlayer;
    public final FrameLayout contentContainer;

    /**
     * -1 sets every bit, meaning all bindings are pending; 0 means none are, which
     * hasPendingBindings checks.
     */
    private long mDirtyFlags = -1;

    public FragmentContentVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the array size and must cover the highest slot, 1, in sViewsWithIds; null means
        // the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentContentVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view found under that id has the declared type, otherwise
        // construction throws ClassCastException.
        this.videoPlayer = (StyledPlayerView) bindings[0];
        this.contentContainer = (FrameLayout) bindings[1];
        // Stores this binding on the root view so a later lookup for that root returns this
        // instance.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, so an invalidateAll on another thread
            // is either handled here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentContentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentContentVideoBinding>inflateInternal(inflater, R.layout.fragment_content_video, root, attachToRoot, component);
    }

    public static FragmentContentVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentVideoBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentContentVideoBinding>inflateInternal(inflater, R.layout.fragment_content_video, null, false, component);
    }

    public static FragmentContentVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentVideoBinding bind(View view, Object component) {
        return (FragmentContentVideoBinding) bind(component, view, R.layout.fragment_content_video);
    }
}

/*
 * Gives typed access to the coaching header's audio play button and its progress view. Both are
 * found by id and stored in final fields when the binding is constructed. The layout declares no
 * variables: setVariable refuses every id and executeBindings only consumes the dirty bits, so
 * this binding writes nothing to the views itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.AudioPlayerProgressView;

/** Binding of the data-binding layout layout_coaching_header_view.xml: its views with ids and its variables. */
public class LayoutCoachingHeaderViewBinding extends ViewDataBinding {
    /**
     * The button is slot 0 and the progress view slot 1, the indices the private constructor
     * reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_player_button, 0);
        sViewsWithIds.put(R.id.audio_player_progress, 1);
    }

    public final ImageView audioPlayerButton;
    public final AudioPlayerProgressView audioPlayerProgress;

    /**
     * -1 marks everything dirty. With no setters, only invalidateAll sets these bits and only
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1;

    public LayoutCoachingHeaderViewBinding(DataBindingComponent bindingComponent, View root) {
        // 2 sizes the array to the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutCoachingHeaderViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.audioPlayerButton = (ImageView) bindings[0];
        // Cast to the app's AudioPlayerProgressView, so the view under this id must be of that
        // type or construction throws ClassCastException.
        this.audioPlayerProgress = (AudioPlayerProgressView) bindings[1];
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pass only resets the bits; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCoachingHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCoachingHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_coaching_header_view through the given component.
        return ViewDataBinding.<LayoutCoachingHeaderViewBinding>inflateInternal(inflater, R.layout.layout_coaching_header_view, root, attachToRoot, component);
    }

    public static LayoutCoachingHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCoachingHeaderViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCoachingHeaderViewBinding>inflateInternal(inflater, R.layout.layout_coaching_header_view, null, false, component);
    }

    public static LayoutCoachingHeaderViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCoachingHeaderViewBinding bind(View view, Object component) {
        // The cast assumes the view came from layout_coaching_header_view.
        return (LayoutCoachingHeaderViewBinding) bind(component, view, R.layout.layout_coaching_header_view);
    }
}

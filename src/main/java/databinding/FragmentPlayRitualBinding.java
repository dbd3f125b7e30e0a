/*
 * Binds the ritual playback layout, exposing eleven views with ids as public fields. These include
 * images, a scrollable list from the observablescrollview library and an ExoPlayer
 * StyledPlayerView. The layout has no variables. Construction maps the views and marks the binding
 * dirty, and executeBindings only clears that state, so playback, scrolling and text are driven by
 * code that reads the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Binding of the data-binding layout fragment_play_ritual.xml: its views with ids and its variables. */
public class FragmentPlayRitualBinding extends ViewDataBinding {
    /**
     * Slots 0 to 10 match the casts in the private constructor; the count 11 passed to mapBindings
     * must equal the number of entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 0);
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.creation_image_view, 2);
        sViewsWithIds.put(R.id.expanded_view, 3);
        sViewsWithIds.put(R.id.habit_list_view, 4);
        sViewsWithIds.put(R.id.habitTitleTextView, 5);
        sViewsWithIds.put(R.id.header_content, 6);
        sViewsWithIds.put(R.id.parallax_container, 7);
        sViewsWithIds.put(R.id.text_view, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.video_player_view, 10);
    }

    public final ImageView backgroundImageView;
    public final FrameLayout contentLayout;
    public final ImageView creationImageView;
    public final View expandedView;
    /**
     * Typed as ObservableListView so callers can use that library's scroll callbacks without
     * casting.
     */
    public final ObservableListView habitListView;
    public final TextView habitTitleTextView;
    public final View headerContent;
    public final FrameLayout parallaxContainer;
    public final TextView textView;
    public final TextView titleBar;
    /**
     * The player view only; no player is attached or released by this binding.
     */
    public final StyledPlayerView videoPlayerView;

    /**
     * -1 marks all bindings dirty until the first pass runs.
     */
    private long mDirtyFlags = -1;

    public FragmentPlayRitualBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentPlayRitualBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundImageView = (ImageView) bindings[0];
        this.contentLayout = (FrameLayout) bindings[1];
        this.creationImageView = (ImageView) bindings[2];
        this.expandedView = (View) bindings[3];
        this.habitListView = (ObservableListView) bindings[4];
        this.habitTitleTextView = (TextView) bindings[5];
        this.headerContent = (View) bindings[6];
        this.parallaxContainer = (FrameLayout) bindings[7];
        this.textView = (TextView) bindings[8];
        this.titleBar = (TextView) bindings[9];
        this.videoPlayerView = (StyledPlayerView) bindings[10];
        setRootTag(root);
        // Schedules the first executeBindings pass, which only clears the flags.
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
            // Any nonzero flag value, such as the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the same lock keeps hasPendingBindings accurate
        // while this pass runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Adds the default component, then inflates fragment_play_ritual through the four-argument
     * form.
     */
    public static FragmentPlayRitualBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayRitualBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentPlayRitualBinding>inflateInternal(inflater, R.layout.fragment_play_ritual, root, attachToRoot, component);
    }

    public static FragmentPlayRitualBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayRitualBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentPlayRitualBinding>inflateInternal(inflater, R.layout.fragment_play_ritual, null, false, component);
    }

    public static FragmentPlayRitualBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must come from fragment_play_ritual, or the cast fails.
     */
    public static FragmentPlayRitualBinding bind(View view, Object component) {
        return (FragmentPlayRitualBinding) bind(component, view, R.layout.fragment_play_ritual);
    }
}

/*
 * Binds the onboarding video layout, exposing six views with ids as public fields: the video
 * surface, header, title, close button, subtitle and call-to-action. The layout has no variables.
 * After construction marks the binding dirty, executeBindings only clears that state, so playback,
 * text and click handling all belong to the code that reads these fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_onboarding_video.xml: its views with ids and its variables. */
public class FragmentOnboardingVideoBinding extends ViewDataBinding {
    /**
     * Slots 0 to 5 match the casts in the private constructor and the count 6 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 0);
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
        sViewsWithIds.put(R.id.cta_button, 5);
    }

    /**
     * A VideoView; this binding neither sets a source nor starts or stops playback.
     */
    public final VideoView video;
    public final View headerView;
    public final TextView titleView;
    public final ImageView closeButton;
    public final TextView subtitleView;
    public final TextView ctaButton;

    /**
     * All bits are set until the first executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentOnboardingVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.video = (VideoView) bindings[0];
        this.headerView = (View) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        this.subtitleView = (TextView) bindings[4];
        this.ctaButton = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass, after which hasPendingBindings reports false.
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
        // No variable is declared, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only the flag reset happens here; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Convenience overloads fill in the default component or a detached parent, then reach
     * inflateInternal with fragment_onboarding_video.
     */
    public static FragmentOnboardingVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentOnboardingVideoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_video, root, attachToRoot, component);
    }

    public static FragmentOnboardingVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingVideoBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingVideoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_video, null, false, component);
    }

    public static FragmentOnboardingVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_onboarding_video for the cast to hold.
     */
    public static FragmentOnboardingVideoBinding bind(View view, Object component) {
        return (FragmentOnboardingVideoBinding) bind(component, view, R.layout.fragment_onboarding_video);
    }
}

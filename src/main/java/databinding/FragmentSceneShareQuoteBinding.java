/*
 * Collects the seven id-bearing views of the fragment_scene_share_quote layout, among them a
 * Lottie animation view and a PulseView, into typed final fields. The public constructor runs one
 * mapBindings walk into a seven-slot array keyed by the id table, and the private constructor
 * casts each slot, tags the root and marks everything dirty. The dirty word is the only mutable
 * state: all ones after construction or invalidateAll, zero after executeBindings, and
 * hasPendingBindings reports whether it is non-zero. There are no layout variables; callers obtain
 * instances through the static inflate and bind methods.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import app.animation2.PulseView;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of the data-binding layout fragment_scene_share_quote.xml: its views with ids and its variables. */
public class FragmentSceneShareQuoteBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.pulse_view maps to 6, so bindings[6] is cast to PulseView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 0);
        sViewsWithIds.put(R.id.lottie_image, 1);
        sViewsWithIds.put(R.id.shareButton, 2);
        sViewsWithIds.put(R.id.share_icon, 3);
        sViewsWithIds.put(R.id.share_text, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.pulse_view, 6);
    }

    public final ImageView image;
    public final LottieAnimationView lottieImage;
    public final Button shareButton;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final TextView subtitle;
    public final PulseView pulseView;

    /**
     * -1 sets all bits, so a new binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneShareQuoteBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 sizes the array to the seven entries of sViewsWithIds; null means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentSceneShareQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means the base class watches no observable fields.
        super(bindingComponent, root, 0);
        // An id missing from the layout leaves a null field; a view whose type does not match,
        // such as a non-Button under shareButton, throws ClassCastException.
        this.image = (ImageView) bindings[0];
        this.lottieImage = (LottieAnimationView) bindings[1];
        this.shareButton = (Button) bindings[2];
        this.shareIcon = (ImageView) bindings[3];
        this.shareText = (TextView) bindings[4];
        this.subtitle = (TextView) bindings[5];
        this.pulseView = (PulseView) bindings[6];
        // Associates the root with this binding for later lookups on the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass once every bit is dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout, so the id is never accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear happen under one lock so no concurrently set flag is lost; nothing is
            // bound, so views stay as inflated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneShareQuoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneShareQuoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneShareQuoteBinding>inflateInternal(inflater, R.layout.fragment_scene_share_quote, root, attachToRoot, component);
    }

    public static FragmentSceneShareQuoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneShareQuoteBinding inflate(LayoutInflater inflater, Object component) {
        // Parent is null and attach false; the caller places the root.
        return ViewDataBinding.<FragmentSceneShareQuoteBinding>inflateInternal(inflater, R.layout.fragment_scene_share_quote, null, false, component);
    }

    public static FragmentSceneShareQuoteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneShareQuoteBinding bind(View view, Object component) {
        // Expects the root of a fragment_scene_share_quote layout.
        return (FragmentSceneShareQuoteBinding) bind(component, view, R.layout.fragment_scene_share_quote);
    }
}

/*
 * Binds the fragment_scene_layer layout: six id-bearing views plus two variables, a
 * LayerSceneListener and a scene object of any type. The public constructor gathers the views with
 * one mapBindings walk into a six-slot array and the private one casts them into fields. Each
 * setter stores its value, raises its own bit in the dirty word, notifies observers of that
 * property and requests a rebind; invalidateAll raises all bits at once. executeBindings clears
 * the word without writing either variable into any view, so the values are only held here for
 * callers to read back.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.congrat.layerscene.LayerSceneListener;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_scene_layer.xml: its views with ids and its variables. */
public class FragmentSceneLayerBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.tap_overlay maps to 5, so bindings[5] becomes tapOverlay.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_container, 0);
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.layers_container, 2);
        sViewsWithIds.put(R.id.tap_to_continue, 3);
        sViewsWithIds.put(R.id.bottom_gradient, 4);
        sViewsWithIds.put(R.id.tap_overlay, 5);
    }

    public final FrameLayout bottomContainer;
    public final ImageButton closeButton;
    public final LinearLayout layersContainer;
    public final TextView tapToContinue;
    public final View bottomGradient;
    public final View tapOverlay;

    /**
     * Set through setListener or setVariable with BR.listener; null until then.
     */
    protected LayerSceneListener mListener;
    /**
     * Typed only as Object, so any value is stored as is; set through setScene or setVariable with
     * BR.scene.
     */
    protected Object mScene;

    /**
     * Bit 0x1 marks the listener changed and 0x2 the scene; -1 marks everything dirty for the
     * first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSceneLayerBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 must match the slot count in sViewsWithIds; null means no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSceneLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields for the base class to track.
        super(bindingComponent, root, 0);
        // Slots for ids absent from the layout stay null, and a view of the wrong type makes its
        // cast throw.
        this.bottomContainer = (FrameLayout) bindings[0];
        this.closeButton = (ImageButton) bindings[1];
        this.layersContainer = (LinearLayout) bindings[2];
        this.tapToContinue = (TextView) bindings[3];
        this.bottomGradient = (View) bindings[4];
        this.tapOverlay = (View) bindings[5];
        // Tags the root so binding the same view again yields this instance.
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
            // Example: after a pass the word is 0 and this returns false; a later setScene makes
            // it 0x2, and this returns true until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts to LayerSceneListener, so a value of another type throws ClassCastException; a
        // matched id returns true.
        if (BR.listener == variableId) {
            setListener((LayerSceneListener) variable);
            return true;
        }
        if (BR.scene == variableId) {
            setScene((Object) variable);
            return true;
        }
        // Unknown ids are reported as not handled.
        return false;
    }

    public void setListener(LayerSceneListener listener) {
        // The field is written before the flag so a pass triggered by the rebind sees the new
        // value.
        this.mListener = listener;
        synchronized (this) {
            // With both setters called the word becomes 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the listener property changed, then schedules a
        // pass.
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public LayerSceneListener getListener() {
        return mListener;
    }

    public void setScene(Object scene) {
        this.mScene = scene;
        synchronized (this) {
            // Scene uses its own bit, 0x2, so it never overlaps the listener bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scene);
        requestRebind();
    }

    public Object getScene() {
        return mScene;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears both variable bits together; neither variable is applied to a view in this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSceneLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSceneLayerBinding>inflateInternal(inflater, R.layout.fragment_scene_layer, root, attachToRoot, component);
    }

    public static FragmentSceneLayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneLayerBinding inflate(LayoutInflater inflater, Object component) {
        // Parentless inflation; the caller attaches the returned root.
        return ViewDataBinding.<FragmentSceneLayerBinding>inflateInternal(inflater, R.layout.fragment_scene_layer, null, false, component);
    }

    public static FragmentSceneLayerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSceneLayerBinding bind(View view, Object component) {
        // The view must be the root of an inflated fragment_scene_layer layout.
        return (FragmentSceneLayerBinding) bind(component, view, R.layout.fragment_scene_layer);
    }
}

/*
 * Gives typed access to the congratulation scene's image and text views, which are found by id at
 * construction; the layout declares no variables. The views are mapped to slots 1 and 2 of a
 * three-slot array and read back from those slots. executeBindings only clears the dirty bits, so
 * nothing is written to the views here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_congrat_scene.xml: its views with ids and its variables. */
public class LayoutCongratSceneBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids use slots 1 and 2. The array size of 3 in the public constructor covers the
        // highest index, 2, and this class never reads slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scene_image, 1);
        sViewsWithIds.put(R.id.scene_text, 2);
    }

    public final ImageView sceneImage;
    public final TextView sceneText;

    /**
     * -1 marks everything dirty. Only invalidateAll sets these bits and only executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1;

    public LayoutCongratSceneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutCongratSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Read from the same slots the static block assigned, so changing an index there means
        // changing it here too.
        this.sceneImage = (ImageView) bindings[1];
        this.sceneText = (TextView) bindings[2];
        setRootTag(root);
        // Requests a pass that only clears the bits again, since nothing is bound.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resetting the bits lets hasPendingBindings report false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCongratSceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCongratSceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_congrat_scene through the given component; the overloads without one use
        // DataBindingUtil's default.
        return ViewDataBinding.<LayoutCongratSceneBinding>inflateInternal(inflater, R.layout.layout_congrat_scene, root, attachToRoot, component);
    }

    public static LayoutCongratSceneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCongratSceneBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCongratSceneBinding>inflateInternal(inflater, R.layout.layout_congrat_scene, null, false, component);
    }

    public static LayoutCongratSceneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCongratSceneBinding bind(View view, Object component) {
        // The cast assumes the view came from layout_congrat_scene.
        return (LayoutCongratSceneBinding) bind(component, view, R.layout.layout_congrat_scene);
    }
}

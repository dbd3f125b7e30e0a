/*
 * Binds activity_congrat_reinforce to seven typed slots. Six slots hold views, and slot 5 holds
 * the binding of an included layout_congrat_scene layout. The layout declares no variables. The
 * public constructor maps the view tree through the id table and the include table. The private
 * constructor casts each slot into its field, attaches the scene binding, tags the root and marks
 * this binding dirty. Rebind passes reset this binding's flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_congrat_reinforce.xml: its views with ids and its variables. */
public class ActivityCongratReinforceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its slot in the bindings array. The order is alphabetical by id, and
        // the constructor reads slots in the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 0);
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.continueButton, 2);
        sViewsWithIds.put(R.id.fullscreen_image, 3);
        sViewsWithIds.put(R.id.image_overlay, 4);
        sViewsWithIds.put(R.id.scene_layout, 5);
        sViewsWithIds.put(R.id.tap_anywhere_text, 6);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // The size 7 equals the slot count. The scene include is at index 5, and its binding
        // object fills slot 5.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(5, new String[] {"layout_congrat_scene"}, new int[] {5}, new int[] {R.layout.layout_congrat_scene});
    }

    public final ImageView backgroundImage;
    public final FrameLayout container;
    public final Button continueButton;
    public final ImageView fullscreenImage;
    public final ImageView imageOverlay;
    /**
     * Holds the included scene layout's binding rather than a view, so callers reach the scene's
     * views through it.
     */
    public final LayoutCongratSceneBinding sceneLayout;
    public final TextView tapAnywhereText;

    /**
     * The initial -1 marks every bit dirty, and executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityCongratReinforceBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 covers indexes 0 to 6, and the include table is passed so slot 5 gets a binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityCongratReinforceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundImage = (ImageView) bindings[0];
        this.container = (FrameLayout) bindings[1];
        this.continueButton = (Button) bindings[2];
        this.fullscreenImage = (ImageView) bindings[3];
        this.imageOverlay = (ImageView) bindings[4];
        // Slot 5 holds the binding the library created for the include, so the cast targets the
        // binding type, not a view class.
        this.sceneLayout = (LayoutCongratSceneBinding) bindings[5];
        // Attaches the scene binding to this binding as its container.
        setContainedBinding(this.sceneLayout);
        this.tapAnywhereText = (TextView) bindings[6];
        setRootTag(root);
        // Starting fully dirty means hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requests a pass over this binding's flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id gets false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock keeps a later invalidateAll from being
            // overwritten by this reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCongratReinforceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCongratReinforceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library inflates by layout id and returns the typed binding.
        return ViewDataBinding.<ActivityCongratReinforceBinding>inflateInternal(inflater, R.layout.activity_congrat_reinforce, root, attachToRoot, component);
    }

    public static ActivityCongratReinforceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCongratReinforceBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false produces a detached tree.
        return ViewDataBinding.<ActivityCongratReinforceBinding>inflateInternal(inflater, R.layout.activity_congrat_reinforce, null, false, component);
    }

    public static ActivityCongratReinforceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCongratReinforceBinding bind(View view, Object component) {
        // Casts the binding resolved for the layout id to this type.
        return (ActivityCongratReinforceBinding) bind(component, view, R.layout.activity_congrat_reinforce);
    }
}

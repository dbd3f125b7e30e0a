/*
 * Binds the fragment_skill_track_complete layout, giving typed access to its button, two text
 * views and image, with no variables. mapBindings fills a four-slot array from sViewsWithIds. The
 * private constructor casts the slots into the fields, tags the root and sets every dirty bit.
 * After that, executeBindings only takes and clears those bits.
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

/** Binding of the data-binding layout fragment_skill_track_complete.xml: its views with ids and its variables. */
public class FragmentSkillTrackCompleteBinding extends ViewDataBinding {
    /**
     * Assigns slots 0 to 3 to the four ids; the slot numbers match the bindings indexes read in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continueButton, 0);
        sViewsWithIds.put(R.id.end_text, 1);
        sViewsWithIds.put(R.id.end_text_bis, 2);
        sViewsWithIds.put(R.id.track_image, 3);
    }

    public final Button continueButton;
    public final TextView endText;
    public final TextView endTextBis;
    public final ImageView trackImage;

    private long mDirtyFlags = -1;

    public FragmentSkillTrackCompleteBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, enough for index 3, the highest one in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentSkillTrackCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.continueButton = (Button) bindings[0];
        this.endText = (TextView) bindings[1];
        this.endTextBis = (TextView) bindings[2];
        this.trackImage = (ImageView) bindings[3];
        // Tags the root so DataBindingUtil.getBinding can return this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True as long as any dirty bit remains, that is until executeBindings has run since
            // the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the same lock as invalidateAll keeps a concurrent
            // invalidation from being lost.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSkillTrackCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSkillTrackCompleteBinding>inflateInternal(inflater, R.layout.fragment_skill_track_complete, root, attachToRoot, component);
    }

    public static FragmentSkillTrackCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackCompleteBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent; the caller must attach the root view itself.
        return ViewDataBinding.<FragmentSkillTrackCompleteBinding>inflateInternal(inflater, R.layout.fragment_skill_track_complete, null, false, component);
    }

    public static FragmentSkillTrackCompleteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSkillTrackCompleteBinding bind(View view, Object component) {
        // Casts the generic result to this type; view is expected to be the root of an inflated
        // fragment_skill_track_complete layout.
        return (FragmentSkillTrackCompleteBinding) bind(component, view, R.layout.fragment_skill_track_complete);
    }
}

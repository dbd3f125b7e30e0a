package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of the data-binding layout fragment_create_circle.xml: its views with ids and its variables. */
public class FragmentCreateCircleBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_cover, 0);
        sViewsWithIds.put(R.id.choose_another_cover, 1);
        sViewsWithIds.put(R.id.circle_description_edit_text, 2);
        sViewsWithIds.put(R.id.circle_description_title, 3);
        sViewsWithIds.put(R.id.circle_name_edit_text, 4);
        sViewsWithIds.put(R.id.circlePrivacyPrivateRadioButton, 5);
        sViewsWithIds.put(R.id.circlePrivacyPublicRadioButton, 6);
        sViewsWithIds.put(R.id.circle_privacy_radio_group, 7);
        sViewsWithIds.put(R.id.coverImageView, 8);
        sViewsWithIds.put(R.id.cover_layout, 9);
        sViewsWithIds.put(R.id.delete_circle_button, 10);
        sViewsWithIds.put(R.id.delete_circle_layout, 11);
        sViewsWithIds.put(R.id.grayLayer, 12);
        // Slots 0 through 13 must match the casts in the private constructor; a view of another
        // type under one of these ids fails its cast there.
        sViewsWithIds.put(R.id.remove_cover, 13);
    }

    public final View addCover;
    public final View chooseAnotherCover;
    public final EditText circleDescriptionEditText;
    public final TextView circleDescriptionTitle;
    public final EditText circleNameEditText;
    public final Button circlePrivacyPrivateRadioButton;
    public final Button circlePrivacyPublicRadioButton;
    public final RadioGroup circlePrivacyRadioGroup;
    public final FloatingActionButton coverImageView;
    public final FrameLayout coverLayout;
    public final Button deleteCircleButton;
    public final FrameLayout deleteCircleLayout;
    public final View grayLayer;
    public final View removeCover;

    /**
     * Typed as Object, so any value, null included, is accepted; within this class only
     * getFragment reads it.
     */
    protected Object mFragment;

    /**
     * Starting at -1 makes a fresh binding report pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public FragmentCreateCircleBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count and equals the number of entries in sViewsWithIds; the null means
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentCreateCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addCover = (View) bindings[0];
        this.chooseAnotherCover = (View) bindings[1];
        this.circleDescriptionEditText = (EditText) bindings[2];
        this.circleDescriptionTitle = (TextView) bindings[3];
        this.circleNameEditText = (EditText) bindings[4];
        this.circlePrivacyPrivateRadioButton = (Button) bindings[5];
        this.circlePrivacyPublicRadioButton = (Button) bindings[6];
        this.circlePrivacyRadioGroup = (RadioGroup) bindings[7];
        this.coverImageView = (FloatingActionButton) bindings[8];
        this.coverLayout = (FrameLayout) bindings[9];
        this.deleteCircleButton = (Button) bindings[10];
        this.deleteCircleLayout = (FrameLayout) bindings[11];
        this.grayLayer = (View) bindings[12];
        this.removeCover = (View) bindings[13];
        setRootTag(root);
        // Runs after every field is assigned, marking all flags dirty and scheduling the first
        // binding pass.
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
        // Returns false for every id, so the fragment can be set only through setFragment, not
        // through the generic variable route.
        return false;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 0x1 stands for the fragment variable; OR-ing keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Schedules a pass rather than running one, so several setter calls before the next frame
        // end in a single executeBindings.
        requestRebind();
    }

    public Object getFragment() {
        return mFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so a setFragment after this clear sets
            // its bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentCreateCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in whatever default component DataBindingUtil holds and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentCreateCircleBinding>inflateInternal(inflater, R.layout.fragment_create_circle, root, attachToRoot, component);
    }

    public static FragmentCreateCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateCircleBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return ViewDataBinding.<FragmentCreateCircleBinding>inflateInternal(inflater, R.layout.fragment_create_circle, null, false, component);
    }

    public static FragmentCreateCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateCircleBinding bind(View view, Object component) {
        // Returns the binding for a root view of this layout; the cast assumes the layout id maps
        // to this class.
        return (FragmentCreateCircleBinding) bind(component, view, R.layout.fragment_create_circle);
    }
}

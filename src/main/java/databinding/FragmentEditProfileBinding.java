package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_edit_profile.xml: its views with ids and its variables. */
public class FragmentEditProfileBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 0);
        sViewsWithIds.put(R.id.bio_edit_text, 1);
        sViewsWithIds.put(R.id.nameEditText, 2);
        sViewsWithIds.put(R.id.public_switch, 3);
        // Slots 0 to 4 decide which bindings index each field reads in the private constructor.
        sViewsWithIds.put(R.id.save_button, 4);
    }

    public final ImageView avatarImage;
    public final EditText bioEditText;
    public final EditText nameEditText;
    public final SwitchCompat publicSwitch;
    public final Button saveButton;

    /**
     * -1 marks every binding as pending; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, one per entry in sViewsWithIds, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (ImageView) bindings[0];
        this.bioEditText = (EditText) bindings[1];
        this.nameEditText = (EditText) bindings[2];
        // Throws ClassCastException if the view under public_switch is not a SwitchCompat or
        // subclass of it.
        this.publicSwitch = (SwitchCompat) bindings[3];
        this.saveButton = (Button) bindings[4];
        setRootTag(root);
        // Flags everything dirty and schedules the first binding pass.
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
            // Any non-zero bit counts as pending; after a pass the word is 0 and this returns
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach; the caller places the returned root.
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
    }

    public static FragmentEditProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEditProfileBinding bind(View view, Object component) {
        // Casts the generic result to this class, keyed on the fragment_edit_profile layout id.
        return (FragmentEditProfileBinding) bind(component, view, R.layout.fragment_edit_profile);
    }
}

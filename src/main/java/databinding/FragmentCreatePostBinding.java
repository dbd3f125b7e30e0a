package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.feed.createpost.compose.PostAttachmentView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of the data-binding layout fragment_create_post.xml: its views with ids and its variables. */
public class FragmentCreatePostBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_photo, 0);
        sViewsWithIds.put(R.id.attachment_view, 1);
        sViewsWithIds.put(R.id.broadcast, 2);
        sViewsWithIds.put(R.id.broadcast_button, 3);
        sViewsWithIds.put(R.id.edit_text_description, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.photo_container, 6);
        sViewsWithIds.put(R.id.photo_image, 7);
        sViewsWithIds.put(R.id.post_photo, 8);
        sViewsWithIds.put(R.id.post_photo_container, 9);
        sViewsWithIds.put(R.id.post_text, 10);
        // Slot 5 appears both here and as an include below, so it holds a child binding instead of
        // a plain view.
        sViewsWithIds.put(R.id.attachment_view_card, 11);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // The size, 12, matches the slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(12);
        // Registers spinner_full_screen for slot 5; mapBindings places its binding there, and the
        // constructor casts it to SpinnerFullScreenBinding.
        sIncludes.setIncludes(5, new String[] {"spinner_full_screen"}, new int[] {5}, new int[] {R.layout.spinner_full_screen});
    }

    public final MaterialButton addPhoto;
    public final PostAttachmentView attachmentView;
    public final MaterialButton broadcast;
    public final MaterialButton broadcastButton;
    public final EditText editTextDescription;
    public final SpinnerFullScreenBinding loadingLayout;
    public final FrameLayout photoContainer;
    public final ImageView photoImage;
    public final FloatingActionButton postPhoto;
    public final FrameLayout postPhotoContainer;
    public final EditText postText;
    public final MaterialCardView attachmentViewCard;

    /**
     * Stored as given, null included; within this class only getIllustration reads it.
     */
    protected String mIllustration;

    private long mDirtyFlags = -1;

    public FragmentCreatePostBinding(DataBindingComponent bindingComponent, View root) {
        // sIncludes is passed here so the included layout receives its own binding object in its
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addPhoto = (MaterialButton) bindings[0];
        this.attachmentView = (PostAttachmentView) bindings[1];
        this.broadcast = (MaterialButton) bindings[2];
        this.broadcastButton = (MaterialButton) bindings[3];
        this.editTextDescription = (EditText) bindings[4];
        this.loadingLayout = (SpinnerFullScreenBinding) bindings[5];
        this.photoContainer = (FrameLayout) bindings[6];
        this.photoImage = (ImageView) bindings[7];
        this.postPhoto = (FloatingActionButton) bindings[8];
        this.postPhotoContainer = (FrameLayout) bindings[9];
        this.postText = (EditText) bindings[10];
        this.attachmentViewCard = (MaterialCardView) bindings[11];
        // Links the child so its rebind requests go through this binding and both update in the
        // same pass.
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Cascades the invalidation so the included spinner is also fully dirty; otherwise a full
        // invalidation would leave its bindings untouched.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the child is dirty: flags here at 0 with
        // loadingLayout still pending gives true.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so illustration is reachable only through its typed setter.
        return false;
    }

    public void setIllustration(String illustration) {
        this.mIllustration = illustration;
        synchronized (this) {
            // Bit 0x1 marks illustration as changed.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public String getIllustration() {
        return mIllustration;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's bindings inside this pass, after this binding's own flags are cleared.
        executeBindingsOn(loadingLayout);
    }

    public static FragmentCreatePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentCreatePostBinding>inflateInternal(inflater, R.layout.fragment_create_post, root, attachToRoot, component);
    }

    public static FragmentCreatePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatePostBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attaching, leaving placement of the root to the
        // caller.
        return ViewDataBinding.<FragmentCreatePostBinding>inflateInternal(inflater, R.layout.fragment_create_post, null, false, component);
    }

    public static FragmentCreatePostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatePostBinding bind(View view, Object component) {
        return (FragmentCreatePostBinding) bind(component, view, R.layout.fragment_create_post);
    }
}

/*
 * Binds four step buttons of the circle setup card to a TorsaBexCardViewModel and a TopBarActions
 * listener. Each setter stores its variable, sets its dirty bit (0x1 for the listener, 0x2 for the
 * view model) and requests a rebind. executeBindings takes and clears the bits under the lock. If
 * either bit is set and a view model is present, it sets each button's visibility from one boolean
 * of the view model and each click handler from one listener method. setViewModel registers no
 * change callback, so a change inside the view model shows only after a setter call or
 * invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import android.widget.Button;
import app.circles.viewmodel.TopBarActions;
import app.circles.viewmodel.TorsaBexCardViewModel;

/** Binding of the data-binding layout layout_circle_setup_card.xml: its views with ids and its variables. */
public class LayoutCircleSetupCardBinding extends ViewDataBinding {
    /**
     * Slot indexes 0 to 3 are the ones the private constructor reads into the four buttons.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverStepButton, 0);
        sViewsWithIds.put(R.id.descriptionStepButton, 1);
        sViewsWithIds.put(R.id.welcomePostStepButton, 2);
        sViewsWithIds.put(R.id.journeyStepButton, 3);
    }

    public final Button coverStepButton;
    public final Button descriptionStepButton;
    public final Button welcomePostStepButton;
    public final Button journeyStepButton;

    protected Object mListener;
    protected Object mViewModel;

    /**
     * The initial -1 sets both bits, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleSetupCardBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count, one per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCircleSetupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverStepButton = (Button) bindings[0];
        this.descriptionStepButton = (Button) bindings[1];
        this.welcomePostStepButton = (Button) bindings[2];
        this.journeyStepButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Done under the same lock executeBindings reads and clears the bits with, so no bit set
        // in between is lost.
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
        // Any other id returns false and leaves both fields as they were.
        if (BR.listener == variableId) {
            setListener((Object) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setListener(Object listener) {
        // The field is set before the bit, so a pass that sees the bit also sees the new listener.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setViewModel(Object viewModel) {
        // Any object is accepted here; a value that is not a TorsaBexCardViewModel fails only when
        // executeBindings casts it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each step still to set up shows its button (android:visibility="@{viewModel.isAdmin}": the cover,
        // isPending: the description, isPublic: the welcome post, isInvited: the journey), whose tap opens
        // the wizard on that step (android:onClick="@{() -> listener.onShareClick()}", onJoinClick,
        // onTipClick, onLeaveClick, as the circle feed's listener opens them).
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            TorsaBexCardViewModel viewModel = (TorsaBexCardViewModel) mViewModel;
            // With a null listener every button gets a null click handler, so taps do nothing.
            TopBarActions listener = (TopBarActions) mListener;
            // Example: isAdmin true and isPending false shows the cover button and sets the
            // description button to GONE, which is not INVISIBLE, so it takes no space.
            this.coverStepButton.setVisibility(viewModel.isAdmin() ? View.VISIBLE : View.GONE);
            this.descriptionStepButton.setVisibility(viewModel.isPending() ? View.VISIBLE : View.GONE);
            this.welcomePostStepButton.setVisibility(viewModel.isPublic() ? View.VISIBLE : View.GONE);
            this.journeyStepButton.setVisibility(viewModel.isInvited() ? View.VISIBLE : View.GONE);
            // Each lambda captures the listener of this pass; a later setListener triggers a
            // rebind that replaces them all.
            this.coverStepButton.setOnClickListener(listener == null ? null : view -> listener.onShareClick());
            this.descriptionStepButton.setOnClickListener(listener == null ? null : view -> listener.onJoinClick());
            this.welcomePostStepButton.setOnClickListener(listener == null ? null : view -> listener.onTipClick());
            this.journeyStepButton.setOnClickListener(listener == null ? null : view -> listener.onLeaveClick());
        }
    }

    public static LayoutCircleSetupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleSetupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passes the parent and the attach flag through to the base inflate.
        return ViewDataBinding.<LayoutCircleSetupCardBinding>inflateInternal(inflater, R.layout.layout_circle_setup_card, root, attachToRoot, component);
    }

    public static LayoutCircleSetupCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleSetupCardBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCircleSetupCardBinding>inflateInternal(inflater, R.layout.layout_circle_setup_card, null, false, component);
    }

    public static LayoutCircleSetupCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleSetupCardBinding bind(View view, Object component) {
        // The cast assumes the view comes from layout_circle_setup_card.
        return (LayoutCircleSetupCardBinding) bind(component, view, R.layout.layout_circle_setup_card);
    }
}

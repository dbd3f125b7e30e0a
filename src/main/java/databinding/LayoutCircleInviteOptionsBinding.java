/*
 * Holds the three id'd views of the invite-options layout and keeps them in step with two
 * variables, a listener and a view model. Each setter stores its variable, sets that variable's
 * dirty bit, notifies and asks for a rebind. executeBindings later takes and clears the bits under
 * the object's lock. When the listener or view-model bit is set and a view model exists, it fills
 * the share list, the link text and the copy button's click handler. A view model that is an
 * Observable also gets a property callback, so any change it reports marks it dirty and triggers a
 * rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.circles.viewmodel.InviteItemViewModel;
import app.circles.viewmodel.InviteShareListener;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import java.util.ArrayList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout layout_circle_invite_options.xml: its views with ids and its variables. */
public class LayoutCircleInviteOptionsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slots 0 to 2 are the ones the
     * private constructor reads back into the three fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareOptionsRecyclerView, 0);
        sViewsWithIds.put(R.id.inviteLinkTextView, 1);
        sViewsWithIds.put(R.id.copyLinkButton, 2);
    }

    public final RecyclerView shareOptionsRecyclerView;
    public final TextView inviteLinkTextView;
    public final Button copyLinkButton;

    protected Object mListener;
    protected Object mViewModel;

    /**
     * One bit per variable: 0x1 for the listener, 0x2 for the view model. Starting at -1 sets
     * every bit, so the first executeBindings runs the whole block.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleInviteOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count and must cover the highest index put in sViewsWithIds, which is
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutCircleInviteOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shareOptionsRecyclerView = (RecyclerView) bindings[0];
        this.inviteLinkTextView = (TextView) bindings[1];
        this.copyLinkButton = (Button) bindings[2];
        // setRootTag stores this binding on the root view's tag, which is how the static bind
        // methods later find it for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock executeBindings uses to read and clear the bits, so a bit
        // set during a binding pass is kept for the next pass.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is from construction or any setter call until the
            // next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids are checked in turn; an id this layout does not declare returns false and leaves
        // both fields unchanged.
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

    /** The invite entry tells of its link (and targets) once the share options are known: bound again then. */
    private final Observable.OnPropertyChangedCallback viewModelChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (LayoutCircleInviteOptionsBinding.this) {
                // Any property id counts here: every change the view model reports marks the
                // view-model bit, whichever property it was.
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public void setViewModel(Object viewModel) {
        // The old view model loses the callback before the new one gains it, so the binding stays
        // registered only with the current object. Passing the same Observable again removes it
        // and then re-adds a single registration.
        if (this.mViewModel instanceof Observable) {
            ((Observable) this.mViewModel).removeOnPropertyChangedCallback(viewModelChanged);
        }
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).addOnPropertyChangedCallback(viewModelChanged);
        }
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
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.shareMedias}" on the share targets' list;
        // android:text="@{viewModel.inviteLinkToCopy}" on the link, android:onClick="@{() -> listener.onCopyLinkClicked()}"
        // on the copy button. The targets arrive with the link (inviteLinkToCopy notified), so the list is handed a copy.
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            InviteItemViewModel viewModel = (InviteItemViewModel) mViewModel;
            // A null listener leaves the copy button with a null click handler; a listener of any
            // type other than InviteShareListener fails this cast during the binding pass.
            InviteShareListener listener = (InviteShareListener) mListener;
            // A fresh ArrayList is built on each pass; a null from getShareMedias would make its
            // constructor throw.
            BindingRecyclerViewAdapters.setAdapter(this.shareOptionsRecyclerView, viewModel.getItemBinding(),
                    new ArrayList<>(viewModel.getShareMedias()), null, null, null, null);
            this.inviteLinkTextView.setText(viewModel.getInviteLinkToCopy());
            this.copyLinkButton.setOnClickListener(listener == null ? null : view -> listener.onCopyLinkClicked());
        }
    }

    /**
     * Uses the default component; the four-argument form does the actual inflating.
     */
    public static LayoutCircleInviteOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutCircleInviteOptionsBinding>inflateInternal(inflater, R.layout.layout_circle_invite_options, root, attachToRoot, component);
    }

    public static LayoutCircleInviteOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached: there is no parent and attachToRoot is false, so the caller must add
        // the root to a view tree.
        return ViewDataBinding.<LayoutCircleInviteOptionsBinding>inflateInternal(inflater, R.layout.layout_circle_invite_options, null, false, component);
    }

    public static LayoutCircleInviteOptionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleInviteOptionsBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from layout_circle_invite_options.
        return (LayoutCircleInviteOptionsBinding) bind(component, view, R.layout.layout_circle_invite_options);
    }
}

/*
 * Binds layout_avatars, exposing an AvatarContainerLayout, avatarContainer, and a TextView,
 * ctaButton, and holding one variable, a HorizontalAvatarsView Listener. This binding is built
 * from an array of top-level root views; mapBindings searches them for the ids in the static map.
 * setVariable routes the listener id to setListener, which stores the listener, sets dirty bit
 * 0x1, notifies property observers and requests a rebind. executeBindings then clears the bits
 * under the same lock used by invalidateAll and setListener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.avatars.AvatarContainerLayout;
import co.sylavik.app.ui.views.avatars.HorizontalAvatarsView.Listener;

/** Binding of the data-binding layout layout_avatars.xml: its views with ids and its variables. */
public class LayoutAvatarsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_container, 0);
        // Slots 0 and 1 correspond to bindings[0] and bindings[1] in the private constructor.
        sViewsWithIds.put(R.id.ctaButton, 1);
    }

    public final AvatarContainerLayout avatarContainer;
    public final TextView ctaButton;

    /**
     * Holds the last listener passed to setListener; it is null until one is set.
     */
    protected Listener mListener;

    private long mDirtyFlags = -1;

    /**
     * Takes the layout's top-level views as an array and searches all of them for the mapped ids.
     */
    public LayoutAvatarsBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutAvatarsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first top-level view becomes the binding's root view.
        super(bindingComponent, root[0], 0);
        this.avatarContainer = (AvatarContainerLayout) bindings[0];
        this.ctaButton = (TextView) bindings[1];
        // Tags each view in the array so that any of them leads back to this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.listener is accepted. Other ids return false so the caller can tell that the
        // variable is not part of this layout.
        if (BR.listener == variableId) {
            // The cast throws ClassCastException if the value is not a Listener.
            setListener((Listener) variable);
            return true;
        }
        return false;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Sets bit 0x1 alongside any other bits. For example, after a pass leaves the flags at
            // 0, this makes them 1, and hasPendingBindings returns true.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered through addOnPropertyChangedCallback that listener
        // changed.
        notifyPropertyChanged(BR.listener);
        // Schedules the pass that will clear the listener's dirty bit.
        requestRebind();
    }

    public Listener getListener() {
        return mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears every bit, including 0x1 from setListener, in one locked step.
            mDirtyFlags = 0;
        }
    }

    public static LayoutAvatarsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAvatarsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutAvatarsBinding>inflateInternal(inflater, R.layout.layout_avatars, root, attachToRoot, component);
    }

    public static LayoutAvatarsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAvatarsBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and no attach, so the caller must place the returned views itself.
        return ViewDataBinding.<LayoutAvatarsBinding>inflateInternal(inflater, R.layout.layout_avatars, null, false, component);
    }

    public static LayoutAvatarsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAvatarsBinding bind(View view, Object component) {
        // Expects a root view from a layout_avatars inflation; the result is cast to this type.
        return (LayoutAvatarsBinding) bind(component, view, R.layout.layout_avatars);
    }
}

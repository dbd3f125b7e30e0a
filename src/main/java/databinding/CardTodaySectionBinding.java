/*
 * Binds a today-section header card, with a title, call-to-action text and an icon, to one
 * TodaySectionViewHolderData. setData stores the data, marks bit 0x1, notifies BR.data and
 * requests a rebind. executeBindings then copies the title, CTA text, icon resource and two
 * visibility flags onto the views and wires both CTA views to the data's listener. The three inner
 * views are resolved once in the constructor from the id map, and the root itself is taken as the
 * container.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.today.cards.TodaySectionViewHolderData;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout card_today_section.xml: its views with ids and its variables. */
public class CardTodaySectionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the bindings array. The constructor reads slots 1 to 3 and takes
        // the container from the root view instead of slot 0.
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.ctaButton, 1);
        sViewsWithIds.put(R.id.cta_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    public final FrameLayout container;
    public final TextView ctaButton;
    public final ImageView ctaIcon;
    public final TextView titleText;

    protected TodaySectionViewHolderData mData;

    /**
     * Pending-change bits: only 0x1 (data) is set by a setter, and -1 marks everything dirty for
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public CardTodaySectionBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slots 0 to 3 of the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardTodaySectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The container is the root view itself, so the root must be a FrameLayout or this cast
        // throws ClassCastException.
        this.container = (FrameLayout) root;
        this.ctaButton = (TextView) bindings[1];
        this.ctaIcon = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        // Tags the root view with this binding so the library can find it from the view.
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
        // Only BR.data is accepted. A value that is not a TodaySectionViewHolderData makes the
        // cast throw ClassCastException.
        if (BR.data == variableId) {
            setData((TodaySectionViewHolderData) variable);
            return true;
        }
        return false;
    }

    public void setData(TodaySectionViewHolderData data) {
        this.mData = data;
        synchronized (this) {
            // The only variable bit; ORing keeps any bits left from invalidateAll until the pass
            // runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    public TodaySectionViewHolderData getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock, so a setData call during the pass sets the bit
            // again and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs when bit 0x1 is set, as after setData or invalidateAll, and only for non-null data;
        // after setData(null) the views keep showing the previous section.
        if ((dirtyFlags & 0x1L) != 0 && mData != null) {
            this.titleText.setText(mData.getTitle());
            this.ctaButton.setText(mData.getCta());
            // GONE rather than INVISIBLE, so a header whose getHasCta() is false leaves no space
            // for the button.
            this.ctaButton.setVisibility(mData.getHasCta() ? View.VISIBLE : View.GONE);
            // getCtaIcon() is used as a drawable resource id.
            this.ctaIcon.setImageResource(mData.getCtaIcon());
            this.ctaIcon.setVisibility(mData.getShowCtaIcon() ? View.VISIBLE : View.GONE);
            // The header's button, as text or icon, hands its section to the holder's onAction.
            TodaySectionViewHolderData data = mData;
            // The lambda captures this pass's data object, but getListener() is read only at click
            // time, so the listener held by that object when the tap happens is the one called.
            View.OnClickListener action = view -> data.getListener().onAction(data.getItem());
            this.ctaButton.setOnClickListener(action);
            // Both views share one listener, so a tap on either has the same effect. The next pass
            // replaces it.
            this.ctaIcon.setOnClickListener(action);
        }
    }

    public static CardTodaySectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardTodaySectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CardTodaySectionBinding>inflateInternal(inflater, R.layout.card_today_section, root, attachToRoot, component);
    }

    public static CardTodaySectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardTodaySectionBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false inflates the card unattached, with no parent layout
        // params.
        return ViewDataBinding.<CardTodaySectionBinding>inflateInternal(inflater, R.layout.card_today_section, null, false, component);
    }

    public static CardTodaySectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardTodaySectionBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view came
        // from card_today_section.
        return (CardTodaySectionBinding) bind(component, view, R.layout.card_today_section);
    }
}

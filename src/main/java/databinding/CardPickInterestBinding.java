/*
 * Binds an interest card to a card view model and a click listener. The view model supplies the
 * text of the single text view, and a tap on the card passes that view model to the listener's
 * onCardClick. The setters store the untyped variables, mark bits in mDirtyFlags and schedule a
 * rebind. executeBindings takes and clears the bits under the lock and updates only what changed.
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

import android.widget.TextView;
import app.solvivex.SolviVexCardViewModel;

/** Binding of the data-binding layout card_pick_interest.xml: its views with ids and its variables. */
public class CardPickInterestBinding extends ViewDataBinding {
    /**
     * One id, mapped to slot 0, which the constructor reads as the text view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 0);
    }

    public final TextView text;

    /**
     * The view model's dirty bit is 0x1 and the listener's is 0x2.
     */
    protected Object mViewModel;
    protected Object mListener;

    /**
     * Starting at -1 sets both bits, so the first pass sets the text and the handler.
     */
    private long mDirtyFlags = -1;

    public CardPickInterestBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of slots that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private CardPickInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.text = (TextView) bindings[0];
        // Tags the root for bind(view); invalidateAll then requests the first pass.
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
            // True from any setter call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave the binding unchanged.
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
            // Set under the lock so that a concurrent pass either sees the bit or leaves it for
            // the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    public Object getListener() {
        return mListener;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // Copy and clear in one locked step; setters that run meanwhile cause another pass.
            mDirtyFlags = 0;
        }
        // The card's text; android:onClick="@{() -> listener.onCardClick(viewModel)}" on the card: it is picked or unpicked.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Only bit 0x1 reaches here, so a new listener alone leaves the text unchanged.
            this.text.setText(((SolviVexCardViewModel) mViewModel).getText());
        }
        // 0x3 covers both variables: setListener sets 0x2, and 0x2 & 0x3 = 2, so the handler is
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            final SolviVexCardViewModel.CardClickListener listener = (SolviVexCardViewModel.CardClickListener) mListener;
            final SolviVexCardViewModel viewModel = (SolviVexCardViewModel) mViewModel;
            // No handler while either variable is null; the lambda uses the listener and view
            // model from this pass.
            getRoot().setOnClickListener(listener == null || viewModel == null ? null : view -> listener.onCardClick(viewModel));
        }
    }

    public static CardPickInterestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardPickInterestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects this binding type; attachToRoot decides whether the card is added
        // to root.
        return ViewDataBinding.<CardPickInterestBinding>inflateInternal(inflater, R.layout.card_pick_interest, root, attachToRoot, component);
    }

    public static CardPickInterestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardPickInterestBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<CardPickInterestBinding>inflateInternal(inflater, R.layout.card_pick_interest, null, false, component);
    }

    public static CardPickInterestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardPickInterestBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from this layout.
        return (CardPickInterestBinding) bind(component, view, R.layout.card_pick_interest);
    }
}

/*
 * Fills a plan button's title, price, recurrence and type TextViews from five string inputs. Each
 * setter stores its value, sets its own dirty bit (best deal 0x1, currency 0x2, price 0x4,
 * recurrence 0x8, type 0x10) and requests a rebind. executeBindings takes and clears the bits
 * under the instance lock, then rewrites only the views whose inputs changed. Currency and price
 * share the price view, so a change to either one rebuilds it from both. The initial -1 flags make
 * the first pass write all four views, null inputs included.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_sphere_plan_button.xml: its views with ids and its variables. */
public class LayoutSpherePlanButtonBinding extends ViewDataBinding {
    /**
     * Six ids map to slots 0 through 5 of the array sized 6 in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.price_text, 2);
        sViewsWithIds.put(R.id.recurrence_text, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.type_text, 5);
    }

    public final FrameLayout container;
    public final View divider;
    public final TextView priceText;
    public final TextView recurrenceText;
    public final TextView titleText;
    public final TextView typeText;

    /**
     * These inputs are read by executeBindings; each is null until its setter runs.
     */
    protected String mBestDealText;
    protected String mCurrency;
    protected String mPrice;
    protected String mRecurrence;
    protected String mType;

    /**
     * All bits are set at the start, so the first pass sees every mask below as dirty; for
     * example, -1 & 0x6 is nonzero.
     */
    private long mDirtyFlags = -1;

    public LayoutSpherePlanButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 6 matches the six slots; each cast in the next constructor assumes the view
        // at that id has the stated type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutSpherePlanButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        // divider is held as a plain View.
        this.divider = (View) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.recurrenceText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.typeText = (TextView) bindings[5];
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
        // Dispatches the four variable ids to their setters; each cast to String throws
        // ClassCastException for other types, while a null passes through.
        if (BR.currency == variableId) {
            setCurrency((String) variable);
            return true;
        }
        if (BR.price == variableId) {
            setPrice((String) variable);
            return true;
        }
        if (BR.recurrence == variableId) {
            setRecurrence((String) variable);
            return true;
        }
        if (BR.type == variableId) {
            setType((String) variable);
            return true;
        }
        // bestDealText has no branch here, so it can be set only by calling setBestDealText
        // directly.
        return false;
    }

    public void setBestDealText(String bestDealText) {
        this.mBestDealText = bestDealText;
        synchronized (this) {
            // Unlike the other setters, this one calls no notifyPropertyChanged; it only requests
            // the rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public String getBestDealText() {
        return mBestDealText;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
        synchronized (this) {
            // Bit 0x2 is part of the 0x6 mask that rebuilds the price text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currency);
        requestRebind();
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setPrice(String price) {
        this.mPrice = price;
        synchronized (this) {
            // Bit 0x4 joins 0x2 in the price mask, so changing the price alone still rereads the
            // current currency.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.price);
        requestRebind();
    }

    public String getPrice() {
        return mPrice;
    }

    public void setRecurrence(String recurrence) {
        this.mRecurrence = recurrence;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.recurrence);
        requestRebind();
    }

    public String getRecurrence() {
        return mRecurrence;
    }

    public void setType(String type) {
        this.mType = type;
        synchronized (this) {
            // Bit 0x10 is the highest bit in use; a new input would take 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.type);
        requestRebind();
    }

    public String getType() {
        return mType;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter that runs after this snapshot sets a new bit
            // and schedules another pass, so no change is dropped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null title leaves the view with empty text.
            this.titleText.setText(mBestDealText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Prefixes the currency with no separator: currency "$" and price "9.99" give "$9.99".
            // A null currency shows the price alone, and a non-null currency with a null price
            // gives "$null" through string concatenation.
            this.priceText.setText(mCurrency != null ? mCurrency + mPrice : mPrice);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when bit 0x8 is set, so a change to any other input leaves this view
            // untouched.
            this.recurrenceText.setText(mRecurrence);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.typeText.setText(mType);
        }
    }

    public static LayoutSpherePlanButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSpherePlanButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates into a parent, which provides layout parameters and takes the view when
        // attachToRoot is true.
        return ViewDataBinding.<LayoutSpherePlanButtonBinding>inflateInternal(inflater, R.layout.layout_sphere_plan_button, root, attachToRoot, component);
    }

    public static LayoutSpherePlanButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSpherePlanButtonBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSpherePlanButtonBinding>inflateInternal(inflater, R.layout.layout_sphere_plan_button, null, false, component);
    }

    public static LayoutSpherePlanButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSpherePlanButtonBinding bind(View view, Object component) {
        // The cast holds only for views inflated from layout_sphere_plan_button.
        return (LayoutSpherePlanButtonBinding) bind(component, view, R.layout.layout_sphere_plan_button);
    }
}

/*
 * Builds the community screen's binding: three views with ids and seven variables for colours and
 * texts. Each setter stores its value, sets its own bit (from 0x1 for the background colour up to
 * 0x40 for the title) and schedules a rebind. Only the background colour, description and title
 * also notify property listeners and can be set through setVariable. executeBindings writes just
 * one thing to the views, the call-to-action text onto the button, and only when its bit 0x4 is
 * set. The other variables are kept for reading back through their getters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_community.xml: its views with ids and its variables. */
public class FragmentCommunityBinding extends ViewDataBinding {
    /**
     * Three ids in slots 0 to 2, matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_view, 0);
        sViewsWithIds.put(R.id.ctaButton, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }

    public final View backgroundView;
    public final Button ctaButton;
    public final ImageView imageView;

    /**
     * Colour ints. executeBindings reads none of these three, so setting them changes no view.
     */
    protected int mBackgroundColor;
    protected int mCtaColor;
    protected String mCtaText;
    protected String mDescription;
    protected String mLordeRen;
    protected int mTextColor;
    protected String mTitle;

    /**
     * Bit per variable: 0x1 background colour, 0x2 CTA colour, 0x4 CTA text, 0x8 description, 0x10
     * lordeRen, 0x20 text colour, 0x40 title; -1 marks all of them.
     */
    private long mDirtyFlags = -1;

    public FragmentCommunityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 3 slots; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentCommunityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundView = (View) bindings[0];
        this.ctaButton = (Button) bindings[1];
        this.imageView = (ImageView) bindings[2];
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
        if (BR.backgroundColor == variableId) {
            // The (Integer) cast unboxes into the int setter, so null throws NullPointerException
            // and a value that is not an Integer throws ClassCastException.
            setBackgroundColor((Integer) variable);
            return true;
        }
        if (BR.description == variableId) {
            // A non-String value throws ClassCastException here; null is accepted.
            setDescription((String) variable);
            return true;
        }
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        // The other four variables have no branch here, so their values can be set only through
        // their typed setters.
        return false;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundColor);
        requestRebind();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setCtaColor(int ctaColor) {
        this.mCtaColor = ctaColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Has no notifyPropertyChanged call, unlike setBackgroundColor, so property listeners are
        // not told of this change, though the rebind is still scheduled.
        requestRebind();
    }

    public int getCtaColor() {
        return mCtaColor;
    }

    public void setCtaText(String ctaText) {
        this.mCtaText = ctaText;
        synchronized (this) {
            // Bit 0x4 is the only bit executeBindings acts on.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public String getCtaText() {
        return mCtaText;
    }

    public void setDescription(String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.description);
        requestRebind();
    }

    public String getDescription() {
        return mDescription;
    }

    public void setLordeRen(String lordeRen) {
        this.mLordeRen = lordeRen;
        synchronized (this) {
            // Marks bit 0x10; the value is stored and scheduled, but no view reads it.
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    public String getLordeRen() {
        return mLordeRen;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 0x40; executeBindings writes no view for the title.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters that run during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        // android:text="@{ctaText}"
        if ((dirtyFlags & 0x4L) != 0) {
            // Trace: after setTitle alone the flags are 0x40, and 0x40 & 0x4 = 0, so the button is
            // left untouched. After construction the flags are -1 and the button gets mCtaText,
            // even if it is still null.
            this.ctaButton.setText(mCtaText);
        }
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_community under root and attaches the result only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommunityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
    }

    public static FragmentCommunityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommunityBinding bind(View view, Object component) {
        // Expects view to be the root of a fragment_community layout.
        return (FragmentCommunityBinding) bind(component, view, R.layout.fragment_community);
    }
}

/*
 * Binds layout_daily_coaching_card and exposes its ten id-bearing views as public final fields: a
 * button, text views, card containers, an image, an overlay and a StyledPlayerView. The layout has
 * no variables or expressions. The constructor asks mapBindings for a ten-slot array using the
 * static id map, casts each slot into its field, tags the root and marks all bindings dirty.
 * Callers reach it through the inflate and bind factories, and executeBindings only resets the
 * dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

/** Binding of the data-binding layout layout_daily_coaching_card.xml: its views with ids and its variables. */
public class LayoutDailyCoachingCardBinding extends ViewDataBinding {
    /**
     * Each R.id maps to the index of its slot in the array that mapBindings returns. The
     * constructor reads the same indices, so the map and the constructor must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 0);
        sViewsWithIds.put(R.id.button_text, 1);
        sViewsWithIds.put(R.id.card_background, 2);
        sViewsWithIds.put(R.id.card_container, 3);
        sViewsWithIds.put(R.id.duration, 4);
        sViewsWithIds.put(R.id.gradient_overlay, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.video, 9);
    }

    public final MaterialButton button;
    public final TextView buttonText;
    public final CardView cardBackground;
    public final FrameLayout cardContainer;
    public final TextView duration;
    public final View gradientOverlay;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;
    public final StyledPlayerView video;

    private long mDirtyFlags = -1;

    public LayoutDailyCoachingCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the highest slot index, 9, plus one. A smaller count would leave the
        // array too short for the constructor's reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutDailyCoachingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the id sits on a view of the field's type in the layout. A mismatch
        // throws ClassCastException during construction.
        this.button = (MaterialButton) bindings[0];
        this.buttonText = (TextView) bindings[1];
        this.cardBackground = (CardView) bindings[2];
        this.cardContainer = (FrameLayout) bindings[3];
        this.duration = (TextView) bindings[4];
        this.gradientOverlay = (View) bindings[5];
        this.image = (ImageView) bindings[6];
        this.subtitle = (TextView) bindings[7];
        this.title = (TextView) bindings[8];
        // Slot 9 holds the player view, matching the R.id.video entry in the static map.
        this.video = (StyledPlayerView) bindings[9];
        setRootTag(root);
        // Marks every flag dirty and requests a rebind once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Asks the framework to run executeBindings rather than calling it directly.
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
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock keeps hasPendingBindings consistent
            // with concurrent invalidateAll calls.
            mDirtyFlags = 0;
        }
    }

    public static LayoutDailyCoachingCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDailyCoachingCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutDailyCoachingCardBinding>inflateInternal(inflater, R.layout.layout_daily_coaching_card, root, attachToRoot, component);
    }

    public static LayoutDailyCoachingCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDailyCoachingCardBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attach false gives a detached root, which the caller must add to a
        // hierarchy itself.
        return ViewDataBinding.<LayoutDailyCoachingCardBinding>inflateInternal(inflater, R.layout.layout_daily_coaching_card, null, false, component);
    }

    public static LayoutDailyCoachingCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDailyCoachingCardBinding bind(View view, Object component) {
        // Casts the superclass result for this layout id to this class.
        return (LayoutDailyCoachingCardBinding) bind(component, view, R.layout.layout_daily_coaching_card);
    }
}

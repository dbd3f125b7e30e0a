/*
 * Binds the daily-coaching playback layout and exposes six views: a background, the coaching card,
 * a play button, a scroll-up view, and subtitle and title texts. A static table assigns each id a
 * slot from 0 to 5, mapBindings fills a six-slot array from the inflated tree, and the constructor
 * casts each slot into its field. No variables are declared, so binding passes only clear the
 * pending-rebind flags that invalidateAll sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_play_habit_daily_coaching.xml: its views with ids and its variables. */
public class LayoutPlayHabitDailyCoachingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's slot must be below the count of 6 given to mapBindings and must match the
        // index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 0);
        sViewsWithIds.put(R.id.coaching_card, 1);
        sViewsWithIds.put(R.id.play_button, 2);
        sViewsWithIds.put(R.id.scroll_up_view, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    /**
     * Typed as a plain View, so a view of any type can carry the id background.
     */
    public final View background;
    /**
     * Slot 1; the view with id coaching_card must be a CardView or the cast throws
     * ClassCastException.
     */
    public final CardView coachingCard;
    /**
     * Slot 2; the play_button view must be an ImageView or a subclass of it.
     */
    public final ImageView playButton;
    public final View scrollUpView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Starts at -1, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutPlayHabitDailyCoachingBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, one for each table entry; adding an id means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutPlayHabitDailyCoachingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast uses the slot from sViewsWithIds, for example R.id.play_button maps to slot 2
        // and becomes playButton.
        this.background = (View) bindings[0];
        this.coachingCard = (CardView) bindings[1];
        this.playButton = (ImageView) bindings[2];
        this.scrollUpView = (View) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requested after the lock is released, with the flags already at -1.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the only work, since these views carry no bound expressions.
            mDirtyFlags = 0;
        }
    }

    public static LayoutPlayHabitDailyCoachingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayHabitDailyCoachingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated layout is added to root or only takes its
        // layout params.
        return ViewDataBinding.<LayoutPlayHabitDailyCoachingBinding>inflateInternal(inflater, R.layout.layout_play_habit_daily_coaching, root, attachToRoot, component);
    }

    public static LayoutPlayHabitDailyCoachingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayHabitDailyCoachingBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPlayHabitDailyCoachingBinding>inflateInternal(inflater, R.layout.layout_play_habit_daily_coaching, null, false, component);
    }

    public static LayoutPlayHabitDailyCoachingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayHabitDailyCoachingBinding bind(View view, Object component) {
        return (LayoutPlayHabitDailyCoachingBinding) bind(component, view, R.layout.layout_play_habit_daily_coaching);
    }
}

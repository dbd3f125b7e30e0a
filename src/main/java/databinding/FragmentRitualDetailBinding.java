/*
 * Binds the ritual-detail screen by gathering its 25 id-bearing views into typed final fields.
 * These include a toolbar, a scroll view, day and habit pagers, a list and a launch button. The
 * layout has no variables and no included layouts, so the binding never pushes data into views.
 * Its binding pass only clears dirty flags, and the holder of the binding sets up these views. A
 * caller creates it through inflate or bind and then reads the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.DayViewPager;
import co.sylavik.app.ui.views.HabitsHeaderView;
import co.sylavik.app.ui.views.RippleAnimatedTextView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Binding of the data-binding layout fragment_ritual_detail.xml: its views with ids and its variables. */
public class FragmentRitualDetailBinding extends ViewDataBinding {
    /**
     * Each id gets its own slot from 0 to 24; toolbar_content is numbered last, after view_pager,
     * and bindings[24] is cast to FrameLayout to match. Adding a view means a new slot here, a
     * larger count in mapBindings and a new cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actions_menu_image_button, 0);
        sViewsWithIds.put(R.id.add_habit_image_button, 1);
        sViewsWithIds.put(R.id.alarm_time_text_view, 2);
        sViewsWithIds.put(R.id.compose_view, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.contentContainer, 5);
        sViewsWithIds.put(R.id.day_container, 6);
        sViewsWithIds.put(R.id.day_text_view, 7);
        sViewsWithIds.put(R.id.day_transition_overlay, 8);
        sViewsWithIds.put(R.id.go_next_day_button, 9);
        sViewsWithIds.put(R.id.go_previous_day_button, 10);
        sViewsWithIds.put(R.id.go_today_button, 11);
        sViewsWithIds.put(R.id.habit_count_text_view, 12);
        sViewsWithIds.put(R.id.habits_header, 13);
        sViewsWithIds.put(R.id.habits_pager, 14);
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.header_space, 16);
        sViewsWithIds.put(R.id.launch_ritual_button, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.ritual_duration, 19);
        sViewsWithIds.put(R.id.ritual_image, 20);
        sViewsWithIds.put(R.id.scrollView, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
        sViewsWithIds.put(R.id.toolbar_content, 24);
    }

    /**
     * Each field type must match the view class used in the layout, or the cast in the constructor
     * throws ClassCastException.
     */
    public final FloatingActionButton actionsMenuImageButton;
    public final ImageView addHabitImageButton;
    /**
     * Several fields use app or third-party view classes. Changing a view's tag in the layout
     * means changing its field type and cast here too.
     */
    public final RippleAnimatedTextView alarmTimeTextView;
    public final ComposeView composeView;
    public final View content;
    public final FrameLayout contentContainer;
    public final FrameLayout dayContainer;
    public final TextView dayTextView;
    public final View dayTransitionOverlay;
    public final Button goNextDayButton;
    public final ImageView goPreviousDayButton;
    public final Button goTodayButton;
    public final TextView habitCountTextView;
    public final HabitsHeaderView habitsHeader;
    public final DayViewPager habitsPager;
    public final View header;
    public final View headerSpace;
    /**
     * Typed as an extended floating action button; code that uses it gets that class's API
     * directly.
     */
    public final ExtendedFloatingActionButton launchRitualButton;
    public final RecyclerView recyclerView;
    public final RippleAnimatedTextView ritualDuration;
    public final ImageView ritualImage;
    /**
     * Scroll view type from the observablescrollview library, taken from the layout's tag.
     */
    public final ObservableScrollView scrollView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final FrameLayout toolbarContent;

    /**
     * Starts at -1 with all bits set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentRitualDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count must be at least 25 so that slot 24, toolbar_content, fits in the returned
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentRitualDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (0), matching a layout with no expressions.
        super(bindingComponent, root, 0);
        // Slot numbers come from sViewsWithIds; each cast must match that slot's view type.
        this.actionsMenuImageButton = (FloatingActionButton) bindings[0];
        this.addHabitImageButton = (ImageView) bindings[1];
        this.alarmTimeTextView = (RippleAnimatedTextView) bindings[2];
        this.composeView = (ComposeView) bindings[3];
        this.content = (View) bindings[4];
        this.contentContainer = (FrameLayout) bindings[5];
        this.dayContainer = (FrameLayout) bindings[6];
        this.dayTextView = (TextView) bindings[7];
        this.dayTransitionOverlay = (View) bindings[8];
        this.goNextDayButton = (Button) bindings[9];
        this.goPreviousDayButton = (ImageView) bindings[10];
        this.goTodayButton = (Button) bindings[11];
        this.habitCountTextView = (TextView) bindings[12];
        this.habitsHeader = (HabitsHeaderView) bindings[13];
        this.habitsPager = (DayViewPager) bindings[14];
        this.header = (View) bindings[15];
        this.headerSpace = (View) bindings[16];
        this.launchRitualButton = (ExtendedFloatingActionButton) bindings[17];
        this.recyclerView = (RecyclerView) bindings[18];
        this.ritualDuration = (RippleAnimatedTextView) bindings[19];
        this.ritualImage = (ImageView) bindings[20];
        this.scrollView = (ObservableScrollView) bindings[21];
        this.toolbar = (Toolbar) bindings[22];
        this.viewPager = (ViewPager) bindings[23];
        this.toolbarContent = (FrameLayout) bindings[24];
        // Tags the root so bind can find this instance later, then marks everything dirty for a
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules executeBindings, which here only resets the flags, so no view changes as a
        // result of this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; with no expressions, nothing else follows in this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentRitualDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate form ends here with the fragment_ritual_detail layout id.
        return ViewDataBinding.<FragmentRitualDetailBinding>inflateInternal(inflater, R.layout.fragment_ritual_detail, root, attachToRoot, component);
    }

    public static FragmentRitualDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailBinding inflate(LayoutInflater inflater, Object component) {
        // With root null and attachToRoot false, the returned root view has no parent.
        return ViewDataBinding.<FragmentRitualDetailBinding>inflateInternal(inflater, R.layout.fragment_ritual_detail, null, false, component);
    }

    public static FragmentRitualDetailBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailBinding bind(View view, Object component) {
        // Binds an already inflated root of fragment_ritual_detail and casts the result to this
        // class.
        return (FragmentRitualDetailBinding) bind(component, view, R.layout.fragment_ritual_detail);
    }
}

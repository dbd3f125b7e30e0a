/*
 * Keeps typed references to nineteen views of the backup and restore layout and runs the
 * data-binding rebind cycle for it. setVariable accepts no variable, and executeBindings writes to
 * no view. The public constructor has mapBindings collect the views into an array through
 * sViewsWithIds. The private constructor copies each slot into a final field, tags the root and
 * marks everything dirty. Callers get instances from the inflate and bind factories, which use the
 * default binding component when none is passed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_backup_restore.xml: its views with ids and its variables. */
public class ActivityBackupRestoreBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slots must match the
     * indexes the constructor reads and the size 19; for example, R.id.text_status goes to slot 17
     * and ends up in textStatus.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.backup_result_button, 1);
        sViewsWithIds.put(R.id.content_area, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.controls, 4);
        sViewsWithIds.put(R.id.icon_layout, 5);
        sViewsWithIds.put(R.id.indicator_progress, 6);
        sViewsWithIds.put(R.id.restore_now_button, 7);
        sViewsWithIds.put(R.id.text_back, 8);
        sViewsWithIds.put(R.id.text_journey, 9);
        sViewsWithIds.put(R.id.text_message, 10);
        sViewsWithIds.put(R.id.text_percent, 11);
        sViewsWithIds.put(R.id.text_progress, 12);
        sViewsWithIds.put(R.id.text_progress_percentage, 13);
        sViewsWithIds.put(R.id.title_view, 14);
        sViewsWithIds.put(R.id.video_container, 15);
        sViewsWithIds.put(R.id.header_layout, 16);
        sViewsWithIds.put(R.id.text_status, 17);
        sViewsWithIds.put(R.id.margin_view, 18);
    }

    public final Button actionButton;
    public final Button backupResultButton;
    public final View contentArea;
    public final FrameLayout contentLayout;
    public final View controls;
    public final ImageView iconLayout;
    public final ProgressBar indicatorProgress;
    public final Button restoreNowButton;
    public final TextView textBack;
    public final TextView textJourney;
    public final TextView textMessage;
    public final TextView textPercent;
    public final TextView textProgress;
    public final TextView textProgressPercentage;
    public final TextView titleView;
    public final FrameLayout videoContainer;
    public final FrameLayout headerLayout;
    public final TextView textStatus;
    public final View marginView;

    /**
     * Bit set of pending changes. -1 sets every bit so the first pass treats everything as dirty,
     * and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityBackupRestoreBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array; null is passed because this layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityBackupRestoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 is the number of observed local fields, and this binding observes none.
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.backupResultButton = (Button) bindings[1];
        this.contentArea = (View) bindings[2];
        this.contentLayout = (FrameLayout) bindings[3];
        this.controls = (View) bindings[4];
        this.iconLayout = (ImageView) bindings[5];
        this.indicatorProgress = (ProgressBar) bindings[6];
        this.restoreNowButton = (Button) bindings[7];
        this.textBack = (TextView) bindings[8];
        this.textJourney = (TextView) bindings[9];
        this.textMessage = (TextView) bindings[10];
        this.textPercent = (TextView) bindings[11];
        this.textProgress = (TextView) bindings[12];
        this.textProgressPercentage = (TextView) bindings[13];
        this.titleView = (TextView) bindings[14];
        this.videoContainer = (FrameLayout) bindings[15];
        this.headerLayout = (FrameLayout) bindings[16];
        this.textStatus = (TextView) bindings[17];
        this.marginView = (View) bindings[18];
        // Tags the root with this binding so it can be found from the view later.
        setRootTag(root);
        // Marks all bits dirty and schedules a rebind, so the binding pass runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and clear the flags, so a
        // reset cannot slip between that read and that clear.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells the caller the variable was not taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change marked after this point
        // schedules another pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component; when attachToRoot is true the inflated layout is added
     * to root.
     */
    public static ActivityBackupRestoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackupRestoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates activity_backup_restore and returns the binding built for it.
        return ViewDataBinding.<ActivityBackupRestoreBinding>inflateInternal(inflater, R.layout.activity_backup_restore, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static ActivityBackupRestoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackupRestoreBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityBackupRestoreBinding>inflateInternal(inflater, R.layout.activity_backup_restore, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static ActivityBackupRestoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackupRestoreBinding bind(View view, Object component) {
        // The layout id picks the binding class, so the cast holds only for a view inflated from
        // activity_backup_restore.
        return (ActivityBackupRestoreBinding) bind(component, view, R.layout.activity_backup_restore);
    }
}

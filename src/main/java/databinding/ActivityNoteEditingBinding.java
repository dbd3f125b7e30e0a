/*
 * Binds the activity_note_editing layout: ten id-mapped views become typed fields, and two string
 * variables, counterText and prompt, each own one dirty bit. A setter stores its value, sets its
 * bit under the lock and schedules a rebind. executeBindings later takes and clears the flag word
 * without writing any view property, so the strings are only held and returned by the getters. The
 * static inflate and bind methods create instances from R.layout.activity_note_editing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.foreground.ForegroundFrameLayout;

/** Binding of the data-binding layout activity_note_editing.xml: its views with ids and its variables. */
public class ActivityNoteEditingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 9 follow the ids. The constructor casts the same positions, so both lists
        // must change together.
        sViewsWithIds.put(R.id.closeButton, 0);
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.delete_button, 2);
        sViewsWithIds.put(R.id.discard_button, 3);
        sViewsWithIds.put(R.id.habit_color_view, 4);
        sViewsWithIds.put(R.id.note_edit_text, 5);
        sViewsWithIds.put(R.id.note_text, 6);
        sViewsWithIds.put(R.id.save_button, 7);
        sViewsWithIds.put(R.id.scroll_shadow, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
    }

    public final Button closeButton;
    public final View contentView;
    public final Button deleteButton;
    public final Button discardButton;
    public final ForegroundFrameLayout habitColorView;
    public final EditText noteEditText;
    public final TextView noteText;
    public final ImageView saveButton;
    public final View scrollShadow;
    public final NestedScrollView scrollView;

    /**
     * These hold the last values passed to the setters and stay null until a setter runs.
     */
    protected String mCounterText;
    protected String mPrompt;

    private long mDirtyFlags = -1;

    public ActivityNoteEditingBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityNoteEditingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view at that id in the layout has another
        // type.
        this.closeButton = (Button) bindings[0];
        this.contentView = (View) bindings[1];
        this.deleteButton = (Button) bindings[2];
        this.discardButton = (Button) bindings[3];
        this.habitColorView = (ForegroundFrameLayout) bindings[4];
        this.noteEditText = (EditText) bindings[5];
        this.noteText = (TextView) bindings[6];
        this.saveButton = (ImageView) bindings[7];
        this.scrollShadow = (View) bindings[8];
        this.scrollView = (NestedScrollView) bindings[9];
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
        // Every id is refused, including the two variables, so generic callers must use
        // setCounterText and setPrompt directly.
        return false;
    }

    public void setCounterText(String counterText) {
        this.mCounterText = counterText;
        synchronized (this) {
            // Bit 0x1 marks counterText. OR keeps any other pending bits; for example, with 0x2
            // from setPrompt the word becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Neither setter calls notifyPropertyChanged, so listeners on this binding are not told of
        // the change.
        requestRebind();
    }

    public String getCounterText() {
        return mCounterText;
    }

    public void setPrompt(String prompt) {
        this.mPrompt = prompt;
        synchronized (this) {
            // Bit 0x2 marks prompt.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public String getPrompt() {
        return mPrompt;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setter called after this clear sets its bit again and schedules another pass, so
            // no change is lost between passes.
            mDirtyFlags = 0;
        }
    }

    public static ActivityNoteEditingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoteEditingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityNoteEditingBinding>inflateInternal(inflater, R.layout.activity_note_editing, root, attachToRoot, component);
    }

    public static ActivityNoteEditingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoteEditingBinding inflate(LayoutInflater inflater, Object component) {
        // The root comes back detached; add getRoot() to a parent yourself.
        return ViewDataBinding.<ActivityNoteEditingBinding>inflateInternal(inflater, R.layout.activity_note_editing, null, false, component);
    }

    public static ActivityNoteEditingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoteEditingBinding bind(View view, Object component) {
        return (ActivityNoteEditingBinding) bind(component, view, R.layout.activity_note_editing);
    }
}

/*
 * Builds the content screen's binding: seven views mapped directly, plus one included layout,
 * layout_letter, held as a nested LayoutLetterBinding. The outer binding has no variables of its
 * own; in the rebind cycle its job is to pass work down to the nested binding. invalidateAll,
 * hasPendingBindings and executeBindings each forward to letterContent, so invalidating or
 * flushing the outer binding also covers the letter block. letterContent must be assigned before
 * invalidateAll first runs, and the private constructor does this.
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
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of the data-binding layout fragment_content.xml: its views with ids and its variables. */
public class FragmentContentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 0);
        sViewsWithIds.put(R.id.doneBlock, 1);
        sViewsWithIds.put(R.id.is_initialized, 2);
        sViewsWithIds.put(R.id.letter_content, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.title_placeholder, 6);
        sViewsWithIds.put(R.id.title_text, 7);
    }

    /**
     * Describes the included layouts, so mapBindings can give each included layout a binding
     * object in its slot instead of a plain view.
     */
    private static final IncludedLayouts sIncludes;

    static {
        // Sized for the same 8 slots as the bindings array. The one include, layout_letter, is
        // recorded so that its binding lands in slot 3, the slot read into letterContent.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[] {"layout_letter"}, new int[] {3}, new int[] {R.layout.layout_letter});
    }

    public final FloatingActionButton coverImage;
    public final androidx.compose.ui.platform.ComposeView doneBlock;
    public final View isInitialized;
    public final LayoutLetterBinding letterContent;
    public final ObservableScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titlePlaceholder;
    public final TextView titleText;

    private long mDirtyFlags = -1;

    public FragmentContentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the directly mapped views plus the included binding. Passing sIncludes is
        // what makes slot 3 hold a LayoutLetterBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverImage = (FloatingActionButton) bindings[0];
        this.doneBlock = (androidx.compose.ui.platform.ComposeView) bindings[1];
        this.isInitialized = (View) bindings[2];
        this.letterContent = (LayoutLetterBinding) bindings[3];
        this.scrollView = (ObservableScrollView) bindings[4];
        this.subtitleText = (TextView) bindings[5];
        this.titlePlaceholder = (TextView) bindings[6];
        this.titleText = (TextView) bindings[7];
        // Links the nested binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.letterContent);
        setRootTag(root);
        // Must run after letterContent is assigned, because invalidateAll calls into it; called
        // any earlier, it would throw NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidates the nested binding too, so both are fully rebound at the next pass.
        letterContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flags are checked first; once they are clear, pending work in the letter block
        // still counts as pending.
        if (letterContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id returns false; variables of the letter block
        // must be set on letterContent directly.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass. The outer flags are cleared,
        // but no outer view is written.
        executeBindingsOn(letterContent);
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_content under root and attaches the result only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, component);
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached.
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, component);
    }

    public static FragmentContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding bind(View view, Object component) {
        // Expects view to be the root of a fragment_content layout.
        return (FragmentContentBinding) bind(component, view, R.layout.fragment_content);
    }
}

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
        sViewsWithIds.put(R.id.content, 0);
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.doneBlock, 2);
        sViewsWithIds.put(R.id.is_initialized, 3);
        sViewsWithIds.put(R.id.letter_content, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.title_placeholder, 7);
        sViewsWithIds.put(R.id.title_text, 8);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_letter"}, new int[] {0}, new int[] {R.layout.layout_letter});
        sIncludes.setIncludes(4, new String[] {"layout_letter"}, new int[] {4}, new int[] {R.layout.layout_letter});
    }

    public final LayoutLetterBinding content;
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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.content = (LayoutLetterBinding) bindings[0];
        this.coverImage = (FloatingActionButton) bindings[1];
        this.doneBlock = (androidx.compose.ui.platform.ComposeView) bindings[2];
        this.isInitialized = (View) bindings[3];
        this.letterContent = (LayoutLetterBinding) bindings[4];
        this.scrollView = (ObservableScrollView) bindings[5];
        this.subtitleText = (TextView) bindings[6];
        this.titlePlaceholder = (TextView) bindings[7];
        this.titleText = (TextView) bindings[8];
        setContainedBinding(this.content);
        setContainedBinding(this.letterContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        content.invalidateAll();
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
        if (content.hasPendingBindings()) {
            return true;
        }
        if (letterContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(content);
        executeBindingsOn(letterContent);
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, component);
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, component);
    }

    public static FragmentContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContentBinding bind(View view, Object component) {
        return (FragmentContentBinding) bind(component, view, R.layout.fragment_content);
    }
}

/*
 * Exposes the seven id-bearing views of the fragment_onboarding_download layout as typed final
 * fields and declares no layout variables. The public constructor has mapBindings walk the
 * inflated tree once. The private one casts each array slot to its field, tags the root and marks
 * everything dirty. Because setVariable accepts nothing, a bind pass only clears the dirty mask,
 * so any content on these views is set through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import app.onboarding2.DownloadProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of the data-binding layout fragment_onboarding_download.xml: its views with ids and its variables. */
public class FragmentOnboardingDownloadBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills, and each slot must match
     * the index and cast in the private constructor. For example, R.id.lottie goes to slot 2 and
     * is read back as a LottieAnimationView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dark_scrim, 0);
        sViewsWithIds.put(R.id.downloadProgress, 1);
        sViewsWithIds.put(R.id.lottie, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.background, 6);
    }

    public final View darkScrim;
    public final DownloadProgressBar downloadProgress;
    public final LottieAnimationView lottie;
    public final ProgressBar progressBar;
    public final ProgressBar progressView;
    public final TextView title;
    public final ImageView background;

    /**
     * Bit mask of pending changes. -1 sets every bit, so a new binding counts as fully dirty until
     * its first bind pass.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length and covers slots 0 to 6, background being the last. null passes no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentOnboardingDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.darkScrim = (View) bindings[0];
        this.downloadProgress = (DownloadProgressBar) bindings[1];
        this.lottie = (LottieAnimationView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.progressView = (ProgressBar) bindings[4];
        this.title = (TextView) bindings[5];
        this.background = (ImageView) bindings[6];
        // Tags the root view with this binding so DataBindingUtil can look the binding up from the
        // view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentOnboardingDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout under root. With attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentOnboardingDownloadBinding>inflateInternal(inflater, R.layout.fragment_onboarding_download, root, attachToRoot, component);
    }

    public static FragmentOnboardingDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingDownloadBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingDownloadBinding>inflateInternal(inflater, R.layout.fragment_onboarding_download, null, false, component);
    }

    public static FragmentOnboardingDownloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingDownloadBinding bind(View view, Object component) {
        return (FragmentOnboardingDownloadBinding) bind(component, view, R.layout.fragment_onboarding_download);
    }
}

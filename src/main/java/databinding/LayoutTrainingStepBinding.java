/*
 * Binds the training-step layout, which is built from an array of root views, and exposes thirteen
 * tagged views. These are a card, text views for the title, description, duration and step
 * counter, image views for the buttons and pictures, a progress bar and a scrim. Unlike the
 * single-root bindings, the public constructor takes the root array. mapBindings scans every root
 * into a thirteen-slot array, and the private constructor casts each slot into its field. The
 * dirty-flag word follows the same cycle as in the other bindings: set by invalidateAll, cleared
 * by executeBindings and tested by hasPendingBindings under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_training_step.xml: its views with ids and its variables. */
public class LayoutTrainingStepBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 0);
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
        sViewsWithIds.put(R.id.full_screen_image, 4);
        sViewsWithIds.put(R.id.mute_button, 5);
        sViewsWithIds.put(R.id.play_pause_button, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.scrim, 8);
        sViewsWithIds.put(R.id.skipButton, 9);
        sViewsWithIds.put(R.id.step_counter_text, 10);
        sViewsWithIds.put(R.id.step_image, 11);
        // Slot numbers run from 0 to 12, so the count passed to mapBindings below must be 13 to
        // hold them all.
        sViewsWithIds.put(R.id.title_text, 12);
    }

    public final CardView card;
    public final ImageView closeButton;
    public final TextView descriptionText;
    public final TextView durationText;
    public final ImageView fullScreenImage;
    public final ImageView muteButton;
    public final ImageView playPauseButton;
    public final ProgressBar progressBar;
    /**
     * A plain View, so only View methods are available without a cast.
     */
    public final View scrim;
    public final ImageView skipButton;
    public final TextView stepCounterText;
    public final ImageView stepImage;
    public final TextView titleText;

    private long mDirtyFlags = -1;

    public LayoutTrainingStepBinding(DataBindingComponent bindingComponent, View[] root) {
        // Each root in the array is scanned for tagged ids, so a tagged view can sit under any of
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LayoutTrainingStepBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root becomes the binding's root; an empty array makes this index throw.
        super(bindingComponent, root[0], 0);
        this.card = (CardView) bindings[0];
        this.closeButton = (ImageView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.durationText = (TextView) bindings[3];
        this.fullScreenImage = (ImageView) bindings[4];
        this.muteButton = (ImageView) bindings[5];
        this.playPauseButton = (ImageView) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.scrim = (View) bindings[8];
        this.skipButton = (ImageView) bindings[9];
        this.stepCounterText = (TextView) bindings[10];
        this.stepImage = (ImageView) bindings[11];
        this.titleText = (TextView) bindings[12];
        // Tags every root in the array, so DataBindingUtil can find this binding from any of them.
        setRootTag(root);
        // Marks all bits dirty so the first pass covers the whole layout.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so hasPendingBindings returns false once this pass has taken
            // the flags.
            mDirtyFlags = 0;
        }
    }

    public static LayoutTrainingStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTrainingStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passes the layout id, and inflateInternal returns the binding for that layout.
        return ViewDataBinding.<LayoutTrainingStepBinding>inflateInternal(inflater, R.layout.layout_training_step, root, attachToRoot, component);
    }

    public static LayoutTrainingStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTrainingStepBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutTrainingStepBinding>inflateInternal(inflater, R.layout.layout_training_step, null, false, component);
    }

    public static LayoutTrainingStepBinding bind(View view) {
        // Forwards with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTrainingStepBinding bind(View view, Object component) {
        // A single view is looked up by layout id, and the cast assumes that id maps to this
        // class.
        return (LayoutTrainingStepBinding) bind(component, view, R.layout.layout_training_step);
    }
}

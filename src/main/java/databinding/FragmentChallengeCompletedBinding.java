/*
 * Gives typed access to the eight id-bearing views of the challenge-completed screen: the action
 * button, two images and five text views. With no layout variables, the dirty-flag methods only
 * track whether a pass is due, and executeBindings clears the flags without updating any view.
 * Screen code fills the images and texts through the public fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_challenge_completed.xml: its views with ids and its variables. */
public class FragmentChallengeCompletedBinding extends ViewDataBinding {
    /**
     * Assigns each id a slot from 0 to 7 for mapBindings; the constructor casts each slot to the
     * matching view type.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.challenge_image, 1);
        sViewsWithIds.put(R.id.challenge_title, 2);
        sViewsWithIds.put(R.id.created_with_text, 3);
        sViewsWithIds.put(R.id.goalDescription, 4);
        sViewsWithIds.put(R.id.goal_value, 5);
        sViewsWithIds.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.well_done_text, 7);
    }

    public final Button actionButton;
    public final ImageView challengeImage;
    public final TextView challengeTitle;
    public final TextView createdWithText;
    public final TextView goalDescription;
    public final TextView goalValue;
    /**
     * imageContainer is held as an ImageView.
     */
    public final ImageView imageContainer;
    public final TextView wellDoneText;

    /**
     * Starts at -1 so hasPendingBindings reports true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1;

    public FragmentChallengeCompletedBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, one for each registered id; an id missing from the tree leaves a null
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentChallengeCompletedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched for this layout.
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.challengeImage = (ImageView) bindings[1];
        this.challengeTitle = (TextView) bindings[2];
        this.createdWithText = (TextView) bindings[3];
        this.goalDescription = (TextView) bindings[4];
        this.goalValue = (TextView) bindings[5];
        this.imageContainer = (ImageView) bindings[6];
        this.wellDoneText = (TextView) bindings[7];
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
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flags; the views keep whatever content the layout or the caller gave
            // them.
            mDirtyFlags = 0;
        }
    }

    public static FragmentChallengeCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_challenge_completed under root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentChallengeCompletedBinding>inflateInternal(inflater, R.layout.fragment_challenge_completed, root, attachToRoot, component);
    }

    public static FragmentChallengeCompletedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeCompletedBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates the layout with no parent and leaves it detached.
        return ViewDataBinding.<FragmentChallengeCompletedBinding>inflateInternal(inflater, R.layout.fragment_challenge_completed, null, false, component);
    }

    public static FragmentChallengeCompletedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeCompletedBinding bind(View view, Object component) {
        // The view must come from fragment_challenge_completed for the cast to succeed.
        return (FragmentChallengeCompletedBinding) bind(component, view, R.layout.fragment_challenge_completed);
    }
}

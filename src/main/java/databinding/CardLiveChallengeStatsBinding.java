/*
 * Holds direct references to the eleven views with ids in the live challenge stats card. The views
 * are found once in the constructor, and callers set them up through the public fields. The
 * binding has no variables: setVariable refuses every id and executeBindings only clears the dirty
 * flags, so the binding fills in nothing on the card. The static inflate and bind methods create
 * or attach it.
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
import androidx.databinding.DataBindingComponent;
import co.sylavik.app.ui.views.avatars.HorizontalAvatarsView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout card_live_challenge_stats.xml: its views with ids and its variables. */
public class CardLiveChallengeStatsBinding extends ViewDataBinding {
    /**
     * Maps the eleven ids to slots 0 to 10. The constructor casts each slot to a fixed type, so
     * the view at each id in the layout must be of the type used for its slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accent_bar, 0);
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.challenge_title, 2);
        sViewsWithIds.put(R.id.completed_members_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ctaButton, 5);
        sViewsWithIds.put(R.id.day_number_text, 6);
        sViewsWithIds.put(R.id.in_progress_members_text, 7);
        sViewsWithIds.put(R.id.left_icon, 8);
        sViewsWithIds.put(R.id.members_view, 9);
        sViewsWithIds.put(R.id.right_icon, 10);
    }

    public final View accentBar;
    public final ImageView avatarImage;
    public final TextView challengeTitle;
    public final TextView completedMembersText;
    public final FrameLayout container;
    public final Button ctaButton;
    public final TextView dayNumberText;
    public final TextView inProgressMembersText;
    public final ImageView leftIcon;
    public final HorizontalAvatarsView membersView;
    public final ImageView rightIcon;

    /**
     * All bits are set at first; with no variables, the value only drives hasPendingBindings.
     */
    private long mDirtyFlags = -1;

    public CardLiveChallengeStatsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots, one per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CardLiveChallengeStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // accentBar is kept as a plain View, so any view type at that id fits.
        this.accentBar = (View) bindings[0];
        this.avatarImage = (ImageView) bindings[1];
        this.challengeTitle = (TextView) bindings[2];
        this.completedMembersText = (TextView) bindings[3];
        this.container = (FrameLayout) bindings[4];
        this.ctaButton = (Button) bindings[5];
        this.dayNumberText = (TextView) bindings[6];
        this.inProgressMembersText = (TextView) bindings[7];
        this.leftIcon = (ImageView) bindings[8];
        this.membersView = (HorizontalAvatarsView) bindings[9];
        this.rightIcon = (ImageView) bindings[10];
        // Tags the root so that bind(view) finds this binding later.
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
            // True after construction or invalidateAll, until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, as there are no variables to set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only resets the flags; no view is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CardLiveChallengeStatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardLiveChallengeStatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects this binding type; attachToRoot decides whether the card is added
        // to root.
        return ViewDataBinding.<CardLiveChallengeStatsBinding>inflateInternal(inflater, R.layout.card_live_challenge_stats, root, attachToRoot, component);
    }

    public static CardLiveChallengeStatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardLiveChallengeStatsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<CardLiveChallengeStatsBinding>inflateInternal(inflater, R.layout.card_live_challenge_stats, null, false, component);
    }

    public static CardLiveChallengeStatsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardLiveChallengeStatsBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from this layout.
        return (CardLiveChallengeStatsBinding) bind(component, view, R.layout.card_live_challenge_stats);
    }
}

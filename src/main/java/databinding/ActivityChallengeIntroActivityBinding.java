/*
 * Binds the challenge intro layout. It holds 21 slots, one of which is an included badge layout
 * with its own nested binding, plus six variables whose setters store a value, set a dirty bit and
 * request a rebind. executeBindings takes the bits under the lock and writes the title and
 * description only when the challenge bit is set. It writes the body text only when its own bit is
 * set, then runs the nested badge binding. invalidateAll and hasPendingBindings also reach into
 * that nested binding, so parent and child stay in step. Instances come from the inflate and bind
 * factories.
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
import app.challenge6.ChallengeIntroContent;
import app.circles.viewmodel.HostChipViewModel;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Binding of the data-binding layout activity_challenge_intro_activity.xml: its views with ids and its variables. */
public class ActivityChallengeIntroActivityBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 0 through 20. Slot 17 belongs to the include, so its array entry is a
     * binding rather than a view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.begin_button, 0);
        sViewsWithIds.put(R.id.challenge_image, 1);
        sViewsWithIds.put(R.id.challenge_type_label, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.description_background, 7);
        sViewsWithIds.put(R.id.error_layout, 8);
        sViewsWithIds.put(R.id.info_icon, 9);
        sViewsWithIds.put(R.id.info_title, 10);
        sViewsWithIds.put(R.id.invited_friends, 11);
        sViewsWithIds.put(R.id.loading_layout, 12);
        sViewsWithIds.put(R.id.participation_status, 13);
        sViewsWithIds.put(R.id.progressView, 14);
        sViewsWithIds.put(R.id.retry_button, 15);
        sViewsWithIds.put(R.id.rootLayout, 16);
        sViewsWithIds.put(R.id.solne_zo_badge, 17);
        sViewsWithIds.put(R.id.toolbar_action_button, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.body_description, 20);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Sized to the same 21 slots as the bindings array. Slot 17 holds the
        // layout_solne_zo_badge include, and the index array gives the slot where its binding is
        // stored.
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(17, new String[] {"layout_solne_zo_badge"}, new int[] {17}, new int[] {R.layout.layout_solne_zo_badge});
    }

    public final TextView beginButton;
    public final ImageView challengeImage;
    public final TextView challengeTypeLabel;
    public final Button closeButton;
    public final View content;
    public final FrameLayout contentLayout;
    public final TextView description;
    public final TextView descriptionBackground;
    public final FrameLayout errorLayout;
    public final ImageView infoIcon;
    public final TextView infoTitle;
    public final View invitedFriends;
    public final FrameLayout loadingLayout;
    public final TextView participationStatus;
    public final ProgressBar progressView;
    public final Button retryButton;
    public final FrameLayout rootLayout;
    public final LayoutSolneZoBadgeBinding solneZoBadge;
    public final ExtendedFloatingActionButton toolbarActionButton;
    public final TextView title;
    public final TextView bodyDescription;

    /**
     * Values behind the getters. Each setter stores its value before marking the bit, so
     * executeBindings sees the new value.
     */
    protected int mBackgroundColor;
    protected CharSequence mBodyDescription;
    protected ChallengeIntroContent mChallenge;
    protected int mCtaColor;
    protected HostChipViewModel mHostChip;
    protected int mInfoColor;

    /**
     * Bits: 0x1 backgroundColor, 0x2 bodyDescription, 0x4 challenge, 0x8 ctaColor, 0x10 hostChip,
     * 0x20 infoColor. -1 starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ActivityChallengeIntroActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 21 matches the slot count in both sViewsWithIds and sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityChallengeIntroActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.beginButton = (TextView) bindings[0];
        this.challengeImage = (ImageView) bindings[1];
        this.challengeTypeLabel = (TextView) bindings[2];
        this.closeButton = (Button) bindings[3];
        this.content = (View) bindings[4];
        this.contentLayout = (FrameLayout) bindings[5];
        this.description = (TextView) bindings[6];
        this.descriptionBackground = (TextView) bindings[7];
        this.errorLayout = (FrameLayout) bindings[8];
        this.infoIcon = (ImageView) bindings[9];
        this.infoTitle = (TextView) bindings[10];
        this.invitedFriends = (View) bindings[11];
        this.loadingLayout = (FrameLayout) bindings[12];
        this.participationStatus = (TextView) bindings[13];
        this.progressView = (ProgressBar) bindings[14];
        this.retryButton = (Button) bindings[15];
        this.rootLayout = (FrameLayout) bindings[16];
        // Slot 17 holds the binding built for the include, not a view.
        this.solneZoBadge = (LayoutSolneZoBadgeBinding) bindings[17];
        // Links the badge binding to this one as its container, so the child's rebinds are driven
        // from here.
        setContainedBinding(this.solneZoBadge);
        this.toolbarActionButton = (ExtendedFloatingActionButton) bindings[18];
        this.title = (TextView) bindings[19];
        this.bodyDescription = (TextView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidates the nested badge too, so the whole tree rebinds together.
        solneZoBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested badge counts as pending for this binding as well.
        if (solneZoBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only backgroundColor is matched, and any other id returns false. The cast and unboxing
        // throw if the value is null or not an Integer.
        if (BR.backgroundColor == variableId) {
            setBackgroundColor((Integer) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1. Of the setters here, only this one also calls notifyPropertyChanged, so
     * registered property callbacks are told about the change.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backgroundColor);
        requestRebind();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Sets bit 0x2, which executeBindings checks before writing the bodyDescription text.
     */
    public void setBodyDescription(CharSequence bodyDescription) {
        this.mBodyDescription = bodyDescription;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public CharSequence getBodyDescription() {
        return mBodyDescription;
    }

    /**
     * Sets bit 0x4, which controls whether the title and description are written.
     */
    public void setChallenge(ChallengeIntroContent challenge) {
        this.mChallenge = challenge;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public ChallengeIntroContent getChallenge() {
        return mChallenge;
    }

    /**
     * Sets bit 0x8 and requests a rebind.
     */
    public void setCtaColor(int ctaColor) {
        this.mCtaColor = ctaColor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    public int getCtaColor() {
        return mCtaColor;
    }

    /**
     * Sets bit 0x10 and requests a rebind.
     */
    public void setHostChip(HostChipViewModel hostChip) {
        this.mHostChip = hostChip;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    public HostChipViewModel getHostChip() {
        return mHostChip;
    }

    /**
     * Sets bit 0x20 and requests a rebind.
     */
    public void setInfoColor(int infoColor) {
        this.mInfoColor = infoColor;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    public int getInfoColor() {
        return mInfoColor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so setters called after this mark fresh
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{challenge.title}", android:text="@{challenge.description}"
        if ((dirtyFlags & 0x4L) != 0 && mChallenge != null) {
            this.title.setText(mChallenge.title());
            this.description.setText(mChallenge.description());
        }
        // android:text="@{bodyDescription}"
        if ((dirtyFlags & 0x2L) != 0) {
            this.bodyDescription.setText(mBodyDescription);
        }
        // Runs the nested badge binding's pending work after this binding's own writes.
        executeBindingsOn(solneZoBadge);
    }

    /**
     * Uses the default binding component; when attachToRoot is true the layout is added to root.
     */
    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates activity_challenge_intro_activity and returns its binding.
        return ViewDataBinding.<ActivityChallengeIntroActivityBinding>inflateInternal(inflater, R.layout.activity_challenge_intro_activity, root, attachToRoot, component);
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching.
        return ViewDataBinding.<ActivityChallengeIntroActivityBinding>inflateInternal(inflater, R.layout.activity_challenge_intro_activity, null, false, component);
    }

    public static ActivityChallengeIntroActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding bind(View view, Object component) {
        // The layout id picks the binding class, so the cast holds only for a view of this layout.
        return (ActivityChallengeIntroActivityBinding) bind(component, view, R.layout.activity_challenge_intro_activity);
    }
}

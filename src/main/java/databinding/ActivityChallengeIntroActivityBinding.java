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
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge_background, 0);
        sViewsWithIds.put(R.id.begin_button, 1);
        sViewsWithIds.put(R.id.challenge_image, 2);
        sViewsWithIds.put(R.id.challenge_type_label, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.description_background, 8);
        sViewsWithIds.put(R.id.details, 9);
        sViewsWithIds.put(R.id.error_layout, 10);
        sViewsWithIds.put(R.id.icon, 11);
        sViewsWithIds.put(R.id.info_icon, 12);
        sViewsWithIds.put(R.id.info_title, 13);
        sViewsWithIds.put(R.id.invited_friends, 14);
        sViewsWithIds.put(R.id.loading_layout, 15);
        sViewsWithIds.put(R.id.participation_status, 16);
        sViewsWithIds.put(R.id.progressView, 17);
        sViewsWithIds.put(R.id.retry_button, 18);
        sViewsWithIds.put(R.id.rootLayout, 19);
        sViewsWithIds.put(R.id.solne_zo_badge, 20);
        sViewsWithIds.put(R.id.state, 21);
        sViewsWithIds.put(R.id.toolbar_action_button, 22);
    }

    public final View badgeBackground;
    public final TextView beginButton;
    public final ImageView challengeImage;
    public final TextView challengeTypeLabel;
    public final Button closeButton;
    public final View content;
    public final FrameLayout contentLayout;
    public final TextView description;
    public final TextView descriptionBackground;
    public final View details;
    public final FrameLayout errorLayout;
    public final ImageView icon;
    public final ImageView infoIcon;
    public final TextView infoTitle;
    public final View invitedFriends;
    public final FrameLayout loadingLayout;
    public final TextView participationStatus;
    public final ProgressBar progressView;
    public final Button retryButton;
    public final FrameLayout rootLayout;
    public final View solneZoBadge;
    public final View state;
    public final ExtendedFloatingActionButton toolbarActionButton;

    protected int mBackgroundColor;
    protected CharSequence mBodyDescription;
    protected ChallengeIntroContent mChallenge;
    protected int mCtaColor;
    protected HostChipViewModel mHostChip;
    protected int mInfoColor;

    private long mDirtyFlags = -1;

    public ActivityChallengeIntroActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ActivityChallengeIntroActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.badgeBackground = (View) bindings[0];
        this.beginButton = (TextView) bindings[1];
        this.challengeImage = (ImageView) bindings[2];
        this.challengeTypeLabel = (TextView) bindings[3];
        this.closeButton = (Button) bindings[4];
        this.content = (View) bindings[5];
        this.contentLayout = (FrameLayout) bindings[6];
        this.description = (TextView) bindings[7];
        this.descriptionBackground = (TextView) bindings[8];
        this.details = (View) bindings[9];
        this.errorLayout = (FrameLayout) bindings[10];
        this.icon = (ImageView) bindings[11];
        this.infoIcon = (ImageView) bindings[12];
        this.infoTitle = (TextView) bindings[13];
        this.invitedFriends = (View) bindings[14];
        this.loadingLayout = (FrameLayout) bindings[15];
        this.participationStatus = (TextView) bindings[16];
        this.progressView = (ProgressBar) bindings[17];
        this.retryButton = (Button) bindings[18];
        this.rootLayout = (FrameLayout) bindings[19];
        this.solneZoBadge = (View) bindings[20];
        this.state = (View) bindings[21];
        this.toolbarActionButton = (ExtendedFloatingActionButton) bindings[22];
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
        if (BR.backgroundColor == variableId) {
            setBackgroundColor((Integer) variable);
            return true;
        }
        return false;
    }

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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityChallengeIntroActivityBinding>inflateInternal(inflater, R.layout.activity_challenge_intro_activity, root, attachToRoot, component);
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityChallengeIntroActivityBinding>inflateInternal(inflater, R.layout.activity_challenge_intro_activity, null, false, component);
    }

    public static ActivityChallengeIntroActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChallengeIntroActivityBinding bind(View view, Object component) {
        return (ActivityChallengeIntroActivityBinding) bind(component, view, R.layout.activity_challenge_intro_activity);
    }
}

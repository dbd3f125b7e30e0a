/*
 * Shows a list of profile sections in a RecyclerView. getItemViewType maps each section class to a
 * type number, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from
 * the section cast to its class. The journeys, invite, settings, feedback and FAQ rows share
 * IconViewHolder around a SectionView. The account card and the journey card are inflated through
 * data binding. Every click leads to itemListener, either through ProfileRunnable or through
 * click-action classes given the listener or adapter together with a tag.
 */
package app.profile.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.LayoutOrClickAction;
import androidx.activity.PostedAction;
import androidx.appcompat.widget.QueuedAction;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialogs.ClickRouter;
import app.ui.dialogs.ViewClickHandler;
import app.ui.sections.SectionView;
import app.ui.util.DimensionUtils;
import image.ImageUrls;

import databinding.LayoutProfileAccountSmallBinding;
import databinding.LayoutProfileJourneyCardBinding;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.PlaceholderDrawable;
import co.sylavik.app.ui.views.drawer.MaterialJourney;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fonts.Fonts;

import java.util.LinkedList;
import java.util.List;

import profile.account.ProfileAccountViewHolder;
import profile.model.ProfileSection;

public final class ProfileSectionAdapter extends RecyclerView.Adapter<ProfileSectionAdapter.BaseViewHolder> {
    /**
     * Gets all row clicks; ProfileRunnable reads it through this adapter.
     */
    public final ProfileItemListener itemListener;
    /**
     * Loads the account photo in the profile details row.
     */
    public final Picasso picasso;

    /**
     * Sections in display order. The list starts empty, so getItemCount returns 0 until it is
     * filled.
     */
    public List<ProfileSection> items = new LinkedList<>();

    public ProfileSectionAdapter(Picasso picasso, ProfileItemListener itemListener) {
        this.picasso = picasso;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers: journeys 1, invite 3, settings 4, feedback 5, FAQ 6, profile details 7,
        // current journey 8. For example, a SettingsSection gives 4, which gets an IconViewHolder
        // with the settings icon.
        ProfileSection section = items.get(position);
        if (section instanceof ProfileSection.AboutSection) {
            // About, create profile, premium switches and work with us sections have no view here,
            // so each of them throws.
            throw new IllegalStateException("about");
        }
        if (section instanceof ProfileSection.ProfileDetailsSection) {
            return 7;
        }
        if (section instanceof ProfileSection.CreateProfileSection) {
            throw new IllegalStateException("CreateProfile not implemented for android");
        }
        if (section instanceof ProfileSection.FaqSection) {
            return 6;
        }
        if (section instanceof ProfileSection.FeedbackSection) {
            return 5;
        }
        if (section instanceof ProfileSection.InviteSection) {
            return 3;
        }
        if (section instanceof ProfileSection.PremiumSwitchesSection) {
            throw new IllegalStateException("PremiumSwitches not implemented for android");
        }
        if (section instanceof ProfileSection.WorkWithUsSection) {
            throw new IllegalStateException("WorkWithUs not implemented for android");
        }
        if (section instanceof ProfileSection.SettingsSection) {
            return 4;
        }
        if (section instanceof ProfileSection.JourneysSection) {
            return 1;
        }
        // Reached only after every earlier check failed; CurrentJourneySection is the one class
        // left that gets 8, and any other class throws.
        if (!(section instanceof ProfileSection.CurrentJourneySection)) {
            throw new IllegalStateException(section + " not implemented for android");
        }
        return 8;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Types 1 and 3 to 6 differ only in what bindRow sets later, so they share one holder
        // class with a new SectionView.
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                return new IconViewHolder(new SectionView(context));
            case 7:
                // attachToRoot is false because RecyclerView adds the holder's view to the parent
                // itself.
                LayoutProfileAccountSmallBinding accountSmallBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_profile_account_small, parent, false, null);
                return new ProfileAccountViewHolder(accountSmallBinding);
            case 8:
                LayoutProfileJourneyCardBinding journeyCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_profile_journey_card, parent, false, null);
                return new ProfileJourneyCardViewHolder(journeyCardBinding);

            default:
                // Covers 2 and any other number that has no layout here.
                throw new IllegalStateException("Unhandled viewType " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is worked out again from the section at this position, and the holder is cast
        // to the class that this type's case expects.
        int type = getItemViewType(position);
        Context context = holder.itemView.getContext();
        switch (type) {
            case 7:
                ProfileAccountViewHolder profileViewHolder = (ProfileAccountViewHolder) holder;
                ProfileSection.ProfileDetailsSection profileDetailsSection = (ProfileSection.ProfileDetailsSection) items.get(position);
                LayoutProfileAccountSmallBinding accountBinding = profileViewHolder.binding;
                accountBinding.title.setText(profileDetailsSection.getTitle());
                accountBinding.subtitle.setText(profileDetailsSection.getSubtitle());
                // The whole card sends tag 25 to the listener through ClickRouter, and the upgrade
                // button sends tag 26.
                accountBinding.getRoot().setOnClickListener(new ClickRouter(itemListener, 25));
                View upgradeButton = accountBinding.upgradeButton;
                // GONE hides the button and also removes its space from the layout.
                upgradeButton.setVisibility(profileDetailsSection.hasUpgradeButton() ? View.VISIBLE : View.GONE);
                upgradeButton.setOnClickListener(new ClickRouter(itemListener, 26));
                String photoPath = profileDetailsSection.getPhotoPath();
                boolean hasPhoto;
                // The photo view is shown when there is a photo path. Without a path, it is shown
                // when the display name is non-null and isBlank returns false for it, and it
                // then holds the name placeholder. Otherwise the anonymous view is shown instead.
                if (photoPath == null) {
                    String displayName = profileDetailsSection.getFirstCharacterAsString();
                    // Example: with no photo path and a name of "   ", isBlank is true, so
                    // hasPhoto is false and only the anonymous view is shown.
                    hasPhoto = displayName != null && !kotlin.text.StringsKt.isBlank(displayName);
                } else {
                    hasPhoto = true;
                }
                ImageView userPhoto = accountBinding.userPhoto;
                userPhoto.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
                View userAnonymous = accountBinding.userAnonymous;
                userAnonymous.setVisibility(!hasPhoto ? View.VISIBLE : View.GONE);
                if (photoPath != null) {
                    String photoUrl = ImageUrls.toUrl(photoPath);
                    // The cached image for this URL is dropped, and the new load neither reads
                    // from nor writes to the memory cache, so a photo replaced at the same URL is
                    // fetched again on each bind.
                    picasso.invalidate(photoUrl);
                    RequestCreator request = picasso.load(photoUrl);
                    // fit waits until the view has a size and scales the image to it, centerCrop
                    // fills that size by cropping, and the shared PHOTO_TRANSFORMATION is applied
                    // last.
                    request.fit();
                    request.centerCrop();
                    request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    request.transform(ProfileAccountViewHolder.PHOTO_TRANSFORMATION);
                    request.into(userPhoto, null);
                } else {
                    String displayName = profileDetailsSection.getFirstCharacterAsString();
                    // When the name is blank, nothing is set on the photo view, which is hidden in
                    // that case.
                    if (displayName != null && !kotlin.text.StringsKt.isBlank(displayName)) {
                        // Shows the user's name on a rounded placeholder instead of a photo
                        PlaceholderDrawable.Builder builder = new PlaceholderDrawable.Builder();
                        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                        builder.textColor = -1;
                        builder.font = Fonts.getDefault();
                        builder.fontSize = (int) DimensionUtils.spToPx(16.0F);
                        String text = profileDetailsSection.getFirstCharacterAsString();
                        int color = androidx.core.content.ContextCompat.getColor(context, R.color.dark_pink_five);
                        float radius = DimensionUtils.dpToPx(20);
                        // RoundRectShape takes an x and a y radius for each of the four corners,
                        // so eight equal values give an evenly rounded rectangle; with no inner
                        // rectangle it is drawn filled.
                        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
                        builder.shape = new RoundRectShape(radii, null, null);
                        builder.color = color;
                        builder.text = text;
                        userPhoto.setImageDrawable(new PlaceholderDrawable(builder));
                    }
                }
                // Applies the pending binding changes now rather than on the next frame.
                accountBinding.executePendingBindings();
                break;
            case 8:
                ProfileJourneyCardViewHolder journeyCardViewHolder = (ProfileJourneyCardViewHolder) holder;
                ProfileSection.CurrentJourneySection currentJourneySection = (ProfileSection.CurrentJourneySection) items.get(position);
                MaterialJourney materialJourney = journeyCardViewHolder.binding.materialJourney;
                // The card sends tag 28 through ViewClickHandler.
                materialJourney.setOnClickListener(new ViewClickHandler(itemListener, 28));
                int progressNumber = currentJourneySection.getDravoVioProgress();
                // Example: a progress of 42 shows "42%", sets the bar to 42 and stores 42 in the
                // view's progress field.
                final String progressText = String.valueOf(progressNumber) + "%";
                materialJourney.progressText.setText(progressText);
                materialJourney.progressBar.setProgress(progressNumber);
                materialJourney.progress = progressNumber;
                materialJourney.setTitle(currentJourneySection.getDravoVioTitle());
                materialJourney.setSelected(true);
                materialJourney.setBackgroundImage(currentJourneySection.getDravoVioImagePath());
                break;
            case 1:
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                // Icon rows pass their icon, the section title, the dove_gray tint and a click
                // action; tag 0 of ProfileRunnable calls onJourneyClicked.
                iconViewHolder.bindRow(R.drawable.ic_journey, ((ProfileSection.JourneysSection) items.get(position)).getTitle(), R.color.dove_gray, new ProfileRunnable(this, 0));
                break;
            case 4:
                IconViewHolder itemHolder = (IconViewHolder) holder;
                final ProfileSection.SettingsSection settingsItem = (ProfileSection.SettingsSection) items.get(position);
                itemHolder.bindRow(R.drawable.ic_settings, settingsItem.getTitle(), R.color.dove_gray, new PostedAction(this, 24));
                // The badge is shown only while notifications are disabled.
                itemHolder.view.setBadgeVisibility(settingsItem.areNotificationsDisabled());
                break;
            case 5:
                IconViewHolder itemHolder2 = (IconViewHolder) holder;
                itemHolder2.bindRow(R.drawable.ic_live_coach_chat, ((ProfileSection.FeedbackSection) items.get(position)).getTitle(), R.color.dove_gray, new QueuedAction(this, 29));
                break;
            case 6:
                IconViewHolder itemHolder3 = (IconViewHolder) holder;
                // Tag 1 of ProfileRunnable calls onHelpClicked.
                itemHolder3.bindRow(R.drawable.ic_help, ((ProfileSection.FaqSection) items.get(position)).getTitle(), R.color.dove_gray, new ProfileRunnable(this, 1));
                break;
            case 3:
                IconViewHolder itemHolder4 = (IconViewHolder) holder;
                // This also uses tag 28, but through LayoutOrClickAction, which is a different
                // class from the journey card's ViewClickHandler.
                itemHolder4.bindRow(R.drawable.ic_invite_friend_blue, ((ProfileSection.InviteSection) items.get(position)).getTitle(), R.color.dove_gray, new LayoutOrClickAction(this, 28));
                break;
            default:
                throw new IllegalStateException("unknown type to bind:" + type);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the item view typed as T, so subclasses reach the members of that view without a cast.
     */
    public static class BaseViewHolder<T extends View> extends RecyclerView.ViewHolder {
        public final T view;

        public BaseViewHolder(T itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    public static final class IconViewHolder extends BaseViewHolder<SectionView> {

        public IconViewHolder(SectionView itemView) {
            super(itemView);
            // Each icon row is at least 56dp tall, converted to pixels.
            this.itemView.setMinimumHeight(DimensionUtils.dpToPx(56));
        }

        /**
         * Sets the icon, title and tint, then sets the click action. When titleColorRes is null,
         * the view keeps whatever tint it already had, including one from an earlier bind of a
         * recycled holder.
         */
        public void bindRow(int iconRes, String title, Integer titleColorRes, Runnable clickListener) {
            final Drawable icon = androidx.core.content.ContextCompat.getDrawable(view.getContext(), iconRes);
            view.setIcon(icon);
            view.setTitle(title);
            if (titleColorRes != null) {
                int titleColor = androidx.core.content.ContextCompat.getColor(view.getContext(), titleColorRes);
                // The tint is stored on the view and also applied straight to the title and icon
                // views, each only when it exists.
                view.tintColor = titleColor;
                view.tinted = true;
                TextView titleView = view.titleView;
                if (titleView != null) {
                    titleView.setTextColor(titleColor);
                }
                ImageView iconView = view.iconView;
                if (iconView != null) {
                    iconView.setColorFilter(titleColor);
                }
            }
            // A new listener is set on each bind and replaces the previous one; tag 0 makes a
            // click run clickListener.
            view.setOnClickListener(new DispatchingClickListener(clickListener, 0));
        }
    }

    public static final class ProfileJourneyCardViewHolder extends BaseViewHolder<View> {

        public static final int ZERO_INT;

        static {
            ZERO_INT = 0;
        }

        public final LayoutProfileJourneyCardBinding binding;

        public ProfileJourneyCardViewHolder(LayoutProfileJourneyCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks for profile row clicks. ProfileRunnable calls onJourneyClicked and onHelpClicked,
     * and the other rows pass the listener, with a tag, to action classes.
     */
    public interface ProfileItemListener {

        void onProfileClicked();

        void onHelpClicked();

        void onPremiumClicked();

        void onCurrentJourneyClicked();

        void onFeedbackClicked();

        void onJourneyClicked();

        void onInviteFriendClicked();

        void onSettingsClicked();
    }
}

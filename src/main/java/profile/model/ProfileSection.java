/*
 * Models each row kind of the profile screen as an abstract class nested in ProfileSection. Every
 * nested class fixes type() to a single ProfileSectionType constant and marks it final, so a
 * subclass cannot report another type. Its abstract getters declare the row's data, with @NonNull
 * on the values that must be present. Each Value class in this package extends one of these and
 * uses it as the instanceof target in its equals, so equality works across implementations of the
 * same kind.
 */
package profile.model;

import androidx.annotation.NonNull;

import app.config2.ConfigKey;

import co.sylavik.shared.feature.profile.data.model.ProfileSectionType;

public interface ProfileSection {
    /**
     * Never null; the twelve nested classes map one to one onto PROFILE, CREATE_PROFILE, FAQ,
     * FEEDBACK, HEADER, INVITE, CURRENT_JOURNEY, ALL_JOURNEYS, PREMIUM_SWITCHES, SETTINGS, ABOUT
     * and WORK_WITH_US.
     */
    @NonNull
    ProfileSectionType type();

    /**
     * Reports PROFILE, so the type name is shorter than the class name.
     */
    abstract class ProfileDetailsSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @NonNull
        public abstract String getUpgradeTitle();

        public abstract String getFirstCharacterAsString();

        @NonNull
        public abstract String getSubtitle();

        public abstract String getPhotoHash();

        public abstract String getPhotoPath();

        public abstract boolean hasUpgradeButton();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.PROFILE;
        }
    }


    abstract class CreateProfileSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.CREATE_PROFILE;
        }
    }

    abstract class FaqSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.FAQ;
        }
    }

    abstract class FeedbackSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.FEEDBACK;
        }
    }

    abstract class HeaderSection implements ProfileSection {

        /**
         * The header image may be null, while the join button title may not.
         */
        public abstract String getImage();

        @NonNull
        public abstract String getJoinButtonTitle();

        public abstract boolean shouldShowPremiumButton();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.HEADER;
        }
    }

    abstract class InviteSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.INVITE;
        }
    }

    abstract class CurrentJourneySection implements ProfileSection {

        @NonNull
        public abstract String getYourCurrentJourneyTitle();

        /**
         * A plain int, which the value class compares through FeedTypeUtils rather than ==.
         */
        public abstract int getBackgroundType();

        public abstract String getDravoVioImagePath();

        @NonNull
        public abstract String getDravoVioTitle();

        @NonNull
        public abstract String getDravoVioSubtitle();

        public abstract int getDravoVioProgress();

        public abstract boolean isChallengeInProgress();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.CURRENT_JOURNEY;
        }
    }

    /**
     * Reports ALL_JOURNEYS, so the type name differs from the class name.
     */
    abstract class JourneysSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @NonNull
        public abstract String getSubtitle();

        public abstract int getTotalDravoVioProgress();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.ALL_JOURNEYS;
        }
    }

    abstract class PremiumSwitchesSection implements ProfileSection {

        @NonNull
        public abstract ConfigKey getPremiumSwitch();

        public abstract String getTitle();

        @NonNull
        public abstract String getButtonTitle();

        public abstract boolean isSwitchOn();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.PREMIUM_SWITCHES;
        }
    }

    abstract class SettingsSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        public abstract boolean areNotificationsDisabled();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.SETTINGS;
        }
    }

    abstract class AboutSection implements ProfileSection {

        /**
         * The about image may be null, while the title may not.
         */
        public abstract String getImage();

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.ABOUT;
        }
    }

    /**
     * Holds only a required title, like the create-profile, FAQ, feedback and invite sections.
     */
    abstract class WorkWithUsSection implements ProfileSection {

        @NonNull
        public abstract String getTitle();

        @Override
        @NonNull
        public final ProfileSectionType type() {
            return ProfileSectionType.WORK_WITH_US;
        }
    }
}

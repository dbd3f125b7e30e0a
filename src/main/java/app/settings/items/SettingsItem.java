/*
 * Declares the settings item type family: a marker interface, backup state constants, one abstract
 * base class per kind of settings row, and small capability interfaces for title, header, footer,
 * enabled flag and notification flag. Each base class picks the capabilities its row exposes, so
 * code holding a SettingsItem can test instanceof Footerable or Headerable and read that text
 * without knowing the concrete class. Concrete rows such as AboutItem extend these bases and
 * implement the getters with final fields.
 */
package app.settings.items;

import java.util.List;

import org.joda.time.DateTime;

import app.language.Language;

public interface SettingsItem {
    /** Backup item states, as the settings loader sets them. */
    int ITEM_STATE_SIGN_IN = 1;
    /**
     * The constants are distinct and start at 1, so 0 is left free; CreateBackupItem rejects a
     * state of 0.
     */
    int ITEM_STATE_DISABLED = 2;
    int ITEM_STATE_LOADING = 3;
    int ITEM_STATE_ENABLED = 4;

    public static abstract class AboutItemBase implements SettingsItem, Titled {
    }

    public static abstract class ActionItemBase implements SettingsItem, Titled {
    }

    public static abstract class AdvancedSettingsItemBase implements SettingsItem, Titled {
    }

    public static abstract class AlarmHeadsItemBase implements SettingsItem, Titled, Footerable, Enableable {
    }

    public static abstract class AlarmNotWorkingItemBase implements SettingsItem, Titled {
    }

    /**
     * Declares isNotificationEnabled directly instead of implementing NotificationToggle, so an
     * instanceof NotificationToggle check is false for alarm-sound rows.
     */
    public static abstract class AlarmSoundItemBase implements SettingsItem, Titled, Headerable, Footerable, Enableable {
        public abstract boolean isNotificationEnabled();
    }

    public static abstract class BackgroundMusicItemBase implements SettingsItem, Titled, Footerable, Enableable {
    }

    public static abstract class ButtonItemBase implements SettingsItem, Titled {
    }

    public static abstract class ChoiceItemBase implements SettingsItem, Titled, Footerable {
    }

    /**
     * Adds the last backup time and int state that CreateBackupItem stores and compares.
     */
    public static abstract class CreateBackupItemBase implements SettingsItem, Titled, Headerable, Footerable {
        public abstract DateTime getLastBackupDate();

        public abstract int getState();
    }

    public static abstract class DeleteAccountItemBase implements SettingsItem, Titled, Headerable {
    }

    /** Row of the footer text line. */
    public static abstract class FooterTextHolder implements SettingsItem, Titled {
    }

    public static abstract class HeaderItemBase implements SettingsItem, Titled {
    }

    public static abstract class LanguageItemBase implements SettingsItem, Titled {
    }

    public static abstract class LinkItemBase implements SettingsItem, Titled {
    }

    public static abstract class ListItemBase implements SettingsItem, Titled, Footerable, Enableable {
    }

    public static abstract class NavItemBase implements SettingsItem, Titled {
    }

    /**
     * Adds isOptional alongside the enabled flag from Enableable.
     */
    public static abstract class OptionItemBase implements SettingsItem, Titled, Headerable, Footerable, Enableable {
        public abstract boolean isOptional();
    }

    public static abstract class PlainItemBase implements SettingsItem, Titled, Headerable, Footerable {
    }

    public static abstract class RowItemBase implements SettingsItem, Titled {
    }

    /**
     * Subclasses supply the list of languages and the selected one; the footer is derived from
     * them instead of stored.
     */
    public static abstract class SectionListItemBase implements SettingsItem, Titled, Footerable {
        public abstract List<Language> getItems();

        public abstract Language getSection();

        // The footer shows the name of the selected language.
        @Override
        public final String getFooter() {
            return getSection().getLanguageName();
        }
    }

    public static abstract class SettingsRowBase implements SettingsItem, Titled, Headerable, Footerable {
    }

    public static abstract class SettingsSectionsBase implements SettingsItem, Titled {
    }

    public static abstract class SubtitleItemBase implements SettingsItem, Titled, Headerable {
        public abstract String getSubtitle();
    }

    /**
     * Carries its own checked and selectable flags instead of Enableable.
     */
    public static abstract class SwitchItemBase implements SettingsItem, Titled {
        public abstract boolean isChecked();

        public abstract boolean isSelectable();
    }

    /**
     * The only base here that implements NotificationToggle.
     */
    public static abstract class SwitchableItemBase implements SettingsItem, Titled, Headerable, Footerable, NotificationToggle {
    }

    public static abstract class TitledItemBase implements SettingsItem, Titled, Headerable {
    }

    public static abstract class TitledDividerBase implements SettingsItem, Titled {
    }

    public static abstract class ToggleItemBase implements SettingsItem, Titled, Headerable, Footerable, Enableable {
    }

    public static abstract class ToggleSectionBase implements SettingsItem, Titled, Headerable, Footerable {
    }

    /**
     * The only base without Titled; its text lives in getHeader and getText, with discount,
     * billing period and deep link alongside.
     */
    public static abstract class UpgradeSubscriptionItemBase implements SettingsItem, Headerable {
        public abstract String getDiscountPercentage();

        public abstract BillingPeriod getKind();

        public abstract String getText();

        public abstract String getUpgradeDeepLink();
    }

    public static abstract class VibrateItemBase implements SettingsItem, Titled, Enableable {
    }

    public static abstract class VoiceCoachItemBase implements SettingsItem, Titled, Headerable, Footerable, Enableable {
    }

    /**
     * Each capability interface below is a single getter, so a row can combine any subset of them.
     */
    public interface Enableable {
        boolean isEnabled();
    }

    public interface Footerable {
        String getFooter();
    }

    public interface Headerable {
        String getHeader();
    }

    public interface NotificationToggle {
        boolean isNotificationEnabled();
    }

    public interface Titled {
        String getTitle();
    }
}

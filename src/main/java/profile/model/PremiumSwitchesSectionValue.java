/*
 * Immutable value for a premium switch row: the ConfigKey it controls, a title, a button title,
 * and whether the switch is on. equals accepts any PremiumSwitchesSection and compares all four
 * fields in order, and hashCode folds the same fields with the 1000003 multiplier.
 */
package profile.model;

import androidx.annotation.NonNull;

import app.config2.ConfigKey;

public final class PremiumSwitchesSectionValue extends ProfileSection.PremiumSwitchesSection {
    /**
     * Compared with its own equals and hashed with its own hashCode, so those two must agree for
     * this value's equality to hold.
     */
    public final ConfigKey premiumSwitch;
    public final String title;
    public final String buttonTitle;
    public final boolean isSwitchOn;

    public PremiumSwitchesSectionValue(ConfigKey premiumSwitch, String title, String buttonTitle, boolean isSwitchOn) {
        this.premiumSwitch = premiumSwitch;
        this.title = title;
        this.buttonTitle = buttonTitle;
        this.isSwitchOn = isSwitchOn;
    }

    @NonNull
    @Override
    public final ConfigKey getPremiumSwitch() {
        return this.premiumSwitch;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    @Override
    public final String getButtonTitle() {
        return this.buttonTitle;
    }

    @Override
    public final boolean isSwitchOn() {
        return this.isSwitchOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.PremiumSwitchesSection) {
            ProfileSection.PremiumSwitchesSection that = (ProfileSection.PremiumSwitchesSection) obj;
            // The switch key and the strings compare first; isSwitchOn compares last with ==, so
            // two rows that differ only in switch state are unequal.
            return this.premiumSwitch.equals(that.getPremiumSwitch()) && this.title.equals(that.getTitle()) && this.buttonTitle.equals(that.getButtonTitle()) && this.isSwitchOn == that.isSwitchOn();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.premiumSwitch.hashCode();
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        h$ ^= this.buttonTitle.hashCode();
        h$ *= 1000003;
        // The on/off state maps to 1231 or 1237, as Boolean.hashCode does.
        h$ ^= this.isSwitchOn ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        return "PremiumSwitches{"
                + "premiumSwitch="
                + this.premiumSwitch
                + ", "
                + "title="
                + this.title
                + ", "
                + "buttonTitle="
                + this.buttonTitle
                + ", "
                + "isSwitchOn="
                + this.isSwitchOn
                + "}";
    }
}

/*
 * Immutable value holding one challenge's settings: step texts, default times, locations and
 * recommended days, which screens are on, unlock and accept flags, and an optional share step. The
 * constructor rejects null for most references and leaves locationInfo,
 * hiddenHabitPlaceHolderBackground and shareConfig nullable. equals, hashCode and toString then
 * walk the same fields in the same order, handling those three null-safely. Since equals reads the
 * other side only through ChallengeConfig getters, instances compare by value against any
 * ChallengeConfig.
 */
package app.challenge4;

import com.google.common.collect.ImmutableList;

public final class ChallengeConfigModel extends ChallengeConfig {
    public final boolean autoAccept;
    public final boolean autoUnlock;
    /**
     * Stored as given, with no check on sign or range.
     */
    public final int autoUnlockDelay;
    public final String challengeId;
    public final boolean commitToChallengeScreenEnabled;
    public final boolean contractScreenEnabled;
    /**
     * The lists are kept by reference; ImmutableList keeps their contents from changing
     * afterwards, so hashCode stays stable.
     */
    public final ImmutableList<String> defaultLocations;
    public final ImmutableList<String> defaultTimes;
    public final boolean daysSelectionEnabled;
    public final String daysInfo;
    public final boolean disableContentNotification;
    /**
     * May be null: the constructor stores it unchecked, and equals and hashCode handle null for
     * it.
     */
    public final String hiddenHabitPlaceHolderBackground;
    /**
     * May be null, like hiddenHabitPlaceHolderBackground; an absent value hashes as 0.
     */
    public final String locationInfo;
    public final boolean locationScreenEnabled;
    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public final int minDaysToSelect;
    public final ImmutableList<String> recommendedDays;
    public final String ritualResourceName;
    /**
     * Optional share step. When it is null, equals needs the other config's share config to be
     * null too.
     */
    public final ChallengeShareConfig shareConfig;
    public final boolean summaryScreenEnabled;
    public final String timeInfo;
    public final String whyInfo;

    /**
     * Each required reference is checked just before it is stored, so the first null in this order
     * throws NullPointerException naming that parameter. The throw aborts construction, so no
     * half-built object escapes. Primitives and the three nullable references are stored without
     * checks.
     */
    public ChallengeConfigModel(String challengeId, ImmutableList<String> defaultTimes, String timeInfo, String locationInfo, ImmutableList<String> defaultLocations, ImmutableList<String> recommendedDays, boolean daysSelectionEnabled, String daysInfo, String whyInfo, String ritualResourceName, boolean commitToChallengeScreenEnabled, boolean locationScreenEnabled, boolean summaryScreenEnabled, boolean contractScreenEnabled, int minDaysToSelect, boolean autoUnlock, int autoUnlockDelay, boolean autoAccept, String hiddenHabitPlaceHolderBackground, boolean disableContentNotification, ChallengeShareConfig shareConfig) {
        if (challengeId == null) {
            throw new NullPointerException("Null challengeId");
        }
        this.challengeId = challengeId;
        if (defaultTimes == null) {
            throw new NullPointerException("Null defaultTimes");
        }
        this.defaultTimes = defaultTimes;
        if (timeInfo == null) {
            throw new NullPointerException("Null timeInfo");
        }
        this.timeInfo = timeInfo;
        this.locationInfo = locationInfo;
        if (defaultLocations == null) {
            throw new NullPointerException("Null defaultLocations");
        }
        this.defaultLocations = defaultLocations;
        if (recommendedDays == null) {
            throw new NullPointerException("Null recommendedDays");
        }
        this.recommendedDays = recommendedDays;
        this.daysSelectionEnabled = daysSelectionEnabled;
        if (daysInfo == null) {
            throw new NullPointerException("Null daysInfo");
        }
        this.daysInfo = daysInfo;
        if (whyInfo == null) {
            throw new NullPointerException("Null whyInfo");
        }
        this.whyInfo = whyInfo;
        if (ritualResourceName == null) {
            throw new NullPointerException("Null ritualResourceName");
        }
        this.ritualResourceName = ritualResourceName;
        this.commitToChallengeScreenEnabled = commitToChallengeScreenEnabled;
        this.locationScreenEnabled = locationScreenEnabled;
        this.summaryScreenEnabled = summaryScreenEnabled;
        this.contractScreenEnabled = contractScreenEnabled;
        this.minDaysToSelect = minDaysToSelect;
        this.autoUnlock = autoUnlock;
        this.autoUnlockDelay = autoUnlockDelay;
        this.autoAccept = autoAccept;
        this.hiddenHabitPlaceHolderBackground = hiddenHabitPlaceHolderBackground;
        this.disableContentNotification = disableContentNotification;
        this.shareConfig = shareConfig;
    }

    @Override
    public final boolean isAutoAccept() {
        return this.autoAccept;
    }

    @Override
    public final boolean isAutoUnlock() {
        return this.autoUnlock;
    }

    @Override
    public final int getAutoUnlockDelay() {
        return this.autoUnlockDelay;
    }

    @Override
    public final String getChallengeId() {
        return this.challengeId;
    }

    @Override
    public final boolean isCommitToChallengeScreenEnabled() {
        return this.commitToChallengeScreenEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Starts true and is cleared only when shareConfig is null on this side but not on the
        // other.
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Any ChallengeConfig qualifies, not just this class, since every field of the other side
        // is read through getters.
        if (obj instanceof ChallengeConfig) {
            ChallengeConfig challengeConfig = (ChallengeConfig) obj;
            // Fields are compared in constructor order. locationInfo and
            // hiddenHabitPlaceHolderBackground use a null-safe test; the other references call
            // equals directly because the constructor forbids null for them.
            if (!(this.challengeId.equals(challengeConfig.getChallengeId()) && this.defaultTimes.equals(challengeConfig.getDefaultTimes()) && this.timeInfo.equals(challengeConfig.getTimeInfo()) && (this.locationInfo == null ? challengeConfig.getLocationInfo() == null : this.locationInfo.equals(challengeConfig.getLocationInfo())) && this.defaultLocations.equals(challengeConfig.getDefaultLocations()) && this.recommendedDays.equals(challengeConfig.getRecommendedDays()) && this.daysSelectionEnabled == challengeConfig.isDaysSelectionEnabled() && this.daysInfo.equals(challengeConfig.getDaysInfo()) && this.whyInfo.equals(challengeConfig.getWhyInfo()) && this.ritualResourceName.equals(challengeConfig.getRitualResourceName()) && this.commitToChallengeScreenEnabled == challengeConfig.isCommitToChallengeScreenEnabled() && this.locationScreenEnabled == challengeConfig.isLocationScreenEnabled() && this.summaryScreenEnabled == challengeConfig.isSummaryScreenEnabled() && this.contractScreenEnabled == challengeConfig.isContractScreenEnabled() && this.minDaysToSelect == challengeConfig.getMinDaysToSelect() && this.autoUnlock == challengeConfig.isAutoUnlock() && this.autoUnlockDelay == challengeConfig.getAutoUnlockDelay() && this.autoAccept == challengeConfig.isAutoAccept() && (this.hiddenHabitPlaceHolderBackground == null ? challengeConfig.getHiddenHabitPlaceHolderBackground() == null : this.hiddenHabitPlaceHolderBackground.equals(challengeConfig.getHiddenHabitPlaceHolderBackground())) && this.disableContentNotification == challengeConfig.isDisableContentNotification())) {
                // Any mismatch among the non-share fields returns at once, before shareConfig is
                // looked at.
                return false;
            }
            // shareConfig goes last: both null counts as equal, otherwise its own equals decides.
            if (this.shareConfig == null) {
                if (challengeConfig.getShareConfig() != null) {
                    equal = false;
                }
            } else if (!this.shareConfig.equals(challengeConfig.getShareConfig())) {
                return false;
            }
            // Reached only when all other fields matched, so the result depends just on the share
            // config.
            return equal;
        }
        return false;
    }

    @Override
    public final boolean isContractScreenEnabled() {
        return this.contractScreenEnabled;
    }

    @Override
    public final String getDaysInfo() {
        return this.daysInfo;
    }

    @Override
    public final boolean isDaysSelectionEnabled() {
        return this.daysSelectionEnabled;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, in the same order as equals,
        // letting int overflow wrap. Booleans add 1231 for true and 1237 for false, nulls add 0.
        // For example, a challengeId whose hash is 0 starts result at 1000003.
        int result = this.challengeId.hashCode() ^ 1000003;
        result = result * 1000003 ^ this.defaultTimes.hashCode();
        result = result * 1000003 ^ this.timeInfo.hashCode();
        result = result * 1000003 ^ (this.locationInfo == null ? 0 : this.locationInfo.hashCode());
        result = result * 1000003 ^ this.defaultLocations.hashCode();
        result = result * 1000003 ^ this.recommendedDays.hashCode();
        result = result * 1000003 ^ (this.daysSelectionEnabled ? 1231 : 1237);
        result = result * 1000003 ^ this.daysInfo.hashCode();
        result = result * 1000003 ^ this.whyInfo.hashCode();
        result = result * 1000003 ^ this.ritualResourceName.hashCode();
        result = result * 1000003 ^ (this.commitToChallengeScreenEnabled ? 1231 : 1237);
        result = result * 1000003 ^ (this.locationScreenEnabled ? 1231 : 1237);
        result = result * 1000003 ^ (this.summaryScreenEnabled ? 1231 : 1237);
        result = result * 1000003 ^ (this.contractScreenEnabled ? 1231 : 1237);
        // minDaysToSelect and, below, autoUnlockDelay enter as their raw int values, so a value of
        // 3 contributes 3.
        result = result * 1000003 ^ this.minDaysToSelect;
        result = result * 1000003 ^ (this.autoUnlock ? 1231 : 1237);
        result = result * 1000003 ^ this.autoUnlockDelay;
        result = result * 1000003 ^ (this.autoAccept ? 1231 : 1237);
        result = result * 1000003 ^ (this.hiddenHabitPlaceHolderBackground == null ? 0 : this.hiddenHabitPlaceHolderBackground.hashCode());
        // The negated test still maps true to 1231 and false to 1237, like the other flags.
        result = result * 1000003 ^ (!this.disableContentNotification ? 1237 : 1231);
        // A null share config adds 0; otherwise the share config's own hashCode is mixed in last.
        result = result * 1000003 ^ (this.shareConfig != null ? this.shareConfig.hashCode() : 0);
        return result;
    }

    @Override
    public final ImmutableList<String> getDefaultLocations() {
        // Returns the stored list itself, not a copy.
        return this.defaultLocations;
    }

    @Override
    public final ImmutableList<String> getDefaultTimes() {
        return this.defaultTimes;
    }

    @Override
    public final boolean isDisableContentNotification() {
        return this.disableContentNotification;
    }

    @Override
    public final String getHiddenHabitPlaceHolderBackground() {
        return this.hiddenHabitPlaceHolderBackground;
    }

    @Override
    public final String getLocationInfo() {
        return this.locationInfo;
    }

    @Override
    public final boolean isLocationScreenEnabled() {
        return this.locationScreenEnabled;
    }

    @Override
    public final int getMinDaysToSelect() {
        return this.minDaysToSelect;
    }

    @Override
    public final ImmutableList<String> getRecommendedDays() {
        return this.recommendedDays;
    }

    @Override
    public final String getRitualResourceName() {
        return this.ritualResourceName;
    }

    @Override
    public final ChallengeShareConfig getShareConfig() {
        return this.shareConfig;
    }

    @Override
    public final boolean isSummaryScreenEnabled() {
        return this.summaryScreenEnabled;
    }

    @Override
    public final String getTimeInfo() {
        return this.timeInfo;
    }

    @Override
    public final String toString() {
        // Nullable fields print as null through string concatenation; the lists print via their
        // own toString.
        return "ChallengeConfigModel{challengeId=" + this.challengeId + ", defaultTimes=" + this.defaultTimes + ", timeInfo=" + this.timeInfo + ", locationInfo=" + this.locationInfo + ", defaultLocations=" + this.defaultLocations + ", recommendedDays=" + this.recommendedDays + ", daysSelectionEnabled=" + this.daysSelectionEnabled + ", daysInfo=" + this.daysInfo + ", whyInfo=" + this.whyInfo + ", ritualResourceName=" + this.ritualResourceName + ", commitToChallengeScreenEnabled=" + this.commitToChallengeScreenEnabled + ", locationScreenEnabled=" + this.locationScreenEnabled + ", summaryScreenEnabled=" + this.summaryScreenEnabled + ", contractScreenEnabled=" + this.contractScreenEnabled + ", minDaysToSelect=" + this.minDaysToSelect + ", autoUnlock=" + this.autoUnlock + ", autoUnlockDelay=" + this.autoUnlockDelay + ", autoAccept=" + this.autoAccept + ", hiddenHabitPlaceHolderBackground=" + this.hiddenHabitPlaceHolderBackground + ", disableContentNotification=" + this.disableContentNotification + ", shareConfig=" + this.shareConfig + "}";
    }

    @Override
    public final String getWhyInfo() {
        return this.whyInfo;
    }
}

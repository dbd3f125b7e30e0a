/*
 * Declares the read-only settings of a challenge's setup flow: which screens are enabled, the
 * auto-accept and auto-unlock behavior, the default locations and times, the recommended days, and
 * the share step from `getShareConfig`. Subclasses supply every value.
 */
package app.challenge4;

import com.google.common.collect.ImmutableList;

/**
 * A challenge's setup: its screens, defaults and share step.
 */
public abstract class ChallengeConfig {

    public abstract boolean isAutoAccept();

    public abstract boolean isAutoUnlock();

    public abstract int getAutoUnlockDelay();

    public abstract String getChallengeId();

    public abstract boolean isCommitToChallengeScreenEnabled();

    public abstract boolean isContractScreenEnabled();

    public abstract String getDaysInfo();

    public abstract boolean isDaysSelectionEnabled();

    /**
     * Guava's `ImmutableList` means callers cannot change the default locations, times or
     * recommended days through what these return.
     */
    public abstract ImmutableList<String> getDefaultLocations();

    public abstract ImmutableList<String> getDefaultTimes();

    public abstract boolean isDisableContentNotification();

    public abstract String getHiddenHabitPlaceHolderBackground();

    public abstract String getLocationInfo();

    public abstract boolean isLocationScreenEnabled();

    public abstract int getMinDaysToSelect();

    public abstract ImmutableList<String> getRecommendedDays();

    public abstract String getRitualResourceName();

    public abstract ChallengeShareConfig getShareConfig();

    public abstract boolean isSummaryScreenEnabled();

    public abstract String getTimeInfo();

    public abstract String getWhyInfo();
}

/*
 * Immutable value holding today-plan settings: per-level card limits, a reading-minutes display
 * flag, champion section titles and the lists of custom and champion cards. The getters expose the
 * fields as TodayPlanConfig. Equality works against any TodayPlanConfig, comparing through its
 * getters. The card lists must be non-null, while the section titles may be null.
 */
package app.today.model;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;

import com.google.common.collect.ImmutableList;

public final class TodayPlanConfigModel extends TodayPlanConfig {

    /**
     * Upper bounds on cards per level. They are stored as given, with no range check.
     */
    public final int maxNumberOfJourneyCardsPerLevel;
    public final int maxNumberOfCustomCardsPerLevel;
    public final int maxNumberOfChampionCardsPerLevel;
    public final boolean showDefaultReadingMinutesTimeOnJourneyCards;
    /**
     * Section titles may be null, and equals, hashCode and toString handle that case.
     */
    public final String championSectionTitleInProgress;
    public final String championSectionTitleCompleted;
    /**
     * Guava immutable lists, so the held card lists cannot be changed through this object.
     */
    public final ImmutableList<TodayPlanCustomCardJson> customCards;
    public final ImmutableList<TodayPlanCustomCardJson> championCards;

    public TodayPlanConfigModel(int maxNumberOfJourneyCardsPerLevel, int maxNumberOfCustomCardsPerLevel,
            int maxNumberOfChampionCardsPerLevel, boolean showDefaultReadingMinutesTimeOnJourneyCards,
            String championSectionTitleInProgress, String championSectionTitleCompleted,
            ImmutableList<TodayPlanCustomCardJson> customCards, ImmutableList<TodayPlanCustomCardJson> championCards) {
        this.maxNumberOfJourneyCardsPerLevel = maxNumberOfJourneyCardsPerLevel;
        this.maxNumberOfCustomCardsPerLevel = maxNumberOfCustomCardsPerLevel;
        this.maxNumberOfChampionCardsPerLevel = maxNumberOfChampionCardsPerLevel;
        this.showDefaultReadingMinutesTimeOnJourneyCards = showDefaultReadingMinutesTimeOnJourneyCards;
        this.championSectionTitleInProgress = championSectionTitleInProgress;
        this.championSectionTitleCompleted = championSectionTitleCompleted;
        // The lists are checked after the other fields are set, so a null list fails construction
        // with this message before any object escapes.
        if (customCards == null) {
            throw new NullPointerException("Null customCards");
        }
        this.customCards = customCards;
        if (championCards == null) {
            throw new NullPointerException("Null championCards");
        }
        this.championCards = championCards;
    }

    @Override
    public final ImmutableList<TodayPlanCustomCardJson> getChampionCards() {
        return championCards;
    }

    @Override
    public final String getChampionSectionTitleCompleted() {
        return championSectionTitleCompleted;
    }

    @Override
    public final String getChampionSectionTitleInProgress() {
        return championSectionTitleInProgress;
    }

    @Override
    public final ImmutableList<TodayPlanCustomCardJson> getCustomCards() {
        return customCards;
    }

    @Override
    public final int getMaxChampionCardsPerLevel() {
        return maxNumberOfChampionCardsPerLevel;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TodayPlanConfig implementation with the same getter values counts as equal, not only
        // this class.
        if (o instanceof TodayPlanConfig) {
            TodayPlanConfig that = (TodayPlanConfig) o;
            return maxNumberOfJourneyCardsPerLevel == that.getMaxJourneyCardsPerLevel()
                    && maxNumberOfCustomCardsPerLevel == that.getMaxCustomCardsPerLevel()
                    && maxNumberOfChampionCardsPerLevel == that.getMaxChampionCardsPerLevel()
                    && showDefaultReadingMinutesTimeOnJourneyCards == that.isShowDefaultReadingMinutesOnJourneyCards()
                    && (championSectionTitleInProgress == null
                            ? that.getChampionSectionTitleInProgress() == null
                            : championSectionTitleInProgress.equals(that.getChampionSectionTitleInProgress()))
                    && (championSectionTitleCompleted == null
                            ? that.getChampionSectionTitleCompleted() == null
                            : championSectionTitleCompleted.equals(that.getChampionSectionTitleCompleted()))
                    && customCards.equals(that.getCustomCards())
                    && championCards.equals(that.getChampionCards());
        }
        return false;
    }

    @Override
    public final int getMaxCustomCardsPerLevel() {
        return maxNumberOfCustomCardsPerLevel;
    }

    @Override
    public final int getMaxJourneyCardsPerLevel() {
        return maxNumberOfJourneyCardsPerLevel;
    }

    @Override
    public final boolean isShowDefaultReadingMinutesOnJourneyCards() {
        return showDefaultReadingMinutesTimeOnJourneyCards;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing. For example,
        // starting from h = 1, one multiply gives 1000003, and XOR with 3 journey cards gives
        // 1000000. Later multiplies wrap around in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= maxNumberOfJourneyCardsPerLevel;
        h *= 1000003;
        h ^= maxNumberOfCustomCardsPerLevel;
        h *= 1000003;
        h ^= maxNumberOfChampionCardsPerLevel;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= showDefaultReadingMinutesTimeOnJourneyCards ? 1231 : 1237;
        h *= 1000003;
        // Null titles contribute 0, which matches the null handling in equals.
        h ^= championSectionTitleInProgress == null ? 0 : championSectionTitleInProgress.hashCode();
        h *= 1000003;
        h ^= championSectionTitleCompleted == null ? 0 : championSectionTitleCompleted.hashCode();
        h *= 1000003;
        h ^= customCards.hashCode();
        h *= 1000003;
        h ^= championCards.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Lists every field, with null titles printed as "null".
        return "TodayPlanConfigModel{maxNumberOfJourneyCardsPerLevel=" + maxNumberOfJourneyCardsPerLevel
                + ", maxNumberOfCustomCardsPerLevel=" + maxNumberOfCustomCardsPerLevel
                + ", maxNumberOfChampionCardsPerLevel=" + maxNumberOfChampionCardsPerLevel
                + ", showDefaultReadingMinutesTimeOnJourneyCards=" + showDefaultReadingMinutesTimeOnJourneyCards
                + ", championSectionTitleInProgress=" + championSectionTitleInProgress
                + ", championSectionTitleCompleted=" + championSectionTitleCompleted
                + ", customCards=" + customCards
                + ", championCards=" + championCards + "}";
    }
}

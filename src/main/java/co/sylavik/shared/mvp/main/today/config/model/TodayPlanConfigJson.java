package co.sylavik.shared.mvp.main.today.config.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.today.model.TodayPlanConfig;
import app.today.model.TodayPlanConfigModel;

public class TodayPlanConfigJson implements Validatable {
    public List<TodayPlanCustomCardJson> championCards;

    public String championSectionTitleCompleted;

    public String championSectionTitleInProgress;

    public List<TodayPlanCustomCardJson> customCards;

    public int maxNumberOfChampionCardsPerLevel;

    public int maxNumberOfCustomCardsPerLevel;

    public int maxNumberOfJourneyCardsPerLevel;

    public boolean showDefaultReadingMinutesTimeOnJourneyCards;

    public TodayPlanConfig toDomainModel() {
        int maxNumberOfJourneyCardsPerLevel = this.maxNumberOfJourneyCardsPerLevel;
        int maxNumberOfCustomCardsPerLevel = this.maxNumberOfCustomCardsPerLevel;
        int maxNumberOfChampionCardsPerLevel = this.maxNumberOfChampionCardsPerLevel;
        boolean showDefaultReadingMinutesTimeOnJourneyCards = this.showDefaultReadingMinutesTimeOnJourneyCards;
        String championSectionTitleInProgress = this.championSectionTitleInProgress;
        String championSectionTitleCompleted = this.championSectionTitleCompleted;
        List<TodayPlanCustomCardJson> customCards = this.customCards;
        // A null list becomes an empty immutable list. ImmutableList.copyOf takes a snapshot, so
        // later changes to the JSON list do not reach the model, and it throws
        // NullPointerException if the list contains a null element.
        ImmutableList customCardList = customCards == null ? ImmutableList.of() : ImmutableList.copyOf(customCards);
        List<TodayPlanCustomCardJson> championCards = this.championCards;
        ImmutableList championCardList = championCards == null ? ImmutableList.of() : ImmutableList.copyOf(championCards);
        return new TodayPlanConfigModel(maxNumberOfJourneyCardsPerLevel, maxNumberOfCustomCardsPerLevel,
                maxNumberOfChampionCardsPerLevel, showDefaultReadingMinutesTimeOnJourneyCards,
                championSectionTitleInProgress, championSectionTitleCompleted, customCardList, championCardList);
    }

    @Override
    public void validate() throws RuntimeException {
        // The journey limit must be positive, so a value of zero or below fails, even though the
        // custom and champion limits have no such check.
        CommonUtils.checkState(this.maxNumberOfJourneyCardsPerLevel > 0);
        List<TodayPlanCustomCardJson> customCards = this.customCards;
        if (customCards != null) {
            // The list must hold at least as many cards as the per-level maximum. For example, a
            // maximum of 3 with 2 cards fails, while a maximum of 0 with an empty list passes. A
            // null list skips these checks entirely.
            CommonUtils.checkStateMessage(this.maxNumberOfCustomCardsPerLevel <= customCards.size(), "customCards list should contain at least " + this.maxNumberOfCustomCardsPerLevel + " items");
            for (TodayPlanCustomCardJson card : this.customCards) {
                card.validate();
            }
        }
        List<TodayPlanCustomCardJson> championCards = this.championCards;
        if (championCards != null) {
            CommonUtils.checkStateMessage(this.maxNumberOfChampionCardsPerLevel <= championCards.size(), "championCards list should contain at least " + this.maxNumberOfChampionCardsPerLevel + " items");
            // Both section titles are required only when there is at least one champion card; an
            // empty list needs neither title.
            if (!this.championCards.isEmpty()) {
                CommonUtils.checkNotNullMessage(this.championSectionTitleInProgress, "championSectionTitleInProgress needs to be defined");
                CommonUtils.checkNotNullMessage(this.championSectionTitleCompleted, "championSectionTitleCompleted needs to be defined");
            }
            for (TodayPlanCustomCardJson card : this.championCards) {
                card.validate();
            }
        }
    }
}

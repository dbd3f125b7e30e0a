package app.today.model;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;

import com.google.common.collect.ImmutableList;

/** How the today plan lists its cards: limits per level, section titles and the card lists. */
public abstract class TodayPlanConfig {

    public abstract int getMaxJourneyCardsPerLevel();

    public abstract int getMaxCustomCardsPerLevel();

    public abstract int getMaxChampionCardsPerLevel();

    public abstract boolean isShowDefaultReadingMinutesOnJourneyCards();

    public abstract String getChampionSectionTitleInProgress();

    public abstract String getChampionSectionTitleCompleted();

    public abstract ImmutableList<TodayPlanCustomCardJson> getCustomCards();

    public abstract ImmutableList<TodayPlanCustomCardJson> getChampionCards();
}

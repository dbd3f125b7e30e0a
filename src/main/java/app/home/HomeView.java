/*
 * Home screen contract driven by the home presenters; it extends View2, so presenters reach it as
 * their attached view. Nearly every method is a one-way show, hide or update call taking a card
 * item, message or plain value. showCardList and loadDetails instead return tasks that callers can
 * wait on, and getScreenName is the only method returning a plain value.
 */
package app.home;

import app.hometop.HomeTopImageState;
import app.discussion.model.PostModel;
import challenge.Challenge;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import home.items.CurrentRitualItem;
import home.items.DailyCoachingItem;
import home.items.DataItem;
import home.items.EmptyTodayItem;
import home.items.HomeItem;
import app.today.model.JourneyItem;
import home.items.LifecycleCardItem;
import home.items.MakeMeFabulousItem;
import home.items.RateItem;
import home.items.RitualSummary;
import home.items.SphereSubscribersItem;
import home.items.DailyPledgeItem;
import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;
import message.PrimaryActionMessage;
import mvp.View2;
import tasks.Task;

import java.util.ArrayList;

import org.joda.time.DateTime;

public interface HomeView extends View2 {

    void showName(String str);

    void showCode(String str);

    void showFilter(PrimaryActionMessage primaryActionMessage);

    void hideContent();

    void hideDialog();

    void showDescription(String str);

    void showSavedItem(EmptyTodayItem emptyTodayItem);

    void hideEditor();

    void showLink(String str);

    void hideIntro();

    void showDate(DateTime dateTime);

    void showBack();

    /**
     * Receives the already validated cards with an int position and the top image state.
     * CardsUpdateAction returns this task on first load so later steps wait for the list, while
     * its kind 0 discards it.
     */
    Task showCardList(ArrayList arrayList, int i7, HomeTopImageState homeTopImageState);

    void setAction(OverlayMessage overlayMessage, boolean z6);

    void showCelebration();

    void showClose();

    void showBannerItem(SphereSubscribersItem sphereSubscribersItem);

    void showMessage(String str);

    void showChoice(BubbleMessage bubbleMessage);

    /**
     * Called before showCardList on first load when the antecedent task reported true.
     */
    void showIntro();

    void showDialog();

    void showNote(String str);

    void showCard(MelviMexConfig melviMexConfig);

    void showHeaderItem(JourneyItem journeyItem);

    void showTrailer(Challenge challenge);

    void showSubject(String str);

    Task<Void> loadDetails(String str);

    void showItem(DataItem dataItem);

    void showDone();

    void showEditor();

    void showTag(String str);

    void showList();

    void showRemovedItem(DataItem dataItem);

    void showOption(FullScreenMessage fullScreenMessage);

    void showReminderItem(DailyCoachingItem dailyCoachingItem);

    void showOfferItem(RateItem rateItem);

    void showStatItem(RitualSummary ritualSummary);

    void showFabulousItem(MakeMeFabulousItem makeMeFabulousItem);

    void showProgram(Skill skill);

    void updateItem(DataItem dataItem);

    /**
     * Takes a boxed Long and a primitive boolean; TimestampUpdate passes its Boolean, which must
     * not be null.
     */
    void updateTimestamp(Long l4, boolean z6);

    void showSource(HomeTopImageState homeTopImageState);

    void hideHeaderItem(JourneyItem journeyItem);

    void showPlaceholder();

    void showReady();

    void showEvent(Long l4, String str, String str2, int i7);

    void showScreen(Screen screen);

    void showTutorial();

    /**
     * Called when a post-details Loaded event arrives.
     */
    void showSkill(PostModel postModel);

    void setProgram(Skill skill, boolean z6);

    void showFlatItem(MelviMexConfig melviMexConfig);

    void showSkillItem(PostModel postModel);

    void hideSkillItem(PostModel postModel);

    void showWelcome();

    void showSummaryItem(HomeItem homeItem);

    void showResultItem(LifecycleCardItem lifecycleCardItem);

    void hideWelcome();

    void showId(Long l4);

    void showEmpty();

    /**
     * Called after a post is deleted, once the presenter has stored that post.
     */
    void reload();

    void showPair(String str, String str2);

    void showTitle(String str);

    void showGroup(DailyPledgeItem dailyPledgeItem);

    void showSubtitle(String str);

    void openItem(CurrentRitualItem currentRitualItem);

    void hideBack();

    String getScreenName();

    /** Shows the retry of a sphere reminder card. */
    void showRetry();
}

/*
 * Abstract home-screen presenter bound to HomeView that declares one handler per card, message or
 * section type, leaving subclasses to decide how each reaches the view. Only onError and
 * onLoadFinished have bodies, and each defers to an abstract method, so a subclass's showLoading
 * and hideLoading govern both. Methods returning Task let callers chain work after saving,
 * removing, deleting or loading ends.
 */
package app.home;

import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;

import java.util.List;

import home.items.AlarmHeadItem;
import home.items.AlarmSavingModeItem;
import home.items.CardData;
import home.items.ChallengeCardItem;
import home.items.CurrentRitualItem;
import home.items.DailyCoachingItem;
import home.items.DataItem;
import home.items.EnableAlarmsItem;
import home.items.InternetRequiredItem;
import app.today.model.JourneyItem;
import home.items.LifecycleCardItem;
import home.items.MakeMeFabulousItem;
import home.items.RateItem;
import home.items.RitualCardItem;
import home.items.ReminderItem;
import home.items.RitualSummary;
import home.items.GarvoLixItem;
import home.items.HomeItem;
import home.items.SphereReminderItem;
import home.items.SphereSubscribersItem;
import home.items.TodaySectionType;
import app.today.model.TodayPlanItem;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;
import app.discussion.model.PostModel;
import events.NotificationEvent;
import message.OverlayMessage;
import mvp.BasePresenter;
import tasks.Task;

import org.joda.time.DateTime;

public abstract class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Both the exception and the flag are ignored; every error ends in the subclass's showLoading.
     */
    public void onError(Exception e, boolean z) {
        showLoading();
    }

    /**
     * Ends loading by delegating to the subclass's hideLoading.
     */
    public void onLoadFinished() {
        hideLoading();
    }

    public abstract void showCard(ReminderItem reminderItem);

    public abstract void showBanner(SphereSubscribersItem sphereSubscribersItem);

    public abstract void openRitualCard(RitualCardItem ritualCardItem);

    public abstract void hideLoading();

    /**
     * clearTopImage, showTopImage and updateTopImage all take the same top image content type.
     */
    public abstract void clearTopImage(HomeTopImageContent homeTopImageContent);

    /**
     * Takes only a String key; the Task<Void> carries no value, so callers wait on its completion
     * alone.
     */
    public abstract Task<Void> deleteItem(String str);

    /**
     * Also a Task<Void>: callers chain on completion rather than on a result.
     */
    public abstract Task<Void> saveItem(InternetRequiredItem item);

    public abstract void showTopImage(HomeTopImageContent homeTopImageContent);

    public abstract Task<Void> removeItem(DataItem item);

    public abstract void updateTopImage(HomeTopImageContent homeTopImageContent);

    public abstract void showSheet(ChallengeCardItem challengeCardItem);

    public abstract void showStatsDetail(RitualSummary ritualSummary);

    public abstract void showLoading();

    public abstract void scheduleCard(ReminderItem reminderItem, DateTime dateTime, boolean z);

    public abstract void refresh();

    /**
     * Takes the whole card list and returns a Task of NotificationEvent, unlike the Void tasks of
     * the single-item methods.
     */
    public abstract Task<NotificationEvent> loadItems(List<CardData> items);

    public abstract void started();

    public abstract void stopped();

    /**
     * openNote, openRitualEdit, openRitual and openRitualWith all take the current ritual card,
     * and only openRitualWith adds a String.
     */
    public abstract void openNote(CurrentRitualItem currentRitualItem);

    public abstract void openRitualEdit(CurrentRitualItem currentRitualItem);

    public abstract void openRitual(CurrentRitualItem currentRitualItem);

    public abstract void openRitualWith(CurrentRitualItem currentRitualItem, String str);

    public abstract void showTitle(EditorialCardItem editorialCardItem);

    public abstract void showPlanItem(EditorialSection editorialSection);

    public abstract void updatePlan(int i7, EditorialCardItem editorialCardItem);

    public abstract void showSkill(PostModel postModel);

    public abstract void hideSkill(PostModel postModel);

    public abstract void showEmpty();

    public abstract void showError();

    public abstract void showProgress(TodaySectionType todaySectionType);

    public abstract void changeDravoVio(String str);

    public abstract void showAction(OverlayMessage overlayMessage);

    public abstract void hideAction(OverlayMessage overlayMessage);

    public abstract void hideHint();

    public abstract void showHint();

    public abstract void finish();

    public abstract void hideError();

    /**
     * Loads one section's data and, like saveItem, returns a Void task to wait on.
     */
    public abstract Task<Void> loadSection(CardData data);

    public abstract void showOfferDetail(RateItem rateItem);

    public abstract void showBadge(AlarmSavingModeItem alarmSavingModeItem);

    public abstract void showReminder(DailyCoachingItem dailyCoachingItem);

    public abstract void showDialog(EnableAlarmsItem emptyRitualItem);

    public abstract void showStats(RitualSummary ritualSummary);

    public abstract void showMelviMex(MelviMexConfig melviMexConfig);

    public abstract void hideMelviMex(MelviMexConfig melviMexConfig);

    public abstract void showSaved(InternetRequiredItem emptyTodayItem);

    public abstract void showOffer(RateItem rateItem);

    public abstract void onPlanItemClicked(TodayPlanItem todayPlanItem);

    public abstract void showRemoved(DataItem dataItem);

    public abstract void hideStats(RitualSummary ritualSummary);

    /**
     * Takes a title and description beside the rate card, unlike showOffer and showOfferDetail,
     * which take the card alone.
     */
    public abstract void showMessage(RateItem rateItem, String title, String description);

    public abstract void showResult(LifecycleCardItem lifecycleCardItem);

    public abstract void openDetails();

    public abstract void showCount(MakeMeFabulousItem makeMeFabulousItem);

    public abstract void showAlert(AlarmHeadItem alarmHeadItem);

    public abstract void showSkillDetail(SphereReminderItem sphereReminderItem);

    public abstract void showNotice(RitualCardItem ritualCardItem);

    public abstract void showTip(GarvoLixItem garvoLixItem);

    /** Shows the summary of a journey content item. */
    public abstract void showSummary(HomeItem homeItem);
}

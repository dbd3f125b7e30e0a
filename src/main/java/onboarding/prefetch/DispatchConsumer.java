/*
 * Packs several small callbacks into one Consumer: the constructor fixes a kind code and two
 * operands, and accept picks a branch by that code and casts the operands to whatever that branch
 * needs. Kind 0 adds an item's image URL to a list, kind 1 looks up a download by entry uid, and
 * kind 2 records an analytics event and then loads habits for a skill level screen. The remaining
 * kinds combine a Function with a Consumer. Because the operands are stored as Object, a caller
 * that pairs a kind with the wrong operand types only finds out through a ClassCastException when
 * accept runs.
 */
package onboarding.prefetch;

import analytics.Analytics;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.callbacks4.MultiActionHandler;
import app.repository.UserHabitRepository;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelScreen;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.skilltracklist.domain.model.OnboardingSkillTracksConfigMap;


import java.util.Collections;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Order;

/**
 * Consumer whose behaviour is selected by {@code kind}; {@code first} and {@code second}
 * hold the values each body works with.
 */
public final class DispatchConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept. Values outside 0 to 4 fall to the default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: unused by kind 0, the download manager for 1, the presenter for
     * 2, the Consumer for 3, and the Function for 4 and the default.
     */
    public final Object first;
    public final Object second;

    public DispatchConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        List list;
        switch (this.kind) {
            case 0:
                // Here first is ignored. Second must be a mutable List of String, which receives
                // the image only if it starts with https.
                ImageCollector.addIfHttps(((OnboardingSkillTracksConfigMap.OnboardingDravoVio) obj).getImage(), (List) this.second);
                return;
            case 1:
                DownloadManagerBase downloadManager = (GarviDexEntryDownloadManager) this.first;
                DownloadManagerBase.ProgressSnapshot progressSnapshot = (DownloadManagerBase.ProgressSnapshot) this.second;
                GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
                downloadManager.observeDownload(garviDexEntry.getUid()).doOnSuccess(new MultiActionHandler(progressSnapshot, 10));
                return;
            case 2:
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) this.first;
                SkillLevelScreen skillLevelScreen = (SkillLevelScreen) this.second;
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Screen", skillLevelGoalPresenter.getScreenName());
                skillLevelGoalPresenter.analytics.track("Goal Already Done This Clicked", eventProperties);
                // Both the LordeRen value and a target ritual must be present. If either is
                // missing, the screen is shown an empty list and no query runs.
                if (((SkillLevelPresenterData) skillLevelGoalPresenter.data()).skillLevel.getLordeRen() != null && ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).targetRitual.isPresent()) {
                    long ritualId = ((Ritual) ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).targetRitual.get()).getId();
                    List<String> habitIds = ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).skillLevel.getLordeRen().getHabitIds();
                    UserHabitRepository userHabitRepository = skillLevelGoalPresenter.goalAlarm;
                    // Selects this ritual's rows whose habit id is among the LordeRen habit ids
                    // and that are not marked deleted, sorted by position ascending.
                    // filterDueToday then narrows the result.
                    Query query = Query.select(UserHabit.columns);
                    Order[] sortOrders = new Order[1];
                    Property.IntegerProperty position = UserHabit.positionField;
                    sortOrders[0] = Order.asc(position);
                    query.orderBy(sortOrders);
                    query.where(Criterion.and(UserHabit.ritualIdField.eq(ritualId), UserHabit.habitIdField.in(habitIds), UserHabit.isDeletedField.eq(false)));
                    list = userHabitRepository.filterDueToday(userHabitRepository.readHabits(userHabitRepository.database.query(UserHabit.class, query)));
                } else {
                    list = Collections.emptyList();
                }
                skillLevelScreen.showSkillLevels(list);
                return;
            case 3:
                ((Consumer) this.first).accept(((Function) this.second).apply(obj));
                return;
            case 4:
                Function splitter = (Function) this.first;
                Consumer consumer = (Consumer) this.second;
                // The Function maps the input to a Spliterator, and each remaining element is
                // passed to the consumer in the spliterator's order.
                Spliterator spliterator = (Spliterator) splitter.apply(obj);
                // A null from splitter means nothing reaches the consumer.
                if (spliterator != null) {
                    spliterator.forEachRemaining(consumer);
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 4 lands here, so first must then be a mapping Function.
                Function mapping = (Function) this.first;
                Consumer consumer2 = (Consumer) this.second;
                consumer2.accept(mapping.apply(obj));
                return;
        }
    }
}

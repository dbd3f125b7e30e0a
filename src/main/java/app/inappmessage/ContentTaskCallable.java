package app.inappmessage;

import app.content2.ContentFragment;
import app.storage2.AsyncMapStorage;
import contentlisteners.ContentHtmlCallable;
import co.sylavik.shared.data.KeyValueStorage;
import co.sylavik.shared.data.KeyValueType;
import com.yahoo.squidb.sql.TableStatement;

import java.util.concurrent.Callable;

import app.deeplink.share.DeepLinkHandlerPresenter;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import java.net.URISyntaxException;
import params.ShareParams;
import tasks.ValueHolder;
import app.skill.presenter.SkillPresenterImpl;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import app.days.DayItem;
import app.ritual5.DrariDorPresenter;
import app.repository.RitualSuccessStatsRepository;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.util.ImmutablePair;
import app.datetime.AppDateTime;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Background work merged into one class, chosen by kind. Kind 1 builds a content letter's page
 * (ContentFragment, its html file, the date, the goal box); kind 2 persists one AsyncMapStorage
 * value (storage, value, key, type); kind 3 loads a completed challenge and its goal (SkillPresenterImpl, challenge id, goal holder,
 * track holder); kind 4 builds a share deep link's data (DeepLinkHandlerPresenter,
 * share params, share data holder, deeplink context); kind 5 loads a ritual's week for its detail screen
 * (DrariDorPresenter, ritual, welcome holder, header holder).
 */
public final class ContentTaskCallable implements Callable<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ContentTaskCallable(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 1: {
                // A content letter's page, built as the audio letter's (ContentFragment, the
                // level's html file, the date, the goal box).
                ContentFragment fragment = (ContentFragment) first;
                return ContentHtmlCallable.render(fragment.getActivity(), fragment.getUserStorage(), (String) second, (String) third, (String) fourth);
            }
            case 2: {
                AsyncMapStorage storage = (AsyncMapStorage) first;
                Object value = second;
                // One row per storage name and key: a later put replaces the earlier row. The value
                // is kept as text and parsed back by type when the storage loads.
                KeyValueStorage row = new KeyValueStorage();
                row.set(KeyValueStorage.nameProperty, storage.name);
                row.set(KeyValueStorage.kvsKeyProperty, (String) third);
                row.set(KeyValueStorage.typeProperty, (KeyValueType) fourth);
                row.set(KeyValueStorage.valueProperty, value == null ? null : String.valueOf(value));
                storage.backend.persistWithOnConflict(row, TableStatement.ConflictAlgorithm.REPLACE);
                return null;
            }
            case 3: {
                // The completed challenge (its id) and the goal of its first skill, into the
                // holders (goal third, track fourth).
                SkillPresenterImpl presenter = (SkillPresenterImpl) first;
                String challengeId = (String) second;
                DravoVio challenge = presenter.skillRepository.findByUid(challengeId);
                if (challenge != null) {
                    ((ValueHolder) fourth).set(challenge);
                }
                Skill skill = presenter.goalRepository.findByPositionAndUid(1, challengeId);
                SkillLevel goalLevel = skill == null ? null : presenter.trackRepository.findGoal(skill.getUid());
                if (goalLevel != null && goalLevel.getLordeRen() != null) {
                    ((ValueHolder) third).set(goalLevel.getLordeRen());
                }
                return null;
            }
            case 4: {
                // Builds the share data of a share deep link into the holder: READY when built,
                // MISSING_CONFIG when there are no share configs, INVALID_CONFIG when a link fails.
                DeepLinkHandlerPresenter presenter = (DeepLinkHandlerPresenter) first;
                ShareParams shareParams = (ShareParams) second;
                ValueHolder shareDataSource = (ValueHolder) third;
                ShareData shareData;
                try {
                    shareData = presenter.shareRepository.generateShareData(shareParams);
                } catch (URISyntaxException e) {
                    Ln.e("DeepLinkHandlerPresenter", e, "Cannot build share data for %s", shareParams.getUri());
                    return DeepLinkHandlerPresenter.ConfigState.INVALID_CONFIG;
                }
                if (shareData == null) {
                    return DeepLinkHandlerPresenter.ConfigState.MISSING_CONFIG;
                }
                shareDataSource.set(shareData);
                return DeepLinkHandlerPresenter.ConfigState.READY;
            }
            case 5: {
                // The ritual's last seven days up to today, each with the ritual's habits and
                // whether each was done that day; on the presenter the ritual, the habit count, their length
                // (the habits' count-downs, in ms), the ritual's first alarm and whether it has
                // habits; in the holders whether to greet (no habit yet) and to hide the header.
                DrariDorPresenter presenter = (DrariDorPresenter) first;
                Ritual ritual = (Ritual) second;
                RitualSuccessStatsRepository states = presenter.ritualSync.context.getTrainingMapper();
                DateTime today = AppDateTime.adjustToDay(presenter.dateFormatter.now());
                List<UserHabit> habits = presenter.ritualStore.filterByDate(ritual.getId(), today);
                int duration = 0;
                for (UserHabit habit : habits) {
                    if (habit.isCountDownEnabled()) {
                        duration += habit.getCountDownValue();
                    }
                }
                ArrayList<Reminder> alarms = presenter.ritualAnalytics.reminderRepository.listAlarms(ritual);
                presenter.ritual = ritual;
                presenter.ritualData = alarms.isEmpty() ? null : alarms.get(0);
                presenter.streakCount = habits.size();
                presenter.position = duration;
                presenter.showPlayTutorial = !habits.isEmpty();
                // The day's alarm time is the first alarm's hour and minute, the day's start without one.
                Reminder alarm = presenter.ritualData;
                DateTime alarmTime = alarm == null || alarm.getHour() == null ? today.withTimeAtStartOfDay()
                        : today.withTimeAtStartOfDay().plusHours(alarm.getHour()).plusMinutes(alarm.getMinute());
                ArrayList<DayItem> days = new ArrayList<>();
                // Newest first: the pager reverses them, so the screen opens on today's page, its last.
                for (int i = 0; i <= 6; i++) {
                    DateTime day = today.minusDays(i);
                    List<ImmutablePair<UserHabit, Boolean>> dayHabits = new ArrayList<>();
                    for (UserHabit habit : (List<UserHabit>) presenter.ritualStore.filterByDate(ritual.getId(), day)) {
                        dayHabits.add(new ImmutablePair<>(habit,
                                states.getHabitState(day.toLocalDate(), habit.getId(), ritual.getId()) == ActionType.HABIT_COMPLETE));
                    }
                    ActionType ritualState = states.getRitualState(ritual.getId(), day);
                    days.add(new DayItem(day, dayHabits, i == 0, i == 0, i, false, ritualState == ActionType.RITUAL_COMPLETE,
                            ritualState == ActionType.RITUAL_SKIP, ritual, alarmTime.minusDays(i), i == 0));
                }
                ((ValueHolder) third).set(habits.isEmpty());
                ((ValueHolder) fourth).set(habits.isEmpty());
                return days;
            }
            default:
                throw new IllegalStateException("ContentTaskCallable kind " + kind + " is not written");
        }
    }
}

/*
 * Holds five loosely typed fields whose meaning depends on the kind and on which interface method
 * is called, so one class acts as a notification script runner, a view action, a reducer and a
 * task continuation. The typed constructors fix the kind: 4 for reminder views, 3 for habit
 * creation and 1 for the journal editor, while the general constructor takes any kind. apply runs
 * a notification script, run updates a ritual or reminder view, reduce2 builds the initial journal
 * editor state, and then either builds a series card and chains the item load or dispatches a
 * habit action. Each method casts the fields to the types its case expects, so fields filled for
 * another use fail with ClassCastException.
 */
package app.coaching4;

import app.today.adapter.ItemPredicate;

import app.callbacks.CallbackDispatcher;

import campaign.CampaignTask;

import app.coaching2.GarviDexCardFactory;

import timing.DateTimeOverride;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.TimeFrame;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.ruleengine.data.NotificationContent;
import co.sylavik.shared.ruleengine.manager.ScriptException;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.config4.RemoteConfigStore;

import app.tasks2.DispatchCallback;

import app.download.DownloadManagerBase;


import app.habit.create.CreateHabitPresenter;
import app.habit.create.ReminderPresenter;
import app.habit.create.ReminderSource;
import app.habit.create.ReminderView;

import coaching.PresenterAction;

import journal.JournalConfig;

import app.journal3.JournalDateRangeHelper;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;

import callbacks.ResultListener;

import app.localization.LocalizedStrings;

import mvi.Reducer;

import content2.NotificationContentManager;

import app.random.JsonParams;

import mvp.BasePresenter;
import mvp.View2;

import app.purchase.ValueMatcher;


import app.ritual2.CongratScreen;
import app.ritual2.RitualStepTask;
import app.ritual2.RitualSyncHandler;
import app.ritual2.RitualView;

import app.repository.SortComparator;

import app.tabs.ConditionPredicate;
import app.tabs.TabMapperFunction;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import tasks.TaskCompletionSource;

import text.StringUtils;

import app.videocontent.DefaultAutoPlayNextConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class ScriptedTask implements ResultListener, Reducer, BasePresenter.ViewAction, CampaignTask {
    // Selects which of the bundled callback bodies runs.
    public final int kind;
    /**
     * The object the callback works on: a NotificationContentManager, RitualSyncHandler,
     * ReminderPresenter, JournalEditorViewModel, GarviDexPresenterImpl or CreateHabitPresenter,
     * depending on use.
     */
    public final Object owner;
    /**
     * Despite its name, holds a DateTime, a LockState, a Task, a series ValueHolder or a
     * ReminderSource, depending on use.
     */
    public final Object triggerDate;
    /**
     * Holds the script label, a SkillLevel, a reminder name, the requested journal entry type or a
     * series id.
     */
    public final Object label;
    /**
     * Holds a Ritual, a SkillLevel, a ReminderSource, the note question or the card result holder.
     */
    public final Object config;
    /**
     * Holds the script name, a LordeRen, a TaskCompletionSource, the JournalConfig or a completion
     * holder.
     */
    public final Object extra;

    /**
     * The parameter names do not match the fields: the reminder source goes to config, the task to
     * triggerDate and the completion source to extra, which is the layout run's default case
     * reads.
     */
    public ScriptedTask(ReminderSource config, ReminderPresenter owner, TaskCompletionSource extra, Task triggerDate, String label) {
        kind=4;
        this.owner = owner;
        this.triggerDate = triggerDate;
        this.label = label;
        this.config = config;
        this.extra = extra;
    }

    @Override
    public final Object apply() {
        NotificationContentManager manager = (NotificationContentManager) this.owner;
        RemoteConfigStore.ScriptName scriptName = (RemoteConfigStore.ScriptName) this.extra;
        DateTime triggerDate = (DateTime) this.triggerDate;
        Ritual ritual = (Ritual) this.config;
        String label = (String) this.label;
        manager.getClass();
        NotificationContent content = new NotificationContent();
        TriggeredEvent event = TriggeredEvent.BLANK;
        // The map becomes the script's parameters: the blank triggered event, the
        // NotificationContent the script fills in, each RitualType under its own name, the
        // default-reminder flag, the trigger date and, if present, the ritual.
        HashMap<String, Object> map = new HashMap<>();
        map.put("triggeredEvent", event);
        map.put("notification", content);
        RitualType morning = RitualType.MORNING;
        map.put(morning.toString(), morning);
        RitualType afternoon = RitualType.AFTERNOON;
        map.put(afternoon.toString(), afternoon);
        RitualType evening = RitualType.EVENING;
        map.put(evening.toString(), evening);
        RitualType custom = RitualType.CUSTOM;
        map.put(custom.toString(), custom);
        // Throws NullPointerException when no script name was given, before any script runs.
        scriptName.getClass();
        RemoteConfigStore.ScriptName ritualReminder = RemoteConfigStore.ScriptName.RITUAL_REMINDER;
        RemoteConfigStore.ScriptName ritualResumeReminder = RemoteConfigStore.ScriptName.RITUAL_RESUME_REMINDER;
        // True only for RITUAL_REMINDER and RITUAL_RESUME_REMINDER.
        map.put("isDefaultReminder", scriptName == ritualReminder || scriptName == ritualResumeReminder);
        map.put("triggerDate", triggerDate);
        // A ritual context is added only when a ritual is present, so a script run without one
        // sees no ritual key.
        if (ritual != null) {
            map.put("ritual", RitualContext.create(ritual, triggerDate, manager.ritualRepository, manager.ritualStore, manager.tabStore, manager.eventSource, manager.contentLoader.get()));
        }
        // The rule context is derived from the trigger source with the trigger date applied
        // through DateTimeOverride.
        DateTimeOverride dateTimeOverride = new DateTimeOverride(triggerDate);
        RuleContext ruleContext = manager.triggerSource.withDateTime(dateTimeOverride);
        JsonParams params = new JsonParams(map);
        // The script writes into content, which is the same object placed in the map under
        // notification.
        manager.ruleEngine.executeScript(label, params, ruleContext);
        // For any script name other than the two default reminders, the script must have set both
        // hour and minute; default reminders may leave them null and still return the content.
        if ((scriptName != ritualReminder && scriptName != ritualResumeReminder ? 0 : 1) == 0 && (content.getHour() == null || content.getMinute() == null)) {
            throw new ScriptException("Notification hour & minute cannot be null for non default reminders");
        }
        return content;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        Object label = this.label;
        Object config = this.config;
        Object triggerDate = this.triggerDate;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 2:
                {
                    RitualSyncHandler handler = (RitualSyncHandler) owner;
                    LordeRen lordeRen = (LordeRen) extra;
                    LockState lockState = (LockState) triggerDate;
                    SkillLevel skillLevel = (SkillLevel) config;
                    SkillLevel skillLevel1 = (SkillLevel) label;
                    RitualView ritualView = (CongratScreen) view;
                    handler.getClass();
                    // A LordeRen value of 1 either syncs and then continues with a
                    // DispatchCallback, or only tracks progress when congrats reinforcement is
                    // off. Other values either sync and continue with RitualStepTask, or show the
                    // goal at once.
                    if (lordeRen.getValue().intValue() == 1) {
                        if (handler.isCongratsReinforceEnabled()) {
                            // isSyncing is set before the sync task starts, so it is already true
                            // when the continuation runs.
                            handler.isSyncing = true;
                            handler.syncRitual(lordeRen, lockState).continueWith(new DispatchCallback(23, handler, lordeRen));
                        } else {
                            handler.analytics.trackProgress(lordeRen);
                        }
                    } else if (handler.isCongratsReinforceEnabled()) {
                        handler.isSyncing = true;
                        // The continuation receives the view and runs on the UI thread executor.
                        handler.syncRitual(lordeRen, lockState).continueWith((Continuation) new RitualStepTask(handler, ritualView, skillLevel, skillLevel1, 0), Task.UI_THREAD_EXECUTOR);
                    } else {
                        ritualView.showGoal(skillLevel.getSkill(), skillLevel1, handler.dataStore.getDisplayName());
                    }
                    return;
                }
            default:
                {
                    ReminderPresenter reminderPresenter = (ReminderPresenter) owner;
                    Task task = (Task) triggerDate;
                    String name = (String) label;
                    ReminderSource callback = (ReminderSource) config;
                    TaskCompletionSource taskCompletion = (TaskCompletionSource) extra;
                    ReminderView reminderView = (ReminderView) view;
                    ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                    reminderPresenter.getClass();
                    // The habit result is read without waiting, so this action relies on the habit
                    // task having completed before it runs.
                    reminderView.showHabitDetails((Habit) task.getResult());
                    reminderView.showReminders(ReminderPresenter.buildReminderList(callback, name));
                    reminderView.showTimeOfDay(new ArrayList<>());
                    // The premium flag is shown only if its task has already finished; otherwise
                    // this update leaves it untouched.
                    if (taskCompletion.getTask().isCompleted()) {
                        reminderView.showPremium((Boolean) taskCompletion.getTask().getResult());
                    }
                    return;
                }
        }
    }

    @Override
    public final Object reduce2(Object state) {
        JournalEditorViewModel viewModel = (JournalEditorViewModel) this.owner;
        JournalConfig journalConfig = (JournalConfig) this.extra;
        String typeOfEntry = (String) this.label;
        DateTime triggerDate = (DateTime) this.triggerDate;
        String noteQuestion = (String) this.config;
        AbstractJournalEditorState editorState = (AbstractJournalEditorState) state;
        JournalDateRangeHelper dateRangeHelper = viewModel.dateRangeHelper;
        DateTime now = dateRangeHelper.nowSource.now();
        // Negative settings are clamped to 0, so minDate is never after now. For example, 3
        // allowed days at noon on the 10th gives noon on the 7th.
        DateTime minDate = now.minusDays(Integer.max(0, journalConfig.getNumberOfPastDaysWithEditingAllowed()));
        // The last millisecond of today.
        DateTime maxDate = now.millisOfDay().withMaximumValue();
        String type;
        // The entry type is chosen in this order: the requested type if the config lists it;
        // otherwise null when no default type is configured; otherwise the first time frame that
        // contains the current hour; otherwise the default.
        resolve: {
            if (StringUtils.isNotEmpty(typeOfEntry)) {
                if (journalConfig.getEntryTypes().contains(typeOfEntry)) {
                    type = typeOfEntry;
                    break resolve;
                }
                // An unknown requested type is only logged, and the choice falls through to the
                // config-based rules.
                Ln.wtf("JournalInitialStateReducer",
                        android.support.v4.media.SharedHelpers.concat("typeOfEntry ", typeOfEntry, " is not defined in config_journal"));
            }
            if (journalConfig.getInitialTypeOfEntryDefault() == null) {
                type = null;
            } else if (journalConfig.getInitialTypeOfEntryPerTimeFrame() != null) {
                int hourOfDay = now.getHourOfDay();
                Iterator iterator = journalConfig.getInitialTypeOfEntryPerTimeFrame().entrySet().iterator();
                Map.Entry entry;
                // Frames are tried in the map's iteration order and the first one that contains
                // the hour wins; if none does, the default type is used.
                do {
                    if (!iterator.hasNext()) {
                        type = journalConfig.getInitialTypeOfEntryDefault();
                        break resolve;
                    }
                    entry = (Map.Entry) iterator.next();
                } while (!((TimeFrame) entry.getValue()).containsHour(hourOfDay));
                type = (String) entry.getKey();
            } else {
                type = journalConfig.getInitialTypeOfEntryDefault();
            }
        }
        String typeQuestionKey = JournalDateRangeHelper.getFirstQuestionKey(journalConfig);
        DateTime entryDate;
        // A trigger date keeps its day but takes the current time of day.
        if (triggerDate != null) {
            entryDate = triggerDate.withTime(now.toLocalTime());
        } else {
            entryDate = now;
        }
        ImmutableMap<String, TimeFrame> timeFrames = journalConfig.getInitialTypeOfEntryPerTimeFrame();
        TimeFrame frame;
        if (timeFrames != null) {
            // The frame is looked up by the requested typeOfEntry, not by the resolved type.
            frame = timeFrames.get(typeOfEntry);
            // A missing frame, or one ending before it starts, is logged and dropped, which leaves
            // the entry date unchanged.
            if (frame == null || frame.getEndHour().intValue() < frame.getStartHour().intValue()) {
                Ln.w("JournalInitialStateReducer", "Invalid time frame for config " + journalConfig.getConfigId() + " and type " + typeOfEntry + "startHour is grater than the endHour");
                frame = null;
            }
        } else {
            frame = null;
        }
        boolean z;
        if (frame == null) {
            z = false;
        } else {
            // Moves the entry to the whole hour halfway through the frame, rounding down. For
            // example, start 6 and end 11 gives a half of 2, so the entry is set to 08:00:00.
            int halfDuration = (frame.getEndHour().intValue() - frame.getStartHour().intValue()) / 2;
            entryDate = entryDate.withHourOfDay(frame.getStartHour().intValue() + halfDuration).withMinuteOfHour(0).withSecondOfMinute(0);
            z = false;
        }
        // The note title is shown unless the config hides it and there is no note question; the
        // frame branches above leave this flag false either way.
        if (!journalConfig.isHideNoteTitle() || StringUtils.isNotEmpty(noteQuestion)) {
            z = true;
        }
        // Missing limits fall back to 40 characters for the title and 100 for the note.
        int noteTitleLimit = journalConfig.getNoteTitleCharLimit() != null ? journalConfig.getNoteTitleCharLimit().intValue() : 40;
        int noteLimit = journalConfig.getNoteCharLimit() != null ? journalConfig.getNoteCharLimit().intValue() : 100;
        JournalEditorState.Builder builder = editorState.toBuilder();
        builder.step = AbstractJournalEditorState.JournalEditorStep.NotShown;
        builder.config = journalConfig;
        builder.type = type;
        builder.setDate(entryDate);
        builder.setFormattedDate(dateRangeHelper.dateFormatter.formatTimestamp(entryDate, now.toLocalDate()));
        // These required fields reject null, so a config without a first question key fails here
        // with NullPointerException.
        if (typeQuestionKey == null) {
            throw new NullPointerException("Null typeQuestionKey");
        }
        builder.typeQuestionKey = typeQuestionKey;
        if (minDate == null) {
            throw new NullPointerException("Null minDate");
        }
        builder.minDate = minDate;
        if (maxDate == null) {
            throw new NullPointerException("Null maxDate");
        }
        builder.maxDate = maxDate;
        // The selectable days between minDate and maxDate, copied into an immutable list.
        builder.availableDates = ImmutableList.copyOf(dateRangeHelper.getDaysInRange(now, minDate, maxDate));
        builder.shouldShowDeleteEntryButton = Boolean.FALSE;
        builder.noteQuestion = noteQuestion;
        // The note question also serves as the initial note title.
        builder.noteTitle = noteQuestion;
        builder.shouldShowNoteTitle = z;
        builder.noteTitleLimit = noteTitleLimit;
        builder.noteLimit = noteLimit;
        return builder.build();
    }

    @Override
    public final Object then(Object input) {
        int kind = this.kind;
        Object label = this.label;
        Object triggerDate = this.triggerDate;
        Object config = this.config;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    GarviDexPresenterImpl presenter = (GarviDexPresenterImpl) owner;
                    ValueHolder anyDownloadedCompletion = (ValueHolder) extra;
                    // seriesCompletion must already hold a GarviDex, because its result is
                    // read several times below without waiting.
                    ValueHolder seriesCompletion = (ValueHolder) triggerDate;
                    ValueHolder resultCompletion = (ValueHolder) config;
                    String seriesId = (String) label;
                    Collection entries = (List) input;
                    DownloadManagerBase downloadManager = presenter.coachingRepository;
                    downloadManager.getClass();
                    // anyDownloadedCompletion gets whether some entry passes ItemPredicate.
                    // notAllDownloaded is true when at least one entry fails ConditionPredicate.
                    // On an empty list both are false.
                    anyDownloadedCompletion.set(entries.stream().anyMatch(new ItemPredicate(downloadManager, 13)));
                    boolean notAllDownloaded = !entries.stream().allMatch(new ConditionPredicate(downloadManager, 13));
                    // seriesCompletion must already hold its GarviDex, because it is read here
                    // without waiting.
                    String seriesUid = ((GarviDex) seriesCompletion.get()).getUid();
                    // Takes any one download whose value matches the series uid and maps it
                    // through JournalMappingFunction; the result stays null when no download
                    // matches.
                    Integer position = (Integer) downloadManager.downloads.values().stream().filter(new ValueMatcher(seriesUid, 5)).findAny()
                            .map(new JournalMappingFunction(19)).orElse(null);
                    LocalizedStrings strings = presenter.resourceLoader;
                    String ctaTitle = strings.getString("editorial_big_cards_cta_button_title");
                    String cancelLabel = strings.getString("cancel");
                    String trailerTitle = strings.getString("coaching_video_auto_play_trailer_title");
                    DefaultAutoPlayNextConfig autoPlayConfig = new DefaultAutoPlayNextConfig(ctaTitle, cancelLabel, trailerTitle);
                    GarviDex garviDex = (GarviDex) seriesCompletion.get();
                    Integer defaultDays = -1;
                    // A setting of 0 or less, including the -1 default, always allows playback to
                    // trigger.
                    int triggerDays = presenter.timeProvider.getIntegerOrDefault("config_coaching_trailer_days_to_trigger_play", defaultDays);
                    // Otherwise the series' items are mapped and filtered, and the greatest by
                    // SortComparator is tested with ElapsedCheck. Play triggers only if that time
                    // is more than triggerDays ago, and it triggers anyway when no item remains.
                    boolean shouldTriggerPlay = triggerDays > 0
                            ? ((Boolean) presenter.userSession.getAssetRepository().getBySeriesId(garviDex.getUid()).stream().map(new TabMapperFunction(presenter, 3)).filter(new onboarding3.ItemPredicate(7))
                            .max(new SortComparator(9)).map(new ElapsedCheck(presenter, triggerDays)).orElse(Boolean.TRUE)).booleanValue() : true;
                    // The card is published before the item load starts, so waiters on
                    // resultCompletion do not wait for the items.
                    resultCompletion.set(GarviDexCardFactory.create((GarviDex) seriesCompletion.get(), presenter.tracker.getConfig(), notAllDownloaded, position, autoPlayConfig, shouldTriggerPlay));
                    // Once getSeriesItems succeeds, its list goes to RitualSyncCallbacks.then, and
                    // the returned combined task becomes this continuation's result.
                    return presenter.getSeriesItems(seriesId).onSuccessTask((Continuation) completed -> (Task) new RitualSyncCallbacks(presenter, 3).then(completed.getResult()));
                }
            default:
                {
                    CreateHabitPresenter presenter = (CreateHabitPresenter) owner;
                    String name = (String) label;
                    ReminderSource reminderSource = (ReminderSource) triggerDate;
                    ReminderSource reminderSource1 = (ReminderSource) config;
                    ValueHolder completion = (ValueHolder) extra;
                    Habit habit = (Habit) input;
                    presenter.getClass();
                    // The loaded habit and both reminder sources are wrapped in a PresenterAction
                    // and dispatched through the presenter; the continuation itself yields null.
                    presenter.dispatch(new PresenterAction(habit, reminderSource, reminderSource1, presenter, completion, name));
                    return null;
                }
        }
    }

    /**
     * Fixes kind 3, which selects the default branch of then; the first reminder source is stored
     * in triggerDate and the second in config.
     */
    public ScriptedTask(CreateHabitPresenter owner, String label, ReminderSource reminderSource, ReminderSource config, ValueHolder completion) {
        kind=3;
        this.owner = owner;
        this.label = label;
        this.triggerDate = reminderSource;
        this.config = config;
        this.extra = completion;
    }

    /**
     * Stores its arguments as owner, extra, triggerDate, config and label, so callers must pass
     * values in the layout the chosen kind's method casts.
     */
    public ScriptedTask(Object owner, Object extra, Object triggerDate, Object config, Object label, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.triggerDate = triggerDate;
        this.config = config;
        this.label = label;
    }

    /**
     * Fixes kind 1; reduce2 reads these fields without checking kind.
     */
    public ScriptedTask(JournalEditorViewModel viewModel, JournalConfig journalConfig, String typeOfEntry, DateTime triggerDate, String noteQuestion) {
        kind=1;
        this.owner = viewModel;
        this.extra = journalConfig;
        this.label = typeOfEntry;
        this.triggerDate = triggerDate;
        this.config = noteQuestion;
    }
}

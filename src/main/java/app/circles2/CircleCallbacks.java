/*
 * Packs up to four captured objects and an int kind into one callback that serves several
 * interfaces. Each interface method casts the objects back to the types its branch expects. apply
 * runs a rule-engine script that fills a note or a journal prompt. run updates a view for a
 * presenter, accept either saves topic subscriptions or starts a tutorial step, and produce builds
 * a journal editor state. What first to fourth mean depends on kind and on the method called. A
 * constructor call must pass the objects in the order the matching branch casts them, or a
 * ClassCastException follows.
 */
package app.circles2;

import mvp.View2;
import campaign.CampaignTask;
import timing.DateTimeOverride;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;
import app.habit.create.ReminderPresenter;
import app.habit.create.ReminderSource;
import app.habit.create.ReminderView;
import journal.JournalConfig;
import journal.JournalEntry;
import app.journal.content.NoteContentProvider;
import app.journal.content.WriteInJournalPromptProvider;
import app.journal3.JournalDateRangeHelper;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;
import message.OverlayMessage;
import mvi.MviBase;
import mvi.MviContainer;
import callbacks.Consumer2;
import callbacks.ResultListener;
import app.random.JsonParams;
import app.ritual5.HomeView;
import app.ritual5.DrariDorPresenter;
import app.sync4.SyncView;
import app.tabs.navigation.TabsPresenter;
import app.tabs.navigation.TabsView;
import tasks.Task;
import tasks.ValueHolder;
import app.tutorial.shape.TutorialView;
import app.tutorial.shape.TutorialStepHandler;
import app.ui.model.TutorialScreen;
import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.lorvitro.domain.model.WriteInJournalPrompt;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigs;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.data.NoteContent;
import co.sylavik.shared.ruleengine.data.WelcomeHeaderContent;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;

public final class CircleCallbacks implements Consumer2, ResultListener,
                                       mvp.BasePresenter.ViewAction,
                                       CampaignTask {

    /**
     * Selects the branch in apply, run and accept; produce ignores it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CircleCallbacks(Object firstObject, Object secondObject, Object thirdObject, Object fourthObject, int kind) {
        this.kind = kind;
        this.first = firstObject;
        this.second = secondObject;
        this.third = thirdObject;
        this.fourth = fourthObject;
    }

    @Override
    public final Object apply() {
        switch (this.kind) {
            case 5:
                NoteContentProvider noteContentProvider = (NoteContentProvider) this.first;
                String habitId = (String) this.second;
                DateTime date = (DateTime) this.third;
                String ruleName = (String) this.fourth;

                // The script receives this empty note through the content parameter, and the note
                // is returned after the script runs. Its fields are therefore whatever the script
                // left on it.
                NoteContent note = new NoteContent();
                HashMap<String, Object> values = new HashMap<>();
                values.put("triggeredEvent", TriggeredEvent.BLANK);
                values.put("content", note);
                values.put("habitId", habitId);
                JsonParams params = new JsonParams(values);
                // The script runs in the context that withDateTime returns with date as the
                // override, not in the provider's own context.
                DateTimeOverride dateTimeOverride = new DateTimeOverride(date);

                RuleContext newEventContext = noteContentProvider.ruleContext.withDateTime(dateTimeOverride);

                noteContentProvider.ruleEngine.executeScript(ruleName, params, newEventContext);

                // Keyword substitution comes after the script, so placeholders the script writes
                // into the title and prefilled text are replaced as well.
                note.setTitle(noteContentProvider.keywordResolver.substituteKeywords(note.getTitle()));
                note.setPrefilledText(noteContentProvider.keywordResolver.substituteKeywords(note.getPrefilledText()));

                return note;
            default:
                // Any other kind builds a journal welcome header instead. The script call is the
                // same, but the parameters carry the day number and fetchAll false instead of a
                // habit ID. Title and subtitle go through resolve rather than substituteKeywords.
                WriteInJournalPromptProvider prompt = (WriteInJournalPromptProvider) this.first;
                Integer day = (Integer) this.second;
                DateTime date2 = (DateTime) this.third;
                String str2 = (String) this.fourth;

                WelcomeHeaderContent headerContent = new WriteInJournalPrompt();
                HashMap<String, Object> values2 = new HashMap<>();
                values2.put("triggeredEvent", TriggeredEvent.BLANK);
                values2.put("content", headerContent);
                values2.put("day", day);
                values2.put("fetchAll", Boolean.FALSE);
                JsonParams delegate1 = new JsonParams(values2);
                DateTimeOverride dateTimeOverride2 = new DateTimeOverride(date2);
                RuleContext newEventContext2 = prompt.ruleContext.withDateTime(dateTimeOverride2);
                prompt.ruleEngine.executeScript(str2, delegate1, newEventContext2);

                headerContent.setTitle(prompt.keywordResolver.resolve(headerContent.getTitle()));
                headerContent.setSubtitle(prompt.keywordResolver.resolve(headerContent.getSubtitle()));

                return headerContent;
        }
    }

    @Override
    public final void run(View2 obj) {
        switch (this.kind) {
            case 3:
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) this.first;
                String habitId = (String) this.second;
                ReminderSource privateReminders = (ReminderSource) this.third;
                ReminderSource publicReminders = (ReminderSource) this.fourth;

                // Reminders from both sources are merged for habitId and shown before the premium
                // power-ups refresh, and finish is called last.
                CreateHabitView habitView = (CreateHabitView) obj;
                habitView.showReminders(createHabitPresenter.mergeReminders(privateReminders, publicReminders, habitId));
                createHabitPresenter.updatePremiumPowerUps();
                habitView.finish();
                break;
            case 4:
                ReminderPresenter reminderPresenter = (ReminderPresenter) this.first;
                Task habitDetailsTask = (Task) this.second;
                ReminderSource callbacks = (ReminderSource) this.third;
                ValueHolder timeOfDay = (ValueHolder) this.fourth;

                ReminderView reminderView = (ReminderView) obj;

                // habitDetailsTask's result is read directly with no completion check here.
                // buildReminderList gets the habit's icon URL along with the reminder source.
                Habit baseHabit = (Habit) habitDetailsTask.getResult();
                reminderView.showHabitDetails(baseHabit);
                reminderView.showReminders(
                        ReminderPresenter.buildReminderList(callbacks, baseHabit.getIconUrl())
                );
                reminderView.showTimeOfDay((List<RitualType>) timeOfDay.get());
                break;
            case 7:
                Ritual userHabit = (Ritual) this.first;
                Task post = (Task) this.second;
                ValueHolder response = (ValueHolder) this.third;
                ValueHolder progress = (ValueHolder) this.fourth;

                SyncView view = (SyncView) obj;
                // Items are always shown. The empty state is added only when both holders contain
                // zero, so 0 and 3 skips it. Both holders must hold non-null Integers or unboxing
                // throws NullPointerException.
                view.showItems(userHabit, (List) post.getResult());
                if (((Integer) response.get()).intValue() == 0 && ((Integer) progress.get()).intValue() == 0) {
                    ((Integer) response.get()).intValue();
                    ((Integer) progress.get()).intValue();
                    view.showEmptyState();
                    break;
                }
                break;
            case 8:
                DrariDorPresenter detailPresenter = (DrariDorPresenter) this.first;
                ValueHolder showing = (ValueHolder) this.second;
                ValueHolder habit = (ValueHolder) this.third;
                Ritual ritualData = (Ritual) this.fourth;

                HomeView homeView = (HomeView) obj;

                // The welcome is shown only when showing holds true and is never hidden here. The
                // header is hidden when habit holds true and shown otherwise, so it is always set
                // one way. Both holders must hold non-null Booleans.
                if ((Boolean) showing.get()) {
                    homeView.showWelcome();
                }
                if ((Boolean) habit.get()) {
                    homeView.hideHeader();
                }
                else {
                    homeView.showHeader();
                }
                // The rest of the ritual data comes from the presenter's fields as they stand at
                // the moment run executes.
                homeView.showRitual(ritualData,
                                    detailPresenter.streakCount,
                                    detailPresenter.position,
                                    detailPresenter.ritualData,
                                    detailPresenter.habitItems,
                                    detailPresenter.showPlayTutorial);
                break;
            default:
                TabsPresenter tabsPresenter = (TabsPresenter) this.first;
                Tab tab = (Tab) this.second;
                TabBadgeStatusProvider provider = (TabBadgeStatusProvider) this.third;
                Task isNew = (Task) this.fourth;

                TabsView tabsView = (TabsView) obj;
                // Tabs are compared by reference, not with equals.
                boolean selected = tabsPresenter.selectedTab == tab;
                // The selected tab gets no setTabBadge call.
                if (selected) {
                    provider.isBadgeVisible();
                }
                else {
                    // isNew's result is unboxed, so a null result throws NullPointerException.
                    boolean isNewItemAvailable = ((Boolean) isNew.getResult()).booleanValue();
                    boolean isBadgeConfigEnabled = tabsPresenter.badgeTracker.get()
                            .isPresent();
                    if (isBadgeConfigEnabled) {
                        ((TabBadgeConfigs) tabsPresenter.badgeTracker.get().get()).getColor();
                    }
                    tabsView.setTabBadge(tab, isNewItemAvailable);
                }
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // Kind 0 finishes a topic update; every other kind starts a tutorial step.
        if (i == 0) {
            CircleTopicSubscriptions circleTopicSubscriptions = (CircleTopicSubscriptions) this.first;
            HashSet hashSet = (HashSet) this.second;
            HashSet hashSet2 = (HashSet) this.third;
            Set<String> unsubscribedTopics = (Set) this.fourth;

            // The log reports the sizes of the second and third sets as the subscribed and
            // unsubscribed counts. After that, the fourth set is written under the topics key.
            Ln.i("UpdateTopicSubscriptionsForCirclesUseCase",
                    "Topic update finished. %d subscribed, %d unsubscribed",
                    hashSet.size(),
                    hashSet2.size());
            circleTopicSubscriptions.preferences.preferences.putStringSet("topics", unsubscribedTopics);
        }
        else {
            TutorialStepHandler tutorialStepHandler = (TutorialStepHandler) this.first;
            OverlayMessage overlayMessage = (OverlayMessage) this.second;
            TutorialScreen screen2 = (TutorialScreen) this.third;
            TutorialView tutorialStep = (TutorialView) this.fourth;

            // Both Optionals are set before executeStep runs, so the handler already records this
            // step and its trigger while the step executes.
            tutorialStepHandler.currentStep = Optional.of(overlayMessage);
            tutorialStepHandler.currentTrigger = Optional.of(screen2);
            tutorialStepHandler.executeStep(overlayMessage, tutorialStep);
        }
    }

    @Override
    public final Object produce(Object obj) {
        // Ignores kind. First to fourth are the view model, the entry being edited, its MVI
        // container, and the config whose past-day count bounds the editing window.
        JournalEditorViewModel journalEditorViewModel = (JournalEditorViewModel) this.first;
        JournalEntry journalEntry = (JournalEntry) this.second;
        MviBase mviViewModel = (MviBase) this.third;
        JournalConfig journalConfig = (JournalConfig) this.fourth;

        Map map = (Map) obj;

        // The entry's own config is looked up in the map argument by the entry's config hash code.
        // If it is missing, the method ends in IllegalArgumentException at the bottom.
        JournalConfig journalConfig2 = (JournalConfig) map.get(journalEntry.getConfigHashCode());
        if (journalConfig2 != null) {
            JournalDateRangeHelper helper = journalEditorViewModel.dateRangeHelper;
            // Starts from the container's current state, so any field not set below keeps its
            // previous value.
            JournalEditorState journalEditorState = (JournalEditorState) ((MviContainer) mviViewModel).state;

            DateTime now = helper.nowSource.now();
            int numberOfPastDaysWithEditingAllowed = journalConfig.getNumberOfPastDaysWithEditingAllowed();
            // A negative past-day count clamps to 0. With 3, the earliest date is three days
            // before now; with -2, it is now itself.
            DateTime minDateTime = now.minusDays(Integer.max(0, numberOfPastDaysWithEditingAllowed));
            // The range ends at the last millisecond of the current day rather than at the current
            // instant.
            DateTime maxDateTime = now.millisOfDay().withMaximumValue();
            String typeKey = JournalDateRangeHelper.getFirstQuestionKey(journalConfig2);
            // The note title is shown unless the config hides it, and even then it is shown when
            // the entry already has a title.
            boolean shouldShowNoteTitle = !journalConfig2.isHideNoteTitle() || StringUtils.isNotEmpty(journalEntry.getNoteTitle());
            // Missing limits default to 40 characters for the title and 100 for the note.
            int noteTitleLimit = journalConfig2.getNoteTitleCharLimit() != null ? journalConfig2.getNoteTitleCharLimit().intValue() : 40;
            int noteLimit = journalConfig2.getNoteCharLimit() != null ? journalConfig2.getNoteCharLimit().intValue() : 100;

            JournalEditorState.Builder builder = journalEditorState.toBuilder();
            builder.step = JournalEditorState.JournalEditorStep.ShowingQuestions;
            builder.config = journalConfig2;
            builder.entryId = journalEntry.getId();
            builder.type = journalEntry.getType();
            builder.setDate(journalEntry.getDate());
            builder.setFormattedDate(
                    helper.dateFormatter.formatTimestamp(
                            journalEntry.getDate(), now.toLocalDate()));
            // A config with no first question key fails here with NullPointerException, and no
            // state is built.
            if (typeKey == null) {
                throw new NullPointerException("Null typeQuestionKey");
            }
            builder.typeQuestionKey = typeKey;
            // Answers are copied into an immutable map, so later changes to the entry's map do not
            // reach the state.
            builder.answers = ImmutableMap.copyOf(journalEntry.getAnswers());
            builder.note = journalEntry.getNote();
            builder.noteTitle = journalEntry.getNoteTitle();
            builder.imageUri = journalEntry.getImageUri();
            if (minDateTime == null) {
                throw new NullPointerException("Null minDate");
            }
            builder.minDate = minDateTime;
            if (maxDateTime == null) {
                throw new NullPointerException("Null maxDate");
            }
            builder.maxDate = maxDateTime;
            // Available dates are computed from the same now, minimum and maximum, so they match
            // the bounds stored above.
            builder.availableDates = ImmutableList.copyOf(helper.getDaysInRange(now, minDateTime, maxDateTime));
            // Editing an existing entry always shows the delete button.
            builder.shouldShowDeleteEntryButton = Boolean.TRUE;
            builder.shouldShowNoteTitle = shouldShowNoteTitle;
            builder.noteTitleLimit = noteTitleLimit;
            builder.noteLimit = noteLimit;
            return builder.build();
        }
        throw new IllegalArgumentException("No JournalConfigDB for hashCode=" + journalEntry.getConfigHashCode());
    }
}

/*
 * Implements two callback interfaces in one class, and the int kind picks the behaviour for each
 * call. The five Object fields are reused across kinds and are cast back to their real types in
 * the branch that reads them. For kind 0, accept resolves a prompt id and pushes a
 * JournalConfigReducer into the editor container. In accept, any other kind posts a DeferredTask
 * to the owner's view. In run, kind 1 carries out a deep-link share and any other kind shows a
 * skill level and tracks an analytics event. Each constructor decides which objects land in which
 * field, so a field's meaning depends on the constructor that was used.
 */
package app.journal3;

import analytics.Analytics;

import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink.share.ShareView;
import app.deeplink3.DeeplinkContext;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelScreenView;
import app.presenter.feature.TagSet;
import app.storage2.UserStorage;

import callbacks.Consumer2;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.mvp.deeplink.share.ShareContentGenerator;

import journal.JournalConfig;

import journey.progress.JourneyProgressPresenter;

import mvi.MviContainer;

import mvp.BasePresenter;
import mvp.View2;

import reducers.JournalConfigReducer;

import params.ShareParams;

import app.ui.lottie2.ResultDispatcher;

import tasks.Task;
import tasks.ValueHolder;

import text.StringUtils;

import remoteconfig.DeferredTask;

import java.util.Map;

import org.joda.time.DateTime;

public final class JournalActionHandler implements Consumer2, BasePresenter.ViewAction {
    // Selects which of the handler's callbacks this instance performs
    public final int kind;
    /**
     * Holds the prompt id for kind 0, the first ValueHolder for the general constructor, and the
     * skill level uid for kind 3.
     */
    public final Object journalId;
    /**
     * Holds the MviContainer for kind 0, firstArgument for the general constructor, and the
     * next-level holder for kind 3.
     */
    public final Object journalText;
    public final Object owner;
    /**
     * Holds the prompt text for kind 0, the second ValueHolder for the general constructor, and
     * the tags Task for kind 3.
     */
    public final Object prompt;
    /**
     * Holds the entry date for kind 0, secondArgument for the general constructor, and the second
     * holder for kind 3.
     */
    public final Object when;

    public JournalActionHandler(JournalEditorViewModel presenter, String journalId, MviContainer onReadyState, String prompt, DateTime when) {
        this.kind = 0;
        this.owner = presenter;
        this.journalId = journalId;
        this.journalText = onReadyState;
        this.prompt = prompt;
        this.when = when;
    }

    /**
     * The caller supplies the kind; run handles kind 1 as a share, and accept sends every kind
     * except 0 to its default branch.
     */
    public JournalActionHandler(BasePresenter presenter, ValueHolder firstSource, ValueHolder secondSource, Object firstArgument, Object secondArgument, int kind) {
        this.kind = kind;
        this.owner = presenter;
        this.journalId = firstSource;
        this.prompt = secondSource;
        this.journalText = firstArgument;
        this.when = secondArgument;
    }

    /**
     * The parameter order differs from the field order: tcs goes to prompt, the data holder to
     * journalText, skillTcs to when and the uid to journalId.
     */
    public JournalActionHandler(SkillLevelPresenter2 presenter, ValueHolder skillLevelPresenterDataTcs, ValueHolder skillTcs, Task tcs, String skillLevelUid) {
        this.kind = 3;
        this.owner = presenter;
        this.prompt = tcs;
        this.journalText = skillLevelPresenterDataTcs;
        this.when = skillTcs;
        this.journalId = skillLevelUid;
    }

    @Override
    public final void accept(Object eventPayload) {
        switch (this.kind) {
            case 0:
                {
                    JournalEditorViewModel viewModel = (JournalEditorViewModel) this.owner;
                    String promptId = (String) this.journalId;
                    String journalPrompt = (String) this.prompt;
                    DateTime journalDate = (DateTime) this.when;
                    // For kind 0 the payload is the loaded JournalConfig.
                    JournalConfig config = (JournalConfig) eventPayload;
                    // A null prompt id is replaced by one the view model's prompt picker chooses
                    // at random from this config.
                    if (promptId == null) {
                        promptId = viewModel.promptPicker.pickRandomPrompt(config);
                    }
                    ((MviContainer) this.journalText).updateState(new JournalConfigReducer(viewModel, config, journalPrompt, journalDate, promptId));
                    return;
                }
            default:
                {
                    BasePresenter presenter = (JourneyProgressPresenter) this.owner;
                    // The four holders go into the DeferredTask in the order journalId, prompt,
                    // journalText, when, with mode 4, and the task runs against the presenter's
                    // view.
                    presenter.runOnView(new DeferredTask((ValueHolder) this.journalId, (ValueHolder) this.prompt, (ValueHolder) this.journalText, (ValueHolder) this.when, 4));
                    return;
                }
        }
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 1:
                {
                    DeepLinkHandlerPresenter presenter = (DeepLinkHandlerPresenter) this.owner;
                    ValueHolder readyState = (ValueHolder) this.journalId;
                    ValueHolder shareDataSource = (ValueHolder) this.prompt;
                    DeeplinkContext deeplinkContext = (DeeplinkContext) this.journalText;
                    ShareParams shareParams = (ShareParams) this.when;
                    ShareView shareView = (ShareView) view;
                    // When the config is not READY nothing is shared and the view's error handler
                    // runs.
                    if (DeepLinkHandlerPresenter.ConfigState.READY.equals(readyState.get())) {
                        if (((ShareData) shareDataSource.get()).shouldGenerateShareLink()) {
                            ShareContentGenerator generator = presenter.shareDeepLinkHelper;
                            ShareData data = (ShareData) shareDataSource.get();
                            // The social templates are applied to the held ShareData, which is
                            // then stored back so that the reads below see the templated data.
                            generator.applySocialTemplates(data);
                            shareDataSource.set(data);
                            // GENERIC shares at once. Other options wait for an asynchronously
                            // created link, which continues on Task.UI_THREAD_EXECUTOR.
                            if (((ShareData) shareDataSource.get()).getOption() == ShareOption.GENERIC) {
                                presenter.dispatchShare(shareView, (ShareData) shareDataSource.get(), deeplinkContext);
                            } else {
                                ShareData currentData = (ShareData) shareDataSource.get();
                                // The query parameters of the incoming share URI are handed to the
                                // URL generator along with the data.
                                Map<String, String> parameters = shareParams.getUri().getQueryParameters();
                                presenter.urlGenerator.resolveShareUrlAsync(currentData, parameters).continueWith(new ResultDispatcher(9, presenter, currentData, deeplinkContext), Task.UI_THREAD_EXECUTOR);
                            }
                        } else {
                            presenter.dispatchShare(shareView, (ShareData) shareDataSource.get(), deeplinkContext);
                        }
                    } else {
                        shareView.handleError();
                    }
                    return;
                }
            default:
                {
                    SkillLevelPresenter2 presenter = (SkillLevelPresenter2) this.owner;
                    Task tagsTask = (Task) this.prompt;
                    ValueHolder nextLevelSource = (ValueHolder) this.journalText;
                    ValueHolder skillSource = (ValueHolder) this.when;
                    String source = (String) this.journalId;
                    SkillLevelScreenView screenView = (SkillLevelScreenView) view;
                    // Filters are applied from the tags task's result as read at this moment; run
                    // does not wait for the task.
                    SkillLevelPresenter2.applyFilters(screenView, (TagSet) tagsTask.getResult());
                    SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.data()).skillLevel;
                    // The skip is recorded with the campaign repository before the level is
                    // displayed.
                    presenter.campaignRepository.skipSkill(skillLevel);
                    SkillLevel nextLevel = (SkillLevel) nextLevelSource.get();
                    // The second holder carries the goal's ritual (TaskRunner's first), not a skill:
                    // the level's own skill is shown.
                    screenView.displaySkillLevel(skillLevel.getSkill(), skillLevel, nextLevel);
                    // The next-level control appears only when the presenter reports the next
                    // level as trackable.
                    if (presenter.isTrackable(nextLevel)) {
                        screenView.showNextLevel();
                    }
                    SkillLevelType type = skillLevel.getType();
                    SkillLevelType goalType = SkillLevelType.GOAL;
                    UserStorage userStorage = presenter.userRepository;
                    // Whether this level is the one that was unlocked last
                    boolean equals;
                    // For a goal level, the stored goal id is resolved to the active goal, and
                    // that goal's uid is compared with this level's uid. An empty stored id gives
                    // false without consulting the rule engine.
                    if (type == goalType) {
                        String goalId = userStorage.preferences.getString("lastUnlockedLordeRen", "");
                        if (!StringUtils.isEmpty(goalId)) {
                            String uid = presenter.ruleEngine.findActiveGoal(goalId).getUid();
                            equals = skillLevel.getUid().equals(uid);
                        } else {
                            equals = false;
                        }
                    } else if (skillLevel.isContent()) {
                        // For a content level, the stored content uid is compared directly with
                        // the level uid, and an empty stored value gives false. Any other level
                        // type gives false.
                        String contentUid = userStorage.preferences.getString("lastUnlockedSkillContent", null);
                        if (!StringUtils.isEmpty(contentUid)) {
                            equals = skillLevel.getUid().equals(contentUid);
                        } else {
                            equals = false;
                        }
                    } else {
                        equals = false;
                    }
                    // The event is sent with the extra boolean argument set to true; Value carries
                    // the last-unlocked match computed above.
                    Analytics.track("Skill Level Viewed",
                            new Analytics.EventProperties("Screen", presenter.getScreenName(), "Id", source, "Type", skillLevel.getType().toString(), "Name", skillLevel.getContentTitle(),
                            "Value", Boolean.valueOf(equals)), true);
                    return;
                }
        }
    }
}

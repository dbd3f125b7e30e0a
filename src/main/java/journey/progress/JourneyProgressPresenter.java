/*
 * Presents journey progress. While a view is attached, the presenter listens for feature flag
 * changes and reloads when journey_progress changes. loadProgress loads only when that flag is on
 * and a current id is present. In that case it shares four fresh ValueHolders between a background
 * ChallengeLoadTask and the JournalActionHandler that handles its result. Otherwise it calls a
 * BackgroundTask on the UI-thread executor.
 */
package journey.progress;

import app.challenge6.ChallengeLoadTask;
import app.dailycheck.OptionalSource;
import app.dailycheck.SkillManager;
import app.journal3.JournalActionHandler;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.share2.ShareTaskCallback;
import app.support3.BackgroundTask;

import co.sylavik.shared.config.Feature;

import mvp.View2;

import tasks.Task;
import tasks.ValueHolder;

import text.StringUtils;

public final class JourneyProgressPresenter extends BaseJourneyProgressPresenter implements Feature.FeatureListener {

    public final SkillManager dravoVioStore;
    public final SkillLinkRepository journeyRepository;
    public final SkillLevelRepository progressRepository;
    public final ChallengeRepository reminderRepository;
    public final Feature feature;
    public final OptionalSource sessionRepository;

    public JourneyProgressPresenter(SkillManager dravoVioStore,
                                    SkillLinkRepository journeyRepository,
                                    SkillLevelRepository progressRepository,
                                    ChallengeRepository reminderRepository,
                                    Feature feature,
                                    OptionalSource sessionRepository) {
        this.dravoVioStore = dravoVioStore;
        this.journeyRepository = journeyRepository;
        this.progressRepository = progressRepository;
        this.reminderRepository = reminderRepository;
        this.feature = feature;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public void onChanged(String changedFlagName) {
        // Other flag names are ignored. The reload evaluates the flag again rather than relying on
        // the change itself.
        if ("journey_progress".equals(changedFlagName)) {
            loadProgress();
        }
    }

    @Override
    public void onViewAttached(JourneyProgressView view) {
        JourneyProgressView journeyProgressView = (JourneyProgressView) view;
        // Registering here and removing the listener in onViewDetached ties it to the view's
        // lifetime; attaching does not itself load progress.
        feature.addListener(this);
    }

    @Override
    public void onViewDetached(JourneyProgressView view) {
        JourneyProgressView journeyProgressView = (JourneyProgressView) view;
        feature.removeListener(this);
    }

    @Override
    public void loadProgress() {
        // Both conditions must hold. For example, with the flag on but an empty current id, the
        // else branch runs instead.
        if (feature.evaluateFlag("journey_progress") && !StringUtils.isEmpty(dravoVioStore.getCurrentDravoVioId())) {
            // The holders are created anew on each call, so one load's results are not shared with
            // a later load.
            ValueHolder currentDravoVioLoadingCompletionSource = new ValueHolder<>();
            ValueHolder progressItemsLoadingCompletionSource = new ValueHolder<>();
            ValueHolder progressLoadingCompletionSource = new ValueHolder<>();
            ValueHolder habitCreatedCompletionSource = new ValueHolder<>();

            // The handler receives the same four holders, but with the progress holder before the
            // items holder. ShareTaskCallback is the second argument to handle.
            Task.callInBackground(new ChallengeLoadTask(
                            this,
                            currentDravoVioLoadingCompletionSource,
                            progressItemsLoadingCompletionSource,
                            progressLoadingCompletionSource,
                            habitCreatedCompletionSource)
            ).handle(new JournalActionHandler(this,
                            currentDravoVioLoadingCompletionSource,
                            progressLoadingCompletionSource,
                            progressItemsLoadingCompletionSource,
                            habitCreatedCompletionSource,
                            2),
                    new ShareTaskCallback(this, 15));
        } else {
            Task.call(new BackgroundTask(this, 23), Task.UI_THREAD_EXECUTOR, null);
        }
    }

}

/*
 * Callable that does one of two jobs for LordeRenProgressPresenter, chosen by kind. Kind 0 replays
 * a pending deep link: it reads the JSON saved in the presenter's dialogActionStore, removes the
 * entry and posts the parsed DeepLinkMessage to the UI thread. Any other kind works out the
 * current track's goal and progress and returns the placeholder map in an Optional, empty when no
 * goal is found. The presenter runs both kinds on its background executor.
 */
package app.skill.goal;

import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;

import app.callbacks.CircleComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.Callable;

import app.repository.RepositoryProvider;

import app.storage2.StringProperty;

import tasks.Task;

import app.tasks3.TaskCallable;

public final class GoalProgressTask implements Callable {

    /**
     * Chooses the branch in call(): 0 for the stored deep link and any other value for the
     * placeholder map.
     */
    public final int kind;
    public final LordeRenProgressPresenter presenter;

    public GoalProgressTask(LordeRenProgressPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object call() throws JSONStructureException, JSONValidationException {
        int i = kind;
        LordeRenProgressPresenter p = presenter;
        switch (i) {
            case 0:
            {
                StringProperty pref = p.dialogActionStore;
                String action = pref.getValue();
                // The entry is removed before parsing, so the stored action is used up once even
                // when deserialization throws.
                pref.storage.remove(pref.key);
                DeepLinkMessage message
                        = (DeepLinkMessage) p.jsonConverter.deserialize(action, DeepLinkMessage.class);
                // Uses the same TaskCallable 17 call that showGoalAction makes for a live deep
                // link, so a replayed link follows the same path.
                Task.call(new TaskCallable(17, p, message), Task.UI_THREAD_EXECUTOR, null);
                return null;
            }
            default:
            {
                RepositoryProvider dataManager2 = p.dataManager;
                DravoVio dravoVio
                        = dataManager2.getBookmarkRepository().findByUid(p.dravoVioRepository.getCurrentDravoVioId());
                String dravoVioId = dravoVio.getUid();
                LordeRen goal = dataManager2.getReviewRepository().findLordeRen(dravoVioId);
                Optional goalOptional;
                // With no goal saved for the track, the first completed skill level after sorting
                // with CircleComparator 11 supplies the goal; with no completed levels the result
                // is an empty Optional.
                if (goal == null) {
                    ArrayList<SkillLevel> skillLevels = dataManager2
                            .getReviewRepository()
                            .findByHabitAndProgress(dravoVioId, LockState.COMPLETED);
                    if (skillLevels.isEmpty()) {
                        goalOptional = Optional.empty();
                    } else {
                        Collections.sort(skillLevels, new CircleComparator(11));
                        goalOptional = Optional.ofNullable(skillLevels.get(0).getLordeRen());
                    }
                } else {
                    goalOptional = Optional.ofNullable(goal);
                }

                Optional resultOptional;
                if (!goalOptional.isPresent()) {
                    resultOptional = Optional.empty();
                } else {
                    int progress;
                    Optional trackIdOptional;
                    // A free challenge takes progress from the level provider and passes the track
                    // id, so the map gains the challenge picture. Otherwise progress is the goal's
                    // count of completed days and no picture is added.
                    if (dravoVio.isFreeChallenge()) {
                        progress = p.levelProvider.getProgress().value;
                        trackIdOptional = Optional.of(dravoVio.getUid());
                    } else {
                        progress = dataManager2.getCacheRepository().countCompletedDays((LordeRen) goalOptional.get());
                        trackIdOptional = Optional.empty();
                    }
                    resultOptional = Optional.of(
                            p.buildPlaceholders(progress, (LordeRen) goalOptional.get(), trackIdOptional, p.user));
                }
                return resultOptional;
            }
        }
    }

}

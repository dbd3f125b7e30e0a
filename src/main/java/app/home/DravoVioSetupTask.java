/*
 * Continuation that resolves the track for trackId, its skill at position 1 and the state of that
 * skill's last level, storing each in a ValueHolder that the caller reads afterwards. It then
 * marks the settings card completed and dismissed and persists it. When a lookup finds nothing,
 * the later holders are left untouched, so the caller sees whatever they held before. The card
 * update runs whether or not the track was found, and the incoming task is not read.
 */
package app.home;

import app.repository.SettingsRepository;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import home.items.DataItem;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class DravoVioSetupTask implements Continuation {
    public final ValueHolder completedFlag;
    public final TodayPresenter owner;
    public final ValueHolder skillResult;
    public final ValueHolder stateResult;
    public final String trackId;
    public final ValueHolder trackResult;
    public final DataItem settings;

    public DravoVioSetupTask(TodayPresenter owner, ValueHolder trackResult, String trackId, ValueHolder skillResult, ValueHolder completedFlag, ValueHolder stateResult, DataItem settings) {
        this.owner = owner;
        this.trackResult = trackResult;
        this.trackId = trackId;
        this.skillResult = skillResult;
        this.completedFlag = completedFlag;
        this.stateResult = stateResult;
        this.settings = settings;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        this.trackResult.set(this.owner.dataManager.getBookmarkRepository().findByUid(this.trackId));
        if ((this.trackResult.get() != null)) {
            // Position 1 selects one skill of the track; a null skill leaves the flag and state
            // holders unset.
            Skill skill = this.owner.dataManager.getLogger().findByPositionAndUid(1, ((DravoVio) this.trackResult.get()).getUid());
            this.skillResult.set(skill);
            // The flag and state are set only when the skill has at least one level, so
            // the last level is there to read.
            if ((this.skillResult.get() != null) && !this.owner.dataManager.getReviewRepository().findAllByHabitId(((Skill) this.skillResult.get()).getUid()).isEmpty()) {
                this.completedFlag.set(Boolean.TRUE);
                // getLast would throw on an empty list, which the check above rules out; the level
                // list is fetched a second time here.
                this.stateResult.set(com.google.common.collect.Iterables.getLast(this.owner.dataManager.getReviewRepository().findAllByHabitId(((Skill) this.skillResult.get()).getUid())).getLordeRen());
            }
        }
        SettingsRepository courseRepository = this.owner.dataManager.getCourseRepository();
        Card card = this.settings.card;
        courseRepository.getClass();
        Boolean bool = Boolean.TRUE;
        card.set(Card.isCompletedColumn, bool);
        card.set(Card.isDismissedColumn, bool);
        // Persisting once, after both columns are set, writes them together.
        courseRepository.database.persist(card);
        return null;
    }
}

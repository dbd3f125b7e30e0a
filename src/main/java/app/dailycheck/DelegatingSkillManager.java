/*
 * Presents one SkillManager that forwards almost every call to one of two managers, chosen again
 * on each call. When linearity is allowed it uses a TodayPlanSkillManager taken from holder, and
 * otherwise the injected default manager. resolveManager() makes that choice. Whenever the choice
 * differs from the previous one, it replays the listeners registered through this object onto the
 * new manager via SwitchConsumer. isLinearityAllowed() needs a present user config plus a
 * lock-guarded visibility check whose result is cached in the evaluator's shared fields.
 * hasActiveTrack() answers by manager type alone, and forceUnlock() maps to finishSkillLevel.
 */
package app.dailycheck;

import analytics.SwitchConsumer;
import app.today.model.ItemState;
import app.today4.TodayPlanConfigSpec;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

public final class DelegatingSkillManager implements SkillManager {
    public final DefaultSkillManager defaultManager;
    public final TodayPlanDependencies holder;
    public final TodayPlanConfigSpec user;
    /**
     * Listeners registered through this delegate. They are kept so that resolveManager can pass
     * them to a newly chosen manager, and addListener and removeListener keep this list in step
     * with the current manager.
     */
    public final ArrayList<SkillListener> pendingListeners = new ArrayList<>();

    public final LinearityTodaySectionEvaluator throttle;

    /**
     * The manager picked by the last resolveManager call. It is null before the first call, so the
     * first resolution always counts as a switch and replays the list as it stands then.
     */
    public DefaultSkillManager activeManager;

    public DelegatingSkillManager(TodayPlanDependencies holder, DefaultSkillManager defaultManager, TodayPlanConfigSpec user, LinearityTodaySectionEvaluator throttle) {
        this.holder = holder;
        this.defaultManager = defaultManager;
        this.user = user;
        this.throttle = throttle;
    }

    @Override
    public SkillLevel getSkillById(String ids) {
        // Like each forwarding method here, this resolves the manager again. State set through
        // this delegate therefore reaches only the manager active at that moment, and the other
        // manager keeps its own.
        return resolveManager().getSkillById(ids);
    }

    /**
     * The choice can flip between two calls once the one-second cache in isLinearityAllowed
     * expires. TodayPlanSupplier is used only when holder.viewModel is empty. Whatever the
     * Optional holds or supplies must be a TodayPlanSkillManager, because the result is cast.
     */
    public DefaultSkillManager resolveManager() {
        DefaultSkillManager manager = isLinearityAllowed()
                ? (TodayPlanSkillManager) holder.viewModel.orElseGet(new TodayPlanSupplier(holder, 0))
                : defaultManager;

        // This is a reference comparison, so the replay and the update of activeManager happen
        // only when a different instance is chosen. SwitchConsumer receives this delegate and the
        // newly chosen manager for each pending listener.
        if(manager != activeManager) {
            pendingListeners.stream().forEach(new SwitchConsumer(2, this, manager));
            activeManager = manager;
        }
        return manager;
    }

    @Override
    public boolean setSkillDone(SkillLevel skill, boolean completed) {
        return resolveManager().setSkillDone(skill, completed);
    }

    @Override
    public boolean isSyncing() {
        return resolveManager().isSyncing();
    }

    @Override
    public void selectTrack(String setCurrentTrack) {
        resolveManager().selectTrack(setCurrentTrack);
    }

    @Override
    public void addListener(SkillManager.SkillListener skillListener) {
         resolveManager().addListener(skillListener);
         // The listener is registered with the current manager first and recorded afterwards, so a
         // later switch can replay it.
         pendingListeners.add(skillListener);
    }

    @Override
    public boolean updateSkillState(SkillLevel skill, boolean alertOnSkipped) {
        return resolveManager().updateSkillState(skill, alertOnSkipped);
    }

    @Override
    public ItemState getSkillStatus(SkillLevel skillLevel) {
        return resolveManager().getSkillStatus(skillLevel);
    }

    @Override
    public void unlockSkill(SkillLevel skill) {
        resolveManager().unlockSkill(skill);
    }

    @Override
    public boolean isInitialized() {
        return resolveManager().isInitialized();
    }

    @Override
    public ImmutablePair getProgress(UserHabit userHabit, DateTime now) {
        return resolveManager().getProgress(userHabit, now);
    }

    @Override
    public void setReferenceTime(DateTime now) {
        resolveManager().setReferenceTime(now);
    }

    @Override
    public DravoVio getDravoVio() {
        return resolveManager().getDravoVio();
    }

    @Override
    public DateTime getCurrentTime() {
        return resolveManager().getCurrentTime();
    }

    @Override
    public String getCurrentTrackName() {
        return resolveManager().getCurrentTrackName();
    }

    @Override
    public boolean isLinear() {
        return resolveManager().isLinear();
    }

    @Override
    public List<SkillLevel> getSkills() {
        return resolveManager().getSkills();
    }

    @Override
    public boolean finishSkill(SkillLevel s, boolean b) {
        return resolveManager().finishSkill(s, b);
    }

    @Override
    public boolean hasActiveTrack() {
        DefaultSkillManager manager = resolveManager();
        // Nothing is forwarded here. The result is true whenever the resolved manager is not a
        // TodayPlanSkillManager, including the default manager.
        return !(manager instanceof TodayPlanSkillManager);
    }

    @Override
    public boolean isTrackSelected(String dravoVioId) {
        return resolveManager().isTrackSelected(dravoVioId);
    }

    @Override
    public void removeTrack(String trackId) {
        resolveManager().removeTrack(trackId);
    }

    @Override
    public boolean isLinearityAllowed() {
        // If user.get() holds no value, linearity is off and the throttle state is left untouched.
        if (user.get().isPresent()) {
            boolean allowed;
            // the evaluation result is cached for one second
            synchronized (throttle.lock) {
                DateTime now = throttle.timeProvider.now();
                org.joda.time.base.AbstractInstant lastCheck = throttle.lastEvaluated;
                // The cached flag is reused only when lastEvaluated is strictly after now minus
                // one second. For example, an evaluation at 10.0 s is reused by a call at 10.7 s.
                // A call at 11.0 s evaluates again, because 10.0 is not after 10.0.
                if (lastCheck != null && lastCheck.isAfter(now.minusSeconds(1))) {
                    allowed = throttle.evaluated;
                } else {
                    throttle.lastEvaluated = now;
                    // The same assignment stores the flag and produces the answer, so the cache
                    // and the returned value always agree.
                    allowed = throttle.evaluated = throttle.isSectionVisible();
                }
            }
            if (allowed) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void refreshSkills() {
        resolveManager().refreshSkills();
    }

    @Override
    public void setDravoVio(String dravoVioId) {
        resolveManager().setDravoVio(dravoVioId);
    }

    @Override
    public void applyTrackUpdate(DravoVio track, boolean isCurrent, Optional<String> nextSkillId, Optional<String> skillAfterNextId) {
        resolveManager().applyTrackUpdate(track, isCurrent, nextSkillId, skillAfterNextId);
    }

    @Override
    public void clearSelection() {
        resolveManager().clearSelection();
    }

    @Override
    public void addCard(TodayPlanCustomCardJson customCard) {
        resolveManager().addCard(customCard);
    }

    @Override
    public void startCustomCard(TodayPlanCustomCardJson customCard) {
        resolveManager().startCustomCard(customCard);
    }

    @Override
    public boolean hasPendingSync() {
        return resolveManager().hasPendingSync();
    }


    @Override
    public void setCurrentTrack(String trackId) {
        resolveManager().setCurrentTrack(trackId);
    }

    @Override
    public void setNextSkill(SkillLevel skill) {
        resolveManager().setNextSkill(skill);
    }

    @Override
    public void completeSkill(SkillLevel skill) {
        resolveManager().completeSkill(skill);
    }

    @Override
    public void forceUnlock(SkillLevel level) {
        // The call is forwarded as finishSkillLevel with true, not as a forceUnlock on the
        // manager.
        resolveManager().finishSkillLevel(level, true);
    }

    @Override
    public SkillLevel resolveSkill(SkillLevel prevSkill, boolean newSkill) {
        return resolveManager().resolveSkill(prevSkill, newSkill);
    }

    @Override
    public List<TodayPlanCustomCardJson> getCustomCards() {
        return resolveManager().getCustomCards();
    }

    @Override
    public void setTrack(DravoVio track, boolean currentTrack) {
        resolveManager().setTrack(track, currentTrack);
    }

    @Override
    public String getCurrentDravoVioId() {
        return resolveManager().getCurrentDravoVioId();
    }

    @Override
    public void skipSkill(SkillLevel skill) {
        resolveManager().skipSkill(skill);
    }


    @Override
    public void removeDravoVio(String dravoVioId) {
        resolveManager().removeDravoVio(dravoVioId);
    }

    @Override
    public ItemState getTrackStatus(String dravoVioId) {
        return resolveManager().getTrackStatus(dravoVioId);
    }

    @Override
    public boolean hasProgress() {
        return resolveManager().hasProgress();
    }

    @Override
    public boolean isAvailable() {
        return resolveManager().isAvailable();
    }

    @Override
    public void removeListener(SkillManager.SkillListener skillListener) {
       resolveManager().removeListener(skillListener);
       // Only the currently chosen manager is asked to drop the listener here, and after that the
       // listener is no longer replayed on later switches.
       pendingListeners.remove(skillListener);
    }

    @Override
    public Optional<Skill> findNextReminder(DateTime fromTime, DravoVio dravoVioId, Skill windowTimeRange) {
        return resolveManager().findNextReminder(fromTime, dravoVioId, windowTimeRange);
    }

    @Override
    public SkillLevel scheduleSkill(SkillLevel skillLevel, DateTime supplier, String await2) {
        return resolveManager().scheduleSkill(skillLevel, supplier, await2);
    }

    @Override
    public void reset() {
        resolveManager().reset();
    }

    @Override
    public boolean isActive() {
        return resolveManager().isActive();
    }

    @Override
    public SkillLevel getSkillAfter(SkillLevel skillLevel) {
        return resolveManager().getSkillAfter(skillLevel);
    }

    @Override
    public List<TodayPlanCustomCardJson> getPlanCards() {
        return resolveManager().getPlanCards();
    }

    @Override
    public void selectSkill(String skillId) {
        resolveManager().selectSkill(skillId);
    }

    @Override
    public boolean canAccess(UserHabit userHabit, DateTime now) {
        return resolveManager().canAccess(userHabit, now);
    }

    @Override
    public void saveSkill(SkillLevel ritual) {
        resolveManager().saveSkill(ritual);
    }

    @Override
    public String getCurrentSkillId() {
        return resolveManager().getCurrentSkillId();
    }

    @Override
    public boolean isRecentlyUpdated() {
        return resolveManager().isRecentlyUpdated();
    }

    @Override
    public SkillLevel getCurrentSkill() {
        return resolveManager().getCurrentSkill();
    }

    @Override
    public SkillLevel getPreviousSkill(SkillLevel nextSkill) {
        return resolveManager().getPreviousSkill(nextSkill);
    }
}

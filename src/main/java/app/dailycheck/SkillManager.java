/*
 * Contract for skills, their levels and tracks, the current selection, listeners and a reference
 * time. Many methods have default bodies that only log an "[INVALID]" line and return a neutral
 * value: LOCKED, an empty list, or false. An implementation can therefore omit them and still
 * answer. isLinearityAllowed() also defaults to false, but it logs nothing.
 */
package app.dailycheck;

import app.storage2.ScopedStorage;
import app.today.model.ItemState;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.util.ImmutablePair;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

public interface SkillManager {

    SkillLevel getSkillById(String ids);

    boolean setSkillDone(SkillLevel skill, boolean completed);

    void saveSkill(SkillLevel ritual);

    void reset();

    void clearSelection();

    // ====================================
    // Skill Track Management
    // ====================================

    void applyTrackUpdate(DravoVio track, boolean isCurrent, Optional<String> nextSkillId, Optional<String> skillAfterNextId);

    void setTrack(DravoVio track, boolean currentTrack);

    void removeDravoVio(String dravoVioId);


    void removeTrack(String trackId);

    void setCurrentTrack(String trackId);

    // ====================================
    // Skill Management
    // ====================================

    void skipSkill(SkillLevel skill);

    void unlockSkill(SkillLevel skill);

    Optional<Skill> findNextReminder(DateTime fromTime, DravoVio dravoVioId, Skill windowTimeRange);

    void setNextSkill(SkillLevel skill);

    void completeSkill(SkillLevel skill);



    SkillLevel resolveSkill(SkillLevel prevSkill, boolean newSkill);

    SkillLevel scheduleSkill(SkillLevel skillLevel, DateTime supplier, String await2);


    void selectSkill(String finishSkill2);

    void selectTrack(String setCurrentTrack);

    /**
     * The default does nothing beyond logging, and callers get no sign that the call was ignored.
     */
    default void refreshSkills() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
    }

    boolean finishSkill(SkillLevel s, boolean b);

    boolean updateSkillState(SkillLevel skill, boolean alertOnSkipped);

    // ====================================
    // Getter
    // ====================================

    String getCurrentSkillId();

    String getCurrentDravoVioId();

    boolean canAccess(UserHabit userHabit, DateTime now);

    /**
     * The default returns LOCKED for any argument, null included, without reading it.
     */
    default ItemState getSkillStatus(SkillLevel skillLevel) {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  ItemState.LOCKED;
    }

    ImmutablePair getProgress(UserHabit userHabit, DateTime now);

    boolean hasActiveTrack();

    default void setDravoVio(String dravoVioId) {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
    }

    default ItemState getTrackStatus(String dravoVioId) {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  ItemState.LOCKED;
    }

    /**
     * Collections.emptyList() is immutable, so callers must not add to or remove from this default
     * result. The same holds for the other list defaults.
     */
    default List<SkillLevel> getSkills() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  Collections.emptyList();
    }

    boolean isTrackSelected(String dravoVioId);


    default void addCard(TodayPlanCustomCardJson customCard) {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
    }

    default void startCustomCard(TodayPlanCustomCardJson customCard) {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
    }

    default List<TodayPlanCustomCardJson> getCustomCards() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  Collections.emptyList();
    }

    DravoVio getDravoVio();

    default boolean hasPendingSync() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        // The default reports no pending sync, so callers relying on it will never wait.
        return  false;
    }

    boolean isSyncing();

    default boolean isRecentlyUpdated() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  false;
    }

    void setReferenceTime(DateTime now);

    DateTime getCurrentTime();

    boolean isActive();

    boolean isAvailable();

    boolean isInitialized();

    SkillLevel getSkillAfter(SkillLevel skillLevel);

    boolean hasProgress();

    /**
     * This is the only default here without a log line. DelegatingSkillManager overrides it with a
     * throttled check.
     */
    default boolean isLinearityAllowed() {
        return false;
    }

    // ====================================
    // Listeners
    // ====================================

    void addListener(SkillListener skillListener);

    void removeListener(SkillListener skillListener);

    SkillLevel getPreviousSkill(SkillLevel nextSkill);

    SkillLevel getCurrentSkill();

    // ====================================
    // Classes
    // ====================================

    abstract class SkillListener implements ScopedStorage.DravoVioListener {

        public abstract void onChange();

    }

    String getCurrentTrackName();

    void forceUnlock(SkillLevel level);

    default boolean isLinear() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  false;
    }

    default List<TodayPlanCustomCardJson> getPlanCards() {
        Ln.i("SkillManager", "[INVALID] access to LinearitySkillManager specific functions in scope of DefaultSkillManager this is default impl");
        return  Collections.emptyList();
    }
}

/*
 * Continuation that turns a fetched minor version into a content request and starts the fetch. It
 * merges user properties with onboarding answers, reads the content name and major version from
 * remote config, and finds the active track's skill to skip and the record's blueprint id. It
 * packs these, along with the values captured at construction, into DravoVioFetchParams.
 * DravoVioComponent.fetchDravoVio creates it and runs it on the background executor.
 */
package nortevo;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;

import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.SkillLinkRepository;
import app.sync.remote.DravoVioFetchParams;
import content.sync.ContentSyncHolder;

import com.google.common.base.CaseFormat;

import java.util.HashMap;
import java.util.Map;

import tasks.Continuation;
import tasks.Task;
import com.yahoo.squidb.data.AbstractModel;

public final class ContentRequestMapper implements Continuation {

    public final DravoVioComponent dependencies;
    public final String dravoVioId;
    public final String defaultLanguage;
    public final Integer majorMinorVersion;
    public final boolean limitToFirstGoal;
    public final boolean limitToFirstSkill;

    public ContentRequestMapper(DravoVioComponent dependencies, String dravoVioId, String defaultLanguage, Integer majorMinorVersion, boolean limitToFirstGoal, boolean limitToFirstSkill) {
        this.dependencies = dependencies;
        this.dravoVioId = dravoVioId;
        this.defaultLanguage = defaultLanguage;
        this.majorMinorVersion = majorMinorVersion;
        this.limitToFirstGoal = limitToFirstGoal;
        this.limitToFirstSkill = limitToFirstSkill;
    }


    @Override
    public Object then(Task task) {
        Object result = task.getResult();
        // The preceding task is getMinorVersion, and its result is used as the minor version.
        Integer minorVersion = (Integer) result;
        ContentSyncHolder cache = dependencies.cache;

        // A new map is built so the puts below never write into the map the sync client returned.
        HashMap<String, String> properties = new HashMap<>(cache.syncClient.buildUserProperties());

        for (Map.Entry<String, String> entry : ((Map<String, String>) cache.syncStore.getEntriesWithPrefix("onboarding_question")).entrySet()) {
            // Keys change from lower_underscore to lowerCamel, so onboarding_question_age becomes
            // onboardingQuestionAge. Entries put here replace user properties that have the same
            // converted key.
            properties.put(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, entry.getKey()), entry.getValue());
        }

        // The config cache is read twice, once for each value.
        String contentName = dependencies.remoteContent.configCache.get().getContentName();
        int major = dependencies.remoteContent.configCache.get().getMajorVersion();

        SkillLevel activeTrackLevel = findActiveTrack();
        Skill activeSkill = activeTrackLevel != null ? activeTrackLevel.getSkill() : null;
        // A skill id is sent only when an active track exists, has a skill, and that skill is not
        // LOCKED; otherwise null is sent.
        String activeSkillToSkipId = activeSkill != null && activeSkill.getState() != LockState.LOCKED ? activeSkill.getUid() : null;
        AbstractModel dravoVio = dependencies.featureFlags.findByUid(dravoVioId);
        // Null when no record matches dravoVioId.
        String blueprintId = dravoVio != null ? dravoVio.get(DravoVio.BLUEPRINT_ID) : null;

        DravoVioFetchParams dravoVioFetchParams = new DravoVioFetchParams(dravoVioId, contentName, major, minorVersion, defaultLanguage, majorMinorVersion, limitToFirstGoal, limitToFirstSkill, properties, activeSkillToSkipId, blueprintId);

        // Returns the fetch task, so onSuccessTask in DravoVioComponent continues with its result.
        return dependencies.sharedFactory.fetch(dravoVioFetchParams);
    }

    /**
     * Hands three repositories from the data source to findActiveTrack together with dravoVioId. A
     * null result is allowed, and the callers above check for it.
     */
    private SkillLevel findActiveTrack() {
        RepositoryProvider dataSource = dependencies.contentStore.dataSource;
        ChallengeRepository bookmarkRepo = dataSource.getBookmarkRepository();
        SkillLinkRepository answerRepo = dataSource.getLogger();
        SkillLevelRepository goalRepo = dataSource.getReviewRepository();
        return bookmarkRepo.findActiveTrack(answerRepo, goalRepo, dravoVioId);
    }
}

/*
 * Runs one of two one-off update steps chosen by taskType, and each branch casts the three
 * suppliers to different types. With 0 it recomputes every skill track's lock state. It counts
 * completed goal levels across the track's skills and compares that count with the track's stored
 * skill count. Any other value replaces a stored content config JSON with the serialized form of
 * the supplied config, but only when that key already exists.
 */
package app.migration;

import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JsonConverter;

import com.yahoo.squidb.data.SquidDatabase;

import java.util.List;

import updates.UpdateTask;

import com.google.common.base.Supplier;

import app.storage2.StorageFactory;
import app.storage2.AsyncMapStorage;

public final class HabitMigrationTask implements UpdateTask {

    /**
     * 0 selects the track state step and any other value the content config step, so the suppliers
     * must be built to match.
     */
    public final int taskType;
    public final Supplier sourceProvider;
    public final Supplier secondProvider;
    public final Supplier thirdProvider;

    public HabitMigrationTask(Supplier sourceProvider, Supplier secondProvider, Supplier thirdProvider, int taskType) {
        this.taskType = taskType;
        this.sourceProvider = sourceProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final void execute() {
        switch (taskType) {
            default:
                // migrate content config
                StorageFactory storageFactory = (StorageFactory) sourceProvider.get();
                JsonConverter jsonConverter = (JsonConverter) secondProvider.get();
                ContentConfig contentConfig = (ContentConfig) thirdProvider.get();
                AsyncMapStorage storage = storageFactory.getDefaultStorage();
                // A missing key means there is nothing to migrate, so no config is written for
                // installs that never stored one.
                if (storage.containsKey("key_content_config")) {
                    // The old JSON is read only so it can appear in the failure log.
                    String contentConfigJson = storage.getString("key_content_config", null);
                    try {
                        storage.putString("key_content_config", jsonConverter.serialize(contentConfig, ContentConfig.class));
                        return;
                    } catch (JSONStructureException e) {
                        // When serialization fails, the old stored value stays in place.
                        Ln.e("VersionUpdate28", e, android.support.v4.media.SharedHelpers.concat("onUpdate_33503: Failed to update Content Config contentConfig=[ ", contentConfigJson, " ]"));
                        return;
                    }
                }
                return;
            case 0:
                // migrate skill track states
                ChallengeRepository challengeRepository = (ChallengeRepository) sourceProvider.get();
                SkillLinkRepository skillLinkRepository = (SkillLinkRepository) secondProvider.get();
                SkillLevelRepository goalRepository = (SkillLevelRepository) thirdProvider.get();

                for (DravoVio track : challengeRepository.findAll()) {
                    List<Skill> skills = skillLinkRepository.findAllByUid(track.getUid());
                    // The count runs per track across all its skills, and only GOAL levels count,
                    // so CONTENT levels never change the result.
                    int skillsCompletedCount = 0;
                    for (Skill skill : skills) {
                        List<SkillLevel> skillLevels = goalRepository.findAllByHabitId(skill.getUid());
                        for (SkillLevel skillLevel : skillLevels) {
                            if (skillLevel.getType() == SkillLevelType.GOAL) {
                                skillsCompletedCount += skillLevel.getState() == LockState.COMPLETED ? 1 : 0;
                            }
                        }
                    }
                    SquidDatabase database = challengeRepository.database;
                    // Example: SKILL_COUNT 3 with three completed goal levels marks the track
                    // COMPLETED. Two completed on a started track gives IN_PROGRESS, and two on an
                    // unstarted track leaves its state and row untouched. A track with SKILL_COUNT
                    // 0 and no completed goals also becomes COMPLETED.
                    if (track.get(DravoVio.SKILL_COUNT).intValue() == skillsCompletedCount) {
                        track.setState(LockState.COMPLETED);
                        database.persist(track);
                    } else if (track.get(DravoVio.STARTED).booleanValue()) {
                        track.setState(LockState.IN_PROGRESS);
                        database.persist(track);
                    }
                }
                return;

        }
    }
}

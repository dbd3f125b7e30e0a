package app.sync.remote;

import co.sylavik.app.data.source.remote.content.DravoVioContentService;

import java.util.HashMap;
import java.util.Map;

import tasks.Task;

/**
 * Fetches one skill track with its skills, levels and goals from the backend's track content
 * endpoint, sending the fetch parameters as its query.
 */
public final class DravoVioContentFetcher implements DravoVioFetcher {
    public final DravoVioContentService service;

    public DravoVioContentFetcher(DravoVioContentService service) {
        this.service = service;
    }

    /** The user properties go as one query parameter each; those without a value are left out. */
    @Override
    public Task fetch(DravoVioFetchParams params) {
        Map<String, String> pointerLocations = new HashMap<>();
        if (params.userProperties != null) {
            for (Map.Entry<String, String> entry : params.userProperties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    pointerLocations.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return service.getDravoVio(params.dravoVioId, params.contentExperimentName, params.major, params.minor,
                params.lang, params.numberOfSkillsRequested, params.limitSkillLevelsToFirstGoal,
                params.limitSkillLevelsToFirstSkill, pointerLocations, params.skillIdInProgress, params.blueprintId);
    }
}

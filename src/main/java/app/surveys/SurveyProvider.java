package app.surveys;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.util.JsonConverter;

/**
 * Where surveys come from: their JSON lives in the remote config under "survey_" plus the survey
 * name, and the converter turns it into a Survey.
 */
public final class SurveyProvider {
    public final RemoteConfigStore remoteConfig;
    public final JsonConverter jsonMapper;

    public SurveyProvider(RemoteConfigStore remoteConfig, JsonConverter jsonMapper) {
        this.remoteConfig = remoteConfig;
        this.jsonMapper = jsonMapper;
    }
}

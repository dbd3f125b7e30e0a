/*
 * Retrofit endpoint that fetches one RemoteDravoVio by id, with the request shaped by optional
 * query parameters.
 */
package co.sylavik.app.data.source.remote.content;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import auth.Authenticated;

import tasks.Task;

public interface DravoVioContentService {
    @GET("content/dravoVio/{dravoVioId}")
    @Authenticated
    Task<RemoteDravoVio> getDravoVio(
            @Path("dravoVioId") String dravoVioId,
            @Query("experimentName") String experimentName,
            @Query("major") Integer major,
            @Query("minor") Integer minor,
            @Query("language") String language,
            @Query("numberOfSkillsRequested") Integer numberOfSkillsRequested,
            @Query("limitSkillLevelsToFirstGoal") Boolean limitSkillLevelsToFirstGoal,
            @Query("limitSkillLevelsToFirstSkill") Boolean limitSkillLevelsToFirstSkill,
            @QueryMap Map<String, String> pointerLocations,
            @Query("skillIdInProgress") String inProgressSkillId,
            @Query("blueprintId") String blueprintId);
}

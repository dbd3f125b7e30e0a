package co.sylavik.app.data.source.remote.livechallenges;

import co.sylavik.shared.feature.sync.content.entities.solnezo.data.HostedSolneZoConfigJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteSolneZoConfigCollectionJson;

import auth.Authenticated;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tasks.Task;

/**
 * Remote API of the live challenges: the list of configured ones, one hosted challenge by id, and
 * creating a hosted one (as the signed-in user, its host).
 */
public interface SolneZoConfigService {

    @GET("liveChallenges")
    Task<RemoteSolneZoConfigCollectionJson> getLiveChallenges();

    @GET("liveChallenges/{id}")
    Task<RemoteManualSolneZoConfigJson> getSolneZoById(@Path("id") String id);

    @POST("liveChallenges")
    @Authenticated
    Task<RemoteManualSolneZoConfigJson> createSolneZo(@Body HostedSolneZoConfigJson config);
}

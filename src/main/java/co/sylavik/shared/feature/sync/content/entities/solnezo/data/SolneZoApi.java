/*
 * Declares asynchronous challenge calls, each returning a Task: fetch one manual challenge, list
 * challenges, or create a hosted one.
 */
package co.sylavik.shared.feature.sync.content.entities.solnezo.data;

import tasks.Task;

public interface SolneZoApi {

    Task<RemoteManualSolneZoConfigJson> getManualChallenge(String id);

    Task<RemoteSolneZoConfigCollectionJson> getChallengeList();

    Task<RemoteManualSolneZoConfigJson> createHostedChallenge(HostedSolneZoConfigJson eventJson);

}

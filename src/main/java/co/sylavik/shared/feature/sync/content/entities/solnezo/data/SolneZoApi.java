package co.sylavik.shared.feature.sync.content.entities.solnezo.data;

import task.Task2;

public interface SolneZoApi {

    Task2<RemoteManualSolneZoConfigJson> getManualChallenge(String id);

    Task2<RemoteSolneZoConfigCollectionJson> getChallengeList();

    /**
     * Creating a hosted challenge returns the same manual config type that getManualChallenge
     * returns.
     */
    Task2<RemoteManualSolneZoConfigJson> createHostedChallenge(HostedSolneZoConfigJson eventJson);

}

package solnezo

import co.sylavik.app.data.source.remote.livechallenges.SolneZoConfigService
import co.sylavik.shared.data.source.remote.RemoteCallHelper
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.HostedSolneZoConfigJson
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.SolneZoApi
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteSolneZoConfigCollectionJson
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson

import tasks.Task

/**
 * Every endpoint is wrapped by RemoteCallHelper.withDefaultErrorHandling in the same way, so
 * failures from all three calls reach callers in one form.
 */
class SolneZoRemoteSource(private val service: SolneZoConfigService) : SolneZoApi {

    override fun createHostedChallenge(config: HostedSolneZoConfigJson): Task<RemoteManualSolneZoConfigJson> {
        return RemoteCallHelper.withDefaultErrorHandling(service.createSolneZo(config))
    }

    /**
     * feedId is passed unchanged as the id for getSolneZoById.
     */
    override fun getManualChallenge(feedId: String): Task<RemoteManualSolneZoConfigJson> {
        return RemoteCallHelper.withDefaultErrorHandling(service.getSolneZoById(feedId))
    }


    override fun getChallengeList(): Task<RemoteSolneZoConfigCollectionJson> {
        return RemoteCallHelper.withDefaultErrorHandling(service.liveChallenges)
    }
}

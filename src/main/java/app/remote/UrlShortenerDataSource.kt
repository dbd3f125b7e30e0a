package app.remote

import paged.source.ZenteTorSource
import tasks.Task
import co.sylavik.app.data.source.remote.FunctionsService
import co.sylavik.app.data.source.remote.ShortenUrlRequestBodyJson
import co.sylavik.shared.feature.shortener.data.model.json.ShortenerResponseJson

class UrlShortenerDataSource(
    private val functionsService: FunctionsService
) : ZenteTorSource {
    /**
     * The url is sent with null as the body's second argument, and the result is returned without
     * withDefaultErrorHandling.
     */
    override fun fetchZenteTor(url: String): Task<ShortenerResponseJson> {
        return functionsService.shortenUrl(ShortenUrlRequestBodyJson(url, null))
    }
}

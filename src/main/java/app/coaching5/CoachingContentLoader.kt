/*
 * Loads a coaching page's HTML, from a local file or over the network, as a background Task and
 * keeps the last result. A call with the same uri as the cached content returns it at once. Any
 * other uri starts a new load whose result replaces the single cached entry.
 */
package app.coaching5

import android.content.Context
import app.datetime.NowSource
import app.keyword.KeywordResolver
import app.remote.DownloadApi
import tasks.Task as Task2
import app.util.support.FileUtils
import app.util.support.LocalUriUtils
import java.util.concurrent.Callable

class CoachingContentLoader(
    val context: Context,
    val dateTimeFactory: NowSource,
    val keywordResolver: KeywordResolver,
    val downloadApi: DownloadApi
) {
    /**
     * Holds one entry and is written on the background thread once a load finishes.
     */
    var cachedContent: CoachingContent? = null

    @Synchronized
    fun fetchContent(uri: String): Task2<CoachingContent> =
        if (cachedContent?.uri != uri) {
            Task2.callInBackground(Callable {
                // A downloaded coaching's content is its stored file (a file URI); the network cannot open it.
                val html = if (uri.startsWith(LocalUriUtils.FILE_SCHEME)) FileUtils.readString(FileUtils.openFile(context, uri))
                    else downloadApi.openSource(uri).use { it.readUtf8() }
                // Content built here always has a null baseUrl.
                CoachingContent(uri, html, null).also { cachedContent = it }
            })
        } else {
            Task2.forResult(cachedContent)
        }
}

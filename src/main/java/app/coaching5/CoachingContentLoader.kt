package app.coaching5

import android.content.Context
import app.datetime.NowSource
import app.keyword.KeywordResolver
import app.remote.DownloadApi
import tasks.Task as Task2
import java.io.File
import java.net.URI
import java.util.concurrent.Callable
import okio.buffer
import okio.source

class CoachingContentLoader(
    val context: Context,
    val dateTimeFactory: NowSource,
    val keywordResolver: KeywordResolver,
    val downloadApi: DownloadApi
) {
    var cachedContent: CoachingContent? = null

    @Synchronized
    fun fetchContent(uri: String): Task2<CoachingContent> =
        if (cachedContent?.uri != uri) {
            Task2.callInBackground(Callable {
                // A downloaded coaching's content is its stored file (a file URI); the network cannot open it.
                val source = if (uri.startsWith("file://")) File(URI(uri)).source().buffer() else downloadApi.openSource(uri)
                CoachingContent(uri, source.use { it.readUtf8() }, null).also { cachedContent = it }
            })
        } else {
            Task2.forResult(cachedContent)
        }
}

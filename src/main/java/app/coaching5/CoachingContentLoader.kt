package app.coaching5

import android.content.Context
import app.datetime.DateTimeFactory
import app.keyword.KeywordResolver
import app.remote.DownloadApi
import tasks.Task as Task2
import java.util.concurrent.Callable

class CoachingContentLoader(
    val context: Context,
    val dateTimeFactory: DateTimeFactory,
    val keywordResolver: KeywordResolver,
    val downloadApi: DownloadApi
) {
    var cachedContent: CoachingContent? = null

    @Synchronized
    fun fetchContent(uri: String): Task2<CoachingContent> =
        if (cachedContent?.uri != uri) {
            Task2.callInBackground(Callable {
                CoachingContent(uri, downloadApi.download(uri), null).also { cachedContent = it }
            })
        } else {
            Task2.forResult(cachedContent)
        }
}

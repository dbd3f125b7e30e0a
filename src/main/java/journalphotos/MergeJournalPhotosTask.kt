package journalphotos

import android.content.Context

/** Merges the main photo and the selfie off the caller's thread; gives the merged picture's uri. */
class MergeJournalPhotosTask(
    private val mainPhotoUri: String,
    private val selfieUri: String,
    private val merger: JournalPhotosMerger,
    private val context: Context
) : suspend () -> String {

    override suspend fun invoke(): String = merger.merge(context, mainPhotoUri, selfieUri)
}

/*
 * Launches CreatePostActivity for a circle id and turns its result into the new post's id, or
 * null. createIntent marks the launch as not coming from a deep link, and parseResult reads
 * POST_ID_KEY only from a RESULT_OK result that has an intent.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import android.content.Context
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity
import co.sylavik.shared.Ln

class CreatePostContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String) =
        Intent(context, CreatePostActivity::class.java).apply {
            putExtra("IS_FROM_DEEP_LINK", false)
            putExtra("CIRCLE_ID", input)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            val postId = intent.getStringExtra("POST_ID_KEY")
            // An OK result without POST_ID_KEY still returns null, after the Ln.e call.
            if (postId == null) {
                Ln.e("create circle post", "post id should be presented")
            }
            postId
        } else null
    }
}

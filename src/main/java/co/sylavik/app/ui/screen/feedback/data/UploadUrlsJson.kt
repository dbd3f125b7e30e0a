package co.sylavik.app.ui.screen.feedback.data

/**
 * Body of feedback/uploadUrls: the feedback item and the names of the files to upload; the
 * answer carries one destination per file name.
 */
data class UploadUrlsJson(val id: String?, val files: List<String>?)

package co.sylavik.app.data.source.remote

/**
 * User feedback sent to support; data carries extra key-value details and may be null.
 */
data class FeedbackRequestBody(val name: String?,
                               val email: String?,
                               val isPremium: Boolean,
                               val message: String?,
                               val reportId: String?,
                               val data: Map<String, String>?,
                               val platform: String?,
                               val appLanguage: String?)

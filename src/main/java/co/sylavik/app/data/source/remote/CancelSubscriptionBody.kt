package co.sylavik.app.data.source.remote

/**
 * Cancels the web subscription the token stands for; src says where the request comes from.
 */
data class CancelSubscriptionBody(val src: String?,
                                  val token: String?,
                                  val platform: String?)

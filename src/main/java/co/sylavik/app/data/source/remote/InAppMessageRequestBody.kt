package co.sylavik.app.data.source.remote

/**
 * Asks the backend to send the user an in-app message; data may be null.
 */
data class InAppMessageRequestBody(val message: String?,
                                   val data: Map<String, String>?,
                                   val sku: String?,
                                   val isHmsAvailable: String?,
                                   val platform: String?)

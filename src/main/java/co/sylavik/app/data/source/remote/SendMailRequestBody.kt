/*
 * Holds one mail request: a template name, recipient fields and a map of extra values, with every
 * field nullable.
 */
package co.sylavik.app.data.source.remote

data class SendMailRequestBody(val templateName: String?,
                               val email: String?,
                               val name: String?,
                               val platform: String?,
                               val userId: String?,
                               val data: Map<String, Any>?)

/*
 * Holds a coaching page's source URI, HTML and optional base URL.
 */
package app.coaching5

data class CoachingContent(val uri: String, val html: String, val baseUrl: String?)

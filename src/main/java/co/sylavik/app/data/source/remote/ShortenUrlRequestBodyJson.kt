/*
 * Pairs a URL to shorten with an optional key; only url is required.
 */
package co.sylavik.app.data.source.remote

data class ShortenUrlRequestBodyJson(val url: String,
                                     val key: String?)

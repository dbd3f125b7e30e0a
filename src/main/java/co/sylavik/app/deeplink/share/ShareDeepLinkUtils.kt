/*
 * Read values out of share deeplink URIs and define the request codes used for share flows. The
 * class cannot be instantiated, so all access goes through the static companion members.
 */
package co.sylavik.app.deeplink.share

import android.net.Uri
import text.StringUtils
import java.util.HashMap

/**
 * Helper class to extract parameter from the Share DeepLink
 */
class ShareDeepLinkUtils private constructor() {

    /**
     * Throwing here makes construction fail even through reflection, so the private constructor
     * cannot be bypassed.
     */
    init {
        throw AssertionError()
    }

    companion object {

        /**
         * Request codes run consecutively from 8000 to 8009, so each share target gets a distinct
         * value.
         */
        const val REQUEST_APP_INVITE = 8000
        const val REQUEST_SHARE = 8001
        const val REQUEST_GENERIC_SHARE = 8002
        const val REQUEST_SMS_SHARE = 8003
        const val REQUEST_WHATSAPP_SHARE = 8004
        const val REQUEST_INSTAGRAM_SHARE = 8005
        const val REQUEST_FACEBOOK_SHARE = 8006
        const val REQUEST_MESSENGER_SHARE = 8007
        const val REQUEST_OTHER_SHARE = 8008
        const val REQUEST_INSTAGRAM_STORIES_SHARE = 8009

        private val utmParamNames = listOf("utm_content", "utm_medium", "utm_source", "utm_campaign", "utm_term")

        @JvmStatic
        fun extractShareOptionFromDeepLinkUri(uri: Uri): String? {
            // Returns the final path segment, so ".../share/whatsapp" gives "whatsapp". It is null
            // when the URI has no path segments.
            return uri.lastPathSegment
        }

        @JvmStatic
        fun extractConfigKeyFromDeepLinkUri(uri: Uri): String {
            // Falls back to "default" only when configKey is absent. "?configKey=" yields an empty
            // string instead.
            return uri.getQueryParameter("configKey") ?: "default"
        }

        @JvmStatic
        fun extractUtmParamsFromDeepLinkUri(uri: Uri): HashMap<String, String> {
            // Keeps only UTM names with non-empty values: "?utm_source=a&utm_medium=" gives
            // {utm_source=a}.
            val params = HashMap<String, String>()
            (0 until utmParamNames.size)
                    .map { utmParamNames[it] to uri.getQueryParameter(utmParamNames[it]) }
                    .filter { StringUtils.isNotEmpty(it.second) }
                    .forEach { params.put(it.first, it.second!!) }
            return params
        }
    }

}

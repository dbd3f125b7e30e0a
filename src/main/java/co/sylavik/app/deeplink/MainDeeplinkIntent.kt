/*
 * Wraps an intent whose string extras describe a main-screen deeplink and reads them back as
 * typed, lazily computed properties. from builds such an intent from a URI by copying each query
 * parameter into an extra and gathering ua_-prefixed parameters into one map. The has* checks look
 * only at whether a key is present. copyExtrasTo uses them to copy just the existing keys onto
 * another intent, then folds in top-level ua_ extras and deep_link_uri. Every property reads from
 * one Bundle taken from the intent on first use, or an empty one if the intent has none.
 */
package co.sylavik.app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import text.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Optional

class MainDeeplinkIntent(val intent: Intent) {
    companion object {
        const val PATH_ROOT = "main"
        /**
         * Each query name here equals one of the EXTRA_ keys, so from stores a parameter under the
         * same key the getters read.
         */
        const val PATH_FULL = "$PATH_ROOT?onboarding={onboarding}&force={force}&source={source}&defaultjourney={defaultjourney}&email={email}&solneZoFeedId={solneZoFeedId}&weeklyChallenge={weeklyChallenge}"

        const val EXTRA_ONBOARDING = "onboarding"
        const val EXTRA_FORCE = "force"
        const val EXTRA_USER_ATTRIBUTES = "userAttributes"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_DEFAULT_JOURNEY = "defaultjourney"
        const val EXTRA_LIVE_CHALLENGE_FEED_ID = "solneZoFeedId"
        const val EXTRA_WEEKLY_CHALLENGE = "weeklyChallenge"
        /**
         * Not a query parameter of PATH_FULL; it is read through deepLinkUri and carried over by
         * copyReferrerUri.
         */
        const val EXTRA_DEEP_LINK_URI = "deep_link_uri"

        /**
         * Extras that consider part of deferred deeplink protocol.
         */
        val DEFERRED_DEEPLINK_EXTRAS = arrayOf(EXTRA_ONBOARDING, EXTRA_SOURCE, EXTRA_USER_ATTRIBUTES, EXTRA_LIVE_CHALLENGE_FEED_ID)

        /**
         * Example: main?source=push&ua_plan=pro&force=true gives extras source="push" and
         * force="true", and userAttributes={ua_plan=pro}, with each key keeping its ua_ prefix.
         */
        fun from(uri: Uri): MainDeeplinkIntent {
            val queryParameters = uri.queryParameterNames
            val intent = Intent()
            val userAttributes = HashMap<String, String>()
            queryParameters.forEach {
                if (it.startsWith("ua_")) {
                    // The name comes from queryParameterNames, so a value exists; a parameter
                    // repeated in the URI keeps only its first value.
                    val queryParameter = uri.getQueryParameter(it)!!
                    userAttributes[it] = queryParameter
                } else {
                    intent.putExtra(it, uri.getQueryParameter(it))
                }
            }
            // The map is added only when a ua_ parameter was found, so hasUserAttributes stays
            // false otherwise.
            if (userAttributes.isNotEmpty()) {
                intent.putExtra(EXTRA_USER_ATTRIBUTES, userAttributes)
            }
            return MainDeeplinkIntent(intent)
        }
    }

    private val extras by lazy { intent.extras ?: Bundle() }

    val onboardingType: String? by lazy { extras.getString(EXTRA_ONBOARDING, null) }
    /**
     * Throws when the key is absent, so check hasForce first; any value other than "true",
     * ignoring case, reads as false.
     */
    val force: Boolean by lazy { extras.getString(EXTRA_FORCE)!!.toBoolean() }
    /**
     * Needs hasUserAttributes first, because the cast fails on a missing key.
     */
    val userAttributes: HashMap<String, String> by lazy { extras.getSerializable(EXTRA_USER_ATTRIBUTES) as HashMap<String, String> }
    val source: String? by lazy { extras.getString(EXTRA_SOURCE, null) }
    val email: String? by lazy { extras.getString(EXTRA_EMAIL, null) }
    val defaultjourney: String? by lazy { extras.getString(EXTRA_DEFAULT_JOURNEY, null) }
    /**
     * The stored value is URL-decoded here, so "a%2Fb+c" becomes "a/b c". An absent or empty value
     * gives an empty Optional.
     */
    val solneZoFeedId: Optional<String> by lazy {
        val string = extras.getString(EXTRA_LIVE_CHALLENGE_FEED_ID, null)
        try {
            if (StringUtils.isNotEmpty(string)) {
                Optional.of(URLDecoder.decode(string, "UTF-8"))
            } else {
                Optional.empty()
            }
        } catch (e: UnsupportedEncodingException) {
            Optional.empty()
        }
    }
    /**
     * An absent key reads as "false".
     */
    val weeklyChallenge: Boolean by lazy { extras.getString(EXTRA_WEEKLY_CHALLENGE, "false")!!.toBoolean() }
    /**
     * An absent key yields an empty string.
     */
    val deepLinkUri: String by lazy { extras.getString(EXTRA_DEEP_LINK_URI, "") }

    /**
     * Called with this.intent as source, so hasDeeplinkUri checks the same extras that are copied.
     */
    private fun copyReferrerUri(srcIntent: Intent, dstIntent: Intent) {
        val extras = srcIntent.extras
        if (extras != null && hasDeeplinkUri()) {
            dstIntent.putExtra(EXTRA_DEEP_LINK_URI, extras.getString(EXTRA_DEEP_LINK_URI))
        }
    }

    /**
     * Only String-valued ua_ extras are collected, so {ua_a="1", ua_b=5} yields {ua_a=1}; the
     * result replaces any map copyExtrasTo wrote earlier.
     */
    private fun provideUserAttributeExtra(srcIntent: Intent, dstIntent: Intent) {
        val extras = srcIntent.extras
        extras?.let {
            if (extras.keySet().any()) {
                val tempUserAttributes = HashMap<String, String>()
                extras.keySet().forEach {
                    if (it.startsWith("ua_") && extras.get(it) is String) {
                        val value = extras.get(it)
                        tempUserAttributes[it] = value as String
                    }
                }
                // When no ua_ string extras exist, the map copied earlier stays on dstIntent.
                if (tempUserAttributes.size != 0) {
                    dstIntent.putExtra(EXTRA_USER_ATTRIBUTES, tempUserAttributes)
                }
            }
        }
    }

    /**
     * Returns true as soon as one of the four deferred keys is present; force, email,
     * defaultjourney or weeklyChallenge alone do not count.
     */
    fun isValidDeferred(): Boolean {
        DEFERRED_DEEPLINK_EXTRAS.forEach {
            if (extras.containsKey(it)) {
                return true
            }
        }
        return false
    }

    fun hasOnboardingType(): Boolean = extras.containsKey(EXTRA_ONBOARDING)

    fun hasForce(): Boolean = extras.containsKey(EXTRA_FORCE)

    fun hasUserAttributes(): Boolean = extras.containsKey(EXTRA_USER_ATTRIBUTES)

    fun hasSource(): Boolean = extras.containsKey(EXTRA_SOURCE)

    fun hasEmail(): Boolean = extras.containsKey(EXTRA_EMAIL)

    fun hasDefaultJourney(): Boolean = extras.containsKey(EXTRA_DEFAULT_JOURNEY)

    fun hasSolneZoFeedId(): Boolean = extras.containsKey(EXTRA_LIVE_CHALLENGE_FEED_ID)

    fun hasWeeklyChallenge(): Boolean = extras.containsKey(EXTRA_WEEKLY_CHALLENGE)

    fun hasDeeplinkUri(): Boolean = extras.containsKey(EXTRA_DEEP_LINK_URI)

    /**
     * Every getter runs only after its has check, which keeps force and userAttributes from
     * throwing. Booleans are written back as "true"/"false" strings so a wrapper of dstIntent
     * parses them the same way.
     */
    fun copyExtrasTo(dstIntent: Intent) {
        if (hasOnboardingType()) {
            dstIntent.putExtra(EXTRA_ONBOARDING, onboardingType)
        }

        if (hasForce()) {
            dstIntent.putExtra(EXTRA_FORCE, force.toString())
        }

        if (hasSource()) {
            dstIntent.putExtra(EXTRA_SOURCE, source)
        }

        if (hasEmail()) {
            dstIntent.putExtra(EXTRA_EMAIL, email)
        }

        if (hasDefaultJourney()) {
            dstIntent.putExtra(EXTRA_DEFAULT_JOURNEY, defaultjourney)
        }

        // The decoded id is copied, so a later wrapper of dstIntent decodes it once more.
        if (hasSolneZoFeedId() && solneZoFeedId.isPresent) {
            dstIntent.putExtra(EXTRA_LIVE_CHALLENGE_FEED_ID, solneZoFeedId.get())
        }

        if (hasWeeklyChallenge()) {
            dstIntent.putExtra(EXTRA_WEEKLY_CHALLENGE, weeklyChallenge.toString())
        }

        if (hasUserAttributes()) {
            dstIntent.putExtra(EXTRA_USER_ATTRIBUTES, userAttributes)
        }

        // Top-level ua_ extras, when there are any, are gathered into the map in its place.
        provideUserAttributeExtra(this.intent, dstIntent)

        // Runs last, after the user-attribute map has been settled.
        copyReferrerUri(this.intent, dstIntent)
    }
}

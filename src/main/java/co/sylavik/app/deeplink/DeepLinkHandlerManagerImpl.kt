package co.sylavik.app.deeplink

import android.net.Uri
import android.os.Bundle
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.UtmParams
import co.sylavik.shared.data.source.remote.ApiException
import co.sylavik.shared.util.MiscUtils
import com.google.android.gms.common.internal.Preconditions
import app.remote.DownloadApi
import com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks as DynamicLinkInstance
import com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters
import com.google.firebase.dynamiclinks.DynamicLink.IosParameters
import com.google.firebase.dynamiclinks.DynamicLink.ItunesConnectAnalyticsParameters
import com.google.firebase.dynamiclinks.DynamicLink.NavigationInfoParameters
import com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl as ShortDynamicLinks
import filestore.FileStore
import java.io.File
import java.io.FileInputStream
import java.util.Optional
import app.dailycheck.ShareLinkBuilder
import text.StringUtils
import tasks.Task as AsyncResult
import tasks.TaskCompletionSource as AsyncResultSource

/**
 * Both constructor dependencies serve only the image path: fileStorage supplies the cache
 * directory and the stream copy, and downloadApi fetches remote files into that directory.
 */
class DeepLinkHandlerManagerImpl(private val fileStorage: FileStore, private val downloadApi: DownloadApi) : ShareLinkBuilder {
    override fun buildFirebaseDynamicLink(params: ShareLinkBuilder.ShareParams): AsyncResult<String> {
        // The task of this source is returned at the end of the method and is completed later by
        // the listener on the short-link request.
        val shortLinkBuilder = AsyncResultSource<String>()
        val link = Uri.parse(params.url())
        val dynamicLinkBuilder = DynamicLinkInstance.getInstance().createDynamicLink()
        // The parsed share URL is stored under "link" alongside the platform parameters merged
        // below.
        dynamicLinkBuilder.fdlParameters.putParcelable("link", link)
        // Only *.page.link and *.app.goo.gl domains are accepted as dynamic link domain
        if (!"sharelinks.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$"))
                && !"sharelinks.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"))) {
            throw IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.")
        }
        // The domainUriPrefix stored here is read back further down as the base of the long link
        // whenever no explicit dynamicLink is present.
        val builderParameters = dynamicLinkBuilder.builderParameters
        builderParameters.putString("domain", "sharelinks.example")
        builderParameters.putString("domainUriPrefix", "https://" + "sharelinks.example")
        val androidParameters = buildAndroidParameters(params.trackerLink()).bundle
        val fdlParameters = dynamicLinkBuilder.fdlParameters
        // Each helper writes its own key names, so merging the bundles in this order does not
        // overwrite one helper's values with another's.
        fdlParameters.putAll(androidParameters)
        fdlParameters.putAll(buildIosParameters(params.trackerLink()).bundle)
        fdlParameters.putAll(buildNavigationInfo(params.trackerLink()).bundle)
        fdlParameters.putAll(buildGoogleAnalyticsParameters(params.utmParams()).bundle)
        fdlParameters.putAll(buildItunesConnectAnalyticsParameters(params.utmParams()).bundle)
        fdlParameters.putAll(buildSocialMetaTagParameters(params).bundle)
        ShortDynamicLinks.verifyParameters(builderParameters)
        ShortDynamicLinks.verifyParameters(builderParameters)

        // Long link: the explicit dynamic link, or the domain prefix with all link parameters as query
        var longLink = builderParameters.getParcelable<Uri>("dynamicLink")
        if (longLink == null) {
            val uriBuilder = Uri.Builder()
            val prefixUri = Uri.parse(Preconditions.checkNotNull(builderParameters.getString("domainUriPrefix")))
            uriBuilder.scheme(prefixUri.scheme)
            uriBuilder.authority(prefixUri.authority)
            uriBuilder.path(prefixUri.path)
            val linkParameters = builderParameters.getBundle("parameters")
            if (linkParameters != null) {
                for (key in linkParameters.keySet()) {
                    val value = linkParameters.get(key)
                    if (value != null) {
                        uriBuilder.appendQueryParameter(key, value.toString())
                    }
                }
            }
            longLink = uriBuilder.build()
        }
        // When a desktop fallback is given, it is added as "ofl" to the long link built above.
        val dynamicLink = appendDesktopFallbackLinkIfNeeded(params.desktopFallbackLink(), longLink)

        // Request the short link for the long one
        val shortDynamicLinkBuilder = DynamicLinkInstance.getInstance().createDynamicLink()
        // A fresh builder is used here, so the short-link request carries only the long link
        // together with the settings added below.
        shortDynamicLinkBuilder.builderParameters.putParcelable("dynamicLink", dynamicLink)
        val shortLinkParameters = shortDynamicLinkBuilder.builderParameters
        if (shortLinkParameters.getString("apiKey") == null) {
            throw IllegalArgumentException("Missing API key. Set with setApiKey().")
        }
        shortLinkParameters.putInt("suffix", 2)
        val shortDynamicLinks = shortDynamicLinkBuilder.shortLinks
        ShortDynamicLinks.verifyParameters(shortLinkParameters)
        val shortDynamicLinkTask = shortDynamicLinks.api.doWrite(ShortDynamicLinks.ShortLinkRequest(shortLinkParameters))

        // The two !! operators rely on a successful task having a result and a failed task having
        // an exception. A failure is logged and then passed on unchanged to the caller's task.
        shortDynamicLinkTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Short link created
                shortLinkBuilder.setResult(task.result!!.shortLink.toString())
            } else {
                // Error
                Ln.e(TAG, task.exception, "buildFirebaseDynamicLink: Failed to build short dynamic link with error:")
                shortLinkBuilder.setError(task.exception!!)
            }
        }
        return shortLinkBuilder.task
    }

    private fun appendDesktopFallbackLinkIfNeeded(desktopFallbackLink: Optional<String>, dynamicLink: Uri): Uri {
        if (desktopFallbackLink.isPresent) {
            return Uri.parse(dynamicLink.toString()).buildUpon()
                    .appendQueryParameter("ofl", desktopFallbackLink.get())
                    .build()
        } else {
            return dynamicLink
        }
    }

    /**
     * A present tracker link becomes the Android fallback URL "afl". When it is absent, only the
     * package and version entries are set.
     */
    private fun buildAndroidParameters(trackerLink: Optional<String>): AndroidParameters {
        val bundle = Bundle()
        bundle.putString("apn", "com.example.app")
        bundle.putInt("amv", 35000)
        if (trackerLink.isPresent) {
            bundle.putParcelable("afl", Uri.parse(trackerLink.get()))
        }
        return AndroidParameters(bundle)
    }

    /**
     * The tracker link serves as the iOS fallback "ifl" in the same way as the Android fallback.
     */
    private fun buildIosParameters(trackerLink: Optional<String>): IosParameters {
        val bundle = Bundle()
        bundle.putString("ibi", "com.example.app")
        bundle.putString("isi", "")
        bundle.putString("imv", "1.10.0")
        if (trackerLink.isPresent) {
            bundle.putParcelable("ifl", Uri.parse(trackerLink.get()))
        }
        return IosParameters(bundle)
    }

    /**
     * "efr" is set to 1 only when a tracker link exists. Otherwise the returned bundle is empty.
     */
    private fun buildNavigationInfo(trackerLink: Optional<String>): NavigationInfoParameters {
        val bundle = Bundle()
        if (trackerLink.isPresent) {
            bundle.putInt("efr", 1)
        }
        return NavigationInfoParameters(bundle)
    }

    /**
     * Each UTM field is copied only when StringUtils.isNotEmpty accepts it, so null or empty
     * values produce no key. The !! operators depend on that check rejecting null.
     */
    private fun buildGoogleAnalyticsParameters(utmParams: UtmParams): GoogleAnalyticsParameters {
        val bundle = Bundle()

        if (StringUtils.isNotEmpty(utmParams.utmContent())) {
            bundle.putString("utm_content", utmParams.utmContent()!!)
        }
        if (StringUtils.isNotEmpty(utmParams.utmMedium())) {
            bundle.putString("utm_medium", utmParams.utmMedium()!!)
        }
        if (StringUtils.isNotEmpty(utmParams.utmSource())) {
            bundle.putString("utm_source", utmParams.utmSource()!!)
        }
        if (StringUtils.isNotEmpty(utmParams.utmCampaign())) {
            bundle.putString("utm_campaign", utmParams.utmCampaign()!!)
        }

        if (StringUtils.isNotEmpty(utmParams.utmTerm())) {
            bundle.putString("utm_term", utmParams.utmTerm()!!)
        }
        return GoogleAnalyticsParameters(bundle)
    }

    /**
     * The campaign token "ct" reuses utmSource and is omitted when the source is empty.
     */
    private fun buildItunesConnectAnalyticsParameters(utmParams: UtmParams): ItunesConnectAnalyticsParameters {
        val bundle = Bundle()
        bundle.putString("pt", "ITUNES_PROVIDER_TOKEN")

        if (StringUtils.isNotEmpty(utmParams.utmSource())) {
            bundle.putString("ct", utmParams.utmSource()!!)
        }
        return ItunesConnectAnalyticsParameters(bundle)
    }

    /**
     * Title and description are stored as strings, while the image "si" is parsed into a Uri. Each
     * entry is skipped when its value is empty.
     */
    private fun buildSocialMetaTagParameters(shareParams: ShareLinkBuilder.ShareParams): SocialMetaTagParameters {
        val bundle = Bundle()
        if (StringUtils.isNotEmpty(shareParams.socialSt())) {
            bundle.putString("st", shareParams.socialSt()!!)
        }
        if (StringUtils.isNotEmpty(shareParams.socialSd())) {
            bundle.putString("sd", shareParams.socialSd()!!)
        }
        if (StringUtils.isNotEmpty(shareParams.socialSi())) {
            bundle.putParcelable("si", Uri.parse(shareParams.socialSi()!!))
        }
        return SocialMetaTagParameters(bundle)
    }

    @Throws(ApiException::class)
    override fun downloadImage(url: String?): Optional<String> {
        return if (url == null || !StringUtils.isNotBlank(url)) {
            Optional.empty()
        } else if (url.startsWith("file://")) {
            Optional.of(copyToCacheIfNeeded(url))
        } else {
            Optional.ofNullable(downloadApi.fetchFile(url, fileStorage.baseDir.path).path)
        }
    }

    private fun copyToCacheIfNeeded(url: String): String {
        // The cache name comes only from the source's file name. Two different sources with the
        // same name therefore map to the same cache file, and the second one is not copied.
        val localFile = File(fileStorage.baseDir.path + "/" + MiscUtils.fileNameOf(url))
        if (!localFile.exists()) {
            val imageUri = Uri.parse(url)
            // The URI's encoded path is used directly as the filesystem path.
            val sourceStream = FileInputStream(File(imageUri.encodedPath!!))
            fileStorage.writeStream(sourceStream, localFile)
        }
        return localFile.path
    }

    companion object {
        /**
         * The tag appears in the error log of the short-link failure listener.
         */
        private const val TAG = "DeepLinkHandlerManagerImpl"
    }

}

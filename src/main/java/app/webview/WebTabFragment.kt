/*
 * Shows web content with a progress spinner and swaps to an offline layout when loading fails.
 * onCreate takes the helper and presenter from the screen component, and onCreateView inflates the
 * binding. onViewCreated then installs OfflineFallbackClient, configures the web view and attaches
 * the presenter, whose showMessage sets the URL and loads it. The client keeps pageLoaded and
 * currentUrl current and calls onClose on main-frame errors.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import databinding.FragmentHomeWebViewBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.language.BooleanObservable
import app.ui.listeners.ScreenClickHandler
import camera.MultiTypeHandler
import presenter.AbstractSessionPresenter
import presenter.PresenterView
import navigation.BackPressHandler as TabBackHandler
import app.ui.util.ColorUtils

/**
 * Fragment with loadable web content with nice offline fallback
 */
class WebTabFragment : BaseFragment(), PresenterView, TabBackHandler {
    lateinit var themeStore: BooleanObservable

    lateinit var webViewHelper: WebViewHelper

    lateinit var presenter: AbstractSessionPresenter

    /**
     * Last URL that was requested or finished loading; loadWebsite does nothing while it is null.
     */
    var currentUrl: String? = null

    /**
     * True only between a page finishing and the next page starting; while it is false, a
     * main-frame error switches to the offline layout.
     */
    var pageLoaded = false

    override fun showMessage(websiteUrl: String, backgroundColor: String?) {
        // The background changes only when parseColor yields a non-null color; otherwise the
        // existing background stays.
        ColorUtils.parseColor(backgroundColor)?.let {
            binding.webView.setBackgroundColor(it.toInt())
        }

        currentUrl = websiteUrl
        loadWebsite()
    }

    fun loadWebsite() {
        // Undoes onClose: loads the URL, shows the web view and spinner again, and hides the
        // offline layout.
        currentUrl.let {
            if (it != null) {
                binding.webView.run {
                    webViewHelper.loadUrl(this, it)
                    visibility = View.VISIBLE
                }
                binding.spinnerProgress.visibility = View.VISIBLE
                binding.offline.offlineLayout.visibility = View.GONE
            }
        }
    }

    override fun getScreenName(): String = "WebTabFragment"

    override fun getLogTag(): String = "WebTabFragment"

    lateinit var binding: FragmentHomeWebViewBinding

    override fun onClose() {
        binding.webView.visibility = View.GONE
        binding.spinnerProgress.visibility = View.GONE
        binding.offline.offlineLayout.visibility = View.VISIBLE
    }

    /**
     * Returns true when the web view consumed the back press by going back in its history; false
     * lets the caller handle it.
     */
    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = (ComponentLookup.getComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        themeStore = component.appComponent.themeStoreProvider.get()
        val activityComponent = component.appComponentImpl
        webViewHelper = activityComponent.provideWebViewHelper()
        presenter = activityComponent.webTabPresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // to the container itself.
        val binding = DataBindingUtil.inflate<FragmentHomeWebViewBinding>(
            inflater,
            R.layout.fragment_home_web_view,
            container,
            false,
            null
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the attachView call at the end of onViewCreated.
        presenter.detachView(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            webView.webViewClient = OfflineFallbackClient(this@WebTabFragment)

            webViewHelper.configure(false, webView, spinnerProgress, null)

            webView.settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }

            offline.retryButton.setOnClickListener(
                ScreenClickHandler(
                    this@WebTabFragment,
                    3
                )
            )

            // The offline layout starts hidden and appears only through onClose.
            offline.offlineLayout.visibility = View.GONE
        }

        presenter.attachView(this)
    }
}

package co.sylavik.app.billing

import app.dispatch5.GoalActions
import analytics.Analytics
import analytics.AnalyticsTracker
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import auth.UserAuthManager
import androidx.core.os.bundleOf
import app.callbacks2.CallbackDispatcher
import app.capture.TaskDispatcher
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.Purchase
import co.sylavik.shared.billing.BillingClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ProductDetailsResult
import app.config4.RemoteConfigStore
import app.util.suspendTask
import app.purchase2.ModuleDeeplinkApplier
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.FabulousSphereDialog
import app.ui.util.ActivityUtils
import app.purchase.BillingEnvironment
import app.purchase.ProductsFetchReporter
import app.purchase.UserSettings
import app.tasks2.AcknowledgePurchaseCoroutine
import app.tasks2.AndroidBilling
import app.tasks2.CacheLoadTask
import app.tasks2.DialogClickListener
import app.tasks2.ForwardingRestoreListener
import app.tasks2.InventoryManager
import app.tasks2.LaunchBillingFlowCoroutine
import app.tasks2.LoginPromptClickListener
import app.tasks2.PurchaseCallable
import app.tasks2.PurchaseCancelManager
import app.tasks2.PurchaseDialogHandler
import purchase.PurchaseEnvironmentProvider
import app.tasks2.PurchaseResponseDispatcher
import app.tasks2.PurchaseResultListener
import app.tasks2.PurchaseTransformer
import app.tasks2.SetupWizardCancelListener
import app.tasks2.SubscribeCallback
import app.tasks2.TaskContinuation
import app.tasks2.TrialCallback
import app.tasks2.TrialDialogCallback
import app.dialog.config.TrialReminderDialogConfig
import app.storage2.BooleanProperty
import sphere.dialog.FullSphereDialogFragment
import app.configs.SphereDialogsConfigDescriptor
import app.storage2.UserStorage
import text.StringUtils
import tasks.Continuation as Continuation2
import tasks.Task as Task2
import trial.TrialHandler
import app.subscription2.PremiumTierResolver
import kotlin.concurrent.withLock

/**
 * Lives for one activity: it observes that activity's lifecycle and, while a subscribe is pending,
 * keeps a result listener in the shared dispatcher keyed by this instance until ON_DESTROY.
 */
class AndroidPurchaseManager(
    @JvmField val activity: BaseActivity,
    @JvmField val androidBilling: AndroidBilling,
    @JvmField val purchaseManager: BillingClient,
    @JvmField val inventoryManager: InventoryManager,
    private val purchaseCancelManager: PurchaseCancelManager,
    private val remoteConfig: RemoteConfigStore,
    @JvmField val userStorage: UserStorage,
    private val settingBypassSphere: BooleanProperty,
    private val userAuthManager: UserAuthManager,
    @JvmField val sphereConfig: UserSettings,
    private val sphereDialogsConfigProvider: SphereDialogsConfigDescriptor,
    private val purchaseRequestListener: PurchaseResponseDispatcher,
    @JvmField val purchaseTransformer: PurchaseTransformer,
    private val abstractedAnalytics: AnalyticsTracker,
    @JvmField val dialogHelper: AlertDialogs,
    private val trialReminderDialogConfigProvider: TrialReminderDialogConfig,
    private val purchaseEnvironmentProvider: PurchaseEnvironmentProvider,
    @JvmField val trialHandler: TrialHandler,
    private val productFetchAnalytics: ProductsFetchReporter,
    @JvmField val getPremiumTypeUseCase: PremiumTierResolver
) : LifecycleObserver {

    private val deeplinkResolver = ModuleDeeplinkApplier()
    @JvmField var successDialogIndex: Int = 0

    /**
     * Registering here is what makes onDestroy run, so the listener added in subscribe is removed
     * when the activity is destroyed.
     */
    init {
        // Life cycle aware
        activity.lifecycle.addObserver(this)
    }

    fun activatePurchase(
        purchase: Purchase,
        callback: TrialCallback,
        shouldAcknowledge: Boolean
    ) {
        // The purchase is activated in the environment reported by the provider
        val environment = purchaseEnvironmentProvider.getEnvironment()
        // The continuation runs on the UI thread executor, so the callback methods and the dialogs
        // started from them run on the main thread.
        purchaseManager.validatePurchase(
            purchase,
            false,
            false,
            true,
            environment,
            purchaseManager.platform,
            null,
            null,
            null
        ).continueWith(Continuation2 { task: Task2<Void> ->
            val sku = purchase.sku!!
            // An activation failure is always reported with trialError false. The second flag
            // reflects whether billing is unavailable at that moment, not at purchase time.
            if (task.isFaulted) {
                //Failed to activate premium
                Ln.e(
                    "PurchaseManager",
                    task.error,
                    "activatePremium failed: " + task.error.message
                )
                callback.onError(
                    false,
                    androidBilling.isServiceUnavailable()
                )
            } else {
                //Activation success
                if (shouldAcknowledge) {
                    // The purchase is acknowledged only after premium activation succeeds, so a
                    // failed activation never acknowledges the purchase.
                    acknowledgePurchase(purchase)
                }
                // For sphere SKUs, onSuccess is not called here. The callback is handed to
                // PurchaseDialogHandler while the existing subscription is cancelled.
                if (sphereConfig.isSphereSku(sku)) {
                    purchaseCancelManager.cancelExistingSubscription(
                        PurchaseDialogHandler(
                            this,
                            callback,
                            sku
                        )
                    )
                } else {
                    callback.onSuccess(sku, userStorage.isPremium())
                }
            }
            // The continuation is typed on Task2<Void>, so it has no result to return.
            null
        }, Task2.UI_THREAD_EXECUTOR)
    }

    private fun acknowledgePurchase(
        purchase: Purchase
    ) {
        val receipt = purchase.token
        // Without a token nothing is acknowledged and no error is raised.
        if (receipt != null) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(receipt).build()
            val acknowledgePurchaseCoroutine =
                AcknowledgePurchaseCoroutine(params)
            androidBilling.launch(acknowledgePurchaseCoroutine)
        }
    }

    private fun showUnlockDialog(
        source: String, callback: SubscribeCallback?
    ) {
        val billingClient = this.purchaseManager
        val defaultProductId = billingClient.productConfig.getDefaultProductId()
        billingClient.productConfig.getDefaultTrialProductId()
        val themeId: Int = FabulousSphereDialog.DEFAULT_THEME
        val contentView = View.inflate(activity, R.layout.dialog_fabulous_sphere, null)
        val unlockButton: Button = contentView.findViewById<Button>(R.id.unlockButton)!!
        val title: TextView = contentView.findViewById<TextView>(R.id.title)!!
        val description: TextView = contentView.findViewById<TextView>(R.id.description)!!
        val sphereImage: ImageView = contentView.findViewById<ImageView>(R.id.sphere)!!
        val iconImage: ImageView = contentView.findViewById<ImageView>(R.id.icon)!!
        val backgroundImage: ImageView = contentView.findViewById<ImageView>(R.id.backgroundImage)!!
        title.text = activity.getString(R.string.dialog_fabulous_sphere_unlock_title)
        val text: String
        val buttonText: String
        var imageResource: Int
        // Each source reads its text and button label from remote config. The bundled string is
        // the default, and 7 is passed as its format argument. Any unknown source gets the default
        // copy and image.
        when (source) {
            "habit_icon" -> {
                text = remoteConfig.getString(
                    "config_sphere_dialog_premium_habits_text",
                    activity.getString(
                        R.string.dialog_fabulous_sphere_unlock_upcoming_journey_text,
                        7
                    )
                )
                buttonText = remoteConfig.getString(
                    "config_sphere_dialog_premium_habits_cta",
                    activity.getString(R.string.dialog_fabulous_sphere_unlock_unlock)
                )
                imageResource = R.drawable.dialog_sphere_habit_icon
            }
            "upcoming_journeys" -> {
                text = remoteConfig.getString(
                    "config_sphere_dialog_premium_upcoming_journeys_text",
                    activity.getString(R.string.dialog_fabulous_sphere_unlock_habit_text, 7)
                )
                buttonText = remoteConfig.getString(
                    "config_sphere_dialog_premium_upcoming_journeys_cta",
                    activity.getString(R.string.dialog_fabulous_sphere_unlock_unlock)
                )
                imageResource = R.drawable.dialog_sphere_upcoming_journeys
            }
            else -> {
                text = remoteConfig.getString(
                    "config_sphere_dialog_premium_default_text",
                    activity.getString(R.string.dialog_fabulous_sphere_unlock_text, 7)
                )
                buttonText = remoteConfig.getString(
                    "config_sphere_dialog_premium_default_cta",
                    activity.getString(R.string.dialog_fabulous_sphere_unlock_unlock)
                )
                imageResource = R.drawable.img_fabulous_sphere_starry_night
            }
        }

        backgroundImage.setImageResource(imageResource)

        description.text = text
        unlockButton.text = buttonText
        sphereImage.setImageResource(R.drawable.img_fabulous_sphere_not_complete_small_solid)
        iconImage.visibility = View.VISIBLE
        val unlockDialog = FabulousSphereDialog(activity, contentView)

        // The unlock button always offers the default product, not the trial product.
        unlockDialog.unlockClickListener = DialogClickListener(
            this,
            defaultProductId,
            source,
            callback,
            0
        )
        unlockDialog.show()
    }

    fun showSphereSubscribeDialog(
        fragmentManager: FragmentManager,
        moduleName: String,
        callback: SubscribeCallback?
    ) {
        //Flag for full dialog
        val isFullDialog: Boolean = remoteConfig.getBooleanValue(
            "config_sphere_dialogs_full_enabled",
            false
        )
        // This stays null unless an override deeplink is opened, so "SourceContent" is logged only
        // on that path.
        var sourceContent: String? = null
        if (isFullDialog) {
            if (sphereDialogsConfigProvider.get().isPresent) {
                val config = sphereDialogsConfigProvider.get().get()
                //Config for this source, or the default one
                val match = config[moduleName]
                // An entry for this module wins over the default entry. If neither exists, the
                // simple unlock dialog is shown.
                val fullSphereDialog = match ?: config.defaultSphereDialog
                if (fullSphereDialog != null) {
                    //override application deeplinks if any
                    if (fullSphereDialog.hasOverrideDeeplink()) {
                        // hasOverrideDeeplink() guards this non-null assertion.
                        val deeplinkOverride = fullSphereDialog.overwriteDeeplink!!
                        //Apply source module attributes on the deeplink
                        sourceContent = ModuleDeeplinkApplier.applyModule(
                            deeplinkOverride, moduleName
                        )
                        //Open the overriding deeplink
                        ActivityUtils.openDeeplinkByString(activity, sourceContent)
                    } else {
                        //show full screen dialog
                        val bundle = bundleOf(
                            "FullSphereDialogFragment.KEY_SOURCE" to moduleName
                        )
                        val dialogFragment = FullSphereDialogFragment()
                        dialogFragment.arguments = bundle
                        dialogFragment.listener = CallbackDispatcher(2, this, moduleName, callback)
                        dialogFragment.show(
                            fragmentManager,
                            "FullSphereDialogFragment"
                        )
                    }
                } else {
                    // Fallback, simple sphere dialog
                    showUnlockDialog(moduleName, callback)
                }
            } else {
                // Fallback, simple sphere dialog
                showUnlockDialog(moduleName, callback)
            }
        } else {
            // Fallback, simple sphere dialog
            showUnlockDialog(moduleName, callback)
        }

        //Log source that show this dialog
        val eventProperties: Analytics.EventProperties = Analytics.EventProperties(
            "Source", moduleName
        )
        // isNotEmpty skips both null and empty content.
        if (StringUtils.isNotEmpty(sourceContent)) {
            eventProperties.put("SourceContent", sourceContent)
        }
        // The event is logged on every path, including the one that opens a deeplink instead of
        // showing a dialog.
        abstractedAnalytics.trackEventLogged("Sphere Subscribe Dialog Viewed", eventProperties)
    }

    fun showSuccessDialog(
        manager: FragmentActivity,
        index: Int? = null,
        onContinue: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        Ln.d("PurchaseManager", "showSuccessDialog")
        // The value passed as isAuth is true when the user is not authenticated.
        val notAuthenticated = !userAuthManager.isAuthenticated()
        val subStateDialog: FabulousSphereDialog =
            FabulousSphereDialog.create(manager, notAuthenticated)
        subStateDialog.unlockClickListener =
            LoginPromptClickListener(
                notAuthenticated,
                manager,
                index,
                subStateDialog,
                onContinue
            )
        subStateDialog.setOnCancelListener(SetupWizardCancelListener(onCancel, 0))
        subStateDialog.show()
    }

    fun subscribe(
        productIdOrAlias: String, moduleName: String, content: String?, callback: TrialCallback
    ) {
        Ln.d("PurchaseManager", "subscribe $productIdOrAlias, $moduleName")
        // Aliases are resolved to a product id first, so every later comparison and launch uses
        // the resolved id.
        val skuDetails: String = purchaseManager.getProductIdFromAlias(productIdOrAlias)

        val type: Int = getPremiumTypeUseCase.resolveTier()
        // A resolved tier of 1 marks this as an upgrade. Only then is a repeat purchase of the
        // latest product refused before any listener is registered.
        val upgradeSubscription = type == 1
        val oldSku = userStorage.latestPurchasedProduct
        if (upgradeSubscription && skuDetails == oldSku) {
            callback.onUserAlreadySubscribed()
            return
        }

        //Register subscribe call listener
        val resultListener = PurchaseResultListener(
            callback,
            this,
            skuDetails,
            upgradeSubscription,
            oldSku,
            moduleName,
            content
        )
        // This is registered under the dispatcher's lock and keyed by this instance. onDestroy
        // removes it under the same lock.
        purchaseRequestListener.lock.withLock {
            purchaseRequestListener.listeners[this] = resultListener
        }

        // With the bypass enabled, no billing flow runs. A purchase is built locally and activated
        // without acknowledgement, since it never went through the store.
        if (settingBypassSphere.value) {
            // In this path the already-subscribed check needs premium status plus the same latest
            // product. The tier is not consulted here.
            if (userStorage.isPremium() && skuDetails == userStorage.latestPurchasedProduct) {
                callback.onUserAlreadySubscribed()
            } else {
                activatePurchase(
                    purchaseManager.buildPurchase(skuDetails, moduleName),
                    callback,
                    false
                )
            }
        } else {
            // Both success and error of the cache load are ignored. The billing flow below is
            // launched without waiting for it.
            Task2.callInBackground(
                CacheLoadTask(
                    moduleName,
                    content,
                    purchaseTransformer,
                    skuDetails,
                    upgradeSubscription
                )
            )
                .subscribe({ }, { })
            // The billing flow is launched first. TaskContinuation runs only if the launch
            // succeeds. The final outcome is routed to the callback through the two observers.
            suspendTask(
                LaunchBillingFlowCoroutine(
                    this,
                    skuDetails
                )
            )
                .onSuccessTask(
                    TaskContinuation(
                        this,
                        0
                    ) as Continuation2<ProductDetailsResult, Task2<Any?>>
                )
                .subscribe(
                    GoalActions(2, callback, this),
                    TaskDispatcher(
                        1,
                        callback,
                        this
                    )
                )
        }
    }

    /**
     * This wraps the callback so that a trial error can fall back to a second purchase attempt
     * when fallback is true and a trial reminder dialog config exists.
     */
    fun subscribeWithCallback(
        productIdOrAlias: String,
        moduleName: String,
        content: String?,
        fallback: Boolean,
        callback: TrialCallback
    ) {
        subscribe(productIdOrAlias, moduleName,
            content, object : ForwardingRestoreListener(callback) {
                override fun onError(trialError: Boolean, purchaseError: Boolean) {
                    if (trialError && fallback) {
                        val trialDialogConfig = trialReminderDialogConfigProvider.get()
                        if (trialDialogConfig.isPresent) {
                            val productId: String = purchaseManager.getProductIdFromAlias(productIdOrAlias)
                            val resolvedProductId: String = purchaseManager.getProductIdFromAlias(productId)
                            // The secondary product is looked up from the resolved primary id, not
                            // from the alias.
                            val secondaryProductId: String = purchaseManager.getSecondaryProductId(productId)
                            // The fallback purchase runs on a background thread and reports to the
                            // original callback, not through this wrapper.
                            Task2.callInBackground(
                                PurchaseCallable(
                                    this@AndroidPurchaseManager,
                                    callback,
                                    resolvedProductId,
                                    secondaryProductId,
                                    productIdOrAlias,
                                    moduleName,
                                    content,
                                    trialDialogConfig
                                )
                            )
                        } else {
                            // Without a trial reminder config, the failure reaches the original
                            // callback as a non-trial error.
                            callback?.onError(
                                false,
                                androidBilling.isServiceUnavailable()
                            )
                        }
                    } else {
                        // Errors without fallback pass the trial flag through, but the second flag
                        // is replaced by the current billing availability.
                        callback.onError(trialError, androidBilling.isServiceUnavailable())
                    }
                }
            })
    }

    /**
     * This adapts a nullable TrialDialogCallback. Every event is dropped when it is null.
     */
    fun subscribeWithDialog(
        productIdOrAlias: String,
        moduleName: String,
        content: String?,
        fallback: Boolean,
        callback: TrialDialogCallback?
    ) {
        Ln.d("PurchaseManager", "subscribeWithDialog")
        subscribeWithCallback(
            productIdOrAlias,
            moduleName,
            content,
            fallback,
            object : TrialCallback {
                override fun onError(trialError: Boolean, purchaseError: Boolean) {
                    if (callback != null) {
                        callback.onError(trialError, purchaseError)
                    }
                }

                override fun onSuccess(sku: String, isPremium: Boolean) {
                    // The success dialog is shown before onSuccess is called, and onSuccess does
                    // not wait for the user to continue or cancel. successDialogIndex is read when
                    // the purchase succeeds, not when subscribe is called.
                    showSuccessDialog(activity,
                        successDialogIndex,
                        {
                            if (callback != null) {
                                callback.onDialogContinueClicked()
                            }
                        },
                        {
                            if (callback != null) {
                                callback.onDialogCancelled()
                            }
                        }
                    )
                    callback?.onSuccess(sku, isPremium)
                }

                override fun onUserAlreadySubscribed() {
                    if (callback != null) {
                        callback.onUserAlreadySubscribed()
                    }
                }
            }
        )
    }

    /**
     * This removes the pending listener so the dispatcher no longer holds this manager after its
     * activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        purchaseRequestListener.lock.withLock {
            if (purchaseRequestListener.listeners.containsKey(this)) {
                purchaseRequestListener.listeners.remove(this)
            }
        }
    }
}

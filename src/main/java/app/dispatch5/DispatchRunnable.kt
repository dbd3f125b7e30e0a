/*
 * Bundles a code, a target and one argument into a Runnable, so many unrelated deferred calls
 * share one class. run switches on code, casts target and argument to that branch's types, and
 * performs one action. The actions cover camera callbacks and control, image capture and
 * processing, a dispatch queue, profile-installer scheduling, UI steps such as tips, keyboard
 * hiding, feedback and backup restore, purchase syncing, today's card items, media-player forwards
 * and Facebook SDK event work. Codes 0 to 9 and 11 to 28 have branches, and 10 and every other
 * value fall to the final branch. Most casts are to non-null types, so a null or wrongly typed
 * value throws there.
 */
package app.dispatch5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.camera.core.ImageCaptureException
import androidx.core.os.ExecutorCompat
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallerInitializer

import app.purchase.restore.PurchaseRestoreManager
import app.animation4.TipViewBuilder
import app.today5.TodayItemsUseCase
import home.items.CardData
import app.bottomsheet.BottomSheetMenuBase
import app.ui.util.KeyboardHelper

import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.Objects
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * target and argument have no fixed type; only the branch that code selects gives them meaning
 * through its casts.
 */
class DispatchRunnable(
    @JvmField val code: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (code) {
            0 -> {
                val invoker = target as androidx.camera.core.impl.CameraCaptureCallback
                val cb = argument as androidx.camera.core.impl.CameraCaptureFailure
                // The failure callback runs on the calling thread; this branch switches to no
                // executor.
                invoker.onCaptureFailed(cb)
                return
            }
            1 -> {
                val i = target as CameraHandle
                @Suppress("UNCHECKED_CAST")
                val userUpdates = argument as List<Nothing>
                // The control is read before the try, so the finally block decrements its use
                // count whether attaching succeeds or throws.
                val habitLoader = i.cameraControl

                try {
                    i.tryAttachUseCases(userUpdates)
                } finally {
                    habitLoader.decrementUseCount()
                }

                return
            }
            2 -> {
                val deviceStateCallback = target as app.tasks.CameraDeviceCompat.ExecutorStateCallback
                val camera3 = argument as CameraDevice
                // Delivers onClosed of the wrapped state callback for the given device on the
                // current thread.
                deviceStateCallback.callback.onClosed(camera3)
                return
            }
            3 -> {
                val cameraControlInternal = target as androidx.camera.camera2.interop.Camera2CameraControl
                val completer = argument as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>
                // The completer is handed on, and this branch never completes it itself.
                cameraControlInternal.updateConfig(completer)

                return
            }
            4 -> {
                val source = target as androidx.camera.core.AndroidImageReaderProxy
                val listener = argument as androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener

                // The reader proxy is passed to the listener as the image source.
                listener.onImageAvailable(source)

                return
            }
            5 -> {
                val imageCapture = target as androidx.camera.core.ImageCapture

                val listenerRef = argument as androidx.camera.core.ImageCapture.OnImageSavedCallback

                // This branch always fails the save callback without attempting a capture. The
                // message includes the ImageCapture instance through its toString.
                val imageCaptureError = ImageCaptureException(
                    4,
                    "Not bound to a valid Camera [$imageCapture]",
                    null
                )
                listenerRef.onError(imageCaptureError)
                return
            }
            6 -> {
                val cb = target as androidx.camera.core.SurfaceRequest.TransformationInfoListener
                val err = argument as androidx.camera.core.SurfaceRequest.TransformationInfo
                cb.onTransformationInfoUpdate(err)
                return
            }
            7 -> {
                val transferExif = target as androidx.camera.core.imagecapture.ProcessingNode
                val ctx = argument as androidx.camera.core.imagecapture.ProcessingNode.InputPacket

                // request is read once, and the same reference is used in every posted callback.
                val request = ctx.processingRequest
                // A null processing request makes requireNonNull throw NullPointerException. That is a
                // RuntimeException, so it is reported below as "Processing failed.".
                try {
                    Objects.requireNonNull(ctx.processingRequest)
                    // Processing runs on the thread that runs this Runnable; only the delivery of
                    // the outcome moves to the main thread.
                    val targetImage = transferExif.processInMemoryCapture(ctx)
                    // Success and both failure paths post their outcome to the main thread.
                    ExecutorCompat.create(Handler(Looper.getMainLooper())).execute(
                        Runnable { request.onFinalResult(targetImage) }
                    )
                } catch (e: ImageCaptureException) {
                    // An ImageCaptureException from processing reaches the request unchanged.
                    ExecutorCompat.create(Handler(Looper.getMainLooper())).execute(
                        Runnable { request.onProcessFailure(e) }
                    )
                } catch (t: RuntimeException) {
                    // Any other RuntimeException is wrapped with code 0 and kept as the cause.
                    // Errors are caught by neither clause and propagate out of run.
                    val exception = ImageCaptureException(
                        0,
                        "Processing failed.",
                        t
                    )
                    ExecutorCompat.create(Handler(Looper.getMainLooper())).execute(
                        Runnable { request.onProcessFailure(exception) }
                    )
                }

                return
            }
            8 -> {
                val d = target as androidx.camera.core.imagecapture.TakePictureRequest
                val imageProxy = argument as app.capture.ImageProxy
                // A null in-memory callback throws NullPointerException instead of dropping the image.
                Objects.requireNonNull(d.inMemoryCallback).onCaptureSuccess(imageProxy)
                return
            }
            9 -> {
                val analyzerCache = target as state.StateStorageHelper
                val analysis = argument as state.StateStorageHelper.StateRecord
                // Once removed, the record gets no further updates from this LiveData.
                analyzerCache.liveData.removeObserver(analysis)
                return
            }
            11 -> {
                Objects.requireNonNull(target)
                throw NullPointerException()
            }
            12 -> {
                (target as androidx.camera.view.CameraController).cameraSelector = argument as app.capture.CameraSelector
                return
            }
            13 -> {
                val runnable = argument as Runnable
                val handler = target as pausingdispatch.DispatchQueue
                // offer returns false rather than throwing when the queue is full. This turns that
                // into IllegalStateException, so handler.drainQueue() runs only after a successful enqueue.
                val offerSuccessful = handler.queue.offer(runnable)
                if (!offerSuccessful) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                handler.drainQueue()
                return
            }
            14 -> {
                val profileInstallerInitializer = target as ProfileInstallerInitializer
                val context = argument as Context

                // The post is delayed by 5000 ms plus a random jitter. For example, a jitter of
                // 250 gives 5250 ms, and the full range is 5000 to 5999 ms.
                val delayMillis = 5000
                val maxJitterMillis = 1000

                val handler: Handler
                // From API 28 (P) the handler is an asynchronous main-looper Handler. Older
                // versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }

                // max(1, ...) keeps the bound positive, because nextInt throws
                // IllegalArgumentException for a bound of zero or less. A bound of 1000 yields a
                // jitter of 0 to 999.
                val jitterMillis = Random().nextInt(max(1, maxJitterMillis))
                handler.postDelayed(
                    androidx.appcompat.widget.QueuedAction(context, 14),
                    (jitterMillis + delayMillis).toLong()
                )
                return
            }

            15 -> {
                val fragment = target as Fragment
                val action = argument as Runnable
                // isAdded is checked when this runs, not when it was posted. If the fragment was
                // detached in between, the action is dropped silently.
                if (fragment.isAdded) {
                    action.run()
                }
                return
            }

            16 -> {
                val loginActivity = target as LoginActivity
                val backupDataList = argument as List<*>
                val intent = Intent(loginActivity, BackupRestoreActivity::class.java)
                // The copy into a new ArrayList gives putExtra a Serializable list, whatever List
                // implementation arrived.
                intent.putExtra("backupsList", ArrayList(backupDataList))
                // The restore screen is started with request code 4. The login activity then sets
                // RESULT_OK and finishes in the same step.
                loginActivity.startActivityForResult(intent, 4)
                loginActivity.setResult(Activity.RESULT_OK)
                loginActivity.finish()
                return
            }

            17 -> {
                val debugSettingsFragment = target as Fragment
                val message = argument as List<*>

                // requireActivity and requireView throw IllegalStateException if the fragment is
                // no longer attached or has no view when this runs.
                val fm = debugSettingsFragment.requireActivity().supportFragmentManager
                // If no fragment has that tag, the safe call skips dismiss, and the snackbar is
                // shown either way.
                val bottomSheet =
                    fm.findFragmentByTag("BottomSheetLayoutFragment-QA") as BottomSheetMenuBase?
                bottomSheet?.dismiss()
                // The message text uses the list's toString, so a list of a and b shows "send
                // feedback: [a, b]".
                Snackbar.make(
                        debugSettingsFragment.requireView(),
                        "send feedback: $message",
                        0
                    ).show()

                return
            }

            18 -> {
                val hostView = target as View
                val view = argument as View
                // The context comes from hostView, while view is the one passed on to the helper.
                KeyboardHelper.hideKeyboardFrom(hostView.context, view)

                return
            }
            19 -> {
                val view = target as View
                val tipViewBuilder = argument as TipViewBuilder

                var activity: Activity? = null
                // A context that is already an Activity is used as is. Otherwise wrappers are
                // unwrapped through baseContext until an Activity turns up or a context that is
                // not a ContextWrapper ends the loop with activity still null.
                if (view.context !is Activity) {
                    // Unwrap the context until an activity is found
                    var ctx = view.context
                    while (ctx is ContextWrapper) {
                        if (ctx is Activity) {
                            activity = ctx
                            break
                        }
                        ctx = ctx.baseContext
                    }
                } else {
                    activity = view.context as Activity
                }

                // If no activity is found, the tip is never built and only an error is logged.
                if (activity == null) {
                    Ln.e(
                        "ViewBindingAdapters",
                        "Cannot show a Tip, view context is not an activity"
                    )
                } else {
                    // The builder gets the view's own context, which may be a wrapper, while show
                    // receives the unwrapped activity.
                    tipViewBuilder.context = view.context
                    tipViewBuilder.target = view
                    tipViewBuilder.build().show(activity)
                }
                return
            }
            20 -> {
                val purchaseRestoreManager = target as PurchaseRestoreManager<*>

                val webSubscription = argument as WebSubscription
                purchaseRestoreManager.syncWebAutoRenew(webSubscription)
                return
            }
            21 -> {
                val useCase = target as TodayItemsUseCase
                @Suppress("UNCHECKED_CAST")
                val options = argument as ArrayList<CardData>

                // Only the card list and false are supplied; the four leading arguments are null.
                useCase.createCardItem2(null, null, null, null, options, false)
                return
            }
            22 -> {
                // The target is passed as the first argument of the static call rather than used
                // as a receiver; codes 23 and 24 do the same, with a String and an e_2 object as
                // the second argument.
                com.applovin.exoplayer2.d.g_2.a_2.d(
                    target as com.applovin.exoplayer2.d.g_2.a_2,
                    argument as com.applovin.exoplayer2.d.g_2
                )

                return
            }
            23 -> {
                val b = target as com.applovin.exoplayer2.m.n_2.a_2
                val msg = argument as String

                com.applovin.exoplayer2.m.n_2.a_2.f(b, msg)

                return
            }
            24 -> {
                val b = target as com.applovin.exoplayer2.m.n_2.a_2
                val errorMessage = argument as com.applovin.exoplayer2.c.e_2

                com.applovin.exoplayer2.m.n_2.a_2.d(b, errorMessage)

                return
            }
            25 -> {
                val deviceInfoCallback = target as com.facebook.AccessTokenManager
                // A null argument throws NullPointerException here, before
                // refreshCurrentAccessToken is reached.
                Objects.requireNonNull(argument)
                deviceInfoCallback.refreshCurrentAccessToken(argument as com.facebook.AccessToken.AccessTokenRefreshCallback)

                return
            }
            26 -> {
                val accessTokenAppId = target as com.facebook.appevents.AccessTokenAppIdPair
                val appEvent = argument as com.facebook.appevents.AppEvent

                // The queue's add is internal; the SDK's public logger for the same app hands an
                // equal event to that queue, which flushes once the threshold is reached or
                // schedules a delayed flush.
                val logger = com.facebook.appevents.InternalAppEventsLogger(com.facebook.FacebookSdk.getApplicationContext(), accessTokenAppId.applicationId)
                val params = com.facebook.internal.BundleJSONConverter.convertToBundle(appEvent.jsonObject)
                // The event's implicit flag picks the logger method, so an implicit event is still
                // logged as implicit.
                if (appEvent.isImplicit) logger.logEventImplicitly(appEvent.name, params) else logger.logEvent(appEvent.name, params)
                return
            }
            27 -> {
                val accessTokenAppId = target as com.facebook.appevents.AccessTokenAppIdPair
                val appEvents = argument as fbappevents.SessionEventsState

                // When the crash shield has flagged AppEventStore, the events are not persisted at
                // all.
                if (CrashShieldHandler.isObjectCrashing(fbappevents.AppEventStore::class.java)) {
                    return
                }

                try {
                    fbappevents.AppEventStore.persistEvents(accessTokenAppId, appEvents)
                } catch (t: Throwable) {
                    // Any Throwable from persisting, including Errors, goes to handleThrowable and
                    // does not leave run.
                    CrashShieldHandler.handleThrowable(t, fbappevents.AppEventStore::class.java)
                }

                return

            }
            28 -> {
                // Unlike most branches, this cast allows null, so a missing status code is passed
                // to handleError as null.
                val statusCode = target as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = argument as List<Nothing>

                // If the events were not accepted but may be retried, cache them with a limit on the number of retries.
                // The Conversions API sender's own error step: failed batches are kept for up to 5
                // rounds, the next failure clears the cache.
                fbappevents.ConversionsApiRetries.handleError(statusCode, processedEvents, 5)

                return
            }

            else -> {
                // Code 10, codes above 28, negative codes and any other unlisted value all reach
                // this branch.
                val handler = target as com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
                val queryPurchaseHistoryRunnable = argument as Runnable

                // This has the same pattern as codes 26 and 27: skipped when CrashShieldHandler
                // marks the class crashing, and errors passed to its handleThrowable.
                if (CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java)) {
                    return
                }
                try {
                    // The wrapper's public history query: the in-app purchase history, then the
                    // sku details of those purchases, then the runnable.
                    handler.queryPurchaseHistory(
                        "inapp",
                        queryPurchaseHistoryRunnable
                    )
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper::class.java)
                }
            }
        }
    }
}

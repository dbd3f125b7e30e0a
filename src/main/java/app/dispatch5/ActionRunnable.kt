/*
 * Packs a target, three payload objects and a numeric code into one Runnable, so a single class
 * can carry several different deferred calls. run switches on code, casts target and the payloads
 * to the types that branch expects, and makes one call: a camera use-case reset, a capture-failure
 * callback, adding goals to today's items, a prediction for a clicked view, scheduling an event,
 * or a forward into a media-player library. Codes 0 to 5 have their own branches, and every other
 * value takes the final branch. Every cast is to a non-null type and comes before any call, so a
 * null or wrongly typed value throws before anything runs.
 */
package app.dispatch5

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest

import app.today5.RitualPeriod
import app.today5.TodayItemsUseCase
import home.items.CardData

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

import com.facebook.appevents.ml.ModelManager
import suggestedevents.FeatureExtractor
import suggestedevents.PredictedResults
import suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The constructor's type parameter is stored as code, and all five values are fixed at
 * construction.
 */
class ActionRunnable(target: Any?, first: Any?, second: Any?, third: Any?, type: Int) : Runnable {

    /**
     * The meaning of target and first to third changes with code: target is the receiver in most
     * branches, but in code 4 it is view data and in code 3 it is an argument of a static call.
     */
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val code: Int

    init {
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.code = type
    }

    public override fun run() {
         // Each branch ends with return after its single action, so one run performs exactly one
         // code's work.
         when (code) {
            0 -> {
                val i = target as CameraHandle
                val useCase = first as String
                val sessionConfig = second as androidx.camera.core.impl.q_2
                val currentSessionConfig = third as androidx.camera.core.impl.s_2

                i.debugLog("Use case $useCase RESET")
                i.useCaseState.f(useCase, sessionConfig, currentSessionConfig)

                i.addOrRemoveMeteringRepeatingUseCase()
                i.resetCaptureSession()
                i.updateSessionConfig()
                // The state is read only after the reset and config update. The capture session is
                // reopened only when it equals 4, and in any other state it is left reset.
                if (i.state == 4) {
                    i.openCaptureSession()
                }
                return
            }
            1 -> {
                val c = target as app.tasks.CaptureSessions.CaptureCallbackHolder
                val cameraCaptureSession = first as CameraCaptureSession
                val captureRequest = second as CaptureRequest
                val captureFailure = third as CaptureFailure

                // The failure reaches the wrapped callback on whichever thread runs this Runnable.
                c.callback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure)
                return
            }
            2 -> {
                val capResLiveData = target as TodayItemsUseCase
                val today2 = first as RitualPeriod
                val requestValues = second as TodayItemsUseCase.RequestValues
                @Suppress("UNCHECKED_CAST")
                val options = third as ArrayList<CardData>

                // Only the period, the request's dravoVioId, the flag true and the card list are
                // given; the five middle arguments are null.
                capResLiveData.addGoals(
                    today2, requestValues.dravoVioId,
                        true,
                        null,
                        null,
                        null,
                        null,
                        null,
                        options
                    )

                return
            }
            3 -> {
                val b = target as com.applovin.exoplayer2.h.q_2.a_2
                val source = first as com.applovin.exoplayer2.h.q_2
                val loadInfo = second as com.applovin.exoplayer2.h.j_2
                val mediaLoadData = third as com.applovin.exoplayer2.h.m_2

                // The target is not a receiver here: it is passed as the first argument of the
                // static call, followed by the three payloads.
                com.applovin.exoplayer2.h.q_2.a_2.a(b, source, loadInfo, mediaLoadData)

                return
            }
            4 -> {
                val viewData = target as JSONObject
                val buttonText = first as String
                val owner = second as com.facebook.appevents.suggestedevents.ViewOnClickListener
                val pathId = third as String

                // When the crash shield has flagged ViewOnClickListener, nothing is predicted and
                // no history entry is added for pathId.
                if (CrashShieldHandler.isObjectCrashing(ViewOnClickListener::class.java)) {
                    return
                }
                try {
                    // The inner catch drops any Exception from prediction. The outer catch only
                    // sees other Throwables, such as Errors, and passes them to CrashShieldHandler.handleThrowable.
                    try {
                        val s = com.facebook.internal.Utility.getAppName(com.facebook.FacebookSdk.getApplicationContext())
                        // The app name is lowercased with the default locale, so the same name can
                        // give a different feature string under another locale.
                        val s1 = s.lowercase(Locale.getDefault())

                        val PPC = FeatureExtractor.getDenseFeatures(viewData, s1)
                        // The listener's activity name is private; the clicked screen is the current activity.
                        val s2 = FeatureExtractor.getTextFeature(buttonText, com.facebook.appevents.internal.ActivityLifecycleTracker.getCurrentActivity()?.localClassName, s1)

                        // If getDenseFeatures returns null, no prediction runs and pathId gets no
                        // history entry.
                        if (PPC != null) {
                            val inputs = arrayOf(PPC)
                            val texts = arrayOf(s2)

                            val result =
                                ModelManager.predict(ModelManager.Task.MTML_APP_EVENT_PREDICTION, inputs, texts)

                            // A null result records nothing. An empty array makes result[0] throw,
                            // and the inner catch then drops that exception.
                            if (result != null) {
                                // Only the first result is used. It is recorded for pathId even
                                // when it is "other", but only other labels reach processPredictedResult.
                                val prediction = result[0]

                                PredictionHistoryManager.addPrediction(pathId, prediction)

                                if (prediction != "other") {
                                    PredictedResults.processPredictedResult(prediction, buttonText, PPC)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Prediction failures are ignored
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewOnClickListener::class.java)
                }

                return
            }

            5 -> {
                val b = target as com.google.android.datatransport.runtime.scheduling.DefaultScheduler
                val request = first as com.google.android.datatransport.runtime.TransportContext
                val taskCompletionSource = second as com.google.android.datatransport.TransportScheduleCallback
                val optionsBuilder = third as com.google.android.datatransport.runtime.EventInternal

                // This is the scheduler's step for one event; the library's public schedule runs
                // it on the scheduler's executor: an unregistered backend fails the callback with
                // IllegalArgumentException, otherwise the event is stored and the callback gets
                // null, and any exception on the way goes to the callback.
                b.schedule(request, optionsBuilder, taskCompletionSource)

                return
            }

            else -> {
                // The window index comes from the dispatcher, while the period id and load data
                // come from the payloads.
                val dispatcher = target as com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher
                val source = first as com.google.android.exoplayer2.source.MediaSourceEventListener
                val periodId = second as com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
                val data = third as com.google.android.exoplayer2.source.MediaLoadData

                source.onUpstreamDiscarded(dispatcher.windowIndex, periodId, data)

                return
            }
        }
    }
}

/*
 * Bundles a deferred action and up to three arguments into one Runnable, with the action chosen by
 * kind. Callers build it with a kind code and the objects that action needs. run() casts first,
 * second and third to the types that kind expects and makes one call, so a kind paired with the
 * wrong arguments fails with ClassCastException at run time. The kinds cover camera session
 * callbacks, Retrofit calls that feed a task, the onboarding interstitial, a like-section
 * animation, daily item loading, ExoPlayer and Facebook login events, executor chaining,
 * performance metrics and a Retrofit failure callback.
 */
package app.tasks

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.animation.EaseInterpolator
import app.circles.viewmodel.PostViewModel
import app.postdetails.LikeSectionViews
import app.today5.TodayItemsUseCase
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import calladapter.TaskCallAdapterFactory
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.ApiException
import co.sylavik.shared.util.Action
import com.facebook.FacebookException
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.gson.stream.MalformedJsonException
import executors.ExecutorWrapper
import java.io.IOException
import onboarding3.EnergyOnboardingManager
import text.StringUtils

class TaskRunnable : Runnable {
    /**
     * kind selects the branch in run(). The three slots hold that branch's arguments; their
     * meaning depends on kind, and they are not checked until run().
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        // Any kind outside 0 to 11 falls into the last branch, which reads the slots as a Retrofit
        // call, a callback and a throwable.
        when (kind) {
            0 -> {
                // first is the wrapped session callback, told on the wrapper's executor.
                val callback = first as CameraCaptureSession.StateCallback
                val session = second as CameraCaptureSession
                val surface = third as Surface
                callback.onSurfacePrepared(session, surface)
            }
            1 -> {
                val adapter = first as TaskCallAdapterFactory.TaskCallAdapter<Any?>
                val call = second as retrofit2.Call<Any?>
                val taskSource = third as tasks.TaskCompletionSource<Any?>
                try {
                    // call.execute() blocks the current thread until the response arrives. The
                    // response then goes to the adapter together with taskSource.
                    adapter.handleResponse(call.execute(), taskSource)
                } catch (e: Exception) {
                    // IOExceptions are not logged, except MalformedJsonException, which is an
                    // IOException subclass; every caught exception still reaches taskSource
                    // wrapped in an ApiException.
                    if (e is MalformedJsonException || e !is IOException) {
                        Ln.e("TaskCallAdapterFactory", e, "Unexpected exception while calling backend endpoint")
                    }
                    val apiException = ApiException(e)
                    taskSource.setError(apiException)
                }
            }
            2 -> {
                val onboardingManager = first as EnergyOnboardingManager
                val mainActivity = second as MainActivity
                val onDone = third as Action
                run {
                    val interstitialConfig = onboardingManager.journeyConfig.getString("config_onboarding_inter")
                    if (!StringUtils.isEmpty(interstitialConfig)) {
                        val launchForResult = Intent(mainActivity, InterstitialScreenActivity::class.java)
                        launchForResult.putExtra("interstitialConfigJson", interstitialConfig)
                        mainActivity.startActivity(launchForResult)
                    } else {
                        Ln.e("EnergyOnboardingManager", "Failed to download json interstitial config")
                    }
                    // Runs whether or not the interstitial was started, so the caller's follow-up
                    // always happens.
                    onDone.invoke()
                }
            }
            3 -> {
                val postViewModel = first as PostViewModel
                val likeSectionViews = second as LikeSectionViews
                val lastAvatar = third as ImageView
                val transitionSet = TransitionSet()
                val bounds: Transition = ChangeBounds()
                bounds.addTarget(likeSectionViews.getAvatarsView())
                bounds.addTarget(likeSectionViews.getLikesCountView())
                bounds.duration = 300L
                bounds.interpolator = EaseInterpolator()
                transitionSet.addTransition(bounds)
                val fade: Transition = Fade(Fade.IN)
                fade.addTarget(lastAvatar)
                // The fade starts 100 ms after the bounds change begins and both last 300 ms, so
                // the avatar finishes fading in at 400 ms.
                fade.startDelay = 100L
                fade.duration = 300L
                transitionSet.addTransition(fade)
                // A fade-in for the count view is added only when likesCount is exactly 1, on top
                // of that view's bounds change.
                if (postViewModel.likesCount == 1) {
                    val slide: Transition = Fade(Fade.IN)
                    slide.addTarget(likeSectionViews.getLikesCountView())
                    slide.duration = 300L
                    slide.interpolator = EaseInterpolator()
                    transitionSet.addTransition(slide)
                }
                // The transition has to begin before the visibility changes, so that it captures
                // the old state and animates both views to VISIBLE.
                TransitionManager.beginDelayedTransition(likeSectionViews.getLikesCountView().parent as ViewGroup, transitionSet)
                lastAvatar.setVisibility(View.VISIBLE)
                likeSectionViews.getLikesCountView().setVisibility(View.VISIBLE)
            }
            4 -> {
                val useCase = first as TodayItemsUseCase
                val headerTagline = second as String?
                val list = third as ArrayList<home.items.CardData>
                // Only the tagline, which may be null, and the list vary here; the remaining
                // arguments are fixed at true and nulls.
                useCase.loadDailyItems(headerTagline, list, true, null, null, null, null, null)
            }
            5 -> {
                // Reports third to the listener in second as a DRM session manager error, tagged
                // with the dispatcher's window index and media period id.
                val dispatcher = first as DrmSessionEventListener.EventDispatcher
                (second as DrmSessionEventListener).onDrmSessionManagerError(
                    dispatcher.windowIndex, dispatcher.mediaPeriodId, third as Exception
                )
            }
            6 -> {
                val handler = first as WebLoginMethodHandler
                val request = second as LoginClient.Request
                val bundle = third as Bundle
                // A FacebookException leads to one more call with a null bundle and the exception.
                try {
                    handler.onComplete(request, bundle, null)
                } catch (e: FacebookException) {
                    handler.onComplete(request, null, e)
                }
            }
            7 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                val format = second as com.google.android.exoplayer2.Format
                // evaluation may be null and is passed on unchanged.
                val evaluation = third as DecoderReuseEvaluation?
                dispatcher.inputFormatChanged(format, evaluation)
            }
            8 -> {
                val executorWrapper = first as ExecutorWrapper
                val runnable = second as Runnable
                val completion = third as Runnable
                // completion runs after runnable on the same executor thread, and only if runnable
                // returns normally; an exception skips it.
                executorWrapper.executor.execute { runnable.run(); completion.run() }
            }
            9 -> {
                val gaugeManager = first as GaugeManager
                val sessionId = second as String
                val processState = third as ApplicationProcessState
                // Calls a static helper on GaugeManager and passes the instance explicitly.
                GaugeManager.d(gaugeManager, sessionId, processState)
            }
            10 -> {
                val transport = first as TransportManager
                val gaugeMetric = second as GaugeMetric
                val processState = third as ApplicationProcessState
                // Kinds 10 and 11 differ only in the metric type, which picks the matching log
                // overload.
                transport.log(gaugeMetric, processState)
            }
            11 -> {
                val transport = first as TransportManager
                val networkRequestMetric = second as NetworkRequestMetric
                val processState = third as ApplicationProcessState
                transport.log(networkRequestMetric, processState)
            }
            else -> {
                // first is the call the failure is delivered for.
                val call = first as retrofit2.Call<Any?>
                val callback = second as retrofit2.Callback<Any?>
                val t = third as Throwable
                callback.onFailure(call, t)
            }
        }
    }
}

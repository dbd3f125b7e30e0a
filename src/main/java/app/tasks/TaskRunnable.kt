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
import app.transition.BoundsTransition
import app.transition.FadeTransition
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
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.gson.stream.MalformedJsonException
import decoding.FormatEvaluation
import executors.ExecutorWrapper
import executors.WrappedExecutor
import java.io.IOException
import onboarding3.EnergyOnboardingManager
import perf.ApplicationProcessState
import perf.GaugeMetric
import perf.NetworkRequestMetric
import perf.PerfMetric
import rest.CallbackExecutorFactory
import rest.RestCallback
import runner.SwitchRunnable
import transport.MetricTransport
import text.StringUtils
import video.VideoListener

/**
 * The constructor arguments are cast to the types each branch expects. A kind paired with the
 * wrong arguments throws ClassCastException when run.
 */
class TaskRunnable : Runnable {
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
        when (kind) {
            0 -> {
                val callbackWrapper = first as SessionCompat.StateCallbackWrapper
                val session = second as CameraCaptureSession
                val surface = third as Surface
                SessionCallbacks.onSurfacePrepared(callbackWrapper.callback, session, surface)
            }
            1 -> {
                val adapter = first as TaskCallAdapterFactory.TaskCallAdapter<Any?>
                val call = second as retrofit2.Call<Any?>
                val taskSource = third as tasks.TaskCompletionSource<Any?>
                try {
                    adapter.handleResponse(call.execute(), taskSource)
                } catch (e: Exception) {
                    // MalformedJsonException is an IOException but is still logged. Plain
                    // IOExceptions are treated as expected and stay silent. Every failure still
                    // reaches taskSource as an ApiException.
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
                    // An empty config is logged as a failed download, and no activity is started.
                    val interstitialConfig = onboardingManager.journeyConfig.getString("config_onboarding_inter")
                    if (!StringUtils.isEmpty(interstitialConfig)) {
                        val launchForResult = Intent(mainActivity, InterstitialScreenActivity::class.java)
                        launchForResult.putExtra("interstitialConfigJson", interstitialConfig)
                        mainActivity.startActivity(launchForResult)
                    } else {
                        Ln.e("EnergyOnboardingManager", "Failed to download json interstitial config")
                    }
                    // onDone runs whether or not the interstitial was started.
                    onDone.invoke()
                }
            }
            3 -> {
                val postViewModel = first as PostViewModel
                val likeSectionViews = second as LikeSectionViews
                val lastAvatar = third as ImageView
                // Bounds and fade run together. The fade starts 100 ms in and lasts 300 ms, so the
                // set ends at 400 ms.
                val transitionSet = TransitionSet()
                val bounds: Transition = BoundsTransition()
                bounds.addTarget(likeSectionViews.avatarsView)
                bounds.addTarget(likeSectionViews.likesCountView)
                bounds.duration = 300L
                bounds.interpolator = EaseInterpolator()
                transitionSet.addTransition(bounds)
                val fade: Transition = FadeTransition(1)
                fade.addTarget(lastAvatar)
                fade.startDelay = 100L
                fade.duration = 300L
                transitionSet.addTransition(fade)
                // Only when likesCount is exactly 1 is an extra fade added on the count view.
                if (postViewModel.likesCount == 1) {
                    val slide: Transition = FadeTransition(1)
                    slide.addTarget(likeSectionViews.likesCountView)
                    slide.duration = 300L
                    slide.interpolator = EaseInterpolator()
                    transitionSet.addTransition(slide)
                }
                // Started before the visibility changes below, so those changes are captured by
                // the transition.
                TransitionManager.beginDelayedTransition(likeSectionViews.likesCountView.parent as ViewGroup, transitionSet)
                lastAvatar.setVisibility(View.VISIBLE)
                likeSectionViews.likesCountView.setVisibility(View.VISIBLE)
            }
            4 -> {
                val useCase = first as TodayItemsUseCase
                val params = second as TodayItemsUseCase.Params
                val list = third as ArrayList<*>
                useCase.update(params.key, list, true, null, null, null, null, null)
            }
            5 -> com.applovin.exoplayer2.d.g_2.a_2.a(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2,
                third as Exception
            )
            6 -> {
                val handler = first as com.facebook.login.b_2
                val request = second as com.facebook.login.o_2.d_2
                val bundle = third as Bundle
                // A FacebookException from either call leads to one more call with a null bundle
                // and the exception.
                try {
                    handler.k(bundle, request)
                    handler.p(request, bundle, null)
                } catch (e: FacebookException) {
                    handler.p(request, null, e)
                }
            }
            7 -> {
                val dispatcher = first as VideoListener.EventDispatcher
                val format = second as com.google.android.exoplayer2.Format
                val evaluation = third as FormatEvaluation
                val listener = dispatcher.listener
                listener.onFormatChanged(format, evaluation)
            }
            8 -> {
                val executorWrapper = first as ExecutorWrapper
                val runnable = second as Runnable
                val completion = third as WrappedExecutor.Completion
                // Runnable and completion are wrapped into one task for the executor, so nothing
                // here runs on the calling thread.
                executorWrapper.executor.execute(SwitchRunnable(5, runnable, completion))
            }
            9 -> {
                val gaugeManager = first as GaugeManager
                val sessionId = second as String
                val processState = third as ApplicationProcessState
                GaugeManager.d(gaugeManager, sessionId, processState)
            }
            10 -> {
                val transport = first as MetricTransport
                val gaugeMetric = second as GaugeMetric
                val processState = third as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                // This must precede the write into builder.instance, because a protobuf-lite
                // builder may share its instance until copied.
                builder.copyOnWrite()
                PerfMetric.setGaugeMetric(builder.instance, gaugeMetric)
                transport.dispatch(builder, processState)
            }
            11 -> {
                val transport = first as MetricTransport
                val networkRequestMetric = second as NetworkRequestMetric
                val processState = third as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setNetworkRequestMetric(builder.instance, networkRequestMetric)
                transport.dispatch(builder, processState)
            }
            else -> {
                val deliveringCallback = first as CallbackExecutorFactory.ExecutorBoundCall.DeliveringCallback
                val callback = second as RestCallback
                val t = third as Throwable
                callback.onFailure(deliveringCallback.outer, t)
            }
        }
    }
}

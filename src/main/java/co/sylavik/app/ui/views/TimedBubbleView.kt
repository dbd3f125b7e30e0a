/*
 * Compose-backed view that draws a timed offer bubble from the model set on it and hides it when
 * the countdown runs out or the user closes it. viewModel and listener are backed by Compose
 * state, so assigning either one recomposes Content. countdownProvider is a plain field; if it is
 * still null at the first tick, the remaining text is null and the bubble hides at once. For a
 * model that is not dismissable, a Timer ticks every second while the model stays the same and
 * copies the provider's remaining-time text into countDown.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.payweb.config.PayWebConfig
import app.promo.BubbleTimer
import app.promo.TimerBubbleCallbacks
import app.theme.AppTheme
import app.ui.util.ColorUtils
import bubble.TimedBubbleConfig
import home.items.TimedOfferItemBase
import java.util.Timer
import kotlin.concurrent.schedule

class TimedBubbleView(context: Context, attr: AttributeSet?) : AbstractComposeView(context, attr, 0) {
    /**
     * Text passed to BubbleTimer; it stays null until the first tick, and dismissable models never
     * set it.
     */
    private val countDown = mutableStateOf<String?>(null)
    /**
     * Set true first; the listener's hideBubble follows 700 ms later on the main thread.
     */
    private val bubbleHidden = mutableStateOf(false)
    private val viewModelState = mutableStateOf<TimedOfferItemBase?>(null)
    private val listenerState = mutableStateOf<TimerBubbleCallbacks?>(null)
    private var countdownProvider: PayWebConfig? = null

    var viewModel: TimedOfferItemBase?
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    /**
     * Latest countdown Timer, kept so updateCountDown can cancel it once time runs out.
     */
    var timer: Timer? = null

    var listener: TimerBubbleCallbacks?
        get() = listenerState.value
        set(value) {
            listenerState.value = value
        }

    fun setCountdownProvider(countdownProvider: PayWebConfig) {
        this.countdownProvider = countdownProvider
    }

    fun setOfferModel(offerModel: TimedOfferItemBase) {
        viewModel = offerModel
    }

    @Composable
    override fun Content() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val spinningModel = viewModel
        if (spinningModel != null) {
            val hide = {
                bubbleHidden.value = true
                Handler(Looper.getMainLooper()).postDelayed({ listener?.hideBubble() }, 700L)
            }

            if (!spinningModel.isDismissable()) {
                // Runs on the Timer's own thread, first at once (delay 0) and then every 1000 ms.
                // A null or empty remaining text cancels the timer and hides the bubble.
                val updateCountDown = {
                    val remaining = countdownProvider?.timeRemaining()
                    if (remaining.isNullOrEmpty()) {
                        timer?.cancel()
                        hide()
                    } else {
                        countDown.value = remaining
                    }
                }
                // Keyed on the model: a new model disposes the old effect, cancelling its timer,
                // and starts a fresh one.
                DisposableEffect(spinningModel) {
                    val countdownTimer = Timer().also { it.schedule(0L, 1000L) { updateCountDown() } }
                    timer = countdownTimer
                    onDispose { countdownTimer.cancel() }
                }
            }

            AppTheme {
                // Dismissable models start no timer, so hideCountDown is set for them and
                // countDown stays null.
                BubbleTimer(
                    bubbleHidden.value,
                    TimedBubbleConfig(
                        spinningModel.title,
                        spinningModel.cta,
                        spinningModel.image,
                        backgroundColor = Color(ColorUtils.parseColor(0, spinningModel.backgroundColor)),
                        ctaTextColor = Color(ColorUtils.parseColor(0, spinningModel.ctaTextColor)),
                        ctaBackgroundColor = Color(ColorUtils.parseColor(0, spinningModel.ctaBackgroundColor)),
                        textColor = Color(ColorUtils.parseColor(0, spinningModel.textColor)),
                        hideCountDown = spinningModel.isDismissable()
                    ),
                    countDown.value,
                    { listener?.onTapBubble() },
                    close@{
                        // Close does nothing while no listener is set; otherwise it hides the
                        // bubble the same way an expired countdown does.
                        if (listenerState.value == null) {
                            return@close
                        }
                        bubbleHidden.value = true
                        Handler(Looper.getMainLooper()).postDelayed({ listener?.hideBubble() }, 700L)
                    }
                )
            }
        }
    }
}

/*
 * Groups the three alarm-style buttons with the ringtone, say-habit and ring-in-silent-mode
 * controls and keeps them consistent with the chosen alarm type. The constructor inflates the
 * layout, builds the binding, and attaches one shared click listener to all three style buttons
 * plus separate handlers for the other controls. bindRitual copies a Ritual into the views and
 * routes its alarm type through selectAlarmStyle, which asks for overlay permission on Android Q
 * and later before full or half screen can be applied. setAlarmStyle then checks exactly one
 * button, enables say-habit and expands the ringtone row only for full screen, and reports the new
 * ReminderType to alarmTypeUpdatedListener.
 */
package co.sylavik.app.ui.views.alarmstyle

import alarmstyles.AlarmStyle
import alarmstyles.AlarmStyleClickListener
import alarmstyles.RingtoneTextViewHeightProvider
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animations.HeightAnimation
import bindings.AlarmStylesBlockBinding
import checklisteners.SayHabitCheckedChangeListener
import app.ui.listeners.ActionClickHandler
import app.ui.listeners.ScreenClickHandler
import app.profile.list.DispatchingClickListener
import co.sylavik.app.R
import co.sylavik.app.ui.views.SettingsLinearLayout
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.enums.ReminderType
import runnables.ViewCheckBoxRunnable
import ritual.listeners.ToggleListener

@Suppress("UNUSED_PARAMETER")
class AlarmStylesBlock : SettingsLinearLayout {

    /**
     * Host callbacks stay null until assigned; where this class calls them it uses ?.invoke, so an
     * unset callback is skipped silently.
     */
    var ringtoneClickListener: (() -> Unit)? = null
    var sayHabitCheckBoxListener: ((isChecked: Boolean) -> Unit)? = null
    var ringInSilentModeCheckBoxListener: ((isChecked: Boolean) -> Unit)? = null
    var alarmTypeUpdatedListener: ((ReminderType) -> Unit)? = null
    var requestPermissionListener: ((ReminderType) -> Unit)? = null
    var onInfoClickListener: (() -> Unit)? = null

    /**
     * Expanded height of the ringtone row, computed once on first use; it is the end of the expand
     * animation and the start of the collapse.
     */
    private val ringtoneTextViewHeightPx: Int by lazy(RingtoneTextViewHeightProvider(this))

    private val binding: AlarmStylesBlockBinding

    /**
     * Only this XML constructor exists; each child lookup throws NullPointerException with the
     * resource name if the layout lacks that view, before any listener is attached.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_alarm_styles_block, this)
        val alarmCheckboxesDivider = ViewBindings.findChildViewById<View>(this, R.id.alarmCheckboxesDivider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.alarmCheckboxesDivider))
        val alarmInfoButton = ViewBindings.findChildViewById<ImageView>(this, R.id.alarmInfoButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.alarmInfoButton))
        val fullScreenButton = ViewBindings.findChildViewById<AlarmStyleButton>(this, R.id.fullScreenButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.fullScreenButton))
        val halfScreenButton = ViewBindings.findChildViewById<AlarmStyleButton>(this, R.id.halfScreenButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.halfScreenButton))
        val ringInSilentModeButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.ringInSilentModeButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ringInSilentModeButton))
        val ringInSilentModeCheckBox = ViewBindings.findChildViewById<CheckBox>(this, R.id.ringInSilentModeCheckBox)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ringInSilentModeCheckBox))
        val ringInSilentModeCheckBoxContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.ringInSilentModeCheckBoxContainer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ringInSilentModeCheckBoxContainer))
        val ringtoneTextView = ViewBindings.findChildViewById<TextView>(this, R.id.ringtoneTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ringtoneTextView))
        val sayHabitButton = ViewBindings.findChildViewById<ImageView>(this, R.id.sayHabitButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sayHabitButton))
        val sayHabitCheckBox = ViewBindings.findChildViewById<CheckBox>(this, R.id.sayHabitCheckBox)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sayHabitCheckBox))
        val sayHabitCheckBoxContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.sayHabitCheckBoxContainer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sayHabitCheckBoxContainer))
        val sayHabitTextView = ViewBindings.findChildViewById<TextView>(this, R.id.sayHabitTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sayHabitTextView))
        val simpleButton = ViewBindings.findChildViewById<AlarmStyleButton>(this, R.id.simpleButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.simpleButton))
        binding = AlarmStylesBlockBinding(
            this,
            alarmCheckboxesDivider,
            alarmInfoButton,
            fullScreenButton,
            halfScreenButton,
            ringInSilentModeButton,
            ringInSilentModeCheckBox,
            ringInSilentModeCheckBoxContainer,
            ringtoneTextView,
            sayHabitButton,
            sayHabitCheckBox,
            sayHabitCheckBoxContainer,
            sayHabitTextView,
            simpleButton
        )
        // One listener instance serves all three style buttons; each button passes its own
        // AlarmStyle when clicked, so the listener can tell them apart.
        val alarmStyleClickListener = AlarmStyleClickListener(this)
        binding.simpleButton.onClickListener = alarmStyleClickListener
        binding.halfScreenButton.onClickListener = alarmStyleClickListener
        binding.fullScreenButton.onClickListener = alarmStyleClickListener

        binding.ringtoneTextView.setOnClickListener(DispatchingClickListener(this, 10))
        binding.sayHabitButton.setOnClickListener(ScreenClickHandler(context, 7))
        binding.ringInSilentModeButton.setOnClickListener(ActionClickHandler(context, 7))

        // post queues these runnables on the UI thread, so they run after construction rather than
        // during it.
        binding.sayHabitCheckBoxContainer.post(ViewCheckBoxRunnable(27, binding.sayHabitCheckBoxContainer, binding.sayHabitCheckBox))
        binding.ringInSilentModeCheckBoxContainer.post(ViewCheckBoxRunnable(27, binding.ringInSilentModeCheckBoxContainer, binding.ringInSilentModeCheckBox))

        // These listeners are attached in the constructor, so the isChecked assignments in
        // bindRitual reach them whenever a value changes.
        binding.sayHabitCheckBox.setOnCheckedChangeListener(SayHabitCheckedChangeListener(this, 2))
        binding.ringInSilentModeCheckBox.setOnCheckedChangeListener(ToggleListener(this, 1))
        binding.alarmInfoButton.setOnClickListener(ScreenClickHandler(this, 8))
    }

    /**
     * Applies a style directly when no permission is needed. For full or half screen on API 29 and
     * later without the draw-over-other-apps permission, it only invokes requestPermissionListener
     * with the matching ReminderType, leaving the buttons untouched and alarmTypeUpdatedListener
     * uncalled. Example: HALF_SCREEN on API 29 with canDrawOverlays false calls
     * requestPermissionListener(HALF_SCREEN) and nothing else; on API 28 it calls
     * setAlarmStyle(HALF_SCREEN).
     */
    fun selectAlarmStyle(alarmButtonType: AlarmStyle) {
        when (alarmButtonType) {
            AlarmStyle.SIMPLE -> {
                setAlarmStyle(alarmButtonType)
            }
            AlarmStyle.FULL_SCREEN -> {
                val shouldAskForPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(context)
                if (shouldAskForPermissions) {
                    requestPermissionListener?.invoke(ReminderType.FULL_SCREEN)
                } else {
                    setAlarmStyle(alarmButtonType)
                }
            }
            AlarmStyle.HALF_SCREEN -> {
                val shouldAskForPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(context)
                if (shouldAskForPermissions) {
                    requestPermissionListener?.invoke(ReminderType.HALF_SCREEN)
                } else {
                    setAlarmStyle(alarmButtonType)
                }
            }
        }
    }

    /**
     * A null ringtoneName keeps the current ringtone text.
     */
    fun bindRitual(ritual: Ritual, ringtoneName: String?) {
        if (ringtoneName != null) {
            binding.ringtoneTextView.text = ringtoneName
        }
        // Say-habit is enabled only for FULL_SCREEN, both here and in setAlarmStyle, so the state
        // is right even when selectAlarmStyle stops at a permission request; any other
        // ReminderType disables it.
        val isShowSayHabit = when (ritual.alarmType) {
            ReminderType.FULL_SCREEN -> true
            ReminderType.HALF_SCREEN,
            ReminderType.SIMPLE -> false
            else -> false
        }
        binding.sayHabitCheckBoxContainer.isEnabled = isShowSayHabit
        binding.sayHabitCheckBox.isEnabled = isShowSayHabit
        // Assigning isChecked fires the checked-change listeners set in the constructor whenever
        // the stored property differs from the box's current state.
        binding.sayHabitCheckBox.isChecked = ritual[Ritual.activateVoiceAlarmProperty]
        val ringInSilentMode = ritual[Ritual.ringInSilentModeProperty]
        binding.ringInSilentModeCheckBox.isChecked = ringInSilentMode
        // Reminder types other than the three listed fall back to SIMPLE, which needs no
        // permission.
        val styleButtonType = when (ritual.alarmType) {
            ReminderType.FULL_SCREEN -> AlarmStyle.FULL_SCREEN
            ReminderType.HALF_SCREEN -> AlarmStyle.HALF_SCREEN
            ReminderType.SIMPLE -> AlarmStyle.SIMPLE
            else -> AlarmStyle.SIMPLE
        }

        selectAlarmStyle(styleButtonType)
    }

    /**
     * Applies a style without any permission check and notifies alarmTypeUpdatedListener on every
     * call, even if the style was already selected. AlarmStyleButton.setChecked ignores unchanged
     * states, so only the buttons that actually flip are recolored.
     */
    fun setAlarmStyle(alarmButtonType: AlarmStyle) {
        when (alarmButtonType) {
            AlarmStyle.SIMPLE -> {
                binding.simpleButton.isChecked = true
                binding.halfScreenButton.isChecked = false
                binding.fullScreenButton.isChecked = false
            }
            AlarmStyle.HALF_SCREEN -> {
                binding.simpleButton.isChecked = false
                binding.halfScreenButton.isChecked = true
                binding.fullScreenButton.isChecked = false
            }
            AlarmStyle.FULL_SCREEN -> {
                binding.simpleButton.isChecked = false
                binding.halfScreenButton.isChecked = false
                binding.fullScreenButton.isChecked = true
            }
        }
        val visible = alarmButtonType == AlarmStyle.FULL_SCREEN
        binding.sayHabitCheckBox.isEnabled = visible
        binding.sayHabitCheckBoxContainer.isEnabled = visible
        val targetView = binding.ringtoneTextView
        // Expansion always starts from height 0, even if the row is already open, so selecting
        // full screen again replays the 300 ms grow; fillAfter keeps the final height after the
        // animation ends.
        if (visible) {
            val animation = HeightAnimation(targetView, 0, ringtoneTextViewHeightPx)
            animation.duration = 300
            animation.fillAfter = true
            targetView.startAnimation(animation)
        } else {
            // Collapse is skipped when the view's height is already 0, so a closed row is not
            // animated again.
            if (targetView.height != 0) {
                val animation = HeightAnimation(targetView, ringtoneTextViewHeightPx, 0)
                animation.duration = 300
                animation.fillAfter = true
                targetView.startAnimation(animation)
            }
        }

        val alarmTypeSelected = when (alarmButtonType) {
            AlarmStyle.SIMPLE -> ReminderType.SIMPLE
            AlarmStyle.HALF_SCREEN -> ReminderType.HALF_SCREEN
            AlarmStyle.FULL_SCREEN -> ReminderType.FULL_SCREEN
        }

        alarmTypeUpdatedListener?.invoke(alarmTypeSelected)
    }

    /**
     * Replaces the ringtone label only; it does not change the row's height or enabled state.
     */
    fun setRingtone(ringtone: String) {
        binding.ringtoneTextView.text = ringtone
    }
}

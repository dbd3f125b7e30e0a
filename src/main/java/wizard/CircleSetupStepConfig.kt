package wizard

import java.io.Serializable

/**
 * What a circle setup wizard step dialog shows, as TorsaBexWizardView.showStep hands it over:
 * whether the step is shown as a card, the circle's name, the "position/total" progress label
 * (null when not shown), the step's current value and the step count. Serializable so it survives
 * in the dialog's arguments.
 */
data class CircleSetupStepConfig(
    val cardStep: Boolean,
    val circleName: String,
    val progressTitle: String?,
    val value: String?,
    val totalSteps: Int?,
) : Serializable

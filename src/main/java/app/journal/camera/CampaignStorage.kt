package app.journal.camera

import app.journal3.AbstractJournalEditorState.JournalEditorStep

/**
 * What the journal editor screen shows for an editor step. Ordinals 0 and 1 are the camera,
 * 2 and 3 the editor contents; JournalEditorScreen and TransitionSpecLambda branch on them.
 */
enum class CampaignStorage {
    CameraBeforeQuestions,
    CameraAfterQuestions,
    Questions,
    MoreQuestions;

    companion object {
        /**
         * A new entry opens on the camera before its questions; an entry being edited opens on its
         * questions, and its camera comes after them.
         */
        fun from(step: JournalEditorStep, isEditing: Boolean): CampaignStorage = when (step) {
            JournalEditorStep.ShowingCamera -> if (isEditing) CameraAfterQuestions else CameraBeforeQuestions
            JournalEditorStep.Initial, JournalEditorStep.NotShown -> if (isEditing) Questions else CameraBeforeQuestions
            JournalEditorStep.ShowingQuestions, JournalEditorStep.ShowingDatePicker -> Questions
            JournalEditorStep.ShowingMoreQuestions -> MoreQuestions
        }
    }
}

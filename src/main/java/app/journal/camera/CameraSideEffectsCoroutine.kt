package app.journal.camera

import app.callbacks4.PictureDialogAction
import app.callbacks4.PictureDialogAction.Choice
import co.sylavik.shared.ruleengine.data.congrat.Screen

/**
 * Handles one camera side effect action by calling the matching callback.
 *
 * @param action The action to handle (e.g. [PictureDialogAction.Choice.DISMISS])
 * @param onTextSubmitted Passed with [onDismiss] to [runAfterDelay] for a text action
 * @param onDismiss Passed with [onTextSubmitted] to [runAfterDelay] for a text action
 * @param onRetry Called on [PictureDialogAction.Choice.DISMISS]
 * @param onOpenSettings Called on open settings and on request camera access
 * @param onShowPhotoLibrary On show photo library
 * @param onContactSupport On contact support
 * @param onSelectMainPicture On select main picture
 * @param onSelectMergedPicture On select merged picture
 * @param onScreenSelected Called with the screen of a screen action, if it has one
 */
internal suspend fun CameraSideEffectsCoroutine(
  action: PictureDialogAction,
  onTextSubmitted: (String) -> Unit,
  onDismiss: () -> Unit,
  onRetry: () -> Unit,
  onOpenSettings: () -> Unit,
  onShowPhotoLibrary: () -> Unit,
  onContactSupport: () -> Unit,
  onSelectMainPicture: () -> Unit,
  onSelectMergedPicture: () -> Unit,
  onScreenSelected: (Screen) -> Unit
) {
  // Text actions are checked first and never reach the when below. Both the text callback and
  // onDismiss go to runAfterDelay.
  if (action is PictureDialogAction.TextAction) {
    runAfterDelay(action.text, onTextSubmitted, onDismiss)
  } else
    when (action) {
      // Choices match by equality. A ScreenAction whose screen is null does nothing, and so does
      // any action not listed here.
      Choice.DISMISS                                  -> onRetry()
      Choice.OPEN_SETTINGS,
      Choice.REQUEST_CAMERA_ACCESS                    -> onOpenSettings()
      Choice.SHOW_PHOTO_LIBRARY                       -> onShowPhotoLibrary()
      Choice.CONTACT_SUPPORT                          -> onContactSupport()
      Choice.SELECT_MAIN_PICTURE                      -> onSelectMainPicture()
      Choice.SELECT_MERGED_MAIN_AND_SELFIE_PICTURE   -> onSelectMergedPicture()
      is PictureDialogAction.ScreenAction -> action.screen?.let(onScreenSelected)
      else                                            -> Unit
    }
}

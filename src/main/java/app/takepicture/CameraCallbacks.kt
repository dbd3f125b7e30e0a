package app.takepicture

import app.ui.model.CardType

/** What the journal camera page reports back: its buttons and its tutorial message's target. */
data class CameraCallbacks(
    val onShutter: () -> Unit,
    val onRequestCameraAccess: () -> Unit,
    val onInsertAsText: () -> Unit,
    val onOpenPhotoLibrary: () -> Unit,
    val onContactSupport: () -> Unit,
    val onClose: () -> Unit,
    val onOpenTarget: (CardType) -> Unit
)

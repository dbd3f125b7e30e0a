package app.picker

import java.io.Serializable

/**
 * An entry of a bottom-sheet menu. Menus pass their entries as a Serializable list and get the
 * picked one back; data objects keep their identity when read back from a Bundle, so callers
 * compare them with ==.
 */
sealed class PickerItem : Serializable {
    // Media sources
    data object Camera : PickerItem()
    data object Gallery : PickerItem()
    data object Video : PickerItem()
    data object Gif : PickerItem()
    data object Audio : PickerItem()
    data object File : PickerItem()
    data object Document : PickerItem()
    data object Link : PickerItem()
    data object Location : PickerItem()
    data object Delete : PickerItem()
    data object Cancel : PickerItem()

    // Post and comment menus
    data object Share : PickerItem()
    data object Mute : PickerItem()
    data object Report : PickerItem()
    data object Hide : PickerItem()
    data object ReportPost : PickerItem()
    data object HidePost : PickerItem()
    data object VoiceEngineer : PickerItem()
    data object ADD_COMMENT : PickerItem()
    data object RETRY : PickerItem()
    data object SHARE_POST : PickerItem()
    data object SHARE_COMMENT : PickerItem()
}

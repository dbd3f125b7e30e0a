package notificationalert

/**
 * The notification permission alert's answers: the user asked for the permission, or skipped it.
 */
interface PermissionAlertListener {
    fun onPermissionResult()

    fun onPermissionSkipped()
}

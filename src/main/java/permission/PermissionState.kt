package permission

/**
 * Where a runtime permission request stands: not checked yet, not granted (it may be asked for),
 * denied (only the app settings can grant it now) or granted.
 */
enum class PermissionState {
    Checking,
    NotGranted,
    Denied,
    Granted,
}

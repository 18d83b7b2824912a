package delegate

import helpers.Helpers

/**
 * Asks for a set of runtime permissions on behalf of a screen.
 */
interface PermissionDelegate {
    fun hasPermissions(): Boolean

    /** Called from the screen's onResume, to resume a request that waited for it. */
    fun onResume()

    /** Opens the system settings page of this app, where the user can grant the permissions. */
    fun openSettings() {
        Helpers.openSettings(this)
    }

    fun requestPermissions()
}

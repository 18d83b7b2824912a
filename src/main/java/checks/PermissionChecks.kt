package checks

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecks {

    /** Whether every one of [permissions] is granted to the app. */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Whether [permission] is granted to the app. */
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = hasPermissions(context, arrayOf(permission))
}

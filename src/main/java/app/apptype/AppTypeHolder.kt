package app.apptype

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.now.appcontext.AppContextHolder

/** The kind of network the device is on. */
enum class NetworkType {
    NETWORK_NONE,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_OTHER,
}

/**
 * Reads the current network type (the download and parse events report it without the
 * NETWORK_ prefix).
 */
object AppTypeHolder {
    @JvmStatic
    fun current(): NetworkType {
        val manager = AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return NetworkType.NETWORK_NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NETWORK_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            else -> NetworkType.NETWORK_OTHER
        }
    }
}

/*
 * Decides where the app starts. After the splash helper is installed, it checks storage
 * permissions and a saved policy-agreement flag, and sends the user to StoragePermissionActivity
 * under request code 100 if either is lacking. It moves on directly when both are in place, or
 * once that screen returns a non-cancelled result. Moving on waits 2500 ms on a main-thread
 * Handler unless ads are off, then opens GuideActivity on the first launch or MainActivity
 * afterwards, bumps a launch counter and finishes. onDestroy clears the handler so a pending hop
 * cannot fire after the activity is gone.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import adcache.AdRegistry
import ads.AdConfig
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import base.LegacySplashHelper
import base.SplashHelper
import base.SplashHelperApi32
import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity
import com.google.firebase.analytics.FirebaseAnalytics
import config.PermissionConfig
import i.h_2
import permission.StoragePermissions
import util.ErrorHandler

class StartupActivity : h_2() {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private var isLaunched = false

    /**
     * Resolved lazily on first use in onCreate: SDK level 32 and above gets SplashHelperApi32,
     * anything older gets LegacySplashHelper.
     */
    private val splashHelper: SplashHelper by lazy {
        if (Build.VERSION.SDK_INT >= 32) {
            SplashHelperApi32(this)
        } else LegacySplashHelper(this)
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        p0().s(1)
        // The helper's two hooks bracket super.onCreate, so their order relative to it must be
        // kept.
        splashHelper.beforeCreate()
        super.onCreate(savedInstanceState)
        splashHelper.afterCreate()

        // Unless the config skips the check, any ungranted entry of StoragePermissions.REQUIRED
        // opens the permission screen and ends onCreate; nothing else runs until onActivityResult.
        if (!PermissionConfig.skipStorageCheck()) {
            val permissions = StoragePermissions.REQUIRED
            // The first required permission that has not been granted yet, if any
            val missingPermission = permissions.firstOrNull {
                ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missingPermission != null) {
                FirebaseAnalytics.getInstance(this).logEvent("photoPermission_show", null)
                ErrorHandler.logDebug("EventAgent logEvent[photoPermission_show], bundle=null")
                startActivityForResult(
                    Intent(
                        this,
                        StoragePermissionActivity::class.java
                    ), 100
                )
                return
            }
        }

        // Even with every permission granted, the same screen is shown again until
        // "has_agree_policies" has been saved, which happens only in onActivityResult.
        val sp = applicationContext.getSharedPreferences("app_default", MODE_PRIVATE)
        if (sp.getBoolean("has_agree_policies", false)) {
            loadAdAndProceed()
        } else {
            startActivityForResult(
                Intent(
                    this@StartupActivity,
                    StoragePermissionActivity::class.java
                ),
                100
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // A cancelled result closes the activity without proceeding; any other result code
            // counts as acceptance.
            if (resultCode == RESULT_CANCELED) {
                finish()
            } else {
                FirebaseAnalytics.getInstance(this).logEvent("photoPermission_allow", null)
                ErrorHandler.logDebug("EventAgent logEvent[photoPermission_allow], bundle=null")
                loadAdAndProceed()
                // The agreement flag is saved asynchronously with apply(), so later cold starts
                // that also have the permissions skip the permission screen.
                val sp = applicationContext.getSharedPreferences("app_default", MODE_PRIVATE)
                sp.edit().putBoolean("has_agree_policies", true).apply()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, including a delayed openNextScreen, so no
        // screen is started after destruction.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun openNextScreen() {
        // A counter of 0 means first run: a fresh install reads 0, shows GuideActivity and stores
        // 1; later launches read 1 or more and go to MainActivity.
        if (getSharedPreferences("TwDown", MODE_PRIVATE)
                .getInt("start_up_times", DEFAULT_VALUE) == 0
        ) {
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        val startUpTimes =
            getSharedPreferences("TwDown", MODE_PRIVATE).getInt("start_up_times", DEFAULT_VALUE)
        getSharedPreferences("TwDown", MODE_PRIVATE).edit()
            .putInt("start_up_times", startUpTimes + 1).apply()
        // Zero enter and exit animations make the switch to the next screen instant.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun loadAdAndProceed() {
        // Stops a second hop once the activity is already finishing.
        if (isFinishing) return
        if (AdConfig.isAdFree()) {
            openNextScreen()
        } else {
            // Prepares the ad found under this unit id, if any; the fixed 2500 ms delay, not the
            // ad's readiness, decides when the next screen opens.
            AdRegistry.find("ca-app-pub-0000000000000000/0000000000")?.prepare()
            mainHandler.postDelayed({
                openNextScreen()
            }, 2500)
            FirebaseAnalytics.getInstance(this).logEvent("launch", null)
            ErrorHandler.logDebug("EventAgent logEvent[launch], bundle=null")
        }
    }
}

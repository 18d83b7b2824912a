/*
 * Pairs a payload with a switchId as a no-argument function. Invoking it picks a branch by
 * switchId and casts the payload to that branch's type. Depending on the branch, it builds a
 * message string, runs the payload as a Runnable or Callable, assembles a multi-line diagnostic
 * dump, or reads an intent extra. Any id without a branch throws IllegalArgumentException.
 */
package app.ui

import app.analytics3.Analytics
import app.config.UidManager
import app.download.state.VideoPageData
import app.services2.ServiceLocator
import deviceid.DeviceIdStore

import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

import okhttp3.HttpUrl

import com.android.now.uid.model.LoginResultModel
import com.google.firebase.remoteconfig.ConfigUpdate
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

// Runs one of several small deferred actions, chosen by switchId.
class DispatchThunk(@JvmField val payload: Any?, @JvmField val switchId: Int) : () -> Any? {
    override fun invoke(): Any? = when (switchId) {
        4 -> ("generateUid: ${payload as LoginResultModel}")
        5 -> (" ConfigUpdateListener error: ${payload as FirebaseRemoteConfigException}")
        6 -> (" config update: ${(payload as ConfigUpdate).updatedKeys}")
        // run() gives Unit, so invoke returns Unit here.
        9 -> { (payload as Runnable).run() }
        // Returns whatever the Callable yields, and any exception it throws propagates out of
        // invoke.
        10 -> ((payload as Callable<Any?>).call())
        // The ref's element is read when invoke runs, not when this object is built.
        16 -> "match all video: ${(payload as Ref.ObjectRef<*>).element}"
        17 -> "video data: ${payload as VideoPageData}"
        19 -> " final request user info url: ${payload as HttpUrl}"
        21 -> run {
            val buildInfo = ServiceLocator.getAppRes().buildConfig
            val valueInfo = listOf(
                "App version: ${buildInfo.appVersionName}(${buildInfo.appVersionCode})",
                "Application Id: ${buildInfo.appPackage}",
                "northwindUid: ${Analytics.properties[UidManager.KEY_UID]}",
                "appCustomUserId: ${DeviceIdStore.getId("app_custom_user_id")}",
                "AdId: ${DeviceIdStore.getId("advert_id")}",
                "Android Id: ${DeviceIdStore.getId("android_id")}"
            )
            val userProperties = Analytics.properties

            val propertyLines = userProperties.map { entry -> "${entry.key}: ${entry.value}" }
            // User-property lines come first, then the fixed lines, and the leading newline starts
            // the block on its own line. So a single property a=1 yields a newline, "a: 1", a
            // newline, then the App version line and the rest.
            val allInfoList = propertyLines.plus(valueInfo)
            allInfoList.joinToString(separator = "\n", prefix = "\n")
        }
        // Yields an empty string when the intent is null or carries no key_page_from extra.
        24 -> ((payload as PurchaseActivity).intent?.getStringExtra("key_page_from") ?: "")
        else -> throw IllegalArgumentException("switchId $switchId")
    }
}

/*
 * Adapts an upstream flow by casting each emitted value according to the fixed kind, reducing it
 * to one result and passing that to the wrapped collector. Kinds 0 to 2 read one Preferences key
 * each, kind 3 picks from a list of post resources, and any other kind picks from a list of price
 * entries.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo
import app.download.DownloadState
import kotlinx.coroutines.flow.FlowCollector
import app.history.model.PostResource
import app.services2.ServiceLocator

internal class SettingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit((value as Preferences)[stringPreferencesKey("private_unlock_pattern")] ?: "")
            // An absent key reads as true.
            1 -> downstream.emit((value as Preferences)[booleanPreferencesKey("un_enable_download_audio")] ?: true)
            // A missing key and false both give false.
            2 -> downstream.emit((value as Preferences)[booleanPreferencesKey("has_new_downloaded_file")] == true)
            // Picks the first resource that is unfinished and whose download isn't Failed, else
            // the first entry; an empty list emits nothing.
            3 -> {
                val dataValue = value as List<PostResource>

                (dataValue.firstOrNull { it.isFinished.not() && it.download?.stateType != DownloadState.Failed }
                    ?: dataValue.firstOrNull())?.let { downstream.emit(it) }
            }

            else -> {
                val dataList = value as List<PriceInfo>
                // Emits null when no entry's sku equals the first configured product's id.
                downstream.emit(dataList.find {
                    it.sku == ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList?.let {
                        it.firstOrNull()
                    }?.productId
                })
            }
        }
    }
}

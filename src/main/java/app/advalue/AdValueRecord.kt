/*
 * Sums ad value over a period of days and stores one JSON record per key in shared preferences,
 * while also keeping it in the AdRecord.records cache. recordAdValue loads or creates the record
 * and resets it once the period has passed. It then adds the new value. When the sum exceeds the
 * threshold, it logs Firebase events and starts again from zero. The companion holds records for
 * one, three, seven and thirty days and an all-time record, all built through LazyValueFactory.
 */
package app.advalue

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.compose.state.LazyFactory
import app.support2.unsafeLazy
import app.ui.common.logThrowable
import com.android.now.appcontext.AppContextHolder
import kotlin.jvm.internal.Ref
import app.log.AnalyticsHolder
import org.json.JSONObject
import strings.StringUtils

class AdValueRecord(
    val eventName: String,
    days: Int,
    @JvmField val adValue: Float
) {

    /**
     * Set on the first call that has a non-null context and kept afterwards; until then
     * recordAdValue returns without doing anything.
     */
    var preferences: SharedPreferences? = null

    @JvmField val recordKey: String

    val revenueKey: String

    val periodMillis: Long

    @Suppress("unused")
    companion object {

        val revenueReporter = unsafeLazy(LazyFactory(29))

        /**
         * Each of these passes a LazyValueFactory case to unsafeLazy; totalRevenueValue (case 6)
         * reads adRevenueThreshold (case 1) when it is built.
         */
        val adRevenueThreshold = unsafeLazy(LazyValueFactory(1))

        val oneDayValue = unsafeLazy(LazyValueFactory(2))

        val threeDayValue = unsafeLazy(LazyValueFactory(3))

        val weekDayValue = unsafeLazy(LazyValueFactory(4))

        val monthDayValue = unsafeLazy(LazyValueFactory(5))

        val totalRevenueValue = unsafeLazy(LazyValueFactory(6))
    }

    init {
        val prefix = "ad_time_record_"
        recordKey = StringUtils.prefixed(days, prefix)
        revenueKey = prefix + "revenue"
        // For days = 3 this is 86400 * 3 * 1000 = 259,200,000 ms. The all-time record uses days =
        // -1, which gives a negative period, so the reset below is skipped.
        periodMillis = (86400 * days) * 1000.toLong()
    }

    fun recordAdValue(context: Context?, adValue: Float) {

        var preferences: SharedPreferences? = this.preferences

        if (preferences == null && context != null) {

            preferences = context.getSharedPreferences("ad_value_2022", 0)

            this.preferences = preferences
        }
        if (preferences == null) return

        // The cache takes priority over preferences, so stored JSON is parsed only while the key
        // is not yet cached. Unparsable JSON is printed, and a fresh record starting now at 0 is
        // used instead.
        var adRecord = AdRecord.records[recordKey]

        if(adRecord == null) {

            val storedRecord = preferences.getString(recordKey, "")

            if((storedRecord != null && storedRecord.length > 0)) try {

                val obj = JSONObject(storedRecord)

                adRecord = AdRecord(obj.optLong("lastTime"), obj.optDouble("value").toFloat())

            } catch(e: Exception) {

                e.printStackTrace()
            }
        }

        if(adRecord == null) adRecord = AdRecord(System.currentTimeMillis(), 0.0f)

        val adRecords = AdRecord.records

        adRecords[recordKey] = adRecord

        val time = adRecord.time

        // Start a new period once the record is older than the period length
        if(periodMillis >= 0 && (System.currentTimeMillis() - time) > periodMillis) {

            AnalyticsHolder.instance.log(AdValueLogTask(this, 0))

            adRecord.time = System.currentTimeMillis()
            adRecord.value = 0.0f
        }

        val newValue = Ref.FloatRef()
        newValue.element = adValue + adRecord.value

        // Example: with a threshold of 1.0, a stored 0.7 and an adValue of 0.4, the sum is 1.1.
        // That fires the events and leaves 0 as the stored value.
        if(newValue.element > this.adValue) {

            val name = this.eventName

            Analytics.logFirebaseEvent(name, bundleOf(Pair("value", newValue.element)))

            val memoryInfo = ActivityManager.MemoryInfo()

            (AppContextHolder.appContext.getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)

            val totalMem = memoryInfo.totalMem

            // The next line turns totalMem into megabytes, so an 8 GB device gives 8192, which is
            // above 6144, and it logs both events.
            val bytesPerUnit: Long = 1024

            // Devices with more than 6 GB of memory also report an "_8g" event
            if(((totalMem / bytesPerUnit) / bytesPerUnit) > 6144) Analytics.logFirebaseEvent("${name}_8g", bundleOf(Pair("value", newValue.element)))

            val eventKey = this.eventName

            if((eventKey == "ad_one_day_value")) preferences.edit().apply { putBoolean("trigger_one_day", true); apply() }

            AnalyticsHolder.instance.log(AdValueLogTask(this, 1))

            newValue.element = 0.0f
        }

        // Id 1 selects the accumulation message in AdValueLogMessage.
        AnalyticsHolder.instance.log(AdValueLogMessage(this, adValue, newValue, 1))

        adRecord.value = newValue.element

        // If building the JSON throws, the empty string is saved, and the length check in loading
        // then treats the key as having no stored record.
        preferences.edit().apply {

            var string: String = ""

            try {

                string = JSONObject().apply {
                    put("lastTime", adRecord.time)
                    put("value", adRecord.value)
                }.toString()

            } catch(e: Throwable) {

                logThrowable(e)
            }

            putString(recordKey, string);

            apply()
        }

    }
}

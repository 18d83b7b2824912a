/*
 * Builds log text for an ad value record: id 0 gives the revenue-threshold message, and every
 * other id gives the per-record accumulation message.
 */
package app.advalue

import kotlin.jvm.internal.Ref

class AdValueLogMessage(val `this$0`: AdValueRecord, val `$adValue`: Float, val `$newValue`: Ref.FloatRef, val `$id`: Int) : () -> Any {

    override fun invoke(): Any {
        when(`$id`) {
            0 -> {
                return "logAdRevenue: overThreshold and report, revenueKey=${this.`this$0`.revenueKey}, valueThreshold=${this.`this$0`.adValue}, " + "adValue=${this.`$adValue`}, totalRevenue=${this.`$newValue`.element}"
            }
            else -> {
                // newValue is read only when invoke runs, so the text shows whatever total the
                // caller left in the FloatRef at that moment.
                return "logAdValue: recordKey: ${this.`this$0`.recordKey}, adValue: ${this.`$adValue`}, totalValue: " + this.`$newValue`.element
            }
        }
    }
}

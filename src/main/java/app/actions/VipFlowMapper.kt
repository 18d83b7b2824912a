package app.actions

import app.products.PackageBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow.map over VipViewModel2's plan flows, chosen by [kind]:
 * 0 -> the weekly plan of the product list, or null;
 * 1 -> the selected plan of the shown list, or null;
 * 2 -> the value of the selected plan: weekly 2, monthly 10, six months 60, yearly 120, else 0.
 */
class VipFlowMapper<T>(private val upstream: Flow<*>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            val mapped: Any? = when (kind) {
                0 -> (value as List<PackageBean>).firstOrNull { it.product.details.isWeekly }
                1 -> (value as List<PackageBean>).firstOrNull { it.isSelected }
                2 -> {
                    val details = (value as PackageBean?)?.product?.details
                    when {
                        details == null -> 0
                        details.isWeekly -> 2
                        details.isMonthly -> 10
                        "P6M".equals(details.skuDetails.subscriptionPeriod, ignoreCase = true) -> 60
                        details.isYearly -> 120
                        else -> 0
                    }
                }
                else -> throw IllegalArgumentException("VipFlowMapper kind $kind")
            }
            collector.emit(mapped as T)
        }
    }
}

package app.products

import app.services2.ServiceLocator
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow.map over the store's product details, chosen by [kind]:
 * 3 -> every product as a plan (PackageBean);
 * 4 -> the plan of the first product of the normal VIP config, or null.
 */
class ProductFlowMapper<T>(private val upstream: Flow<List<SkuDetailsWrapper>>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { products ->
            val mapped: Any? = when (kind) {
                3 -> products.map { PackageBean.of(it) }
                4 -> {
                    val productId = ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList?.firstOrNull()?.productId
                    products.firstOrNull { it.sku == productId }?.let { PackageBean.of(it) }
                }
                else -> throw IllegalArgumentException("ProductFlowMapper kind $kind")
            }
            collector.emit(mapped as T)
        }
    }
}

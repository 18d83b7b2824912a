package ads.model

/**
 * 广告营收定义。
 * [currencyCode] 广告货币编码
 * [value] 价值。
 * [precisionType] 精度类型.
 */
data class AdValueInfo(
    val currencyCode: String,
    val value: Double,
    val precisionType: String,
)

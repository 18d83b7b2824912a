package com.synerix.android.purchase2.data

import app.pricing.periodDays
import com.android.billingclient.api.SkuDetails
import java.util.regex.Pattern

/**
 * SKU details for UI display e.g. Price
 */
data class SkuDetailsWrapper(
    val skuDetails: SkuDetails,
    val offeringId: String,
    /** The entitlement the product grants (premium_30day, credit_100, ...); "" when unknown. */
    val entitlementId: String = "",
) {

    /**
     * 获取当前商品在谷歌后台的商品ID
     */
    val sku: String get() = skuDetails.sku

    /**
     * 标准化价格 带货币符号
     */
    val price: String
        get() = skuDetails.price

    /**
     * 获取原价格商品货币
     */
    fun getPriceCurrencyCode(): String = skuDetails.priceCurrencyCode

    /**
     * 获取用户所在国家真实货币数量
     */
    fun getPriceAmountMicros() = skuDetails.priceAmountMicros

    /**
     * 获取订阅类型：每周，每月，每年。
     * 注意 三个方法其中只有一个判断正确，其他都是错误false
     */
    val isWeekly get() = "P1W".equals(skuDetails.subscriptionPeriod, ignoreCase = true)
    val isMonthly get() = "P1M".equals(skuDetails.subscriptionPeriod, ignoreCase = true)
    val isYearly get() = "P1Y".equals(skuDetails.subscriptionPeriod, ignoreCase = true)

    /** The days of one subscription period (7 weekly, 30 monthly, 365 yearly); 0 for a one-time product. */
    val subsDayCount: Int get() = periodDays(skuDetails.subscriptionPeriod) ?: 0

    /**
     * 返回 当前商品类型，订阅 或 内购
     */
    fun getType(): String = skuDetails.type

    /**
     * 检测订阅类型，APP内购 和 订阅
     */
    val isInAppProduct get() = "inapp".equals(skuDetails.type, ignoreCase = true)

    /**
     * 尝试过滤出，用户所在国家用户货币
     */
    val currencyCodeFromPrice: String
        get() {
            //如果货币符号一致 直接返回官方货币
            if (skuDetails.price.startsWith(skuDetails.priceCurrencyCode)) {
                // The price already starts with the ISO code, e.g. "USD 4.99".
                return skuDetails.priceCurrencyCode
            }
            var amount: String = skuDetails.price
            // 从价格字符串中提取货币符号
            val currencyLike = Pattern.compile("([^\\d]+)(\\d+(\\.\\d+)?)").matcher(amount)
            // matches() needs the whole price to be a non-digit prefix followed by a plain number,
            // e.g. "$4.99" yields "$". Forms like "$1,234.00" or "4,99 €" do not match and fall
            // through.
            if (currencyLike.matches()) {
                currencyLike.group(1)?.run {
                    if (toString().isNotEmpty()) {
                        return toString()
                    }
                }
            }
            // No symbol could be extracted, so the ISO code is returned instead.
            return skuDetails.priceCurrencyCode
        }


}

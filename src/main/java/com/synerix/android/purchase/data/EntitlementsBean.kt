/*
 * Holds one entitlement record: purchase and expiry times in milliseconds, payment state, trial
 * and renewal flags, with value equality over all eight fields. isValid, isInGracePeriod and
 * isAccountHold each compare expires_date_ms with TimeUtils.currentTimeMillis(). The last two
 * split unpaid records that have a nonzero expiry into those not yet expired and those already
 * expired.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep

import v4.TimeUtils

@Keep
class EntitlementsBean {
    /**
     * The identifier for the entitlement that was purchased.
     */
    var entitlement_id: String? = null

    /**
     * 订阅过期时间
     */
    var expires_date_ms: Long = 0

    /**
     * 购买时间
     */
    var purchase_date_ms: Long = 0

    /**
     * 订阅产品ID
     */
    var product_identifier: String? = null

    /**
     * 是否处于试用期
     */
    var is_in_trial_period = false

    var environment: String? = null

    /**
     * -1:空值, 0:没有付款
     */
    var payment_state = -1

    var auto_renew = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to this class.
        if (javaClass != other?.javaClass) return false

        other as EntitlementsBean

        if (entitlement_id != other.entitlement_id) return false
        if (expires_date_ms != other.expires_date_ms) return false
        if (purchase_date_ms != other.purchase_date_ms) return false
        if (product_identifier != other.product_identifier) return false
        if (is_in_trial_period != other.is_in_trial_period) return false
        if (environment != other.environment) return false
        if (payment_state != other.payment_state) return false
        if (auto_renew != other.auto_renew) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entitlement_id?.hashCode() ?: 0
        result = 31 * result + expires_date_ms.hashCode()
        result = 31 * result + purchase_date_ms.hashCode()
        result = 31 * result + (product_identifier?.hashCode() ?: 0)
        result = 31 * result + is_in_trial_period.hashCode()
        result = 31 * result + (environment?.hashCode() ?: 0)
        // payment_state is already an Int, so it is folded in without hashCode().
        result = 31 * result + payment_state
        result = 31 * result + auto_renew.hashCode()
        return result
    }

    override fun toString(): String {
        return "EntitlementsBean(entitlement_id=$entitlement_id, expires_date_ms=$expires_date_ms, purchase_date_ms=$purchase_date_ms, product_identifier=$product_identifier, is_in_trial_period=$is_in_trial_period, environment=$environment, payment_state=$payment_state, auto_renew=$auto_renew)"
    }

    /**
     * 是否有效：没有过期时间，或者还没过期
     */
    fun isValid(): Boolean {
        // A zero expiry counts as no expiry and is valid. The strict > makes a record invalid at
        // the exact expiry millisecond.
        return expires_date_ms == 0L || expires_date_ms > TimeUtils.currentTimeMillis()
    }

    /**
     * 是否在 Grace Period：没有付款，但还没过期
     */
    fun isInGracePeriod(): Boolean {
        // A zero expiry is never in grace, whatever payment_state holds.
        if (expires_date_ms == 0L) {
            return false
        }
        // Uses >=, unlike isValid: with now = 1000, expires_date_ms = 1000 and payment_state = 0,
        // this returns true while isValid returns false.
        return payment_state==0 && expires_date_ms >= TimeUtils.currentTimeMillis()
    }

    /**
     * 是否在 Account Hold：没有付款，并且已经过期
     */
    fun isAccountHold(): Boolean {
        if (expires_date_ms == 0L) {
            return false
        }
        // For a nonzero expiry with payment_state 0, exactly one of this and isInGracePeriod is
        // true. Any other payment_state, including -1, makes both false.
        return payment_state==0 && expires_date_ms < TimeUtils.currentTimeMillis()
    }

}

/*
 * Wraps a nullable list of EntitlementsBean, with equality and hashing delegated to the list. Two
 * instances match when their beans are equal in the same order, and two null lists are equal and
 * hash to 0.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep

@Keep
class EntitlementsData {
    var entitlements: List<EntitlementsBean>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EntitlementsData

        if (entitlements != other.entitlements) return false

        return true
    }

    override fun hashCode(): Int {
        return entitlements?.hashCode() ?: 0
    }
}

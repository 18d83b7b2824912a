package com.synerix.android.purchase2.data.repo.entitlement

/**
 * Where an entitlement change came from, as sent in the "from" parameter of vip events.
 */
enum class VIPChangeFrom(val value: String) {
    LOCAL("local"),
}

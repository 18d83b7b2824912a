package com.synerix.android.dynamicevent.model

import androidx.annotation.Keep

/**
 * One key-value label of a remote "dynamic" list, e.g. a user property the ad SDK is told.
 */
@Keep
data class ParamItem(
    val key: String = "",
    val value: Any? = null,
)

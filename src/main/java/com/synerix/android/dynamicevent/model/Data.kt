package com.synerix.android.dynamicevent.model

import androidx.annotation.Keep

/**
 * What the user-place service sends back: analytics events to log now and user properties to set.
 */
@Keep
data class Data(
    val eventList: List<EventItem>? = null,
    val propertyList: List<ParamItem>? = null,
)

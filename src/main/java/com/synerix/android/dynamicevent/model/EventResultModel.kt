package com.synerix.android.dynamicevent.model

import androidx.annotation.Keep

/** The user-place service's response body; data is null when it has nothing for this user. */
@Keep
data class EventResultModel(
    val data: Data? = null,
)

package com.synerix.android.dynamicevent.model

import androidx.annotation.Keep

/** One analytics event of a dynamic Data list: its name and its params. */
@Keep
data class EventItem(
    val name: String = "",
    val params: List<ParamItem>? = null,
)

package com.synerix.android.speedtest.lib.socket.upload

import androidx.annotation.Keep
import ma.b_2

/**
 * Kept so code shrinking never removes or renames this class.
 */
@Keep
data class UploadTrafficSample(
    @field:b_2("b")
    val bytes: Long,
    @field:b_2("e")
    val elapsed: Long,
)

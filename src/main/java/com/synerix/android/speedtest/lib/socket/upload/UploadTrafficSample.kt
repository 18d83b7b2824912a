/*
 * Holds one upload measurement, a byte count and elapsed value, stored by Gson under the short
 * JSON keys "b" and "e".
 */
package com.synerix.android.speedtest.lib.socket.upload

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson reads by reflection.
 */
@Keep
data class UploadTrafficSample(
    @field:SerializedName("b")
    val bytes: Long,
    @field:SerializedName("e")
    val elapsed: Long,
)

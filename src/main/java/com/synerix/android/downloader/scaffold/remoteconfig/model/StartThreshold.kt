/*
 * Pairs a times count with a flag named currentDay.
 */
package com.synerix.android.downloader.scaffold.remoteconfig.model

import androidx.annotation.Keep

@Keep
public data class StartThreshold(val times: Int, val currentDay: Boolean)

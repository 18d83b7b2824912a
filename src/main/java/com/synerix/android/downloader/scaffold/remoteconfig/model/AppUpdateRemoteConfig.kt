/*
 * Holds a minimum version code, which defaults to 0 when omitted.
 */
package com.synerix.android.downloader.scaffold.remoteconfig.model

import androidx.annotation.Keep

@Keep
public data class AppUpdateRemoteConfig(val minVersionCode: Int = 0)

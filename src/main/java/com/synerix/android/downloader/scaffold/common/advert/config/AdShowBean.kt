package com.synerix.android.downloader.scaffold.common.advert.config

import androidx.annotation.Keep

/** Whether the ad placement (e.g. "BannerHome") is shown, read from the remote show config. */
@Keep
data class AdShowBean(val placement: String) {
    var isShow: Boolean = false
}

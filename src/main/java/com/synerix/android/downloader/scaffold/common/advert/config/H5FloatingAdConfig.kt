package com.synerix.android.downloader.scaffold.common.advert.config

import androidx.annotation.Keep

/** The floating web ad's remote config (`h5_floating_ad_config`, JSON); no field is read yet. */
@Keep
class H5FloatingAdConfig

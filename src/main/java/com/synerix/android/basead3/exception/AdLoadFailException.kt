package com.synerix.android.basead3.exception

/** A failed ad load: the SDK's error and the ad unit asked for. */
class AdLoadFailException(val error: Any?, val adUnitId: String) : Exception("Ad load failed ($adUnitId): $error")

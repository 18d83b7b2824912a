package app.ads.util

import app.ads.types.Mediation
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

/** The SDK's info of a loaded ad ("ad_value", "mediation", "third_info"); the stand-in SDKs give none. */
object AdUtils {
    fun getAdInfo(ad: Any?): Map<String, Any?> = emptyMap()

    /** A TradPlus load error as the ad base reports it: code and message. */
    fun toLoadError(error: TPAdError?): String = "${error?.errorCode}: ${error?.errorMsg}"

    /** The mediated network of a TradPlus ad; the stand-in's ads name none. */
    fun toAdUnitIdConfig(info: TPAdInfo?): Mediation = Mediation.Unknown

    fun toAdInfo(info: TPAdInfo?): Map<String, Any?> = getAdInfo(info)

    /** The ad's value (its eCPM); zero for the stand-in's ads. */
    fun toAdValue(info: TPAdInfo?): Double = info?.ecpm?.toDoubleOrNull() ?: 0.0
}

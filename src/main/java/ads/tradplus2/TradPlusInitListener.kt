package ads.tradplus2

import app.parser.ParserTask
import com.tradplus.ads.open.TradPlusSdk

/**
 * The TradPlus SDK's init listener (app/backend/TaggedDelegate kind 12, which stays out): once the
 * SDK is up it runs the ad manager's start task ([delegate], a ParserTask).
 */
class TradPlusInitListener(val delegate: Any?, val kind: Int) : TradPlusSdk.TradPlusInitListener {
    override fun onInitSuccess() {
        (delegate as ParserTask).invoke()
    }
}

package app.parser3

import android.os.Bundle
import app.analytics3.Analytics
import app.platform.SharePlatform

/** The parse failures sent to analytics (Firebase), with where and why the parse failed. */
object FbAppEvents {

    fun logParseFailedToFirebase(
        social: SharePlatform,
        site: String,
        type: String?,
        from: String,
        code: Int,
        msg: String
    ) {
        val bundle = Bundle()
        bundle.putString("social", social.toString())
        bundle.putString("site", site)
        bundle.putString("type", type)
        bundle.putString("from", from)
        bundle.putInt("code", code)
        bundle.putString("msg", msg)
        Analytics.logEvent("parse_failed", bundle)
    }
}

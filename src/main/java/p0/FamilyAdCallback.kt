package p0

import android.content.Context
import android.os.Bundle
import app.analytics3.Analytics

/**
 * The family-ad event callback App hands to FamilyAdManager: (context, event, params) reports a
 * family ad event (family_ad_show, family_ad_click, ...). Kind 11 is the one App builds; it logs
 * the event through Analytics.
 */
class FamilyAdCallback(private val kind: Int) : (Context, String, Bundle?) -> Unit {
    override fun invoke(context: Context, event: String, params: Bundle?) {
        when (kind) {
            11 -> Analytics.logEvent(event, params)
            else -> Unit
        }
    }
}

package app.entitlement

import java.util.regex.Pattern

/**
 * One rule of EntitlementAdjuster that fills in the expiry of an entitlement the server sent
 * without one, from the number of days in its id: kind 0 for the ad-free entitlements
 * (ad_free_<N>day), any other kind for the general ones (premium_<N>day). Group 1 holds the days.
 */
class EntitlementRule(val kind: Int) {
    val adPattern: Lazy<Pattern> = lazy {
        Pattern.compile(if (kind == 0) "ad_free_(\\d+)day" else "premium_(\\d+)day")
    }
}

/*
 * One `(Any?) -> Any?` function whose fixed kind picks one of many unrelated mappings. These
 * include SpiderConfig labels, a placeholder avatar image, a grid span and regex group extraction.
 * Others replay dynamic analytics events and user properties, report VIP purchase value on login,
 * and apply small predicates and transforms. Most kinds cast their argument to the type they
 * expect, so a wrong argument type throws ClassCastException. The object holds no state besides
 * kind, and side effects go to Analytics, Prefs, VipTracker and a MainScope coroutine.
 */
package app.spider

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import coil3.asImage
import coil3.request.ImageRequest
import app.ads.AdProviderRegistry
import app.analytics3.Analytics
import app.core.AppGlobals
import app.detect.DetectResult
import app.event.EventParams
import app.json.JsonHelper
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo
import app.purchase.vip.PurchaseFacade
import app.util3.AppInfo
import app.util3.LocalePrefs
import app.util3.LocalePrefs as Prefs
import app.vip.VipTracker
import com.synerix.android.dynamicevent.model.Data
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.ump.jsspider.SpiderConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

// Single function object whose behaviour is chosen by [kind]. (The kinds that only library code
// reached, written against Compose and kotlinx-serialization internals, and the last kind, which
// read `value` of a library record, are not kept.)
class SwitchFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as SpiderConfig).name
            }

            // Kinds 4 and 5 give the same default avatar drawable, loaded with the request's own
            // context.
            4 -> {
                ContextCompat.getDrawable((p1 as ImageRequest).context, R.drawable.ic_head_default)!!.asImage()
            }

            5 -> {
                ContextCompat.getDrawable((p1 as ImageRequest).context, R.drawable.ic_head_default)!!.asImage()
            }

            // Kinds 6 and 7 both label a config with its weight, e.g. "foo(3)".
            6 -> {
                p1 as SpiderConfig
                "${p1.name}(${p1.weight})"
            }

            7 -> {
                p1 as SpiderConfig
                "${p1.name}(${p1.weight})"
            }

            // Every item spans 3 grid cells, whatever the scope holds.
            8 -> {
                p1 as LazyGridItemSpanScope
                GridItemSpan(3)
            }

            // A null Data does nothing and still returns Unit.
            9 -> {
                val data = p1 as Data?
                if (data != null) {
                    // Each event is logged inside runCatching, so one failing event does not stop
                    // the rest.
                    data.eventList?.forEach { item ->
                        runCatching {
                            Analytics.logEvent(item.name, EventParams.toParams(item))
                        }
                    }
                    data.propertyList?.takeIf { properties -> properties.isNotEmpty() }
                        ?.forEach { property ->
                            runCatching {
                                Analytics.setUserProperty(
                                    property.key,
                                    property.value.toString()
                                )
                            }
                        }
                    val propertyList = data.propertyList
                    // Cleared first, so a null property list leaves the stored labels empty rather
                    // than keeping earlier ones.
                    Prefs.putString("dynamic_user_labels", "")
                    if (propertyList != null) {
                        // Only properties whose key passes this check with "label" are stored,
                        // serialized as JSON.
                        val labels = propertyList.filter { jw.w_2.g0(it.key, "label", false) }
                        Prefs.putString("dynamic_user_labels", JsonHelper.get().toJson(labels))
                    }
                }
                Unit
            }

            10 -> {
                // Needs a regex with at least one group; groupValues[0] is the whole match, so [1]
                // is the first group.
                val match = p1 as MatchResult
                match.groupValues[1]
            }

            11 -> {
                // Needs at least two groups and returns the first two as a pair.
                val matchResult = p1 as MatchResult
                Pair(matchResult.groupValues[1], matchResult.groupValues[2])
            }

            // Kinds 13 and 16 only check the argument type and return Unit.
            13 -> {
                p1 as Offset
                Unit
            }

            16 -> {
                p1 as Float
                Unit
            }

            18 -> {
                val vector = p1 as AnimationVector2D
                Offset(
                    vector.v1,
                    vector.v2
                )
            }

            19 -> {
                val loggedIn = p1 as Boolean
                if (loggedIn) {
                    AppGlobals.accountManager()
                    AppGlobals.context()
                    // The VIP refresh is launched only while an ad provider is registered.
                    if (AdProviderRegistry.provider != null) {
                        MainScope().launch { VipTracker.refresh() }
                    }
                    // Builds "sku|currency|price" from the top-level entitlement's matching
                    // product; e.g. micros 29990000 gives "…|USD|29.99". If no entitlement or
                    // product matches, it falls back to the value stored by an earlier login.
                    val info = (PurchaseFacade.getBillingManager().entitlementFlow.value as EntitlementDataWrapper?)
                        ?.findTopLevelEntitlement()
                        ?.let { bean ->
                            (PurchaseFacade.getProductDetailsFlow().value as List<PriceInfo>)
                                .map { it.skuDetails }
                                .firstOrNull { it.sku == bean.productIdentifier }
                        }
                        ?.let { "${it.sku}|${it.priceCurrencyCode}|${it.priceAmountMicros / 1E06F}" }
                        ?: Prefs.getString("user_purchase_info")
                    // Only a non-empty string is saved, so a missing value never overwrites a
                    // stored one.
                    if (info.length > 0) {
                        Prefs.putString("user_purchase_info", info)
                    }
                    val userId = AppInfo.uniqueId().takeIf { it.length > 0 }
                    if (userId != null) {
                        // Exactly three parts are required, so an empty string, which splits into
                        // one part, sends no event.
                        val parts = info.split("|").takeIf { it.size == 3 }
                        if (parts != null) {
                            Analytics.logEvent(
                                "user_vip_value",
                                bundleOf(
                                    "user_id" to userId,
                                    "product_id" to parts[0],
                                    "country" to LocalePrefs.country(),
                                    "currency" to parts[1],
                                    "value" to parts[2].toFloat()
                                )
                            )
                        }
                    }
                } else {
                    // On logout the VIP tracker state is cleared.
                    VipTracker.clear(AppGlobals.context())
                }
                Unit
            }

            20 -> {
                true
            }

            // Scales by 0.7, e.g. 100f gives 70f.
            23 -> {
                (p1 as Float) * 0.7f
            }

            24 -> {
                (p1 as Sequence<*>).iterator()
            }

            25 -> {
                p1 == null
            }

            // An empty detection result is disposed here and reported as false; a non-empty one is
            // left for the caller.
            28 -> {
                val result = p1 as DetectResult
                if (result.items.isEmpty()) {
                    result.dispose()
                    false
                } else {
                    true
                }
            }

            else -> {
                // Any kind not listed above throws.
                throw IllegalArgumentException("kind $kind")
            }
        }

}

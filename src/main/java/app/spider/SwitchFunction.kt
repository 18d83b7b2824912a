package app.spider

import android.content.pm.PackageManager
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.LocalContext
import app.ads.AdProviderRegistry
import app.analytics3.Analytics
import app.core.AppGlobals
import app.data.Record
import app.detect.DetectResult
import app.event.EventParams
import app.json.JsonHelper
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo
import app.purchase.vip.PurchaseFacade
import app.util3.AppInfo
import app.util3.LocalePrefs
import app.util3.Prefs
import app.vip.VipTracker
import com.synerix.android.dynamicevent.model.Data
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.ump.jsspider.SpiderConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull
import lanrimex.twitter.videoindir.savegif.twdown.R

// Single function object whose behaviour is chosen by [kind].
class SwitchFunction(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Each kind casts p1 to its own expected type, and a different type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as SpiderConfig).name
            }

            // Falls back to a polymorphic serializer only for interfaces; other classes without a
            // serializer give null.
            1 -> {
                val kClass = p1 as KClass<*>
                kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }

            2 -> {
                val kClass = p1 as KClass<*>
                (kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null)?.nullable
            }

            3 -> {
                (p1 as g2.c_2?) == null
            }

            4 -> {
                q8.n_2.c(n7.q_2.B((p1 as e9.g_2).a, R.drawable.ic_head_default))
            }

            5 -> {
                q8.n_2.c(n7.q_2.B((p1 as e9.g_2).a, R.drawable.ic_head_default))
            }

            6 -> {
                p1 as SpiderConfig
                "${p1.name}(${p1.weight})"
            }

            7 -> {
                p1 as SpiderConfig
                "${p1.name}(${p1.weight})"
            }

            8 -> {
                p1 as LazyGridItemSpanScope
                GridItemSpan(3)
            }

            9 -> {
                val data = p1 as Data?
                if (data != null) {
                    // Each event runs in runCatching, so one failing event does not stop the rest.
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
                    // Cleared first, so labels from an earlier call do not survive when
                    // propertyList is null.
                    Prefs.putString("dynamic_user_labels", "")
                    if (propertyList != null) {
                        val labels = propertyList.filter { jw.w_2.g0(it.key, "label", false) }
                        // Only the filtered properties are stored, as a JSON list.
                        Prefs.putString("dynamic_user_labels", JsonHelper.get().toJson(labels))
                    }
                }
                Unit
            }

            10 -> {
                val match = p1 as MatchResult
                // The regex needs at least one group, and an unmatched optional group yields "".
                match.groupValues[1]
            }

            11 -> {
                val matchResult = p1 as MatchResult
                // The regex needs at least two groups.
                Pair(matchResult.groupValues[1], matchResult.groupValues[2])
            }

            12 -> {
                val scope = p1 as CompositionLocalAccessorScope
                val context = with(scope) { LocalContext.currentValue }
                // Leanback (TV) devices get g0.e_2.b.
                if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                    g0.b_2.c
                } else {
                    g0.e_2.b
                }
            }

            13 -> {
                p1 as Offset
                Unit
            }

            14 -> {
                p1 as t2.r_2
                true
            }

            15 -> {
                (p1 as t2.r_2).i != 2
            }

            16 -> {
                p1 as Float
                Unit
            }

            17 -> {
                val offset = p1 as Offset
                // An unspecified offset is not converted; h1.v0_2.a is used instead.
                if (offset.isSpecified) AnimationVector2D(offset.x, offset.y) else h1.v0_2.a
            }

            18 -> {
                val vector = p1 as AnimationVector2D
                // Reverse of kind 17 for specified offsets.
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
                    if (AdProviderRegistry.provider != null) {
                        // The VIP refresh runs only when an ad provider is registered.
                        MainScope().launch { VipTracker.refresh() }
                    }
                    val info = (PurchaseFacade.billing().entitlement.value as EntitlementDataWrapper?)
                        ?.findTopLevelEntitlement()
                        ?.let { bean ->
                            (PurchaseFacade.products().value as List<PriceInfo>)
                                .map { it.skuDetails }
                                .firstOrNull { it.sku == bean.productIdentifier }
                        }
                        ?.let { "${it.sku}|${it.priceCurrencyCode}|${it.priceAmountMicros / 1E06F}" }
                        ?: Prefs.getString("user_purchase_info")
                    // Empty info never overwrites the stored value.
                    if (info.length > 0) {
                        Prefs.putString("user_purchase_info", info)
                    }
                    val userId = AppInfo.userId().takeIf { it.length > 0 }
                    // The value event needs a non-empty user id.
                    if (userId != null) {
                        // The event is sent only with exactly three parts, so a '|' inside the sku
                        // skips it.
                        val parts = info.split("|").takeIf { it.size == 3 }
                        if (parts != null) {
                            Analytics.logEvent(
                                "user_vip_value",
                                mapOf(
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
                    VipTracker.clear(AppGlobals.context())
                }
                Unit
            }

            20 -> {
                true
            }

            21 -> {
                val result = p1 as a0.t0_2
                result.a = 1332
                result.a(0, 0f).b = i1.c1_2.b
                result.a(666, 290f)
                Unit
            }

            22 -> {
                val result = p1 as a0.t0_2
                result.a = 1332
                result.a(666, 0f).b = i1.c1_2.b
                result.a(result.a, 290f)
                Unit
            }

            23 -> {
                (p1 as Float) * 0.7f
            }

            24 -> {
                (p1 as Sequence<*>).iterator()
            }

            25 -> {
                p1 == null
            }

            26 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // These element names and their order make up the descriptor, so changing them
                // changes its shape.
                builder.element("JsonPrimitive", ix.p_2 { JsonPrimitiveSerializer.descriptor })
                builder.element("JsonNull", ix.p_2 { JsonNullSerializer.descriptor })
                builder.element("JsonLiteral", ix.p_2 { JsonLiteralSerializer.descriptor })
                builder.element("JsonObject", ix.p_2 { JsonObjectSerializer.descriptor })
                builder.element("JsonArray", ix.p_2 { JsonArraySerializer.descriptor })
                Unit
            }

            27 -> {
                val (key, value) = p1 as Map.Entry<String, JsonElement>
                // The key is quoted and escaped, and the value uses its own string form. For
                // example, key a with value 1 gives "a":1.
                buildString {
                    printQuoted(key)
                    append(':')
                    append(value)
                }
            }

            28 -> {
                val result = p1 as DetectResult
                // An empty result is disposed here. On true, the caller still owns the result and
                // must release it.
                if (result.items.isEmpty()) {
                    result.dispose()
                    false
                } else {
                    true
                }
            }

            else -> {
                (p1 as Record).value
            }
        }

}

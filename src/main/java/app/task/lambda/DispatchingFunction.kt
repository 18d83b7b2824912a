/*
 * Lets one function class serve as many different one-argument lambdas. kind is fixed at
 * construction and picks a branch of invoke, reference is the value that branch captured, and arg
 * is the call's argument. Each branch casts both to the types it expects, so a mismatched pairing
 * fails with ClassCastException. Results differ by branch: Unit, null, a clamped Float, a
 * PendingIntent, a Boolean, a SessionRecord, or whatever a forwarded static call returns.
 */
package app.task.lambda

import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.core.CorruptionException
import androidx.room.m
import app.analytics3.Analytics
import cache.JournalCache
import collection.ReadCounts
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService
import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.La
import com.inmobi.media.Ne
import com.inmobi.media.Q5
import com.inmobi.media.V5
import com.inmobi.media.W
import com.inmobi.media.Z
import com.inmobi.media.a2_2
import com.inmobi.media.a6_2
import com.inmobi.media.ce_2
import com.inmobi.media.ci_2
import com.inmobi.media.ff_2
import com.inmobi.media.fk_2
import com.inmobi.media.hb_2
import com.inmobi.media.ib_2
import com.inmobi.media.ja_2
import com.inmobi.media.r5_2
import com.inmobi.media.r7_2
import com.inmobi.media.te_2
import com.inmobi.media.va_2
import com.inmobi.media.xc
import contextmenu.MenuDataNode
import contextmenu.MenuItemNode
import drawing.DrawingScope
import events.EventHooks
import ads.family.FamilyAdView
import familyads.FamilyAds
import filter.FilterNode
import format.ComposedFormat
import format.FormatBuilder
import format.FormatSteps
import graphics.CanvasInterop
import handle.CursorState
import handle.HandleAnchor
import handle.HandleInfo
import handle.HandleKeys
import intents.LaunchIntents
import menu.MenuSession
import node.NodeLocals
import node.TraversableNode
import observer.StateObserver
import org.json.JSONObject
import params.ParamsBuilder
import prefs.MutablePrefs
import prefs.PrefKey
import semantics.SemanticsReceiver
import sessions.SessionRecord
import sessions.SessionRecordSerializer
import text.HandleKind
import text.ScrollOffsets
import app.actions.VipViewModel

class DispatchingFunction(val reference: Any?, val kind: Int) : (Any?) -> Any? {

    constructor(reference: DispatchingFunction, marker: m) : this(reference, 27)

    /**
     * Dispatches on kind alone. Any kind not matched below, including negatives and values above
     * 28, falls to the product-id branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Prunes every Set-valued preference to today's day key. A set holding today's key is
            // cut down to just that key and counted, and any other set is removed. The count is
            // then stored under pastDaysKey, or that key is removed when nothing was kept.
            // Example: A={d1,d2} and B={d0} with today d2 leaves A={d2}, drops B and stores 1.
            // Despite its name, allRemoved counts kept sets.
            0 -> {
                val db = arg as MutablePrefs
                val recorder = reference as DayRecorder
                var allRemoved = 0L
                for (entry in db.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val currentKey = entry.key as PrefKey
                        val currentValue = entry.value as Set<*>
                        val todayNumber = recorder.dayKey(System.currentTimeMillis())
                        if (currentValue.contains(todayNumber)) {
                            db.set(currentKey, java.util.Set.of(todayNumber))
                            allRemoved++
                            continue
                        }
                        db.remove(currentKey)
                    }
                }
                val pastDaysKey = DayRecorder.pastDaysKey
                if (allRemoved == 0L) db.remove(pastDaysKey) else db.set(pastDaysKey, allRemoved)
                null
            }
            // Publishes handle info for a cursor handle at the CursorState's position with a
            // middle anchor.
            1 -> {
                (arg as SemanticsReceiver).set(HandleKeys.handleInfo, HandleInfo(HandleKind.Cursor, (reference as CursorState).position(), HandleAnchor.Middle, true))
                Unit
            }
            2 -> {
                // Clamps the delta so offset stays between 0 and maxOffset, then returns the delta
                // actually applied. Example: offset 90, max 100 and delta 30 give next 120, so the
                // delta becomes 10, the offset ends at 100 and 10 is returned. Offset 5 with delta
                // -20 returns -5 and leaves the offset at 0.
                var deltaX = arg as Float
                val offsets = reference as ScrollOffsets
                val offset = offsets.offset
                val next = offset.get() + deltaX
                val maxOffset = offsets.maxOffset
                if (next > maxOffset.get()) {
                    deltaX = maxOffset.get() - offset.get()
                } else if (next < 0.0f) {
                    deltaX = -offset.get()
                }
                offset.set(offset.get() + deltaX)
                deltaX
            }
            3 -> {
                val service = reference as CustomMediaDownloadService
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                // refreshes its extras. FLAG_IMMUTABLE supplies the mutability flag that Android
                // 12 and later require.
                PendingIntent.getActivity(service, 0, LaunchIntents.mainActivity(268468224, service), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            4 -> {
                (reference as JournalCache).hasJournalErrors = true
                Unit
            }
            5 -> {
                // Logs family_ad_click only when the view has a context and a log hook is set. It
                // then passes the ad item to the click handler only when both exist; otherwise
                // each step is skipped silently.
                val adView = reference as FamilyAdView
                val context = adView.context
                val params = adView.eventParams
                if (context != null) {
                    EventHooks.logEvent?.invoke(context, "family_ad_click", params)
                }
                val viewContext: Context = adView.context
                val item = adView.adItem
                if (item != null) {
                    FamilyAds.clickHandler?.invoke(viewContext, item)
                }
                Unit
            }
            // Kinds 6 to 20 only cast reference and arg and forward both to the static a named on
            // each line, returning its result.
            6 -> La.a(reference as La, arg as I2)
            7 -> Q5.a(reference as Q5, arg as JSONObject)
            8 -> V5.a(reference as V5, arg as JSONObject)
            9 -> Z.a(reference as Z, arg as W)
            10 -> a2_2.a(reference as a2_2, arg as a6_2)
            11 -> ce_2.a(reference as te_2, arg as Short)
            12 -> ci_2.a(reference as ci_2, arg as Boolean)
            13 -> ff_2.a(reference as ff_2, arg as Throwable)
            14 -> fk_2.a(reference as fk_2, arg as I2)
            15 -> hb_2.a(reference as ib_2, arg as W)
            16 -> ja_2.a(reference as ja_2, arg as a6_2)
            17 -> r5_2.a(reference as r5_2, arg as Throwable)
            18 -> r7_2.a(reference as Df, arg as ci_2)
            19 -> va_2.a(reference as va_2, arg as Ne)
            20 -> xc.a(reference as IntArray, arg as I2)
            21 -> {
                // On a corrupted session store, logs a warning and returns a new SessionRecord
                // built from a freshly created session, with its other two fields null.
                val ex = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
                val serializer = reference as SessionRecordSerializer
                SessionRecord(serializer.generator.createSession(null), null, null)
            }
            22 -> {
                val filter = (reference as FilterNode).filter
                // A node with no filter accepts every argument.
                if (filter != null) filter.accept(arg) else true
            }
            23 -> {
                FormatSteps.appendFormat(arg as FormatBuilder, (reference as ComposedFormat).format)
                Unit
            }
            24 -> {
                val scope = arg as DrawingScope
                val canvas = scope.drawContext().canvas()
                // the packed size holds the width bits in the high half and the height bits in the low half
                val width = Float.fromBits((scope.packedSize() shr 32).toInt()).toInt()
                val height = Float.fromBits((scope.packedSize() and 0xffffffffL).toInt()).toInt()
                val drawable = reference as Drawable
                // Bounds must be set before draw, because a Drawable draws within its bounds; here
                // they span the whole area from the origin. toInt truncates, so a 100.7 by 50.2
                // area gives bounds 0, 0, 100, 50.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(CanvasInterop.nativeCanvas(canvas))
                Unit
            }
            25 -> {
                val observer = reference as StateObserver
                // Records a read of arg in the current scope under the observer's lock. The !!
                // operators throw NullPointerException if this runs with no current map or scope.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The first read in a scope creates its ReadCounts and registers it in
                    // scopeReads, so later reads in that scope reuse the same counts.
                    if (reads == null) {
                        reads = ReadCounts()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeReads.put(scope, reads)
                    }
                    scopeMap.recordRead(arg, token, scope, reads)
                }
                Unit
            }
            26 -> {
                val itemNode = reference as MenuItemNode
                // Runs the item's click action with the menu session and a composition local's
                // current value read from the item node.
                itemNode.onClick.invoke(arg as MenuSession, NodeLocals.currentValueOf(itemNode, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            27 -> {
                val traversed = arg as TraversableNode
                // Any other node type throws; otherwise the wrapped function receives the node's
                // provider and the branch returns true.
                if (traversed !is MenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                (reference as DispatchingFunction).invoke(traversed.provider)
                true
            }
            // Here arg is the callback and reference is the session it receives.
            28 -> {
                (arg as (MenuSession) -> Any?).invoke(reference as MenuSession)
                Unit
            }
            else -> {
                // Any other kind treats arg as a product id. It is passed to replace on the view
                // model's pendingProductId, with null as the first argument, and a subscribe-click
                // event is logged with it as product_id.
                val productId = arg as String
                val viewModel = reference as VipViewModel
                viewModel.pendingProductId.replace(null, productId)
                Analytics.logEvent("upgrade_subscription_subscribe_click", ParamsBuilder.build("product_id" to productId))
                Unit
            }
        }
    }
}

/*
 * DispatchLambda packs fourteen numbered callbacks and a fallback into one Function1. The
 * constructor fixes an integer kind and two captured values. Each invoke casts those captures and
 * the call argument to the types its branch needs, then runs that branch. The branches handle
 * family ad close and binding, drawer menu selection, forwarding InMobi native results, releasing
 * a SuspendLock, flipper refresh or resume, a lazy row list and DAO inserts. Whoever creates an
 * instance must pair the kind with matching captures, or the casts throw ClassCastException.
 */
package ads.family

import ads.data.FamilyAdData
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import app.actions.VipViewModel2
import app.ads2.AdFlipper
import app.ads3.AdConfigProvider
import app.batch3.CollectionUtils
import app.callbacks.SwitchActionWrapper
import app.compose.lambda.ComposableBlock
import app.compose.views.EffectResult
import app.config.AdConfigHolder
import app.db.SqlConnection
import app.flipper.FlipperPage
import app.http.AnalyticsReporter
import app.state.SharedState
import app.sync.SuspendLock
import app.ui.model.DrawerMenuEntity
import app.ui2.ItemIndexAction
import app.ui3.ItemRowContent
import com.synerix.android.purchase2.data.db.dao.EntitlementDao_Impl
import com.synerix.android.purchase2.data.db.dao.PurchaseHistoryDao_Impl
import com.synerix.android.purchase2.data.db.dao.PurchaseHistoryRecordDao_Impl
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.entity.history.PurchaseHistory
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci_2
import com.inmobi.media.gk_2
import com.inmobi.media.va_2
import kotlin.jvm.internal.Ref

/** Shared one-argument callback; [kind] selects which action runs. */
class DispatchLambda(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) : Function1<Any?, Any?> {
    /**
     * No cast is checked before use. The result is Unit, a FrameLayout, an EffectResult or
     * whatever the delegate call returns, depending on the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Close handler for a FamilyAdView. It logs the close-click event with the view's current
        // extras only when the captured Context is non-null, then runs onClose if one is set.
        0 -> {
            val adView = secondary as FamilyAdView
            val extras = adView.extras
            val ctx = primary as Context?
            if (ctx != null) AnalyticsReporter.eventCallback?.invoke(ctx, "family_ad_click_close", extras)
            adView.onClose?.invoke()
            Unit
        }
        // Drawer menu click: the entity's menuId goes to the captured callback, and that
        // callback's return value is discarded.
        1 -> {
            val empty = secondary as DrawerMenuEntity
            val menuId = empty.menuId
            val cb = primary as Function1<Any?, Any?>
            cb.invoke(menuId)
            Unit
        }
        // Kinds 2 to 4 differ only in the type of the captured second value, which selects the
        // Hc.a overload that receives it along with the native ad from p1.
        2 -> {
            val adMetaInfo = secondary as AdMetaInfo
            val ad = p1 as InMobiNative
            Hc.a(primary as Hc, adMetaInfo, ad)
        }
        3 -> {
            val adMetaInfo = secondary as InMobiAdRequestStatus
            val ad = p1 as InMobiNative
            Hc.a(primary as Hc, adMetaInfo, ad)
        }
        4 -> {
            val adMetaInfo = secondary as gk_2
            val ad = p1 as InMobiNative
            Hc.a(primary as Hc, adMetaInfo, ad)
        }
        // Same forwarding pattern: an Ff status and a ci_2 from p1 are passed to va_2.a.
        5 -> {
            val status = secondary as Ff
            val ad = p1 as ci_2
            va_2.a(primary as va_2, status, ad)
        }
        6 -> {
            // Releases the captured lock, passing null to unlock.
            val lock = primary as SuspendLock
            lock.unlock(null)
            Unit
        }
        // View factory. p1 is the Context, primary is the host FrameLayout, and secondary is the
        // Function0 wrapped as onClose. The host is emptied first, so it holds exactly one
        // FamilyAdView, which kind 8 relies on. The host itself is returned.
        7 -> {
            val ctx = p1 as Context
            AdConfigHolder.getInstance().submit(AdConfigProvider(23))
            val adView = FamilyAdView(ctx)
            adView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            adView.onClose = SwitchActionWrapper(4, secondary as Function0<Unit>)
            val container = primary as FrameLayout
            container.removeAllViews()
            container.addView(adView)
            container
        }
        // Companion to kind 7. It binds only if the container is non-null, has at least one child,
        // and child 0 is a FamilyAdView. Otherwise the ad data is silently dropped.
        8 -> {
            AdConfigHolder.getInstance().submit(AdConfigProvider(22))
            val container = primary as FrameLayout?
            val found = container?.let { c ->
                val n = c.childCount
                if (n == 0) return@let null
                c.getChildAt(0).takeIf { it is FamilyAdView }
            }
            (found as? FamilyAdView)?.bindAdData(secondary as FamilyAdData)
            Unit
        }
        // The BooleanRef is a one-shot flag. When it is false and SharedState.enabled is true, the
        // flipper is refreshed. Otherwise the page at displayedChild is resumed, if itemViews has
        // one there. Example: flag true and enabled true resumes; the flag is then cleared, so the
        // next run refreshes.
        9 -> {
            AdConfigHolder.getInstance().submit(AdConfigProvider(16))
            val state = secondary as Ref.BooleanRef
            val forceRefresh = state.element
            val flipper = primary as AdFlipper
            flipper.showFirstOnLoad = true
            if (!forceRefresh && SharedState.enabled) {
                flipper.refreshFlipper()
            } else {
                flipper.flipper?.let { animator ->
                    val current = animator.displayedChild
                    val views = flipper.itemViews
                    (CollectionUtils.getOrNull(current, views) as FlipperPage?)?.resume()
                }
            }
            state.element = false
            EffectResult(2)
        }
        // Adds one lazy row per element of the captured list, with no key. ItemIndexAction
        // supplies content types by index, and ItemRowContent renders each row with the captured
        // VipViewModel2. The count is read once per call.
        10 -> {
            val scope = p1 as LazyListScope
            val items = primary as ArrayList<*>
            val count = items.size
            val contentType: (Int) -> Any? = ItemIndexAction(2, items)
            val content = ComposableBlock(
                2039820996,
                ItemRowContent(items, items, secondary as VipViewModel2, 3),
                true,
            )
            scope.items(count = count, key = null, contentType = contentType, itemContent = content)
            Unit
        }
        // Kinds 11 to 13 and the fallback run a DAO insert. The DAO comes from primary, the entity
        // or list from secondary, and the SqlConnection from p1. The DAO's result is returned.
        11 -> {
            val entitlement = secondary as EntitlementsBean
            val statement = p1 as SqlConnection
            EntitlementDao_Impl.insertEntitlement(primary as EntitlementDao_Impl, entitlement, statement)
        }
        12 -> {
            val entitlements = secondary as List<Any?>
            val statement = p1 as SqlConnection
            EntitlementDao_Impl.insertEntitlements(primary as EntitlementDao_Impl, entitlements, statement)
        }
        13 -> {
            val purchaseHistory = secondary as PurchaseHistory
            val statement = p1 as SqlConnection
            PurchaseHistoryDao_Impl.insertPurchaseHistory(primary as PurchaseHistoryDao_Impl, purchaseHistory, statement)
        }
        else -> {
            val records = secondary as List<Any?>
            val statement = p1 as SqlConnection
            PurchaseHistoryRecordDao_Impl.insertRecords(primary as PurchaseHistoryRecordDao_Impl, records, statement)
        }
    }
}

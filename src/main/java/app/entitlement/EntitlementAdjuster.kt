/*
 * Gives entitlement beans an expiry date when they have none, using rules that read a day count
 * from the entitlement id. `adjust` first normalises the bean with `adjustExpiredTime`, then runs
 * it through the lazily built rule list in order, and each rule may replace the working copy. The
 * adjusted copy is returned and, when a network service is present, also handed to a deferred log
 * task together with the starting bean.
 */
package app.entitlement

import app.core.AppServices
import app.support2.unsafeLazy
import app.ui.DeferredTask
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.bumptech.glide.e_2
import java.util.regex.Matcher
import jw.w_2
import kotlin.jvm.internal.Ref

class EntitlementAdjuster(list: List<EntitlementRule>) {
    /**
     * Two built-in rules, kind 1 then kind 0, built through `e_2.N`.
     */
    val defaultRules: List<EntitlementRule> = e_2.N(
        arrayOf(
            EntitlementRule(1),
            EntitlementRule(0)
        )
    )
    /**
     * Built from the constructor list by `DeferredTask` kind 4 on first read, which is the first
     * call to `adjust`.
     */
    val rules: Lazy<List<EntitlementRule>> = unsafeLazy(DeferredTask(4, this, list))

    /**
     * A rule acts only while `expiresDateMs` is still 0, so once one rule sets an expiry, the
     * later rules skip the bean and the first matching rule wins.
     */
    fun adjust(originBean: EntitlementsBean): EntitlementsBean {
        val bean = originBean.adjustExpiredTime()
        var current = bean
        for (rule in rules.value) {
            when (rule.kind) {
                // Kind 0 only applies to ad-free entitlements.
                0 -> {
                    // The id must fully match the rule's pattern, not just contain it.
                    if (current.expiresDateMs == 0L && current.isAdFree) {
                        val matcher: Matcher = rule.adPattern.value.matcher(current.entitlementId)
                        if (matcher.matches()) {
                            val group = matcher.group(1)
                            if (group != null) {
                                // If the captured group does not convert through `w_2.q0`, the
                                // rule leaves the bean unchanged.
                                val days = w_2.q0(group)
                                if (days != null) {
                                    // Kind 0 gives the count straight to the day-unit conversion,
                                    // while the other kinds scale a one-day duration by the count.
                                    current = current.copy(
                                        expiresDateMs = current.purchaseDateMs +
                                            kw.a_2.d(kw.f_2.o(days, kotlin.time.DurationUnit.DAYS))
                                    )
                                        .ensureServeExpired()
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Other kinds skip the ad-free check, so they apply to any bean that still has
                    // no expiry.
                    if (current.expiresDateMs == 0L) {
                        val matcher: Matcher = rule.adPattern.value.matcher(current.entitlementId)
                        if (matcher.matches()) {
                            val group = matcher.group(1)
                            if (group != null) {
                                val days = w_2.q0(group)
                                if (days != null) {
                                    current = current.copy(
                                        expiresDateMs = current.purchaseDateMs +
                                            days * kw.a_2.d(kw.f_2.o(1, kotlin.time.DurationUnit.DAYS))
                                    )
                                        .ensureServeExpired()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The deferred log task reads the adjusted bean through this holder.
        val result = Ref.ObjectRef<EntitlementsBean>()
        result.element = current
        // The log task gets the bean as it was before the rules ran, and the holder carries the
        // result. Logging is skipped when no network service is present.
        AppServices.networkService.value?.logMessage(DeferredTask(3, bean, result))
        return current
    }
}

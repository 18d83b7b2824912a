/*
 * Developer screen whose public methods each take a View, the shape used by layout click handlers.
 * They open rating dialogs, reset consent, set the premium flag and consume purchases directly.
 */
package lanrimex.twitter.videoindir.savegif.twdown.developer

import android.os.Bundle
import android.view.View
import billing.BillingHolder
import common.BaseActivity
import config.ConfigStore
import consent.ConsentHelper
import rate.RateScoreDialog
import rate.RateStyleDialog
import lanrimex.twitter.videoindir.savegif.twdown.R

class DeveloperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
    }

    /**
     * 显示评分弹框
     */
    fun showScoreDialog(view: View) {
        val rateStyle = ConfigStore.getInstance().getLong("rate_dialog_style")
        // Style 0 picks the score dialog; any other value uses the style dialog, with its flag
        // true only for 2.
        if (rateStyle == 0L) {
            RateScoreDialog(this, R.layout.dialog_score)
        } else {
            RateStyleDialog(this, rateStyle == 2L)
        }.also {
            it.show()
        }
    }

    /**
     * 重置用户同意信息
     */
    fun resetConsent(view: View) {
        ConsentHelper.getInstance(this).consentInfo.reset()
    }

    /**
     * 标记为会员
     */
    fun onPremium(v: View) {
        BillingHolder.premiumState().setPremium(true)
    }

    /**
     * 消耗已购买的商品
     */
    fun consumePurchase(view: View) {
        // Nothing is consumed when the cache returns null; the completion callback ignores its
        // result.
        BillingHolder.purchaseCache.getPurchases()?.also {
            BillingHolder.purchaseConsumer?.consumeAll(it) { }
        }
    }
}

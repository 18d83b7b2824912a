/*
 * Shows the ad-removal subscription screen. Launcher.launch reads the billing connection's
 * response code first: no value yet or any non-zero code shows an unavailable-payment dialog
 * instead. Otherwise it logs "vip_show" with the source page and starts the activity with that
 * source under "FromPage". onCreate binds the layout to a VipViewModel and wires the back, close
 * and subscribe buttons. It then hands a PageSource built from that extra to BillingManager, so a
 * purchase started here is tied to the caller.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import billing.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityVipBinding
import loading.LoadingDialog
import source.PageSource
import lanrimex.twitter.videoindir.savegif.twdown.R
import util.ErrorHandler
import viewmodel.VipViewModel
import widget.BaseDialog

class VipActivity : BaseActivity() {

    companion object Launcher {

        fun launch(context: Context, from: String?) {
            val ret = BillingManager.billingConnection.responseCode.value
            // Both a missing value and a non-zero code count as billing unavailable, and the
            // method returns without starting the activity.
            if (ret == null || ret != 0) {
                val dialog = BaseDialog(context, R.style.CustomDialog)
                dialog.setContentView(R.layout.dialog_google_pay_unavailable)
                val textView = dialog.findViewById<TextView>(R.id.tvOK)
                textView.setOnClickListener {
                    dialog.dismiss()
                }
                ErrorHandler.showSafely(dialog)
                return
            }

            val bundle = Bundle()
            bundle.putString("from", from)
            FirebaseAnalytics.getInstance(context).logEvent("vip_show", bundle)
            ErrorHandler.logDebug("EventAgent logEvent[vip_show], bundle=$bundle")
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("FromPage", from)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityVipBinding? = null
    private var loadingDialog: LoadingDialog? = null

    private var pageSource: PageSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        q0()?.a(true)
        // binding stays nullable so onDestroy can drop it, which is why every access goes through
        // safe calls.
        binding = DataBindingUtil.setContentView<ActivityVipBinding>(this, R.layout.activity_vip)
        binding?.viewModel = ViewModelProvider(this)[VipViewModel::class.java]
        // With a lifecycle owner set, LiveData in the view model updates the layout while this
        // activity is active.
        binding?.lifecycleOwner = this
        binding?.ivBack?.setOnClickListener {
            finish()
        }
        binding?.ivClose?.setOnClickListener {
            finish()
        }
        binding?.btnSubscribe?.setOnClickListener {
            BillingManager.purchase(this)
        }
        setTitle(R.string.remove_ads)
        loadingDialog = LoadingDialog(this, "", true, 1)

        BillingManager.purchaseRepository.purchases.observe(this) {
        }
        BillingManager.vipState().status.observe(this) {
        }
        binding?.tvContactUs?.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod makes the links inside the HTML contact string tappable.
        binding?.tvContactUs?.text = Html.fromHtml(getString(R.string.contact_us))

        // A missing extra becomes an empty source string rather than null.
        val fromPage = intent.getStringExtra("FromPage") ?: ""
        pageSource = PageSource(fromPage)
        // Stored on the shared BillingManager, so the value stays there after this activity closes
        // until something replaces it.
        BillingManager.pageSource = pageSource
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged on every destroy, whichever button closed the screen.
        FirebaseAnalytics.getInstance(this).logEvent("vip_close", null)
        ErrorHandler.logDebug("EventAgent logEvent[vip_close], bundle=null")
        binding = null
    }
}

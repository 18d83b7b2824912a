/*
 * Builds the privacy management screen, whose rows open other screens or run actions. onCreate
 * binds the layout and a PrivacyManageViewModel, observes DataOfficerHolder's LiveData, and shows
 * or hides rows depending on whether DataOfficerHolder.info is set. One onClick dispatches on the
 * tapped view's id: navigation rows start activities, the cache row either asks for confirmation
 * or clears at once, and logout removes every WebView cookie. doClearCache runs the clear on a
 * background coroutine and then shows a toast.
 */
package com.synerix.android.downloader.privacy.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import a4.ClearCacheConfirmListener
import a4.CookieRemovalCallback
import a4.PrivacyManageViewModel
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import q3.DataOfficerObserver
import t3.DataOfficerHolder
import lanrimex.twitter.videoindir.savegif.twdown.R
import va.ToastUtils
import w3.PrivacyManageBinding

class PrivacyManageActivity : AppCompatActivity(), View.OnClickListener {

    private var binding: PrivacyManageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_manage)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(PrivacyManageViewModel::class.java)
        binding?.logoutButton?.setOnClickListener(this)
        DataOfficerHolder.instance.liveData.observe(this, DataOfficerObserver(this, 1))
        // The data-officer row shows only when info exists, and calling onDataOfficerShown is a
        // side effect of that check. The cache row below follows the same pattern with
        // onDataPortabilityShown.
        binding?.dataOfficerView?.visibility = DataOfficerHolder.info?.let {
            it.onDataOfficerShown()
            View.VISIBLE
        } ?: View.GONE
        binding?.clearCacheView?.visibility = DataOfficerHolder.info?.let {
            it.onDataPortabilityShown()
            View.VISIBLE
        } ?: View.GONE
        // isNullOrEmpty also covers a null info, so without info the cookie row stays hidden.
        binding?.cookiePolicyView?.visibility = if (DataOfficerHolder.info?.cookiePolicyUrl.isNullOrEmpty())
            View.GONE else View.VISIBLE
    }

    @SuppressLint("ShowToast")
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (v?.id) {
            R.id.vNavBack -> finish()
            R.id.tvDataOfficer -> {
                startActivity(Intent(this, DataOfficerActivity::class.java))
            }
            R.id.tvPrivacyPolicy,
            R.id.tvTermsOfUse,
            R.id.tvCookiePolicy -> {
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    val url = when (v.id) {
                        R.id.tvPrivacyPolicy -> DataOfficerHolder.info?.privacyPolicyUrl
                        R.id.tvTermsOfUse -> DataOfficerHolder.info?.termsOfUseUrl
                        else -> DataOfficerHolder.info?.cookiePolicyUrl
                    }
                    // WebViewActivity receives the chosen URL under the key "URL". A missing info
                    // or URL sends an empty string rather than a null extra.
                    putExtra("URL", url ?: "")
                })
            }
            R.id.tvDataPortability -> {
                startActivity(Intent(this, DataPortabilityActivity::class.java))
            }
            R.id.tvClearCache -> {
                // With info present, prepareClearCache runs first and a dialog follows, whose OK
                // button is handled by ClearCacheConfirmListener. Without info, doClearCache runs
                // straight away with no dialog.
                DataOfficerHolder.info?.apply {
                    prepareClearCache()
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@PrivacyManageActivity)
                    builder.setMessage(getText(R.string.clear_cache_warning))
                    builder.setPositiveButton(R.string.ok, ClearCacheConfirmListener(this@PrivacyManageActivity))
                        .setNegativeButton(R.string.cancel, null)
                    val dialog = builder.create()
                    dialog.show()
                } ?: doClearCache()
            }
            R.id.tvLogout -> {
                CookieManager.getInstance().removeAllCookies(CookieRemovalCallback(this))
            }
        }
    }

    @SuppressLint("ShowToast")
    fun doClearCache() {
        // launch returns immediately, so the toast below appears without waiting for clearCache to
        // finish on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            DataOfficerHolder.info?.errorHandler?.clearCache(applicationContext)
        }
        val toast = Toast.makeText(this, R.string.completed, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

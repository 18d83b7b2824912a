/*
 * Explains why storage permission is needed and reports whether it was granted. onCreate fills the
 * texts with the app name, turns the policy text's links into PolicyLinkSpans, wires the buttons,
 * and seeds the view model's permissionGranted flag from the current permission state. When a
 * request with code 1 returns, the state is read again: full access or no denied permission
 * finishes with RESULT_OK, and otherwise a dialog may point the user to settings. Backing out
 * reports RESULT_CANCELED.
 */
package com.synerix.android.downloader.privacy.ui.storage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import b4.CancelDialogListener
import b4.GrantClickListener
import b4.OpenSettingsListener
import b4.PolicyLinkSpan
import b4.StoragePermissionViewModel
import a6.StoragePermissions
import j3.StorageAccess
import r3.SettingsClickListener
import t3.DataOfficerHolder
import lanrimex.twitter.videoindir.savegif.twdown.R
import w3.StoragePermissionBinding
import java.util.Locale

class StoragePermissionActivity : AppCompatActivity() {

    var binding: StoragePermissionBinding? = null

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(StoragePermissionViewModel::class.java)

        // Without an app name, both texts keep their layout defaults. In the format string, %1s
        // sets a minimum width of one and is not an argument index, so the two strings are joined
        // in order by a newline, e.g. "A" and "B" give "A\nB".
        DataOfficerHolder.info?.appName?.let { app ->
            binding?.descriptionView?.text =
                String.format(
                    Locale.getDefault(), "%1s\n%2s",
                    getString(R.string.need_storage_permission_desc, app),
                    getString(R.string.modify_permission_authorization)
                )
            binding?.welcomeView?.text = getString(R.string.welcome_to_app, "$app\n")
        }
        binding?.policyView?.movementMethod = LinkMovementMethod.getInstance()
        val policy = getString(R.string.storage_policy, getString(R.string.terms_of_use), getString(R.string.privacy_policy))
        // The fromHtml overload that takes flags exists only from API 24 (N). Older devices use
        // the deprecated single-argument form.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(policy, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(policy)
        }
        val str = SpannableStringBuilder(spanned)
        val urlSpanArray: kotlin.Array<URLSpan> = str.getSpans(0, spanned.length, URLSpan::class.java)
        // index is the span's position in the array returned by getSpans, so each PolicyLinkSpan
        // gets a distinct number starting at 0.
        for ((index, urlSpan) in urlSpanArray.withIndex()) {
            val start = str.getSpanStart(urlSpan)
            val end = str.getSpanEnd(urlSpan)
            // Reusing the original start, end and flags makes the replacement cover exactly the
            // same text with the same span behaviour.
            val flags = str.getSpanFlags(urlSpan)
            // Swap each URL span for a clickable policy span
            str.setSpan(PolicyLinkSpan(this, index), start, end, flags)
            str.removeSpan(urlSpan)
        }
        binding?.policyView?.text = str
        binding?.openSettingsButton?.setOnClickListener(SettingsClickListener(this, 1))
        binding?.viewModel?.permissionGranted?.apply {
            // firstOrNull returns null only when no listed permission is denied, and this includes
            // an empty list. The flag is therefore true with full access or with every permission
            // granted.
            val hasPermission = StorageAccess.hasFullAccess() || StoragePermissions.permissions.firstOrNull { p ->
                ContextCompat.checkSelfPermission(
                    this@StoragePermissionActivity,
                    p
                ) != PackageManager.PERMISSION_GRANTED
            } == null
            this.value = hasPermission
        }
        binding?.grantButton?.setOnClickListener(GrantClickListener(this, 0))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not consulted. The permission state is re-read, so the outcome matches
        // what checkSelfPermission reports now.
        if (requestCode == 1) {
            val denied = if (StorageAccess.hasFullAccess()) null else StoragePermissions.permissions.firstOrNull { p ->
                ContextCompat.checkSelfPermission(
                    this@StoragePermissionActivity,
                    p
                ) != PackageManager.PERMISSION_GRANTED
            }
            if (denied == null) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Counts the listed permissions for which Android advises no rationale. That holds
                // for permanently denied permissions and also for ones already granted, so a
                // single such permission is enough to show the settings dialog.
                val deniedCount = StoragePermissions.permissions.count {
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }
                // When every permission still allows a rationale, the activity just finishes and
                // keeps the default RESULT_CANCELED.
                if (deniedCount > 0) {
                    // Falls back to "App" when there is no app name, whereas onCreate leaves its
                    // texts untouched in that case.
                    val message = getString(R.string.need_storage_permission_desc, DataOfficerHolder.info?.appName ?: "App")
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(message)
                    builder.setNegativeButton(R.string.cancel, CancelDialogListener(this, 0))
                        .setPositiveButton(R.string.ok, OpenSettingsListener(this))
                    val dialog = builder.create()
                    dialog.show()
                } else
                    finish()
            }
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Provides an input row for pasting a link and starting its download. The constructor inflates a
 * view binding. It routes clicks on the paste, clear and download views to onClick, and edits in
 * the field to the TextWatcher methods. Paste copies clipboard text into the field. Download
 * requires non-empty text that passes UrlValidator and matches a twitter/x.com pattern; it then
 * notifies onDownloadClickListener and hands the URL to LinkDownloader. A rejected link turns the
 * text red, while setUrl and paste restore the color picked from the stored theme setting.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import common.UrlValidator
import config.ClipboardFlags
import databinding.UrlHandleViewBinding
import download.LinkDownloader
import java.util.regex.Pattern
import tools.AppUtils
import lanrimex.twitter.videoindir.savegif.twdown.R
import lanrimex.twitter.videoindir.savegif.twdown.util.EventAgent
import ui.ToastHelper

class UrlHandleView : ConstraintLayout, View.OnClickListener, TextWatcher {

    private val binding: UrlHandleViewBinding

    /**
     * Optional; it is called only for links that passed both the validator and the host pattern,
     * just before the download is handed off.
     */
    var onDownloadClickListener: DownloadClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = UrlHandleViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvPasteLink.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.etLinkInput.addTextChangedListener(this)
        binding.tvDownload.setOnClickListener(this)
    }

    /**
     * Resets the text color so an earlier error color does not stay, then places the cursor after
     * the last character.
     */
    fun setUrl(url: String?) {
        binding.etLinkInput.setText(url)
        applyThemeTextColor()
        binding.etLinkInput.setSelection(binding.etLinkInput.text.length)
    }

    @SuppressLint("ShowToast")
    override fun onClick(v: View?) {
        // A null view yields a null id, so no branch runs.
        when (v?.id) {
            R.id.tvPasteLink -> {
                //get url from clipboard
                if (ClipboardFlags.pastingPaid.value != true) v?.let {
                    val url = AppUtils.getClipboardText(it.context) ?: ""
                    if (url.isNotEmpty()) {
                        applyThemeTextColor()
                        binding.etLinkInput.setText(url)
                    } else ToastHelper.show(
                        Toast.makeText(context, R.string.no_url_detected, Toast.LENGTH_SHORT)
                    )
                }
            }

            R.id.ivClearText -> {
                // Setting empty text fires afterTextChanged, which hides the clear icon.
                binding.etLinkInput.setText("")
            }

            R.id.tvDownload -> {
                // 如果取不到链接，或者是空 那么就显示吐司
                val url = binding.etLinkInput.text?.toString() ?: ""
                if (url.isEmpty()) {
                    //show toast
                    ToastHelper.show(
                        Toast.makeText(context, R.string.paste_twitter_link, Toast.LENGTH_SHORT)
                    )
                } else if (UrlValidator.isValidUrl(context, url)) {
                    val matches = Pattern.compile("https?://.*(twitter|x)\\.com/.*").matcher(url).matches()
                    if (!matches) {
                        ToastHelper.show(
                            Toast.makeText(context, R.string.please_provide_a_twitter_url, Toast.LENGTH_SHORT)
                        )
                        binding.etLinkInput.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.redDark
                            )
                        )
                        // Logs the rejected text under the "site" key before returning, so neither
                        // the listener nor the downloader runs.
                        EventAgent.logEvent(context, "non_twlink", Bundle().apply { putString("site", url) })
                        return
                    }
                    // The listener receives the clicked download view.
                    onDownloadClickListener?.onDownloadClick(v)
                    val matches1 = Pattern.compile("https?://.*(twitter|x)\\.com/.*").matcher(url).matches()
                    if (!matches1) {
                        ToastHelper.show(
                            Toast.makeText(context, R.string.please_provide_a_twitter_url, Toast.LENGTH_SHORT)
                        )
                        binding.etLinkInput.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.error_color
                            )
                        )
                        return
                    }
                    // Hands the raw field text to the downloader unchanged.
                    LinkDownloader.download(url)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on every change, including setText calls from paste, clear and setUrl, so the event is
     * logged once per non-empty edit rather than once per link.
     */
    override fun afterTextChanged(s: Editable?) {
        if (binding.etLinkInput.text.isNullOrEmpty()) {
            binding.ivClearText.visibility = View.INVISIBLE
        } else {
            binding.ivClearText.visibility = View.VISIBLE
        }
        if (!s.isNullOrEmpty()) {
            EventAgent.logEvent(context, "link_input_filled", null)
        }
    }


    /**
     * Drops focus from the field whenever the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.etLinkInput.clearFocus()
    }

    /**
     * Reads "theme" from the "base_sp" preferences: 0 or a missing key gives textColorPrimary2,
     * and any other value gives textColorPrimaryDark. The style id only selects the color and is
     * never applied.
     */
    fun applyThemeTextColor() {
        val theme =
            if (context.getSharedPreferences("base_sp", Context.MODE_PRIVATE)
                    .getInt("theme", 0) == 0
            ) {
                R.style.AppLightTheme
            } else {
                R.style.AppDarkTheme
            }
        var textColor =
            if (theme == R.style.AppDarkTheme) {
                ContextCompat.getColor(context, R.color.textColorPrimaryDark)
            } else {
                ContextCompat.getColor(context, R.color.textColorPrimary2)
            }
        binding.etLinkInput.setTextColor(textColor)
    }

    /**
     * Implemented by the host to react to a download tap that passed the checks.
     */
    interface DownloadClickListener {
        fun onDownloadClick(v: View?)
    }
}

/*
 * Configurable dialog: binding must be assigned before it is shown, and config drives everything
 * else. onCreate records the show in the sp_universal_dialog preferences, reports a
 * universal_dialog_show event, and styles the confirm button from its text, a colour, a gradient
 * or a Glide-loaded image. Clicks go to DialogClickAction and the close icon to DialogCloseAction,
 * and dismiss reports universal_dialog_hide. onStart sizes the window once the content exists.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.edit
import androidx.core.graphics.toColorInt

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import app.batch3.AppHelpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.http.AnalyticsReporter

import callback.DialogCallback
import config.UniversalDialogConfig
import databinding.DialogUniversalBinding
import utils.CoroutineUtils

import lanrimex.twitter.videoindir.savegif.twdown.R

class UniversalDialog(
    ctx: Context,
    themeResId: Int
) : Dialog(ctx, themeResId) {
    @JvmField
    var binding: DialogUniversalBinding? = null
    @JvmField
    var config: UniversalDialogConfig? = null

    /**
     * Analytics parameters for the show and hide events; the name is an empty string when config
     * or its name is null.
     */
    fun buildArgs(): android.os.Bundle {
        val features = config?.name.orEmpty()
        return AppHelpers.bundleOf("name" to features)
    }

    override fun dismiss() {
        super.dismiss()
        context?.also {
            AnalyticsReporter.eventCallback?.invoke(it, "universal_dialog_hide", buildArgs())
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before the dialog is created, otherwise this throws
        // NullPointerException.
        val binding = this.binding!!
        setContentView(binding.root)

        // Without a config only the layout is set, and no show record, analytics or button setup
        // happens.
        val cfg = config ?: return

        // 显示窗口记录
        context?.also {
            dialogShown = true
            val recordSp = it.getSharedPreferences("sp_universal_dialog", 0)
            // The record is stored as "day|count"; a value that does not split into exactly two
            // parts falls back to today's date as yyyy-MM-dd with a count of 0.
            val showInfo = recordSp.getString("dialog_show_record", "")?.split("|")?.takeIf { parts ->
                parts.size == 2
            }?.let { (day, count) ->
                day to count.toInt()
            } ?: (runCatching {
                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            }.getOrDefault("") to 0)

            // When the stored day equals c_2.H(), the count grows by one, so 3 becomes 4;
            // otherwise the record restarts at c_2.H() with a count of 1.
            if (showInfo.first == com.bumptech.glide.c_2.H()) {
                recordSp.edit {
                    putString("dialog_show_record", com.bumptech.glide.c_2.H() + "|" + (showInfo.second + 1))
                }
            } else {
                recordSp.edit {
                    putString("dialog_show_record", com.bumptech.glide.c_2.H() + "|" + 1)
                }
            }
            val tag = cfg.name
            if (!tag.isNullOrEmpty()) {
                // A separate per-name counter, which is not reset by day, is kept in the same
                // preferences file.
                val count = recordSp.getInt(tag, 0)
                recordSp.edit { putInt(tag, count + 1) }
            }
        }
        context?.also {
            AnalyticsReporter.eventCallback?.invoke(it, "universal_dialog_show", buildArgs())
        }

        cfg.content?.let { content ->
            val action = ContentAction(0, this, content)
            binding.llContent.apply {
                // The content is applied from a posted runnable, so it runs from the UI thread's
                // queue after onCreate returns.
                post(ContentPostRunnable(this@UniversalDialog, content, action, 0))
            }
        }

        // icon
        binding.ivImage.apply {
            CoroutineUtils.setClickListener(this, DialogClickAction(cfg, this@UniversalDialog))
        }

        val btn = binding.tvConfirm
        val buttonText = cfg.buttonText
        if (buttonText != null) {
            btn.text = when (buttonText.lowercase(Locale.ROOT)) {
                "go" -> context.getString(R.string.go)
                "join" -> context.getString(R.string.join)
                else -> buttonText
            }
        }
        cfg.buttonTextColor?.takeIf { it.isNotEmpty() }?.also {
            runCatching { btn.setTextColor(it.toColorInt()) }
        }
        var btnBackSetOk = run {
            val colorStr = cfg.buttonGradient?.takeIf { it.isNotEmpty() } ?: return@run false
            // A single colour is used for both gradient ends and two colours give a left-to-right
            // gradient; three or more skip the gradient, so the image background is tried instead.
            val c = colorStr.split(",").let {
                when (it.size) {
                    1 -> listOf(it[0], it[0])
                    2 -> listOf(it[0], it[1])
                    else -> null
                }
            } ?: return@run false
            if (c.size != 2) return@run false
            runCatching {
                val shape = GradientDrawable()
                // 12dp rounded to pixels: at density 2.0 this gives 12 * 2 + 0.5 = 24.5, which is
                // truncated to 24.
                val dRadius = (12.0f * btn.context.resources.displayMetrics.density + 0.5f).toInt()
                shape.cornerRadius = dRadius.toFloat()
                shape.shape = GradientDrawable.RECTANGLE
                shape.colors = intArrayOf(
                    c[0].toColorInt(),
                    c[1].toColorInt()
                )
                shape.gradientType = GradientDrawable.LINEAR_GRADIENT
                shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                btn.background = shape
            }
            true
        }
        if (!btnBackSetOk) {
            // 图片背景
            cfg.buttonImage?.takeIf { it.isNotEmpty() }?.also { bg ->
                if (!btn.isLaidOut || btn.isLayoutRequested) {
                    // The image target is given the button's width and height, so if the button is
                    // not laid out yet the load waits for a layout listener.
                    btn.addOnLayoutChangeListener(ButtonLayoutListener(0, this@UniversalDialog, bg))
                } else {
                    val width = btn.width
                    val height = btn.height
                    val requestManager = Glide.with(context)
                    val builder = RequestBuilder(
                        requestManager.glide,
                        requestManager,
                        Bitmap::class.java,
                        requestManager.context
                    ).apply(RequestManager.DECODE_TYPE_BITMAP).load(bg)
                    builder.w(
                        ButtonBackgroundTarget(this@UniversalDialog, width, height),
                        builder
                    )
                }
            }
        }
        // The button is hidden when buttonText is null or empty, even if a colour or background
        // was applied.
        btn.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        CoroutineUtils.setClickListener(btn, DialogClickAction(this, cfg, 1))
        // 关闭按钮
        binding.ivClose.apply {
            CoroutineUtils.setClickListener(this, DialogCloseAction(this@UniversalDialog, 0))
            visibility = if (cfg.showClose == true) View.VISIBLE else View.GONE
        }
        // 升级提示
        cfg.action?.takeIf { "upgrade" == it.type }?.also {
            // An upgrade action replaces the normal content with the upgrade panel, and the whole
            // panel becomes a click target through DialogClickAction with index 2.
            binding.llContent.visibility = View.GONE
            val pIc = binding.llUpdate
            pIc.visibility = View.VISIBLE
            val highlightStr = context.getString(R.string.app_name)
            val mainStr = context.getString(
                R.string.universal_upgrade_text,
                highlightStr
            )
            binding.tvUpgradeTitle.text = mainStr
            binding.tvUpgradeDesc.text = cfg.upgradeDesc?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.universal_upgrade_desc, highlightStr)
            CoroutineUtils.setClickListener(pIc, DialogClickAction(this, cfg, 2))
        }

        setCanceledOnTouchOutside(false)
        // Back press cancels only when the close button is shown and mandatory is explicitly
        // false, so a null mandatory keeps the dialog non-cancelable.
        setCancelable(cfg.showClose == true && cfg.mandatory == false)
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            // The width is the screen width less 60dp: at density 3.0 and a width of 1080, 60 * 3
            // + 0.5 truncates to 180, leaving 900 px; -1 makes the height match the parent.
            it.setLayout(
                Resources.getSystem().displayMetrics.widthPixels
                        - (60.0f * context.resources.displayMetrics.density + 0.5f).toInt(),
                -1
            )
        }
    }

    companion object {
        @JvmField
        var instance: DialogCallback? = null
        @JvmField
        var dialogShown = false
    }
}

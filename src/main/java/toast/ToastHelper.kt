package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.android.now.appcontext.AppContextHolder

/**
 * The app's toast helper. DEFAULT holds the style that the static show calls use: callers set its
 * background, text colour, gravity and offsets, then call show. A style left untouched gives the
 * platform's plain toast. Toasts are shown on the main thread, on the current activity when one is
 * tracked, else on the application context.
 */
class ToastHelper {
    /** Background drawable of the toast view; 0 keeps the platform look. */
    @JvmField
    var backgroundRes: Int = 0

    /** Text colour as an ARGB int; 0 keeps the platform colour. */
    @JvmField
    var textColor: Int = 0

    /** Gravity flags; -1 keeps the platform position. */
    @JvmField
    var gravity: Int = -1

    @JvmField
    var xOffset: Int = 0

    @JvmField
    var yOffset: Int = 0

    /** Whether this style asks for Toast.LENGTH_LONG. */
    @JvmField
    var longDuration: Boolean = false

    companion object {
        @JvmField
        val DEFAULT = ToastHelper()

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private var current: Toast? = null

        /** Shows the string resource with the DEFAULT style. */
        @JvmStatic
        fun show(resId: Int) {
            val context = context()
            show(context.getText(resId), if (DEFAULT.longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        }

        /** Shows text with the DEFAULT style; duration is 1 for long, 0 for short. */
        @JvmStatic
        fun show(text: CharSequence?, duration: Int) {
            if (text == null) return
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showNow(text, duration)
            } else {
                mainHandler.post { showNow(text, duration) }
            }
        }

        private fun context(): Context =
            AppContextHolder.activityRef?.get() ?: AppContextHolder.appContext

        private fun showNow(text: CharSequence, duration: Int) {
            val style = DEFAULT
            val context = context()
            val length = if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            // A new toast replaces the one still on screen.
            current?.cancel()
            val toast: Toast
            if (style.backgroundRes != 0 || style.textColor != 0) {
                toast = Toast(context.applicationContext)
                val view = TextView(context)
                val density = context.resources.displayMetrics.density
                val padH = (16 * density).toInt()
                val padV = (10 * density).toInt()
                view.setPadding(padH, padV, padH, padV)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                view.gravity = Gravity.CENTER
                if (style.backgroundRes != 0) view.setBackgroundResource(style.backgroundRes)
                if (style.textColor != 0) view.setTextColor(style.textColor)
                view.text = text
                @Suppress("DEPRECATION")
                toast.view = view
                toast.duration = length
            } else {
                toast = Toast.makeText(context.applicationContext, text, length)
            }
            if (style.gravity != -1) {
                toast.setGravity(style.gravity, style.xOffset, style.yOffset)
            }
            current = toast
            toast.show()
        }
    }
}

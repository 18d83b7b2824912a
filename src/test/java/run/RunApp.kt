package run

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.purchase.vip.PurchaseFacade
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.synerix.android.downloader.app.parent.TestApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/**
 * Not a test: starts the app under Robolectric as a device would and follows the screens it opens.
 *   mvn -B -o -pl app test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [options]
 * Options (system properties):
 *   -Dapp.activity=<class>     start this activity of the manifest instead of the launcher
 *   -Dapp.clipboard=<text>     text on the clipboard before the start
 *   -Dapp.share=<text>         start through the share target (ACTION_SEND text/plain, EXTRA_TEXT)
 *   -Dapp.steps="click:History;type:https://x.com/a/status/1;back;wait:2"   (tap:<x>,<y> touches the top window at pixels x,y)
 *                              click a control by its text or content description ("text#2": the second one showing it), type into the
 *                              focused (else the first) text field, press back, wait N seconds; "open:<class>" has the top
 *                              screen start that activity of the manifest (no extras); "drag:x1,y1 x2,y2 ..." draws a finger through
 *                              those pixels of the top window (a pattern lock's cells);
 *                              "cookie:<url> <name=value>" sets a cookie in the WebViews' CookieManager (as a site's sign-in would);
 *                              "page:<url>": the top screen's WebView loads the page and it finishes loading (its client is told);
 *                              "js:<object>.<method>(<arg>)" makes a page's call to an object the top screen added to its WebView
 *   -Dapp.seconds=<n>          seconds to let the start run, following the screens it opens (default 5)
 *   -Dapp.out=<dir>            screenshot folder (default target/run)
 * After the start, each step and each screen that opens or closes, it writes a screenshot and prints the
 * texts of the top screen (Views' texts, Compose semantics texts and content descriptions). An uncaught
 * exception (which would end the app on a device) fails the run at the end.
 * Excluded from the normal test run by the surefire excludes in app/pom.xml; -Dtest overrides that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [language.ShadowAppLocales::class])
class RunApp {

    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private val out = File(System.getProperty("app.out", "target/run"))
    private var shots = 0
    private val services = HashMap<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()
    private val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())

    @Test
    @Suppress("DEPRECATION")
    fun run() {
        out.listFiles { f -> f.name.matches(Regex("\\d\\d-.*\\.png")) }?.forEach { it.delete() }
        // an exception no one catches would end the app on a device: print it, go on, and fail at the end
        val onCrash = Thread.UncaughtExceptionHandler { t, e -> crashes += e; System.err.println("[run] CRASH on ${t.name}: $e"); e.printStackTrace() }
        Thread.setDefaultUncaughtExceptionHandler(onCrash)
        Thread.currentThread().uncaughtExceptionHandler = onCrash
        println("[run] application ${app.javaClass.name}, back end ${TestApp.backend}")
        // the store's product details, which no store gives under Robolectric: "id period price,..." (as PurchaseScreenTest hands them over)
        System.getProperty("app.products")?.let { list ->
            PurchaseFacade.getBillingManager().configRepo.products.value = list.split(',').map { p ->
                val (id, period, price) = p.trim().split(' ')
                SkuDetailsWrapper(SkuDetails("""{"productId":"$id","type":"subs","price":"$price",""" +
                    """"price_amount_micros":1000000,"price_currency_code":"USD","subscriptionPeriod":"$period","title":"$id","description":""}"""), "")
            }
        }
        System.getProperty("app.clipboard")?.let {
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", it))
        }
        // what a device's caches (images, web pages) would hold: that many bytes in the app's cache folder
        System.getProperty("app.cache")?.let { File(app.cacheDir, "run-cache.bin").writeBytes(ByteArray(it.toInt())) }
        val activity = System.getProperty("app.activity").orEmpty()
        val share = System.getProperty("app.share")
        val intent = when {
            activity.isNotEmpty() -> Intent().setClassName(app, if (activity.startsWith(".")) app.packageName + activity else activity)
            share != null -> Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share).setPackage(app.packageName)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        open(intent, -1)
        settle(1.0)
        report("start")
        settle(System.getProperty("app.seconds", "5").toDouble() - 1, following = true)
        val steps = System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            if (stack.isEmpty()) break
            val name = step.substringBefore(':').lowercase()
            val arg = step.substringAfter(':', "")
            println("[run] step: $step")
            val shotsBefore = shots
            when (name) {
                "click" -> click(arg)
                "type" -> type(arg)
                "back" -> windows().last().let { w -> // the back key goes to the top window: a dialog, else the screen
                    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
                }
                "wait" -> settle(arg.toDouble(), following = true)
                "tap" -> windows().last().let { w -> // a touch at x,y (pixels) of the top window, for controls that show no text
                    val (x, y) = arg.split(',').map { it.trim().toFloat() }
                    val time = android.os.SystemClock.uptimeMillis()
                    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                        w.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, x, y, 0))
                    }
                }
                "drag" -> windows().last().let { w -> // a finger drawn through points "x1,y1 x2,y2 ..." (pixels), e.g. a pattern
                    val points = arg.trim().split(Regex("\\s+")).map { p -> p.split(',').map { it.trim().toFloat() } }
                    val start = android.os.SystemClock.uptimeMillis()
                    fun send(action: Int, x: Float, y: Float) {
                        w.dispatchTouchEvent(android.view.MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                    }
                    send(android.view.MotionEvent.ACTION_DOWN, points[0][0], points[0][1])
                    points.zipWithNext().forEach { (a, b) -> // each leg in small moves, as a finger passes through the cells between
                        for (i in 1..8) send(android.view.MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 8, a[1] + (b[1] - a[1]) * i / 8)
                    }
                    send(android.view.MotionEvent.ACTION_UP, points.last()[0], points.last()[1])
                }
                "open" -> top().startActivity(Intent().setClassName(app, if (arg.startsWith(".")) app.packageName + arg else arg))
                "cookie" -> android.webkit.CookieManager.getInstance().setCookie(arg.substringBefore(' '), arg.substringAfter(' '))
                "js" -> js(arg)
                "page" -> webView().let { w -> w.loadUrl(arg); shadowOf(w).webViewClient?.onPageFinished(w, arg) }
                else -> error("unknown step '$step' (click:<text>, type:<text>, tap:<x>,<y>, drag:<x>,<y> <x>,<y>..., back, wait:<seconds>, open:<activity>, cookie:<url> <cookie>, page:<url>, js:<object>.<method>(<arg>))")
            }
            settle(1.0, following = true)
            if (shots == shotsBefore) report(step)  // (a screen that opened or closed has been shown already)
        }
        println("[run] done; screens open: ${stack.map { it.activity.javaClass.simpleName }}")
        check(crashes.isEmpty()) { "${crashes.size} uncaught exception(s): $crashes" }
    }

    private fun top(): Activity = stack.last().activity

    /** The top screen's WebView. */
    private fun webView(): android.webkit.WebView =
        generateSequence(listOf(top().window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.webkit.WebView>().first()

    /** A page's call "object.method(arg)" to an object the top screen added to its WebView (addJavascriptInterface). */
    private fun js(call: String) {
        val target = call.substringBefore('.')
        val method = call.substringAfter('.').substringBefore('(')
        val args = call.substringAfter('(', "").removeSuffix(")").takeIf { call.contains('(') && it.isNotEmpty() }?.let { listOf(it) }.orEmpty()
        val bridge = shadowOf(webView()).getJavascriptInterface(target) ?: error("no object '$target' added to the page")
        bridge.javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(bridge, *args.toTypedArray())
    }

    /** Builds the activity an intent names (or the manifest resolves it to), above the current top. */
    @Suppress("DEPRECATION")
    private fun open(intent: Intent, requestCode: Int) {
        if (intent.component == null) {
            app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
                ?.takeIf { it.packageName == app.packageName }?.let { intent.setClassName(it.packageName, it.name) }
        }
        val cls = intent.component?.let { runCatching { Class.forName(it.className).asSubclass(Activity::class.java) }.getOrNull() }
            ?: return println("[run] started outside the app (not followed): $intent ${extrasOf(intent)}")
        stack.lastOrNull()?.takeUnless { it.activity.isFinishing }?.controller?.pause()?.stop()
        println("[run] open ${cls.name} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
        stack += Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode)
    }

    /** An intent's extras, and those of an intent it carries (a chooser's target), e.g. the shared stream's uri. */
    @Suppress("DEPRECATION")
    private fun extrasOf(intent: Intent): String = intent.extras?.keySet().orEmpty().joinToString(", ", "{", "}") { key ->
        when (val v = intent.extras?.get(key)) { is Intent -> "$key=$v ${extrasOf(v)}"; else -> "$key=$v" }
    }

    /** Opens each activity the screens started, closes the finished ones (returning results), shows the new top. */
    private fun follow() {
        while (true) {
            val inst = shadowOf(app)
            // a service the app started runs as on a device: created once, then each start command
            generateSequence { inst.nextStartedService }.forEach { intent ->
                val name = intent.component!!.className
                println("[run] service started: $name")
                services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service::class.java), intent).create() }
                    .withIntent(intent).startCommand(0, services.size)
            }
            val started = generateSequence { inst.nextStartedActivityForResult?.also { inst.nextStartedActivity } }.toList().reversed()
            val finished = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
            if (started.isEmpty() && finished.isEmpty()) return
            val before = stack.lastOrNull()
            for (s in finished) {
                val i = stack.indexOf(s)
                println("[run] finished ${s.activity.javaClass.simpleName}")
                if (!s.activity.isDestroyed) s.controller.pause().stop().destroy()
                stack.removeAt(i)
                val below = stack.getOrNull(i - 1)
                if (below != null && s.requestCode >= 0) {
                    shadowOf(below.activity).receiveResult(s.intent, shadowOf(s.activity).resultCode, shadowOf(s.activity).resultIntent)
                }
                if (below != null && i == stack.size && !below.activity.isFinishing) below.controller.restart().resume()
            }
            for (s in started) open(s.intent, s.requestCode)
            settle(1.0)
            val now = stack.lastOrNull()
            if (now !== before) report(if (now == null) "closed" else (if (started.isNotEmpty()) "open " else "back ") + now.activity.javaClass.simpleName)
        }
    }

    /** Lets real time pass for background work while the main looper runs what is due; following, it opens each screen started meanwhile. */
    private fun settle(seconds: Double, following: Boolean = false) {
        var left = (seconds * 1000).toLong()
        while (left > 0) {
            Thread.sleep(100)
            // the clock moves on and what is due runs, at most so many tasks: a screen that asks for a frame on every frame
            // (a Compose popup polls its position so) would keep an idle from ever ending
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            shadowOf(Looper.getMainLooper()).let { looper -> repeat(2000) { if (!looper.isIdle) looper.runOneTask() } }
            left -= 100
            if (following && (shadowOf(app).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedService() != null || stack.any { it.activity.isFinishing })) follow()
        }
    }

    /** The top activity's window and the windows above it (dialogs, popups). */
    private fun windows(): List<View> {
        val decor = top().window.decorView
        val all = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        return listOf(decor) + all.drop(all.indexOf(decor) + 1)
    }

    private fun visible(n: SemanticsNode, root: View): Boolean =
        n.boundsInRoot.let { it.width > 0 && it.height > 0 && it.right > 0 && it.bottom > 0 && it.left < root.width && it.top < root.height }

    private fun nodeTexts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotBlank() }

    private fun viewTexts(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text?.toString(), v.contentDescription?.toString()).filter { it.isNotBlank() }

    /** Every shown View and visible Compose node of the top windows, top window first. */
    private fun elements(): List<Any> {
        val found = ArrayList<Any>()
        fun walk(n: SemanticsNode, root: View) {
            if (visible(n, root)) found += n
            n.children.forEach { walk(it, root) }
        }
        fun visit(v: View) {
            if (!v.isShown) return
            found += v
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode, v as View)
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        windows().reversed().forEach(::visit)
        return found
    }

    private fun texts(e: Any) = if (e is SemanticsNode) nodeTexts(e) else viewTexts(e as View)

    /** Clicks the first control showing [arg], or with "text#N" the N-th one showing that text. */
    private fun click(arg: String) {
        val nth = arg.substringAfterLast('#', "").toIntOrNull()
        val label = if (nth == null) arg else arg.substringBeforeLast('#')
        val all = elements()
        val target = all.filter { e -> texts(e).any { it == label } }.getOrNull((nth ?: 1) - 1)
            ?: all.firstOrNull { e -> texts(e).any { it.contains(label, ignoreCase = true) } }
            ?: error("nothing on screen shows '$label'; texts: ${all.flatMap(::texts)}")
        if (target is SemanticsNode) {
            val node = generateSequence(target) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?: error("'$label' is not clickable")
            node.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            val view = generateSequence(target as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: error("'$label' is not clickable")
            view.performClick()
        }
    }

    private fun type(text: String) {
        val fields = elements().filter { it is EditText || (it is SemanticsNode && it.config.getOrNull(SemanticsActions.SetText) != null) }
        val field = fields.firstOrNull { if (it is SemanticsNode) it.config.getOrNull(SemanticsProperties.Focused) == true else (it as View).isFocused }
            ?: fields.firstOrNull() ?: error("no text field on screen")
        if (field is SemanticsNode) field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        else (field as EditText).setText(text)
    }

    /** Writes the top screen's picture (its windows drawn in order) and prints its texts. */
    private var toastsSeen = 0

    private fun report(step: String) {
        val file = File(out, "%02d-%s.png".format(shots++, step.replace(Regex("[^A-Za-z0-9]+"), "-").take(40)))
        if (stack.isEmpty()) { println("[run] after '$step': no screen open (the app closed)"); return }
        val decor = top().window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { drawColor(Color.WHITE) }
        for (w in windows()) {
            // a dialog or popup window: placed by its gravity and offsets, over the dimmed screen below
            val lp = w.layoutParams as? WindowManager.LayoutParams
            val at = Rect(0, 0, w.width, w.height)
            if (w !== decor && lp != null) {
                Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, bmp.width, bmp.height), lp.x, lp.y, at)
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shown = elements().flatMap(::texts).distinct()
        println("[run] after '$step': ${top().javaClass.name}, screenshot ${file.absolutePath}")
        println("[run] texts: $shown")
        // toasts shown since the last report (the app's own toasts carry their text in a view of their own)
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsSeen).forEach { println("[run] toast: ${(it.view as? TextView)?.text ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}") }
        toastsSeen = toasts.size
        // the notifications posted or changed since the last report: the texts of their (custom) views, else their title and text
        for (n in app.getSystemService(android.app.NotificationManager::class.java)!!.activeNotifications) {
            val views = n.notification.contentView?.apply(app, android.widget.FrameLayout(app))
            val texts = if (views == null) listOfNotNull(n.notification.extras.getCharSequence("android.title"), n.notification.extras.getCharSequence("android.text")).map { it.toString() }
                else generateSequence(listOf(views)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                    .flatten().flatMap { v -> viewTexts(v) + listOfNotNull((v as? android.widget.ProgressBar)?.let { "${it.progress}%" }) }.toList()
            if (notesSeen.put(n.id, texts.toString()) != texts.toString()) println("[run] notification ${n.id}: $texts")
        }
    }

    private val notesSeen = HashMap<Int, String>()
}

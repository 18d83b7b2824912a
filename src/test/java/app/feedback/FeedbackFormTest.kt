package app.feedback

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.download.service.FeedbackContent
import app.billing2.VipBillingManager
import app.history.model.PostResource
import app.main.mainStartupTask
import app.util3.LocalePrefs
import app.windowcontrol.WindowShowController
import app.windowtype.WindowType
import app.startup.LogUploadDelegate
import com.android.now.appcontext.AppContextHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig
import com.synerix.android.downloader.app.parent.TestApp
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import java.io.File
import java.net.URLDecoder
import java.nio.file.Files
import java.time.Duration
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import log.upload.LogCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The drawer's feedback item: its sheet posts the ticked options, the text and the device fields as
 * one form to the local back-end stand-in, and with log collection on the log file goes to the
 * Firebase Storage stand-in; the sheet's rules refuse a fourth option and "other" without text.
 * After a download the rating prompt shows where its window rule allows it, and not for a VIP user.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    private val formDir = TestApp.folder.resolve("posted/forms/u/0/d/e/YOUR_FORM_ID/formResponse").toFile()
    private val surveyDir = TestApp.folder.resolve("posted/forms/u/0/d/e/DOWNLOAD_FAILED_FORM_ID/formResponse").toFile()

    @After
    fun tearDown() {
        setLogCollect(null)
        LogCollector.uploader = null
        LogCollector.logDir = ""
        formDir.deleteRecursively()
        surveyDir.deleteRecursively()
    }

    /** Sets the remote config's in-app default for log_collect (null: back to the app's own). */
    @Suppress("UNCHECKED_CAST")
    private fun setLogCollect(on: Boolean?) {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        val defaults = field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        if (on == null) defaults["log_collect"] = "false" else defaults["log_collect"] = on.toString()
    }

    /** The storage stand-in's bucket folder (the instance is kept for the process, as on a device, so across tests). */
    private fun storageRoot(): File =
        FirebaseStorage::class.java.getDeclaredMethod("getRoot").apply { isAccessible = true }.invoke(FirebaseStorage.getInstance()) as File

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The visible Compose nodes of every window (the screen and the sheet over it). */
    private fun nodes(): List<SemanticsNode> {
        val roots = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.flatMap { window ->
            generateSequence(listOf(window)) { level ->
                level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().filterIsInstance<RootForTest>()
        }
        return roots.flatMap { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
        }
    }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun click(label: String) {
        val node = nodes().first { label in labels(it) }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun type(text: String) {
        // the sheet's window comes after the screen's, so its field is the last one
        nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { (it.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast() }

    private fun openFeedback(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppContextHolder.trackActivity(activity)
        idle()
        click("Menu")
        click(activity.getString(R.string.feedback))
        return activity
    }

    /** Waits up to [seconds] for [done], letting the main looper run meanwhile. */
    private fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        for (i in 0 until seconds * 10) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    private fun fields(body: File): Map<String, String> = body.readText().split('&').associate {
        val (name, value) = it.split('=', limit = 2)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    @Test
    fun feedbackSentFromTheDrawerStoresOneFormWithTheOptionsTextAndDeviceFieldsAndTheLogFile() {
        // the form host answers (the stand-in serves a file under the form's path)
        TestApp.folder.resolve("forms/u/0/d/e/YOUR_FORM_ID").toFile().mkdirs()
        TestApp.folder.resolve("forms/u/0/d/e/YOUR_FORM_ID/formResponse").toFile().writeText("ok")
        // log collection on, as remote config would turn it on: App's uploader and a written log file
        setLogCollect(true)
        LogCollector.uploader = LogUploadDelegate()
        val logDir = Files.createTempDirectory("xlog").toFile()
        LogCollector.logDir = logDir.path
        File(logDir, "app_20261216.log").writeText("log line")

        val activity = openFeedback()
        val storage = storageRoot()
        click("Unable to download")
        click("Download stops at 99%")
        type("it stops")
        click(activity.getString(R.string.submit_feedback))

        assertTrue("no form stored", waitFor(15) { formDir.listFiles().orEmpty().isNotEmpty() })
        val posted = formDir.listFiles()!!
        assertEquals(1, posted.size)
        val form = fields(posted[0])
        assertEquals("[unable_download, stop_99]", form["entry.1763663260"])
        assertEquals("it stops", form["entry.1567548919"])
        assertEquals(activity.packageName, form["packageName"])
        assertEquals("35", form["androidSDKVersion"])
        assertTrue(form["deviceModel"]!!.split('#').size == 3)
        assertTrue(form.keys.containsAll(listOf("versionName", "locale", "simCountry", "advertId", "androidId", "customUserId")))
        // the sheet closes with the code's thanks
        assertTrue(waitFor(5) { activity.getString(R.string.feedback_submit_success) in toasts() })
        assertFalse(nodes().any { "Unable to download" in labels(it) })
        // the log file went to the storage stand-in, under the log report folder
        assertTrue("log not stored", waitFor(10) { storage.walk().any { it.name == "app_20261216.log" } })
        assertTrue(storage.walk().first { it.name == "app_20261216.log" }.path.contains("synerix_log_report"))
        assertEquals("log line", storage.walk().first { it.name == "app_20261216.log" }.readText())
    }

    @Test
    fun aFourthOptionAndOtherWithoutTextAreRefusedWithTheCodesMessagesAndNoLogIsSentWithCollectionOff() {
        LogCollector.uploader = LogUploadDelegate()
        val logDir = Files.createTempDirectory("xlog").toFile()
        LogCollector.logDir = logDir.path
        File(logDir, "app_off.log").writeText("log line")

        val activity = openFeedback()
        click("Unable to download")
        click("Download failed")
        click("Download stops at 99%")
        click("Other")
        assertEquals(listOf(activity.getString(R.string.feedback_select_up_options, 3)), toasts())

        click("Download failed")
        click("Other")
        click(activity.getString(R.string.submit_feedback))
        assertEquals(activity.getString(R.string.feedback_please_specify_other_option), toasts().last())
        Thread.sleep(1000)
        idle()
        assertTrue(formDir.listFiles().orEmpty().isEmpty())
        // log_collect is off by default: the drawer item uploaded nothing
        assertTrue(File(logDir, "app_off.log").exists())
        assertFalse(storageRoot().walk().any { it.name == "app_off.log" })
    }

    @Test
    fun theDownloadFailedSurveyPostsItsAnswerOnceOtherHasItsText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppContextHolder.trackActivity(activity)
        idle()
        // the survey as the downloading list's feedback puts it over the screen (DownloaderServiceImpl.feedback)
        val root = activity.findViewById<FrameLayout>(android.R.id.content)!!
        val view = ComposeView(activity)
        @Suppress("UNCHECKED_CAST")
        view.setContent(FeedbackContent(activity, root, view, PostResource(emptyList()), 1) as @Composable () -> Unit)
        root.addView(view)
        idle()
        click("Download stops at 99%")
        click("Other")
        // "other" without text: Submit sends nothing
        click(activity.getString(R.string.submit_feedback))
        Thread.sleep(1000)
        idle()
        assertTrue(surveyDir.listFiles().orEmpty().isEmpty())

        type("stops at the end")
        click(activity.getString(R.string.submit_feedback))
        assertTrue("no answer stored", waitFor(15) { surveyDir.listFiles().orEmpty().isNotEmpty() })
        val answer = fields(surveyDir.listFiles()!!.single())
        assertEquals("[stop_99, other]\nstops at the end\n", answer["entry.928473448"])
        // answered: the survey closes and leaves the screen, and the thanks shows
        assertTrue(waitFor(5) { activity.getString(R.string.feedback_thanks) in toasts() })
        assertTrue(waitFor(2) { view.parent == null })
    }

    @Test
    fun theRatingPromptShowsAfterADownloadWhereItsWindowRuleAllowsItAndNotForAVipUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val viewModel = activity.viewModel
        val key = WindowType.SCORE_DIALOG_NORMAL.key
        try {
            // no window config for the normal rate dialog: it shows, and the success count goes up
            val before = LocalePrefs.getInt("download_success_times")
            activity.lifecycleScope.launch { mainStartupTask(activity, 1) }
            assertTrue(waitFor(5) { LocalePrefs.getInt("download_success_times") == before + 1 })
            assertTrue(viewModel.starDialogState.value)
            // the window config turns it off: the next download shows none
            viewModel.starDialogState.value = false
            WindowShowController.configs[key] = WindowShowConfig.Default.getValue(key).copy(enable = false)
            activity.lifecycleScope.launch { mainStartupTask(activity, 2) }
            waitFor(2) { viewModel.starDialogState.value }
            assertFalse(viewModel.starDialogState.value)
            // allowed again, but the user is VIP: none
            WindowShowController.configs.remove(key)
            VipBillingManager.vipState.value = true
            activity.lifecycleScope.launch { mainStartupTask(activity, 2) }
            waitFor(2) { viewModel.starDialogState.value }
            assertFalse(viewModel.starDialogState.value)
        } finally {
            WindowShowController.configs.remove(key)
            VipBillingManager.vipState.value = false
        }
    }
}

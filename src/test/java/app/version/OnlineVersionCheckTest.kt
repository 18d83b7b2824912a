/*
 * Runs UpdateChecker.check against files written into TestApp's folder, which the local back end
 * answers from by endpoint name, and reads each request the check posted back as one JSON file
 * under posted/<endpoint>. Each test first calls start to let the app's own startup check finish
 * and to wipe the version preferences and earlier reports. It then writes the answers, runs the
 * check and asserts on the preferences and the posted files. It deletes its served answers at the
 * end so the next test starts without them.
 */
package app.version

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.util3.UpdateCallback
import com.synerix.android.downloader.app.parent.TestApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The online version check against the local back end: a newer version there is kept and shows the
 * drawer's new-version badge; a server that lags gets this version reported, once.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineVersionCheckTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val folder = TestApp.folder.toFile()
    /**
     * One JSON file per report the check sent, so the file count is the number of reports.
     */
    private val reports = File(folder, "posted/reportAppChannelVersion")

    /**
     * Checks as version name 1.0.0-gp for package app.id; the tests expect "gp" as the channel and
     * 1.0.0 as the reported version.
     */
    private fun check() = runBlocking { UpdateChecker.check("1.0.0-gp", context, UpdateCallback(), "app.id") }

    /**
     * Overwrites any earlier answer for that endpoint.
     */
    private fun serve(name: String, body: String) = File(folder, name).writeText(body)

    private fun start() {
        // the check App starts has had its answer (none: nothing served yet)
        Thread.sleep(1000)
        // commit writes synchronously, so no stored online or reported version from the startup
        // check or an earlier test is still there when check runs.
        context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE).edit().clear().commit()
        reports.deleteRecursively()
    }

    @Test
    fun aNewerOnlineVersionIsKeptAndShowsTheUpdateNotice() {
        start()
        serve("appsOnlineVersions", """{"code":200,"data":{"version":"1.2.0"}}""")
        check()
        val prefs = context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
        // The served 1.2.0 is above 1.0.0, so it is kept and hasNewerOnlineVersion turns true.
        assertEquals("1.2.0", prefs.getString("key_online_version", ""))
        assertTrue(hasNewerOnlineVersion(context))
        val asked = File(folder, "posted/appsOnlineVersions").listFiles()!!.map { JSONObject(it.readText()) }
        assertTrue(asked.any { it.getString("app_package_name") == "app.id" && it.getString("app_dist_channel") == "gp" })
        // A server ahead of this version gets no report.
        assertFalse(reports.exists())
        File(folder, "appsOnlineVersions").delete()
    }

    @Test
    fun aServerThatLagsGetsThisVersionReportedOnceAndNoNoticeShows() {
        start()
        serve("appsOnlineVersions", """{"code":200,"data":{"version":"0.9.0"}}""")
        serve("reportAppChannelVersion", """{"code":200}""")
        check()
        val prefs = context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
        // The served 0.9.0 is below 1.0.0, so nothing is stored as the online version.
        assertEquals("", prefs.getString("key_online_version", ""))
        assertFalse(hasNewerOnlineVersion(context))
        val sent = reports.listFiles()!!.map { JSONObject(it.readText()) }
        assertEquals(1, sent.size)
        assertEquals("1.0.0", sent[0].getString("app_version"))
        assertEquals("gp", sent[0].getString("app_dist_channel"))
        // The reported version is remembered, which is what keeps the second check below from
        // reporting again.
        assertEquals("1.0.0", prefs.getString("key_report_success_version", ""))

        check()
        // Still one file: the second check sent no new report.
        assertEquals(1, reports.listFiles()!!.size)
        File(folder, "appsOnlineVersions").delete()
        File(folder, "reportAppChannelVersion").delete()
    }
}

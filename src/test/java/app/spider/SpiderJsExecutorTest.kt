/*
 * Runs SpiderJsExecutor with a script against a MockWebServer that HttpClientKt.serverOverride
 * points at; the finally block removes the override and shuts the server down even when an
 * assertion fails. The tests check the request the script makes, the result's code and data, the
 * result of an empty script, and the XML-to-JSON conversion.
 */
package app.spider

import com.synerix.android.ump.jsspider.SpiderConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zj.HttpClientKt

@RunWith(RobolectricTestRunner::class)
class SpiderJsExecutorTest {

    @Test
    fun aSpiderScriptFetchesThePageAndItsResultIsParsed() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""<post><video url="https://v/a.mp4"/></post>"""))
        server.start()
        HttpClientKt.serverOverride = server.url("/")
        try {
            val app = RuntimeEnvironment.getApplication()
            val script = """
                var page = fetch('https://site.example/api?u=' + encodeURIComponent("_synerix_url_"), {headers: {'X-App': 'spider'}});
                JSON.parse(xmlToJson(page)).post.video.url
            """.trimIndent()
            // The quotes in the page URL check that it survives being put into the script and
            // encoded as a query value.
            val url = "https://site.example/p/1?a=\"b\""

            // The trailing lambda is applied to the script's value: data comes back upper-cased.
            val result = SpiderJsExecutor.execute(app, url, SpiderConfig("site", script)) { it.uppercase() }

            val request = server.takeRequest()
            assertEquals("spider", request.getHeader("X-App"))
            // The placeholder string in the script is expected to become the page URL, which
            // reaches the server unchanged as the u parameter.
            assertEquals(url, request.requestUrl!!.queryParameter("u"))
            // Code 2000 for a script that ran and gave a value.
            assertEquals(2000, result.code)
            assertEquals("HTTPS://V/A.MP4", result.data)

            val empty = SpiderJsExecutor.execute(app, url, SpiderConfig("site", "")) { it }
            // An empty script gives code 10002 and no jsResult.
            assertEquals(10002, empty.code)
            assertNull(empty.jsResult)
            // An attribute becomes a string field nested under its element's name.
            assertEquals("{\"a\":{\"b\":\"1\"}}", JSONObject(com.synerix.android.ump.jsrunner.JsExecutor.convertXmlToJson("<a b=\"1\"/>")).toString())
        } finally {
            HttpClientKt.serverOverride = null
            server.shutdown()
        }
    }
}

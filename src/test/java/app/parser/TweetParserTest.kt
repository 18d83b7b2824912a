/*
 * Unit tests of TweetParser against a MockWebServer. setUp points HttpClientKt.serverOverride at
 * the server and clears TweetParser's guest token and its time, and tearDown removes the override.
 * The server answers in enqueue order and takeRequest returns requests in the order they were
 * made, so in the first test the token activation comes first and the tweet lookup second.
 * Failures arrive as BaseParseException, and the tests compare its code.
 */
package app.parser

import com.synerix.android.ump.base.exception.BaseParseException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import zj.HttpClientKt

class TweetParserTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        HttpClientKt.serverOverride = server.url("/")
        // The token and its time are fields on TweetParser itself, so both are reset before each
        // test.
        TweetParser.guestToken = null
        TweetParser.guestTokenTime = 0
    }

    @After
    fun tearDown() {
        HttpClientKt.serverOverride = null
        server.shutdown()
    }

    /**
     * Wraps a tweetResult value in the data object that parseTweet reads.
     */
    private fun tweet(result: String) = """{"data":{"tweetResult":$result}}"""

    @Test
    fun fetchesAGuestTokenThenReadsVideoAndPhotoMedia() {
        server.enqueue(MockResponse().setBody("""{"guest_token":"g123"}"""))
        server.enqueue(MockResponse().setBody(tweet("""{"result":{
            "core":{"user_results":{"result":{"legacy":{"name":"Ann"}}}},
            "legacy":{"full_text":"Look https://t.co/abcdefghij","extended_entities":{"media":[
              {"type":"video","media_url_https":"https://img/poster.jpg","video_info":{"duration_millis":12500,
               "variants":[{"url":"https://v/pl.m3u8"},{"url":"https://v/vid/1280x720/a.mp4"}]}},
              {"type":"photo","media_url_https":"https://img/p.jpg","original_info":{"width":640,"height":480}},
              {"type":"photo","media_url_https":"https://img/p.jpg","original_info":{"width":640,"height":480}}]}}}}""")))

        val result = TweetParser.fetchTweetMedia("https://twitter.com/ann/status/42?s=20")

        val activate = server.takeRequest()
        assertEquals("POST", activate.method)
        assertEquals("/1.1/guest/activate.json", activate.path)
        val status = server.takeRequest()
        assertEquals("g123", status.getHeader("x-guest-token"))
        // The percent-encoded form of "tweetId":"42": the id from the link reaches the query, and
        // the ?s=20 suffix does not change it.
        assertTrue(status.path!!.contains("%22tweetId%22%3A%2242%22"))
        assertEquals("Ann", result.user?.name)
        // The trailing short link is cut from full_text, while the space before it is kept.
        assertEquals("Look ", result.text)
        // Three media entries give two items, because the second photo repeats the first one's URL
        // and size.
        assertEquals(2, result.items.size)
        val video = result.items[0]
        // The mp4 variant is picked over the m3u8 playlist, and its 1280x720 size matches the size
        // segment in its path.
        assertEquals("https://v/vid/1280x720/a.mp4", video.videoUrl)
        assertEquals("https://img/poster.jpg", video.url)
        assertEquals(1280 to 720, video.width to video.height)
        // 12,500 ms becomes 12 seconds, so part seconds are dropped.
        assertEquals(12, video.durationSeconds)
        assertEquals("photo", result.items[1].type)
    }

    @Test
    fun unavailableTweetsAndMissingTokensGiveTheirCodes() {
        // Gives -1 when parsing succeeds, which differs from every expected code.
        fun code(json: String) = try {
            TweetParser.parseTweet(JSONObject(json)); -1
        } catch (e: BaseParseException) {
            e.code
        }
        // An empty tweetResult, an unavailable tweet with reason Protected, one with any other
        // reason, and a tweet without media each give their own code.
        assertEquals(3420, code(tweet("{}")))
        assertEquals(3421, code(tweet("""{"result":{"__typename":"TweetUnavailable","reason":"Protected"}}""")))
        assertEquals(2000, code(tweet("""{"result":{"__typename":"TweetUnavailable","reason":"Other"}}""")))
        assertEquals(3000, code(tweet("""{"result":{"legacy":{"full_text":"no media"}}}""")))

        // The 403 answers the first request made, the token activation, so no token is obtained
        // and the result is code 5000.
        server.enqueue(MockResponse().setResponseCode(403))
        val noToken = try {
            TweetParser.fetchTweetMedia("https://x.com/a/status/7"); -1
        } catch (e: BaseParseException) {
            e.code
        }
        assertEquals(5000, noToken)
        // A URL without a status segment gives no id.
        assertEquals(null, TweetParser.extractStatusId("https://x.com/home"))
    }

    @Test
    fun aCardGivesEachVideoOnceAndACardWithoutMediaGivesItsCode() {
        // The card JSON goes in as a string value; JSONObject.quote escapes it so it can be
        // embedded inside the outer JSON.
        fun card(unified: String) = JSONObject(tweet("""{"result":{"legacy":{"full_text":"c"},"card":{"legacy":{
            "name":"unified_card","binding_values":[{"key":"unified_card","value":{"string_value":${JSONObject.quote(unified)}}}]}}}}"""))
        val video = """{"media_entities":{"m1":{"type":"video","media_url_https":"https://img/c.jpg",
            "video_info":{"duration_millis":3000,"variants":[{"url":"https://v/vid/640x360/c.mp4"}]}}}}"""
        // A video taken from the card's media_entities, listed once.
        assertEquals(listOf("https://v/vid/640x360/c.mp4"), TweetParser.parseTweet(card(video)).items.map { it.videoUrl })

        val noMedia = try {
            TweetParser.parseTweet(card("{}")); -1
        } catch (e: BaseParseException) {
            e.code
        }
        assertEquals(3000, noMedia)
    }
}

/*
 * Turns a tweet address into the author, the text and a list of media items by calling the Twitter
 * web API with a guest token. fetchTweetMedia takes the numeric status id from extractStatusId and
 * reuses the guest token cached in this object's fields, or requests a new one. It then asks for
 * the tweet result and passes the JSON to parseTweet. If parsing fails with anything other than
 * codes 3420 to 3423, it reads the same response again for the quoted tweet's media. Both paths
 * collect items through parsePhotos, parseVideoVariants and parseImageBindings, and trim a
 * trailing short link from the text with removeTcoUrl.
 */
package app.parser

import com.synerix.android.ump.base.exception.BaseParseException
import fk.MediaItem2
import fk.TweetMediaResult
import fk.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import zj.HttpClientKt
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TweetParser {

    /**
     * Content type for the empty body posted when activating a guest token.
     */
    val jsonMediaType = "application/json;charset=UTF-8".toMediaType()

    var client: OkHttpClient? = null
    /**
     * Guest token shared by every call on this singleton. It is replaced when it is empty or more
     * than an hour old, and is left null or empty after a failed activation.
     */
    var guestToken: String? = null
    /**
     * Wall-clock millis of the last successful activation. It is only updated after a non-empty
     * token arrives, so a failed attempt does not restart the one-hour window.
     */
    var guestTokenTime: Long = 0
    /**
     * Sent as the Authorization header on both the token activation and the tweet request.
     */
    val bearerToken by lazy { "YOUR_BEARER_TOKEN" }

    /**
     * Card name and binding key that mark a unified card, whose media sit in a JSON string rather
     * than in nested objects.
     */
    private val UNIFIED_CARD = "unified_card"
    private val VIDEO_INFO = "video_info"

    /**
     * The network work runs on the caller's thread. Error codes: 3001 means no status id or no
     * usable response, 5000 means no guest token, and 3000 means no media on either the tweet or
     * its quoted tweet. Codes 3420 to 3423 from parseTweet are passed through unchanged.
     */
    @Throws(BaseParseException::class, IOException::class, JSONException::class)
    fun fetchTweetMedia(tweetUrl: String): TweetMediaResult {
        val statusId = extractStatusId(tweetUrl)
        // extractStatusId returns null when the address does not match its pattern, so a non-tweet
        // address stops here before any request is made.
        if (statusId.isNullOrEmpty()) {
            throw BaseParseException(3001, "Status id is null or empty")
        }
        // Request a new guest token when none is cached or the cached one is older than an hour
        if (guestToken.isNullOrEmpty() || System.currentTimeMillis() - guestTokenTime > TimeUnit.HOURS.toMillis(1)) {
            // Response bodies that are not successful or are missing yield null here. JSON without
            // a guest_token key yields an empty string, and both cases end in the 5000 error
            // below.
            val guestTokenResult = HttpClientKt.execute(
                "https://api.twitter.com/1.1/guest/activate.json",
                hashMapOf("Authorization" to bearerToken),
                "".toRequestBody(jsonMediaType)
            ).use {
                if (it.isSuccessful) {
                    it.body?.let { body -> JSONObject(body.string()).optString("guest_token") }
                } else null
            }
            // Assigned before the check so a failed activation clears the old value, which makes
            // the next call try again instead of sending an expired token.
            guestToken = guestTokenResult
            if (guestTokenResult.isNullOrEmpty()) throw BaseParseException(5000, "Can not gen guest token")
            guestTokenTime = System.currentTimeMillis()
        }
        // statusId holds only digits because of the extractStatusId regex, so interpolating it
        // into this literal cannot break the JSON.
        val jsonStr = """
            {
                "features": {
                    "responsive_web_graphql_exclude_directive_enabled": true,
                    "verified_phone_label_enabled": false,
                    "responsive_web_graphql_timeline_navigation_enabled": true,
                    "responsive_web_graphql_skip_user_profile_image_extensions_enabled": false,
                    "tweetypie_unmention_optimization_enabled": true,
                    "vibe_api_enabled": false,
                    "responsive_web_edit_tweet_api_enabled": false,
                    "graphql_is_translatable_rweb_tweet_is_translatable_enabled": false,
                    "view_counts_everywhere_api_enabled": true,
                    "longform_notetweets_consumption_enabled": true,
                    "tweet_awards_web_tipping_enabled": false,
                    "freedom_of_speech_not_reach_fetch_enabled": false,
                    "standardized_nudges_misinfo": false,
                    "tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled": false,
                    "interactive_text_enabled": false,
                    "responsive_web_twitter_blue_verified_badge_is_enabled": true,
                    "responsive_web_text_conversations_enabled": false,
                    "longform_notetweets_richtext_consumption_enabled": false,
                    "responsive_web_enhance_cards_enabled": false,
                    "longform_notetweets_rich_text_read_enabled": true,
                    "responsive_web_media_download_video_enabled": true,
                    "responsive_web_twitter_article_tweet_consumption_enabled": true,
                    "longform_notetweets_inline_media_enabled": true,
                    "creator_subscriptions_tweet_preview_api_enabled": true
                },
                "variables": {
                    "with_rux_injections": false,
                    "includePromotedContent": true,
                    "withCommunity": true,
                    "withQuickPromoteEligibilityTweetFields": true,
                    "withBirdwatchNotes": true,
                    "withDownvotePerspective": false,
                    "withReactionsMetadata": false,
                    "withReactionsPerspective": false,
                    "withVoice": true,
                    "withV2Timeline": true,
                    "tweetId": "$statusId"
                }
            }
        """.trimIndent()
        // The literal is parsed and then split because the endpoint takes variables and features
        // as two separate URL-encoded JSON query parameters.
        val json = JSONObject(jsonStr)
        val variables = json.getJSONObject("variables")
        val features = json.getJSONObject("features")
        val statusResultUrl =
            "https://twitter.com/i/api/graphql/0hWvDhmW8YQ-S_ib3azIrw/TweetResultByRestId?variables=${
                URLEncoder.encode(
                    variables.toString(),
                    "UTF-8"
                )
            }&features=${URLEncoder.encode(features.toString(), "UTF-8")}"
        // The guest token goes in its own header alongside the bearer Authorization. A non-2xx
        // reply gives null and ends in the 3001 error below. A body that is not JSON throws
        // JSONException from here, outside the fallback try.
        val statusJson = HttpClientKt.execute(
            statusResultUrl,
            hashMapOf("Authorization" to bearerToken, "x-guest-token" to guestToken.orEmpty()),
            null
        ).use {
            if (it.isSuccessful) {
                val string = it.body?.string()
                string?.let { body -> JSONObject(body) }
            } else null
        }
        if (statusJson != null) {
            return try {
                parseTweet(statusJson)
            } catch (e: Throwable) {
                // Codes 3420 to 3423 describe a tweet that is deleted or unavailable, so they are
                // rethrown. Any other failure falls through to the quoted-tweet parse below,
                // including code 2000, code 3000 and JSON errors.
                if (e is BaseParseException) {
                    val code = e.code
                    when (code) {
                        3420,
                        3421,
                        3422,
                        3423 -> {
                            throw e
                        }
                    }
                }
                // The author and text still come from the outer tweet; only the media are taken
                // from quoted_status_result.
                val data = statusJson.optJSONObject("data")
                val user = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("core")?.optJSONObject("user_results")?.optJSONObject("result")?.optJSONObject("legacy")
                val userInfo = UserInfo().apply {
                    name = user?.optString("name")
                    profileImageUrl = user?.optString("profile_image_url_https")
                }
                val noteTweet = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("note_tweet")?.optJSONObject("note_tweet_results")?.optJSONObject("result")?.optString("text")
                val fullText = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("legacy")?.optString("full_text")?.removeTcoUrl()
                // A long-form note tweet's text wins when it is non-empty. Otherwise legacy
                // full_text is used, with a trailing short link removed.
                val text = (noteTweet?.takeIf { it.isNotEmpty() } ?: fullText)
                val items = arrayListOf<MediaItem2>()
                val quotedLegacy = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("quoted_status_result")?.optJSONObject("result")?.optJSONObject("legacy")
                val mediaArray = quotedLegacy?.optJSONObject("extended_entities")?.optJSONArray("media")
                if (mediaArray != null && mediaArray.length() > 0) {
                    val length = mediaArray.length()
                    for (i in 0 until length) {
                        val mediaNode = mediaArray.optJSONObject(i) ?: continue
                        val type = mediaNode.optString("type")
                        // Video and animated GIF entries both become one item per playable
                        // variant. Photos are collected separately afterwards, so a mixed tweet
                        // lists its videos before its photos.
                        if (type.equals("video", true) || type.equals("animated_gif", true)) {
                            var mediaUrl = mediaNode.optString("media_url_https")
                            if (mediaUrl.isEmpty()) mediaUrl = mediaNode.optString("media_url")
                            val videoInfo = mediaNode.optJSONObject("video_info")
                            // With org.json, optDouble gives NaN for a missing key, and
                            // NaN.toInt() is 0. Fractions are truncated, so 15500 ms becomes 15
                            // seconds.
                            val duration = ((videoInfo?.optDouble("duration_millis") ?: 0.0) / 1000).toInt()
                            parseVideoVariants(videoInfo)?.forEach {
                                // url carries the media node's media_url_https, falling back to
                                // media_url. The playable address stays in videoUrl, set by
                                // parseVideoVariants.
                                it.url = mediaUrl
                                it.durationSeconds = duration
                                items.add(it)
                            }
                        }
                    }
                    items.addAll(parsePhotos(mediaArray))
                } else {
                    // Without extended_entities, the quoted tweet's media may sit in a card,
                    // either a unified card or one with image binding values.
                    val quotedCard = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("quoted_status_result")?.optJSONObject("result")?.optJSONObject("card")
                    val cardLegacy = quotedCard?.optJSONObject("legacy")
                    if (cardLegacy?.optString("name") == UNIFIED_CARD) {
                        val items1 = cardLegacy.optJSONArray("binding_values")
                        var mediaEntities: String? = null
                        if (items1 != null) {
                            for (index in 0 until items1.length()) {
                                val itemObj = items1.optJSONObject(index)
                                if (itemObj.optString("key") == UNIFIED_CARD) {
                                    // orEmpty turns a missing string_value into an empty string.
                                    // JSONObject then fails on it, runCatching turns that into
                                    // null, and no unified-card items are added.
                                    mediaEntities = itemObj.optJSONObject("value")?.optString("string_value").orEmpty()
                                    break
                                }
                            }
                        }
                        val jsonObject = mediaEntities?.let { runCatching { JSONObject(it) }.getOrNull() }
                        val mediaItems = jsonObject?.optJSONObject("media_entities")
                        // Entries of media_entities are visited in key order. Photo entries become
                        // single photo items, and every other type is read as a video through its
                        // video_info.
                        mediaItems?.keys()?.forEach {
                            val item = mediaItems.optJSONObject(it)
                            if (item?.optString("type") == "photo") {
                                val photoUrl = item.optString("media_url_https")
                                items.add(MediaItem2().apply { url = photoUrl; type = "photo" })
                            } else {
                                val videoInfo = item?.optJSONObject(VIDEO_INFO)
                                val videoVariants = parseVideoVariants(videoInfo)
                                val mediaUrl = item?.optString("media_url_https")
                                // Here the duration is read with optInt, so a missing key gives 0.
                                // For example, 15500 ms times 1f divided by 1000 is 15.5f, which
                                // truncates to 15.
                                val duration = ((videoInfo?.optInt("duration_millis") ?: 0) * 1f / 1000).toInt()
                                videoVariants?.forEach {
                                    it.url = mediaUrl
                                    it.durationSeconds = duration
                                    items.add(it)
                                }
                            }
                        }
                        // The last media entity is parsed once more as a standalone JSON object
                        var map: String? = ""
                        // optString on a nested object returns its JSON text, so after the loop
                        // map holds the last entity serialized. It stays an empty string when
                        // there are no keys.
                        mediaItems?.keys()?.forEach {
                            map = mediaItems.optString(it)
                        }
                        val unifiedCard = map?.let { runCatching { JSONObject(it) }.getOrNull() }
                        val videoInfo = unifiedCard?.optJSONObject(VIDEO_INFO)
                        val videoVariants = parseVideoVariants(videoInfo)
                        val mediaUrl = unifiedCard?.optString("media_url_https")
                        val duration = ((videoInfo?.optInt("duration_millis") ?: 0) * 1f / 1000).toInt()
                        videoVariants?.forEach {
                            it.url = mediaUrl
                            it.durationSeconds = duration
                            // The videoUrl check drops variants the loop above already added, so
                            // the last entity's videos are not listed twice.
                            if (items.none { added -> added.videoUrl == it.videoUrl }) items.add(it)
                        }
                    } else {
                        // Cards that are not unified keep their pictures in binding_values entries
                        // of type IMAGE.
                        val bindingValues = cardLegacy?.optJSONArray("binding_values")
                        items.addAll(parseImageBindings(bindingValues))
                    }
                }
                // An empty list means neither the outer tweet nor the quoted tweet gave any media,
                // so the call fails with 3000.
                if (items.isEmpty()) {
                    throw BaseParseException(3000, "Can not parsePhoto or parseVideo from the quoted tweet")
                }
                return TweetMediaResult().apply {
                    this.user = userInfo
                    this.items = items
                    this.text = text
                }
            }
        } else {
            throw BaseParseException(3001, "Status json not found")
        }
    }

    fun extractStatusId(url: String): String? {
        // matches() needs the whole string to fit, so the leading and trailing .* absorb the host
        // and any query. Because \d+ needs at least one digit, a match never gives an empty id.
        val compile = Pattern.compile(".*(?:(?:i/web|[^/]+)/status|statuses)/(\\d+).*")
        val matcher = compile.matcher(url)
        return if (matcher.matches()) {
            matcher.group(1).orEmpty()
        } else {
            null
        }
    }

    @Throws(BaseParseException::class, JSONException::class)
    fun parseTweet(json: JSONObject): TweetMediaResult {
        val data = json.optJSONObject("data")
        val tweetResult = data?.optJSONObject("tweetResult")
        // A tweetResult object that is present but empty is reported as 3420. If tweetResult is
        // missing entirely, parsing continues and ends with 3000.
        if (tweetResult != null && tweetResult.length() == 0) {
            throw BaseParseException(3420, "media is deleted")
        }
        val result = tweetResult?.optJSONObject("result")
        if (result?.optString("__typename")?.lowercase() == "tweetunavailable") {
            val reason = result.optString("reason")
            // The comparison is case-insensitive, and unknown reasons fall to 2000. The raw reason
            // text becomes the exception message, so "Protected" gives code 3421 with message
            // "Protected".
            val code = when (reason.lowercase()) {
                "suspended" -> 3423
                "protected" -> 3421
                "nsfwloggedout" -> 3422
                else -> 2000
            }
            throw BaseParseException(code, reason)
        }
        val user = result?.optJSONObject("core")?.optJSONObject("user_results")?.optJSONObject("result")?.optJSONObject("legacy")
        val userInfo = UserInfo().apply {
            name = user?.optString("name")
            profileImageUrl = user?.optString("profile_image_url_https")
        }
        val legacy = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("legacy")
        val extendedEntities = legacy?.optJSONObject("extended_entities")
        val noteTweet = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("note_tweet")?.optJSONObject("note_tweet_results")?.optJSONObject("result")?.optString("text")
        val fullText = legacy?.optString("full_text")?.removeTcoUrl()
        // The note text is used as it is; only the legacy full_text is passed through
        // removeTcoUrl.
        val text = (noteTweet?.takeIf { it.isNotEmpty() } ?: fullText)
        val mediaArray = extendedEntities?.optJSONArray("media")
        val items = arrayListOf<MediaItem2>()
        // Media come from extended_entities when it holds at least one entry. Cards are only
        // consulted when it is missing or empty.
        if (mediaArray != null && mediaArray.length() > 0) {
            val length = mediaArray.length()
            for (i in 0 until length) {
                val mediaNode = mediaArray.optJSONObject(i) ?: continue
                val type = mediaNode.optString("type")
                // Only video and animated_gif types are expanded here; photo entries are picked up
                // by parsePhotos afterwards.
                if (type.equals("video", true) || type.equals("animated_gif", true)) {
                    var mediaUrl = mediaNode.optString("media_url_https")
                    if (mediaUrl.isEmpty()) mediaUrl = mediaNode.optString("media_url")
                    val videoInfo = mediaNode.optJSONObject("video_info")
                    val duration = ((videoInfo?.optDouble("duration_millis") ?: 0.0) / 1000).toInt()
                    parseVideoVariants(videoInfo)?.forEach {
                        it.url = mediaUrl
                        it.durationSeconds = duration
                        items.add(it)
                    }
                }
            }
            items.addAll(parsePhotos(mediaArray))
        } else {
            val cardLegacy = data?.optJSONObject("tweetResult")?.optJSONObject("result")?.optJSONObject("card")?.optJSONObject("legacy")
            if (cardLegacy?.optString("name") == UNIFIED_CARD) {
                val bindingValues = cardLegacy.optJSONArray("binding_values")
                // Finds the first binding entry whose key is the unified card key. Its value's
                // string_value holds the card's JSON as text.
                val bindingValue = bindingValues?.let { values ->
                    (0 until values.length()).firstNotNullOfOrNull { index ->
                        val item = values.optJSONObject(index)
                        item.takeIf { it.optString("key") == UNIFIED_CARD }
                    }
                }
                // A missing or malformed string parses to null through runCatching, which leaves
                // items empty for this branch.
                val unifiedCard = bindingValue?.optJSONObject("value")?.optString("string_value").orEmpty().runCatching { JSONObject(this) }.getOrNull()
                val mediaEntities = unifiedCard?.optJSONObject("media_entities")
                mediaEntities?.keys()?.forEach {
                    // Entities that are not objects are skipped instead of aborting the whole
                    // iteration.
                    val item = mediaEntities.optJSONObject(it) ?: return@forEach
                    if (item.optString("type") == "photo") {
                        val photoUrl = item.optString("media_url_https")
                        items.add(MediaItem2().apply { url = photoUrl; type = "photo" })
                    } else {
                        val videoInfo = item.optJSONObject(VIDEO_INFO)
                        val videoVariants = parseVideoVariants(videoInfo)
                        val mediaUrl = item.optString("media_url_https")
                        val duration = ((videoInfo?.optInt("duration_millis") ?: 0) * 1f / 1000).toInt()
                        videoVariants?.forEach {
                            it.url = mediaUrl
                            it.durationSeconds = duration
                            items.add(it)
                        }
                    }
                }
                // The last media entity is parsed once more as a standalone JSON object
                var map: String? = ""
                mediaEntities?.keys()?.forEach {
                    map = mediaEntities.optString(it)
                }
                val unifiedCardMediaEntity = map?.let { runCatching { JSONObject(it) }.getOrNull() }
                val videoInfo = unifiedCardMediaEntity?.optJSONObject(VIDEO_INFO)
                val videoVariants = parseVideoVariants(videoInfo)
                val mediaUrl = unifiedCardMediaEntity?.optString("media_url_https")
                val duration = ((videoInfo?.optInt("duration_millis") ?: 0) * 1f / 1000).toInt()
                // The check against existing videoUrl values drops variants already added by the
                // loop above.
                videoVariants?.forEach {
                    it.url = mediaUrl
                    it.durationSeconds = duration
                    if (items.none { added -> added.videoUrl == it.videoUrl }) items.add(it)
                }
            } else {
                val bindingValues = cardLegacy?.optJSONArray("binding_values")
                items.addAll(parseImageBindings(bindingValues))
            }
        }
        if (items.isEmpty()) {
            throw BaseParseException(3000, "Can not parsePhoto or parseVideo from the origin tweet")
        }
        return TweetMediaResult().apply {
            this.user = userInfo
            this.items = items
            this.text = text
        }
    }

    /**
     * Collects items of type photo, compared case-insensitively, in array order. The key joins
     * url, width and height, for example "a.jpg" with 1200 and 800 becoming "a.jpg1200800", so a
     * repeated entry with the same size is added once. Missing original_info gives 0 for both
     * dimensions.
     */
    fun parsePhotos(mediaArray: JSONArray): ArrayList<MediaItem2> {
        val photos = arrayListOf<MediaItem2>()
        val keys = mutableSetOf<String>()
        for (i in 0 until mediaArray.length()) {
            val mediaNode = mediaArray.optJSONObject(i) ?: continue
            if ("photo".equals(mediaNode.optString("type"), true)) {
                val url = mediaNode.optString("media_url_https")
                val width = mediaNode.optJSONObject("original_info")?.optInt("width") ?: 0
                val height = mediaNode.optJSONObject("original_info")?.optInt("height") ?: 0
                if (!url.isNullOrEmpty() && keys.contains(url + width + height).not()) {
                    keys.add(url + width + height)
                    photos.add(
                        MediaItem2().apply {
                            this.url = url
                            this.width = width
                            this.height = height
                            type = "photo"
                        }
                    )
                }
            }
        }
        return photos
    }

    /**
     * Returns null when there is no variants array or it is empty. Otherwise it returns one video
     * item per variant, which may be an empty list if every variant is a playlist.
     */
    fun parseVideoVariants(video: JSONObject?): ArrayList<MediaItem2>? {
        val variants = video?.optJSONArray("variants")
        if (variants != null && variants.length() > 0) {
            val items = arrayListOf<MediaItem2>()
            val length = variants.length()
            for (i in 0 until length) {
                val variantNode = variants.optJSONObject(i)
                val url = variantNode.optString("url")
                // Variants ending in .m3u8 are playlists rather than single files, so they are not
                // offered as items.
                if (url.endsWith(".m3u8")) continue

                var width = 0
                var height = 0
                // Dimensions come from a path segment such as "/1280x720/", giving width 1280 and
                // height 720. Without one, both stay 0.
                val matcher = Pattern.compile("/(\\d+)x(\\d+)/").matcher(url)
                if (matcher.find()) {
                    width = matcher.group(1).orEmpty().toIntOrNull() ?: 0
                    height = matcher.group(2).orEmpty().toIntOrNull() ?: 0
                }

                items.add(MediaItem2().apply {
                    this.videoUrl = url
                    this.width = width
                    this.height = height
                    type = "video"
                })
            }
            return items
        }
        return null
    }

    /**
     * Turns IMAGE-type binding values of a card into photo items. It skips entries without a value
     * object or image_value, and skips blank urls. The same url, width and height key as
     * parsePhotos stops duplicates, and a null array gives an empty list.
     */
    fun parseImageBindings(bindingValues: JSONArray?): ArrayList<MediaItem2> {
        val items = arrayListOf<MediaItem2>()
        if (bindingValues != null) {
            val keys = mutableSetOf<String>()
            for (i in 0 until bindingValues.length()) {
                val item = bindingValues.optJSONObject(i) ?: continue
                val value = item.optJSONObject("value") ?: continue
                val type = value.optString("type")
                if ("IMAGE".equals(type, true)) {
                    val imageValue = value.optJSONObject("image_value")
                    if (imageValue != null) {
                        val url = imageValue.optString("url")
                        val width = imageValue.optInt("width")
                        val height = imageValue.optInt("height")
                        if (!url.isNullOrBlank() && keys.contains(url + width + height).not()) {
                            keys.add(url + width + height)
                            items.add(MediaItem2().apply {
                                this.url = url
                                this.width = width
                                this.height = height
                                this.type = "photo"
                            })
                        }
                    }
                }
            }
        }
        return items
    }

    fun String.removeTcoUrl(): String {
        var result = this
        return try {
            // Takes the last 23 characters. A string shorter than that makes substring throw, and
            // the catch then returns the text unchanged.
            val tcoUrl = substring(length - 23)
            if (tcoUrl.startsWith("https://t.co/")) {
                // removeSuffix only cuts when the text ends with exactly those characters, which
                // here it always does, so the tail is removed whenever it starts with the
                // short-link prefix.
                result = removeSuffix(tcoUrl)
            }
            result
        } catch (e: Exception) {
            result
        }
    }
}

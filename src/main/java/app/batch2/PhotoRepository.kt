/*
 * Scrapes a social site's public profile pages and its GraphQL endpoint for one user's profile
 * data, videos and photos. fetchProfile downloads the profile HTML and builds a profile from an
 * embedded JSON script with parseProfileHtml. It also stores timeline sections, found by
 * extractSectionsJson and parseTimelineNav, in userCache under the profile slug. fetchVideos,
 * fetchSections and fetchPhotosPage later read that cache by slug to fill the page id, section
 * token or collection id of their POST bodies, so fetchProfile must have run for a user first or
 * those ids are sent empty. Their responses become PageResponse lists of VideoPageData through
 * parseVideoPage, parsePhotoPage or a caller-supplied function.
 */
package app.batch2

import app.batch.BatchHolder
import app.download.state.PageInfo
import app.download.state.PageResponse
import app.download.state.UserInfo as ProfileData
import app.download.state.ProfileSections
import app.download.state.VideoPageData
import com.fasterxml.jackson.databind.node.JsonNodeType
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.log.AnalyticsHolder
import app.log.AnalyticsLogger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.regex.Pattern

object PhotoRepository {

    /**
     * apply returns its receiver, so logger is the shared AnalyticsHolder.instance itself with
     * this tag set; the direct AnalyticsHolder.instance.log calls further down go to the same
     * object.
     */
    val logger: AnalyticsLogger = AnalyticsHolder.instance.apply { tag("FBDUserProfileParse") }

    // Profiles by profile URL
    val profileCache = ConcurrentHashMap<String, ProfileData>()

    /**
     * Read once when the object initializes; every request in this object goes through it via
     * executeRequest.
     */
    val okHttpClient = BatchHolder.batchConfig.okHttpClient

    // Timeline sections by user name (profile slug)
    val userCache = ConcurrentHashMap<String, ProfileSections>()
    /**
     * Declared nullable but always set; applyHeaders still skips it when null or empty. Only
     * requests from buildRequest use it, since the GraphQL requests set their own user-agent
     * header.
     */
    val userAgent: String? =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/137.0.0.0 Safari/537.36"
    /**
     * The cached pool is created only when lazyExecutor.value is first read.
     */
    val lazyExecutor = lazy { Executors.newCachedThreadPool() }

    /**
     * Reading lazyDispatcher.value also forces lazyExecutor, so the dispatcher and the executor
     * share one pool.
     */
    val lazyDispatcher = lazy { lazyExecutor.value.asCoroutineDispatcher() }

    /** Finds the data-sjs script of a photos page that holds its "pageItems"; group 1 is the script. */
    val parserState = Regex("<script type=\"application/json\"\\s+data-content-len=\"\\d+\"\\s+data-sjs>([^<]*\"pageItems\"[^<]*)</script>")

    /** An empty page for [userName]: no items and no next page. */
    fun emptyResult(userName: String): PageResponse<VideoPageData> = PageResponse(PageInfo(), emptyList())

    /**
     * Finds the first data-sjs JSON script containing both "__bbox" and "profile_tabs", reads it
     * with Jackson and walks a fixed path to profile_header_renderer.user, trying require index 9
     * and then 7 at the second level. The user node is re-serialized and read with org.json to
     * take name, id, url and profilePicMedium.uri. Returns null when no script matches, neither
     * path exists, or parsing throws.
     */
    fun parseProfileHtml(html: String): ProfileData? {
        // DOTALL lets a script span lines, and the lazy group ends each match at the first closing
        // script tag, so each find yields one script.
        val matcher =
            Pattern.compile("<script type=\"application/json\"\\s+data-content-len=\"\\d+\"\\s+data-sjs>(.*?)</script>",
                Pattern.DOTALL).matcher(html)
        var sjsContent: String? = null
        while (matcher.find()) {
            val group = matcher.group(1)
            // Only the first script holding both keys is kept; later ones are ignored.
            if (group != null && group.contains("\"__bbox\"") && group.contains("\"profile_tabs\"")) {
                sjsContent = group
                break
            }
        }

        if (sjsContent == null) {
            logger.log { "profile script not found" }
            return null
        }
        val jsonParser = jacksonObjectMapper()
        try {
            val rootNode = jsonParser.readTree(sjsContent)
            // path() yields MissingNode instead of null for an absent key or index, so this long
            // chain cannot throw; the result is checked below.
            var finalUserNode =
                rootNode.path("require").path(0).path(3).path(0).path("__bbox").path("require").path(9).path(3).path(1)
                    .path("__bbox").path("result").path("data").path("user").path("profile_header_renderer").path("user")
            // Fallback for pages where the same data sits at require index 7; an explicit JSON
            // null and a missing node both count as absent.
            if (finalUserNode.nodeType == JsonNodeType.NULL || finalUserNode is MissingNode) {
                finalUserNode =
                    rootNode.path("require").path(0).path(3).path(0).path("__bbox").path("require").path(7).path(3).path(1)
                        .path("__bbox").path("result").path("data").path("user").path("profile_header_renderer").path("user")
            }
            if (finalUserNode !is MissingNode && finalUserNode.nodeType != JsonNodeType.NULL) {
                // Round-trip through text so org.json's opt accessors can be used; they return
                // empty strings for absent keys instead of throwing.
                val profileJson = jsonParser.writerWithDefaultPrettyPrinter().writeValueAsString(finalUserNode)
                val profileJsonObject = JSONObject(profileJson)
                val profileImage = profileJsonObject.optJSONObject("profilePicMedium")?.optString("uri")
                val profileName = profileJsonObject.optString("name")
                val profileUid = profileJsonObject.optString("id")
                // Takes the last path segment: a url ending in /someone/ loses its trailing slash,
                // splits on slashes and gives someone. An absent url gives an empty slug.
                val profileSlug = profileJsonObject.optString("url")
                    .removeSuffix("/")
                    .split("/")
                    .last()
                val profileLink = profileJsonObject.optString("url")
                logger.log { "profile slug=$profileSlug name=$profileName id=$profileUid" }
                // id is always 0 here; userName is the slug, which fetchProfile uses as the
                // userCache key.
                return ProfileData(
                    id = 0,
                    userProfileUrl = profileLink!!,
                    userName = profileSlug,
                    userIcon = profileImage ?: "",
                    nickName = profileName,
                    userId = profileUid ?: ""
                )
            }
            logger.log { "profile user node not found" }
            return null
        } catch (e: Exception) {
            logger.log { "parse profile failed: $e" }
            return null
        }
    }

    /**
     * Takes profile_user.timeline_nav_app_sections from the given JSON, re-serializes it with
     * Jackson and decodes it into ProfileSections with kotlinx.serialization, then sets pageId
     * from profile_user.delegate_page.id. Any parse or decode failure is printed and gives null.
     */
    fun parseTimelineNav(json: String): ProfileSections? {
        val jsonParser = jacksonObjectMapper()
        try {
            val nodeTree = jsonParser.readTree(json)
            val javaObj = nodeTree.path("profile_user").path("timeline_nav_app_sections")
            val jsonString = jsonParser.writerWithDefaultPrettyPrinter().writeValueAsString(javaObj)
            val settings: ProfileSections? =
                Json.decodeFromString(ProfileSections.serializer(), jsonString)
            logger.log { "sections: $settings" }
            if (settings != null) {
                // asText on a missing node gives an empty string, so pageId becomes empty rather
                // than null when delegate_page is absent.
                settings.pageId = nodeTree.path("profile_user").path("delegate_page").path("id").asText()
            }
            return settings
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Uses the same script search and the same two require paths as parseProfileHtml, but goes one
     * step deeper to profile_tabs and returns that subtree as pretty-printed JSON text for
     * parseTimelineNav. Synchronized on the same object monitor as fetchProfile, which calls it
     * while holding the lock; the lock is reentrant, so that nested call does not block.
     */
    @Synchronized
    fun extractSectionsJson(html: String): String? {
        val matcher =
            Pattern.compile("<script type=\"application/json\"\\s+data-content-len=\"\\d+\"\\s+data-sjs>(.*?)</script>",
                Pattern.DOTALL).matcher(html)
        var sjsContent: String? = null
        while (matcher.find()) {
            val group = matcher.group(1)
            if (group != null && group.contains("\"__bbox\"") && group.contains("\"profile_tabs\"")) {
                sjsContent = group
                break
            }
        }

        if (sjsContent == null) {
            logger.log { "sections script not found" }
            return null
        }
        val jsonParser = jacksonObjectMapper()
        try {
            val rootNode = jsonParser.readTree(sjsContent)
            var tabsNode =
                rootNode.path("require").path(0).path(3).path(0).path("__bbox").path("require").path(9).path(3).path(1)
                    .path("__bbox").path("result").path("data").path("user").path("profile_header_renderer").path("user")
                    .path("profile_tabs")
            // As in parseProfileHtml, index 9 is tried first and index 7 only when the first path
            // is absent or null.
            if (tabsNode.nodeType == JsonNodeType.NULL || tabsNode is MissingNode) {
                tabsNode =
                    rootNode.path("require").path(0).path(3).path(0).path("__bbox").path("require").path(7).path(3).path(1)
                        .path("__bbox").path("result").path("data").path("user").path("profile_header_renderer").path("user")
                        .path("profile_tabs")
            }
            var tabsJson: String? = null
            if (tabsNode !is MissingNode && tabsNode.nodeType != JsonNodeType.NULL) {
                tabsJson = jsonParser.writerWithDefaultPrettyPrinter().writeValueAsString(tabsNode)
            } else {
                logger.log { "profile tabs node not found" }
            }
            // Null when neither path holds the tabs node; fetchProfile then stores no sections.
            return tabsJson
        } catch (e: Exception) {
            logger.log { "parse profile tabs failed: $e" }
            return null
        }
    }

    /**
     * Returns the cached profile for the URL without any request; otherwise downloads the page,
     * parses profile and timeline sections, and caches each one that parses. Synchronized on the
     * object, so concurrent profile fetches run one at a time. A failed parse is not cached, so
     * the next call downloads again.
     */
    @Synchronized
    fun fetchProfile(userUrl: String): ProfileData? {
        logger.log { "fetch profile: $userUrl" }
        val cached = profileCache[userUrl]
        if (cached != null) {
            return cached
        }
        val request = buildRequest(
            url = userUrl,
        )
        // Timing starts before the request and is logged after the body is read, so getUserTime
        // covers both.
        val startTime = System.currentTimeMillis()
        val response = executeRequest(request)

        if (response != null && response.isSuccessful) {
            val responseUrl = response.request.url
            logger.log { "response url: $responseUrl" }
            // string() reads and closes the body; a read failure becomes null and is handled like
            // an empty page.
            val html: String? = kotlin.runCatching {
                response.body?.string()
            }.getOrNull()
            BatchHolder.logEvent("getUserTime", mapOf("consumeTime" to System.currentTimeMillis() - startTime))
            if (!html.isNullOrEmpty()) {
                // parseProfileHtml catches its own exceptions; runCatching also covers anything
                // else it throws.
                val profile = kotlin.runCatching { parseProfileHtml(html) }.getOrNull()
                if (profile != null) {
                    profileCache[userUrl] = profile
                }
                // Sections are parsed even when the profile failed, but they are stored only under
                // a profile's userName, so without a profile they are dropped.
                val navDataJson = extractSectionsJson(html)
                if (navDataJson != null) {
                    val timelineNav = parseTimelineNav(navDataJson)
                    if (timelineNav != null && profile?.userName != null) {
                        userCache[profile.userName] = timelineNav
                    }
                }
                // getUserFailed is reported only for a page that downloaded with content but
                // yielded no profile.
                if (profile == null) {
                    BatchHolder.logEvent("getUserFailed", mapOf("site" to userUrl))
                }
                return profile
            }
        }
        // Reached on a failed call, an unsuccessful status or an empty body; response is null when
        // executeRequest failed, and closing releases the connection otherwise.
        response?.close()
        return null
    }

    /**
     * Builds a GET request with browser-style document headers plus the shared userAgent, used for
     * profile page downloads.
     */
    fun buildRequest(
        url: String,
    ): Request {
        // hashMapOf keeps no order, so these headers are added in an unspecified order; each name
        // appears once.
        val headers = hashMapOf(
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8",
            "Connection" to "keep-alive",
            "Sec-Fetch-Dest" to "document",
            "Sec-Fetch-Mode" to "navigate",
            "Sec-Fetch-Site" to "none",
            "Sec-Fetch-User" to "?1",
            "Upgrade-Insecure-Requests" to "1",
            "sec-ch-ua-mobile" to "?0",
            "cache-control" to "max-age=0",
            "te" to "trailers",
            "accept-language" to "en",
            "viewport-width" to "655",
        )
        return Request.Builder().url(url).applyHeaders(headers).build()
    }

    /**
     * header() replaces any earlier value of the same name, so a User-Agent entry in headers would
     * override userAgent because the map is applied after it.
     */
    private fun Request.Builder.applyHeaders(headers: Map<String, String>): Request.Builder {
        if (!userAgent.isNullOrEmpty()) {
            this.header("User-Agent", userAgent)
        }
        if (headers.isNotEmpty()) {
            headers.forEach { (key, value) ->
                this.header(key, value)
            }
        }
        return this
    }

    /**
     * Runs the call synchronously through the Firebase Performance wrapper for OkHttp, which
     * records network metrics. Any exception, network errors included, becomes null, so callers
     * cannot tell failure kinds apart. A returned Response is open; the caller must consume its
     * body or close it.
     */
    fun executeRequest(request: Request): Response? = kotlin.runCatching {
        FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
    }.getOrNull()

    /**
     * Turns an all_videos object into one page: page_info is decoded from its JSON text into
     * PageInfo, and each edge's node.channel_tab_thumbnail_renderer.video gives one VideoPageData.
     * Absent fields become empty strings or zero, so an edge without a video still adds an entry
     * with empty fields.
     */
    fun parseVideoPage(obj: JSONObject?): PageResponse<VideoPageData> {

        val edges = obj?.optJSONArray("edges")
        // optString on an object returns its JSON text, which is what the PageInfo serializer
        // decodes.
        val pageInfo = Json.decodeFromString(PageInfo.serializer(), obj?.optString("page_info") ?: "")

        val files: MutableList<VideoPageData> = mutableListOf()
        if (edges != null && edges.length() > 0) {
            for (i in 0.until(edges.length())) {
                val node = edges.optJSONObject(i).optJSONObject("node")

                val channel = node?.optJSONObject("channel_tab_thumbnail_renderer")
                val video = channel?.optJSONObject("video")

                val coverImg = video?.optJSONObject("image")?.optString("uri")
                // optLong gives 0 when play_count is absent.
                val viewCount = video?.optLong("play_count") ?: 0L
                val seeMoreLink = video?.optString("canonical_uri_with_fallback") ?: ""

                // The playable video is the target of the first attachment of the video's creation
                // story; its playable_url becomes downloadUrl.
                val playbackVideo = video?.optJSONObject("creation_story")
                    ?.optJSONArray("attachments")
                    ?.optJSONObject(0)?.optJSONObject("target")

                val url = playbackVideo?.optString("playable_url")
                val id = playbackVideo?.optString("id")
                val width = playbackVideo?.optInt("width") ?: 0
                val height = playbackVideo?.optInt("height") ?: 0

                val videoInfo = VideoPageData(
                    thumbnail = coverImg ?: "",
                    downloadUrl = url ?: "",
                    viewCount = viewCount,
                    width = width,
                    height = height,
                    id = id ?: "",
                    postUrl = seeMoreLink,
                )
                logger.log { "video: $videoInfo" }
                files.add(videoInfo)
            }
        }
        val pageResponse =
            PageResponse<VideoPageData>(pageInfo = pageInfo, list = files)
        logger.log { "video page: $pageResponse" }
        return pageResponse
    }

    /**
     * Posts the videos GraphQL query for the page id stored by fetchProfile under userName and
     * parses the first response line that mentions all_videos. Returns null on a failed call, an
     * unsuccessful status, an empty body, no matching line, or a parse error.
     */
    fun fetchVideos(userName: String): PageResponse<VideoPageData>? {
        // An unknown userName sends an empty pageID in the variables.
        val internalUserId = userCache[userName]?.pageId ?: ""

        val mediaType = "application/x-www-form-urlencoded".toMediaType()

        val body = RequestBody.create(
            mediaType,
            "av=0&__aaid=0&__user=0&__a=1&__req=k&__hs=20272.HYP:comet_loggedout_pkg.2.1...0&dpr=2&__ccg=MODERATE&__rev=1024414375&variables=" +
                    "{\"feedbackSource\":86,\"feedLocation\":\"PAGE_TIMELINE\",\"focusCommentID\":null,\"pageID\":\"" +
                    internalUserId +
                    "\",\"scale\":8,\"shouldLoadAdminControls\":false,\"showReactions\":true,\"useDefaultActor\":false}&server_timestamps=true&doc_id=24425490160381516"
        )

        val request = Request.Builder()
            .url("https://www.facebook.com/api/graphql/")
            .method("POST", body)
            .addHeader("accept", "*/*")
            .addHeader("accept-language", "zh-CN,zh;q=0.9,en;q=0.8")
            .addHeader("content-type", "application/x-www-form-urlencoded")
            .addHeader("origin", "https://www.facebook.com")
            .addHeader("priority", "u=1, i")
            .addHeader("referer", "https://www.facebook.com/loveasiaseries/photos")
            .addHeader("sec-ch-prefers-color-scheme", "dark")
            .addHeader("sec-ch-ua", "\"Not)A;Brand\";v=\"8\", \"Chromium\";v=\"138\", \"Google Chrome\";v=\"138\"")
            .addHeader(
                "sec-ch-ua-full-version-list",
                "\"Not)A;Brand\";v=\"8.0.0.0\", \"Chromium\";v=\"138.0.7204.93\", \"Google Chrome\";v=\"138.0.7204.93\""
            )
            .addHeader("sec-ch-ua-mobile", "?0")
            .addHeader("sec-ch-ua-model", "\"\"")
            .addHeader("sec-ch-ua-platform", "\"macOS\"")
            .addHeader("sec-ch-ua-platform-version", "\"15.5.0\"")
            .addHeader("sec-fetch-dest", "empty")
            .addHeader("sec-fetch-mode", "cors")
            .addHeader("sec-fetch-site", "same-origin")
            .addHeader(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/138.0.0.0 Safari/537.36"
            )
            .addHeader("x-asbd-id", "359341")
            .addHeader("x-fb-friendly-name", "CometProfilePlusVideosRootQuery")
            .addHeader("x-fb-lsd", "AVq21ejOT8c")
            .build()

        val s = executeRequest(request)

        if (s != null && s.isSuccessful) {
            val response = kotlin.runCatching {
                s.body?.string()
            }.getOrNull()
            if (!response.isNullOrEmpty()) {
                // The response holds several JSON documents separated by CRLF
                for (line in response.split("\r\n")) {
                    // Only the first line containing all_videos is parsed; its data.all_videos
                    // object goes to parseVideoPage, and a throw there gives null without trying
                    // later lines.
                    if (line.contains("all_videos")) {
                        return kotlin.runCatching {
                            parseVideoPage(JSONObject(line).optJSONObject("data")?.optJSONObject("all_videos"))
                        }.getOrNull()
                    }
                }
                // When no line matches, the whole raw response goes to the log.
                AnalyticsHolder.instance.log { response }
            }
        }
        s?.close()
        return null
    }

    /**
     * Fetches the first page of the photo section for a user.
     *
     * @param userName The user name for which to fetch the photo section.
     * @return The page, or null if it could not be loaded
     */
    fun fetchSections(userName: String): PageResponse<VideoPageData>? {

        // Token of the first section whose type is PHOTOS in the cached sections; empty when
        // fetchProfile has stored no sections for this userName.
        val sectionToken = userCache[userName]?.sections
            ?.find { it.node.sectionType == "PHOTOS" }
            ?.node?.sectionToken ?: ""

        logger.log { "section token: $sectionToken" }

        // The token is placed into the variables JSON text, and FormBody.Builder.add form-encodes
        // each value.
        val body = FormBody.Builder()
            .add("av", "0")
            .add("__aaid", "0")
            .add("__user", "0")
            .add("__a", "1")
            .add("__req", "m")
            .add("__hs", "20265.HYP:comet_loggedout_pkg.2.1...0")
            .add("dpr", "2")
            .add("__ccg", "EXCELLENT")
            .add("__rev", "1024217034")
            .add("__s", "unmoxd:alg9c5:ubjiej")
            .add("__comet_req", "15")
            .add("lsd", "AVpCI_86lVI")
            .add("jazoest", "2875")
            .add("__spin_r", "1024217034")
            .add("__spin_b", "trunk")
            .add("__spin_t", "1750928179")
            .add("__crn", "comet.fbweb.ProfileCometProfilePlusVideosRoute")
            .add("fb_api_caller_class", "RelayModern")
            .add("fb_api_req_friendly_name", "ProfileCometTopAppSectionQuery")
            .add(
                "variables",
                """{
            "collectionToken": null,
            "scale": 2,
            "sectionToken": "$sectionToken",
            "useDefaultActor": true,
            "__relay_internal__pv__CometUFIReactionsEnableShortNamerelayprovider": false,
            "__relay_internal__pv__FBReels_deprecate_short_form_video_context_gkrelayprovider": false,
            "__relay_internal__pv__FBReelsMediaFooter_comet_enable_reels_ads_gkrelayprovider": false,
            "__relay_internal__pv__FBUnifiedVideo_defer_thumbnailrelayprovider": false,
            "__relay_internal__pv__FBUnifiedVideoMediaFooter_comet_enable_reels_ads_gkrelayprovider": false,
            "__relay_internal__pv__FBUnifiedVideoMediaFooter_community_notes_reels_fb_web_unified_gkrelayprovider": true,
            "__relay_internal__pv__FBUnifiedVideo_enable_reel_music_metadatarelayprovider": false
        }""".trimIndent()
            )
            .add("server_timestamps", "true")
            .add("doc_id", "9981178495306427")
            .build()

        val request = Request.Builder()
            .url("https://www.facebook.com/api/graphql/")
            .post(body)
            .addHeader("accept", "*/*")
            .addHeader("accept-language", "zh-CN,zh;q=0.9")
            .addHeader("content-type", "application/x-www-form-urlencoded")
            .addHeader(
                "cookie",
                "datr=YOUR_DATR; sb=YOUR_SB; ps_l=1; ps_n=1; fr=YOUR_FR; wd=533x742"
            )
            .addHeader("origin", "https://www.facebook.com")
            .addHeader("priority", "u=1, i")
            .addHeader("referer", "https://www.facebook.com/ChinaBirding/videos")
            .addHeader("sec-ch-prefers-color-scheme", "light")
            .addHeader(
                "sec-ch-ua",
                "\"Google Chrome\";v=\"137\", \"Chromium\";v=\"137\", \"Not/A)Brand\";v=\"24\""
            )
            .addHeader(
                "sec-ch-ua-full-version-list",
                "\"Google Chrome\";v=\"137.0.7151.120\", \"Chromium\";v=\"137.0.7151.120\", \"Not/A)Brand\";v=\"24.0.0.0\""
            )
            .addHeader("sec-ch-ua-mobile", "?0")
            .addHeader("sec-ch-ua-model", "\"\"")
            .addHeader("sec-ch-ua-platform", "\"macOS\"")
            .addHeader("sec-ch-ua-platform-version", "\"15.5.0\"")
            .addHeader("sec-fetch-dest", "empty")
            .addHeader("sec-fetch-mode", "cors")
            .addHeader("sec-fetch-site", "same-origin")
            .addHeader(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/137.0.0.0 Safari/537.36"
            )
            .addHeader("x-asbd-id", "359341")
            .addHeader("x-fb-friendly-name", "ProfileCometTopAppSectionQuery")
            .addHeader("x-fb-lsd", "AVpCI_86lVI")
            .build()

        // A failed call returns null at once; otherwise use closes the response on every path
        // below, the early null returns included.
        val s = executeRequest(request) ?: return null
        return s.use { response ->
            if (!response.isSuccessful) {
                return@use null
            }
            val responseBody = response.body?.string()
            if (responseBody.isNullOrEmpty()) {
                return@use null
            }
            try {
                // pageItems sits under the first node of data.node.all_collections.nodes; any
                // missing level gives null, which parsePhotoPage receives as is.
                val pageItems = JSONObject(responseBody)
                    .optJSONObject("data")
                    ?.optJSONObject("node")
                    ?.optJSONObject("all_collections")
                    ?.optJSONArray("nodes")
                    ?.optJSONObject(0)
                    ?.optJSONObject("style_renderer")
                    ?.optJSONObject("collection")
                    ?.optJSONObject("pageItems")
                logger.log { "page items: $pageItems" }
                parsePhotoPage(pageItems)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Builds one page of photos: page_info is decoded as in parseVideoPage, and each edge's node
     * supplies the image fields. Photos carry no counts or sizes, so viewCount, width and height
     * are always 0.
     */
    fun parsePhotoPage(obj: JSONObject?): PageResponse<VideoPageData> {

        val pageInfo = Json.decodeFromString(PageInfo.serializer(), obj?.optString("page_info") ?: "")

        val edges = obj?.optJSONArray("edges")

        val files: MutableList<VideoPageData> = mutableListOf()
        if (edges != null && edges.length() > 0) {
            for (i in 0.until(edges.length())) {
                // getJSONObject throws when an edge is not an object; fetchSections catches that.
                val edge = edges.getJSONObject(i)

                // downloadUrl comes from the inner node.node.viewer_image.uri, while thumbnail
                // comes from the outer node.image.uri.
                val preview = edge.optJSONObject("node")
                    ?.optJSONObject("node")?.optJSONObject("viewer_image")
                    ?.optString("uri")

                val origin = edge.optJSONObject("node")
                    ?.optJSONObject("image")
                    ?.optString("uri")

                val originPage = edge.optJSONObject("node")
                    ?.optString("url")

                // id is the inner node's id, whereas postUrl is the outer node's url.
                val postId = edge.optJSONObject("node")
                    ?.optJSONObject("node")
                    ?.optString("id")

                AnalyticsHolder.instance.log {
                    "photo page: $originPage"
                }

                val photoInfo = VideoPageData(
                    thumbnail = origin ?: "",
                    downloadUrl = preview ?: "",
                    viewCount = 0L,
                    width = 0,
                    height = 0,
                    id = postId ?: "",
                    postUrl = originPage ?: ""
                )
                files.add(photoInfo)
            }
        }
        return PageResponse<VideoPageData>(pageInfo = pageInfo, list = files)
    }

    /**
     * Fetches a further page of a user's photos from a cursor and hands the pageItems JSON text to
     * procPage, returning what it builds. The collection id is the photos_by item of the PHOTOS
     * section cached by fetchProfile. Returns null on a failed call, an unsuccessful status, an
     * unreadable body, or when procPage throws or returns null.
     */
    fun <T> fetchPhotosPage(
        userName: String,
        cursor: String,
        count: Int,
        procPage: (String) -> T?
    ): T? {
        logger.log { "fetch photos page" }
        // 1. Get user section cache
        val section = userCache[userName]
        // Empty when the user, the PHOTOS section or its photos_by item is absent; the query is
        // still sent with that empty id.
        val pageId = section?.sections
            ?.find { it.node.sectionType == "PHOTOS" }
            ?.node?.collections?.items
            ?.find { it.tabKey == "photos_by" }
            ?.id ?: ""
        // 2. Construct GraphQL query
        val body = FormBody.Builder()
            .add("av", "0")
            .add("__aaid", "0")
            .add("__user", "0")
            .add("__a", "1")
            .add("__req", "c")
            .add("dpr", "2")
            .add("__ccg", "MODERATE")
            .add("__comet_req", "15")
            .add("lsd", "AVqmWuwuLoM")
            .add("fb_api_caller_class", "RelayModern")
            .add("fb_api_req_friendly_name", "ProfileCometAppCollectionPhotosRendererPaginationQuery")
            .add("variables", """{"count":$count,"cursor":"$cursor","scale":2,"id":"$pageId"}""")
            .add("server_timestamps", "true")
            .add("doc_id", "8889183631149820")
            .build()

        val request = Request.Builder()
            .url("https://www.facebook.com/api/graphql/")
            .addHeader("accept", "*/*")
            .addHeader("accept-language", "zh-CN,zh;q=0.9")
            .addHeader("content-type", "application/x-www-form-urlencoded")
            .addHeader("origin", "https://www.facebook.com")
            .addHeader("priority", "u=1, i")
            .addHeader("sec-ch-prefers-color-scheme", "light")
            .addHeader(
                "sec-ch-ua",
                "\"Not(A:Brand\";v=\"99\", \"Google Chrome\";v=\"133\", \"Chromium\";v=\"133\""
            )
            .addHeader(
                "sec-ch-ua-full-version-list",
                "\"Not(A:Brand\";v=\"99.0.0.0\", \"Google Chrome\";v=\"133.0.6943.142\", \"Chromium\";v=\"133.0.6943.142\""
            )
            .addHeader("sec-ch-ua-mobile", "?0")
            .addHeader("sec-ch-ua-model", "\"\"")
            .addHeader("sec-ch-ua-platform", "\"macOS\"")
            .addHeader("sec-ch-ua-platform-version", "\"15.3.1\"")
            .addHeader("sec-fetch-dest", "empty")
            .addHeader("sec-fetch-mode", "cors")
            .addHeader("sec-fetch-site", "same-origin")
            .addHeader(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/133.0.0.0 Safari/537.36"
            )
            .addHeader("x-asbd-id", "359341")
            .addHeader("x-fb-lsd", "AVqmWuwuLoM")
            .post(body)
            .build()
        // 3. Execute request
        val s = executeRequest(request)
        // Only a successful status is read; other responses fall through to close.
        if (s != null && s.isSuccessful) {
            val responseBody = kotlin.runCatching { s.body?.string() }.getOrNull()
            if (responseBody != null) {
                val jsonObject = kotlin.runCatching { JSONObject(responseBody) }.getOrNull()
                val dataObject = jsonObject?.optJSONObject("data")
                val nodeObject = dataObject?.optJSONObject("node")
                // optString returns pageItems as JSON text when it is an object and an empty
                // string when it is absent; pageItemsObject is null only when data or node is
                // missing.
                val pageItemsObject = nodeObject?.optString("pageItems")
                logger.log {
                    "page items: $pageItemsObject"
                }
                val page = kotlin.runCatching {
                    // A null pageItemsObject makes the !! throw, which runCatching turns into
                    // null, as it does for any exception from procPage.
                    procPage(pageItemsObject!!)
                }.getOrNull()
                if (page != null) {
                    return page
                }
            }
        }
        // Closes the response on every path that did not return a page.
        s?.close()
        return null
    }
}

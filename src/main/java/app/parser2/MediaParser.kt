package app.parser2

import app.detect.DetectResult
import app.detect.VariantEntry
import app.media.MediaType
import app.parser.SpiderChainProvider
import app.parser.TweetParser
import app.request.ParseRequest
import com.synerix.android.downloader.scaffold.common.exception.DetectFailException
import data.post.PostVariantEntity
import extractor.api.Extractor
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import fk.TweetMediaResult
import kotlinx.coroutines.runBlocking
import model.SpiderResult
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import post.TwiPostData

/**
 * The media step of the parsers, one class for both of its jobs.
 * kind 3 (SiteParser): reads a post's media with TweetParser and, when that finds nothing, with the
 * JS spider chain, and returns them as a DetectResult.
 * With an OkHttpClient (RemoteCache): the content length of a media url, from a HEAD request.
 */
class MediaParser(val kind: Int) : Extractor {

    private var okHttpClient: OkHttpClient? = null

    constructor(okHttpClient: OkHttpClient) : this(0) {
        this.okHttpClient = okHttpClient
    }

    override fun getName(): String = if (okHttpClient != null) "content_length" else "media"

    override fun accepts(input: ExtractorInput): Boolean = input is ParseRequest

    override fun parse(input: ExtractorInput, session: ExtractorSession): Any? {
        val request = input as ParseRequest
        val client = okHttpClient
        return if (client != null) contentLength(client, request.url) else detect(request.url)
    }

    /** null when the server names no length. */
    private fun contentLength(client: OkHttpClient, url: String): Long? {
        val request = Request.Builder().url(url).head().build()
        return client.newCall(request).execute().use { response ->
            response.header("Content-Length")?.toLongOrNull()
        }
    }

    private fun detect(url: String): DetectResult {
        val tweetError = try {
            val media = TweetParser.fetchTweetMedia(url)
            if (media.items.isNotEmpty()) {
                return fromTweet(url, media)
            }
            null
        } catch (e: Exception) {
            e
        }
        // The chain's configs may fail to load (IOException); then it has parsed no data.
        val spider = try {
            runBlocking { SpiderChainProvider.parseWithChain(SpiderResult(url, 0, "", null)) }
        } catch (e: IOException) {
            SpiderResult(url, 10002, e.toString(), null)
        }
        val post = spider.data as? TwiPostData
        if (post == null || post.mediaNodes.isEmpty()) {
            throw DetectFailException("No media found: $url (${spider.message})", tweetError, spider.code)
        }
        return fromSpider(url, post)
    }

    private fun fromTweet(url: String, media: TweetMediaResult): DetectResult {
        val entries = media.items.map { item ->
            variantEntry(url, item.type == "video", item.videoUrl, item.url, item.width, item.height, item.durationSeconds)
        }
        return DetectResult(
            media.text.orEmpty(),
            DetectResult.Author(media.user?.name, media.user?.profileImageUrl),
            entries,
            "tweet"
        )
    }

    /** One variant of a post at [url]: the video's file, or for a photo the picture itself. */
    private fun variantEntry(
        url: String, isVideo: Boolean, videoUrl: String?, pictureUrl: String?,
        width: Int, height: Int, durationSeconds: Int,
    ) = VariantEntry(
        PostVariantEntity(
            resourceUrl = (if (isVideo) videoUrl else pictureUrl).orEmpty(),
            originUrl = url,
            thumbnailUrl = pictureUrl,
            parentUrl = url,
            mediaType = if (isVideo) MediaType.VIDEO else MediaType.PHOTO,
            width = width,
            height = height,
            durationMs = durationSeconds * 1000L,
            // The versions of one video share its poster, which groups them.
            videoId = if (isVideo) pictureUrl else null,
        )
    )

    private fun fromSpider(url: String, post: TwiPostData): DetectResult {
        val entries = post.mediaNodes.map { node ->
            variantEntry(
                url, !node.type.equals("PHOTO", ignoreCase = true), node.videoUrl, node.displayUrl,
                node.width, node.height, node.duration
            )
        }
        return DetectResult(
            post.desc.orEmpty(),
            DetectResult.Author(post.userProfile?.name, null),
            entries,
            post.source
        )
    }
}

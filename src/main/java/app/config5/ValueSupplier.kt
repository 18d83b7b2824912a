/*
 * Returns one value chosen by an integer kind each time it is invoked, so an instance can be
 * passed wherever a Function0<Any?> factory is expected. Kinds 0 to 3 combine a string comparison
 * on DeviceConfig.cpuAbi with isArm64Device, kind 5 formats a one-line device summary, kinds 6 and
 * 7 return fixed code-to-package maps, and kinds 21 and above return compiled URL patterns. The
 * other kinds build working objects: a download folder, an HTTP client and media type, a coroutine
 * scope, a notification builder, and RemoteViews with pools around them. Nothing is cached, so
 * every call constructs its result again. Kinds 10, 16, 19 and 20 read
 * AppContextHolder.appContext, which must be set before they run.
 */
package app.config5

import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.download2.DownloadTracker
import app.loader.Loader
import app.notification.RemoteViewsPool
import app.retry.RetryPolicy
import com.android.now.appcontext.AppContextHolder
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The kind is fixed at construction, and callers receive Any?, so they must cast to the type their
 * kind produces, such as a Pattern for 21 or a File for 10.
 */
class ValueSupplier(private val kind:Int):Function0<Any?> {

    /**
     * There is no error branch: any kind not listed, such as 29 or -1, falls to the else pattern
     * rather than failing.
     */
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                // Kinds 0 to 3 form a two-by-two grid: the string decides which value cpuAbi must
                // equal, and the second operand requires isArm64Device to be false or true. When
                // cpuAbi equals "4GB" and isArm64Device is true, only kind 3 yields true.
                DeviceConfig.cpuAbi == "3GB" && !DeviceConfig.isArm64Device()
            }

            1 -> {
                DeviceConfig.cpuAbi == "3GB" && DeviceConfig.isArm64Device()
            }

            2 -> {
                DeviceConfig.cpuAbi == "4GB" && !DeviceConfig.isArm64Device()
            }

            3 -> {
                DeviceConfig.cpuAbi == "4GB" && DeviceConfig.isArm64Device()
            }

            4 -> {
                // Builds a new read-only set with the single entry shown; membership checks match
                // only that exact lowercase string.
                setOf("cortex-a7")
            }

            5 -> {
                val classify  = DeviceConfig.deviceLevel.name.lowercase()
                // Manufacturer, brand and model are joined with # between them, so values A, B and
                // C give A#B#C as one field of the summary.
                val brand  = Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL
                val sdkInt = DeviceConfig.defaultLevel
                val ram = DeviceConfig.cpuAbi
                val osSupport64 = DeviceConfig.isArm64Device()
                val cpuInfo = DeviceConfig.cpuVariant
                "This device's DeviceUsersClassify=$classify, DeviceBrand=$brand, SdkInt=$sdkInt, Ram=$ram, OsSupport64=$osSupport64, CpuInfo=$cpuInfo"
            }

            // Short codes mapped to package names of related apps
            6 -> {
                // Fixed lookup from short code to application id. If a key were repeated in mapOf,
                // only its last value would be kept, so each code must stay unique.
                mapOf(
                    "INS1" to "instasaver.instagram.video.downloader.photo",
                    "INS2" to "instagram.video.downloader.story.saver",
                    "INS3" to "instagram.video.downloader.story.saver.ig",
                    "INS3-lite" to "instagram.video.downloader.story.saver.ig.insaver",
                    "INS4" to "instasaver.instagram.video.downloader.photo.ig",
                    "INS5" to "instagram.video.downloader.story.saver.insta.ig",
                    "TTD1" to "tiktok.video.downloader.nowatermark.tiktokdownload",
                    "TTD2" to "tiktok.video.downloader.nowatermark.tiktokdownload.snaptik",
                    "FBD" to "facebook.video.downloader.savefrom.fb",
                    "FBD2" to "facebook.video.downloader.savefrom.fb.saver.fast",
                    "XD" to "lanrimex.twitter.videoindir.savegif.twdown",
                    "WAD" to "statussaver.videodownloader.downloadstatus.savestatus.storysaver",
                    "PTD" to "pin.pinterest.video.downloader.forpinterest.pinsaver",
                    "ALL1" to "free.video.downloader.converter.music",
                    "ALL3" to "video.downloader.videodownloader.tube",
                )
            }
            // Short codes mapped to package names of other downloader apps
            7 -> {
                // Codes here use a letter prefix and a running number within each group; get
                // returns null for a code not in the map.
                mapOf(
                    "I1" to "ins.freevideodownload.pro",
                    "I2" to "instasaver.videodownloader.photodownloader.repost",
                    "I3" to "videodownloader.instagram.videosaver",
                    "I4" to "video.downloader.allvideodownloader.videosaver",
                    "I5" to "donwloader.ins.fb.twitter.videodownloader",
                    "I6" to "com.instadownloader.instasave.igsave.ins",
                    "I7" to "com.brightstory.videodownload",
                    "I8" to "com.insta.downloader.saver.instake.ig.save.new",
                    "I9" to "com.seonapps.story.saver",
                    "I10" to "music.videomaker.editor.tempo.vinkle.beat.vunkle.effect",
                    "I11" to "com.storysaver.saveig",
                    "I12" to "com.story.downloader.reels.videodownloader.repost.fast.save.video.photos",
                    "I13" to "com.hooyee.downloaderinstag.photo.video.stories.saver.new",
                    "I14" to "photo.video.instasaveapp",
                    "I15" to "com.instasaver.downloader.instadownloader.igsaver",
                    "I16" to "com.brownhatlabs.trillrvideodownloader",
                    "I17" to "com.ig.video.downloader.instagram.reels.story.saver",
                    "I18" to "indownloader.instsaver.insaver.video.downloader.story.downloader",
                    "I19" to "instant.saver.for_instagram",
                    "I20" to "story.saver.insta",
                    "I21" to "com.shirokovapp.instasave",
                    "I22" to "videoeditor.videomaker.trim.music.videoeditorforyoutube",
                    "I23" to "instagram.photo.video.story.saver.reels.downloader",
                    "T1" to "com.snaptik.app.snaptik.snaptick10",
                    "T2" to "tt.video.downloader.saver.withoutwatermark.tmate.snaptik",
                    "T3" to "repost.share.tiktok.nowatermark.videosave.download.videodownloader.saver",
                    "T4" to "com.downloaderfor.tiktok",
                    "T5" to "com.video.downloader.tiktokdownloadernowatermark.nologo",
                    "T6" to "com.video.videodownloader_appdl",
                    "T7" to "download.video.tiktok.nowatermark.tiktokdownloader",
                    "T8" to "com.cavevideo.tiksave",
                    "T9" to "snaptik.snaptok.nowatermark.videodownloader.tiksaver.videosaver.watermark.remover",
                    "T10" to "com.tiktok.video.downloader.no.watermark.tk",
                    "T11" to "com.dba.tiktokvideosaver.nowatermark",
                    "T12" to "downloader.tiktokdownloader.tik.ttplayer.tok.videodownload",
                    "T13" to "video.downloader.nowatermark",
                    "T14" to "com.tiktokiocom.myapp",
                    "T15" to "com.grabtok.tiktokvideodownloader.nowatermark",
                    "T16" to "ru.codeluck.tiktok.downloader",
                    "T17" to "com.tiksaver.download.nowatermark",
                    "T18" to "com.desicoder.tikdown",
                    "T19" to "tt.video.downloader.nowatermark",
                    "T20" to "download.tiktok.tiktokdownload.nowatermark.videodownloader",
                    "F1" to "com.merryblue.facebookvideodownloader",
                    "F2" to "video.downloader.save.video.social.media",
                    "F3" to "fb.video.downloader",
                    "F4" to "com.all.social.video.downloader",
                    "F5" to "com.videodownloader.savevideos.socialmedia.video.saver",
                    "F6" to "com.fbvideodownloader.downloadfbvideos",
                    "F7" to "com.fragileheart.fbdl",
                    "F8" to "face.downloader",
                    "F9" to "com.psapps.videos.downloader.forfb",
                    "F10" to "com.globaldroid.fb_video_downloader",
                    "F11" to "com.newagedevs.story_video_downloader",
                    "F12" to "ciliconsky.fbvideo.downloader",
                    "X1" to "downloadtwittervideo.twitterdownloader.lanrimex.twittersaver",
                    "X2" to "tweeter.gif.lanrimex",
                    "X3" to "tweeload.twitter.video.downloader",
                    "X4" to "tweeter.savetwitter.lanrimex.downloadtwittervideos",
                    "X5" to "twittervideosaver.lanrimex.twimate.savetwittergif",
                    "X6" to "com.twittervid.twa",
                    "X7" to "net.videodownloader.twittervideoindir",
                    "X8" to "twitter.video.x.downloader.mp3.mp4",
                    "X9" to "com.twitter.videodownloader.savetweet.photodownloader.videos.photos.downloader",
                    "X10" to "xget.twitter.downloader",
                    "X11" to "twitter.videodownloader.gif.twetter.videosaver",
                    "X12" to "com.oneapp.freeapp.twitter.videodownloaderfortwitter",
                    "X13" to "com.appberry.lanrimex",
                    "X14" to "twimate.tweetdownloader.savetwittergif.lanrimex",
                    "X15" to "com.lanrimex.video.gif.twitter.save.xdl",
                    "X16" to "uk.co.wartechwick.lanrimex",
                    "X17" to "com.tuite.x.twittersave.downloader",
                    "P1" to "pin.pinterest.video.downloader.pinterest.downloader",
                    "P2" to "pinkaal.pinterest.video.downloader",
                    "P3" to "videodownloader.pinterest.video.download.pinterestdownloader",
                    "W1" to "statussaver.statusdownloader.downloadstatus.videoimagesaver",
                    "W2" to "statussaver.statusdownloader.videodownloader",
                    "W3" to "com.downlood.sav.whmedia",
                    "W4" to "savestatus.videodownloader.storysaver.statuskeeper",
                    "A1" to "videoplayer.videodownloader.downloader",
                    "A2" to "com.hdvideodownloader.downloaderapp",
                    "A3" to "free.video.downloader.freevideodownloader",
                )
            }

            8 -> {
                // Each call returns a new DownloadTracker, so state kept in one instance is not
                // seen through another obtained from a later invoke.
                DownloadTracker()
            }

            9 -> {
                Loader()
            }
            10 -> {
                    val baseDir = AppContextHolder.appContext.getExternalFilesDir(null)
                    val f = File(baseDir, "download")
                    // Creates the download folder and any missing parents under the app-specific
                    // external files root. The Boolean result is ignored, so a folder that already
                    // exists is returned just the same.
                    f.mkdirs()
                    f
            }
            // Returns constant text; its trailing space is part of the value.
            11 -> {
                "Check media track "
            }
            12 -> {
                RetryPolicy(17)
            }
            13 -> {
                // Connect, read and write each time out after 30 seconds, and other settings keep
                // OkHttp defaults. Each call builds a separate client with its own connection
                // pool, so sharing one result lets requests reuse connections.
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .writeTimeout(30,TimeUnit.SECONDS)
                    .build()
            }
            // toMediaType parses the type and its charset parameter; it throws
            // IllegalArgumentException on a malformed string.
            14 -> {
                "application/json;charset=utf-8".toMediaType()

            }
            15 -> {
                // CoroutineScope adds a Job when the context has none, so the whole scope can be
                // cancelled at once; work launched in it runs on the IO dispatcher.
                CoroutineScope(Dispatchers.IO)
            }
            16 -> {
                // From Android 8.0, a notification built here is shown only if a channel with the
                // download_channel id has been created.
                NotificationCompat.Builder(AppContextHolder.appContext, "download_channel")
            }
            17 -> {
                // The pool receives a supplier of kind 19, which inflates notification_download;
                // kind 18 pairs the same pool type with kind 20 and the big layout.
                RemoteViewsPool(ValueSupplier(19))
            }
            18 ->{
                RemoteViewsPool(ValueSupplier(20))
            }
            19 ->{
                RemoteViews(AppContextHolder.appContext.packageName, R.layout.notification_download)
            }
            20 ->{
                RemoteViews(AppContextHolder.appContext.packageName, R.layout.notification_download_big)
            }

            21 -> {
                Pattern.compile("https?://.*instagram\\.com/.*")
            }

            22 -> {
                Pattern.compile("https?://.*facebook\\.com/.*")

            }
            23 -> {
                Pattern.compile("https?://.*fb\\..*/.*")
            }

            24 -> {
                // Anchored with ^ and $; (s|) makes the s optional, as s? does in the other
                // patterns.
                Pattern.compile("^http(s|)://.*tiktok\\.com.*/.*$")
            }

            25 -> {
                // Group 1 lazily captures the first link on a subdomain of the site, with an
                // optional v/ segment, up to the earliest / or ? after at least one path
                // character. A match also needs a second http or https link later in the text that
                // contains tiktoklite.
                Pattern.compile("(https?://.*?\\.tiktok\\.com/(?:v/)?.+?)[/?]+?.*?https?://.*?tiktoklite.*")
            }

            26 -> {
                // The alternation accepts either domain name shown. Because .* comes before it,
                // hosts that merely end in those names match too.
                Pattern.compile("https?://.*(twitter|x)\\.com/.*")
            }

            27 -> {
                Pattern.compile("https?://.*threads\\.com/.*")

            }
            28 -> {
                Pattern.compile("https?://.*pin\\.it/.*")
            }

            else -> {
                // Default for every kind not listed above. Group 1 captures the numeric id after
                // /pin/, so a path /pin/12345/ yields 12345, because \d+ stops at the slash. The
                // optional prefix admits any host labels before the site name, and the .* after it
                // accepts any top-level domain.
                Pattern.compile("https?://(?:[^/]+\\.)?pinterest\\..*/pin/(\\d+).*")
            }
        }
    }


}

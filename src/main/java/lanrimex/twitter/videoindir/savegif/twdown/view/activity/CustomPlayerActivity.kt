/*
 * Plays a downloaded media file in the base PlayerActivity and adds a top bar of actions for the
 * post the file came from. onCreate reads the MediaProduct and path passed by
 * PlayerLauncher.start, routes every bar button to one onClick, installs an error provider that
 * logs failed playback to Firebase Analytics, and loads a native ad into the ad container. The
 * buttons copy the post text, open the source URL, share the video, or hand it to the
 * com.twitter.android package, logging an analytics event for most of these. Closing goes through
 * an interstitial ad, and registered destroy listeners run once in onDestroy and are then dropped.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import adlistener.NativeAdListener
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import clipboard.getClipboardManager
import com.synerix.android.player.PlayerActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import fileinfo.FileInfoHelper
import fileshare.toShareLauncher
import fileshare.toUri
import interstitial.DestroyListener
import interstitial.InterstitialAdHelper
import java.util.LinkedList
import lifecycle.DestroyListenerHost
import lifecycle.LifecycleListener
import logging.logWithBundle
import media.MediaProduct
import mediafile.getMediaFilePath
import nativead.NativeAdLoader
import playererror.PlayerErrorMessageProvider
import lanrimex.twitter.videoindir.savegif.twdown.R
import ui.showSafely
import util.listOfPaths
import util.logDebug
import util.openFloatingBlackWindow

/**
 * Acts as the click listener for all top bar buttons, choosing the action by view id, and as a
 * host where other objects register callbacks that run when the activity is destroyed.
 */
class CustomPlayerActivity : PlayerActivity(), View.OnClickListener, DestroyListenerHost {

    /**
     * Filled by addDestroyListener only while the activity is not finishing, and emptied in
     * onDestroy.
     */
    private val destroyListeners = LinkedList<LifecycleListener>()
    /**
     * Holds the source URL, which the failure event reports under the "site" key.
     */
    private var siteName: String? = null
    private var copyText: String? = null
    private var mediaInfo: MediaProduct? = null
    private var backButton: ImageView? = null
    private var copyAllButton: ImageView? = null
    private var shareButton: ImageView? = null
    private var twitterButton: ImageView? = null
    private var repostButton: ImageView? = null
    private var adContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is nullable, so a missing "products" extra leaves mediaInfo, siteName and
        // copyText null, and the buttons that need them do nothing.
        mediaInfo = intent.getSerializableExtra("products") as MediaProduct?
        siteName = mediaInfo?.sourceUrl
        copyText = mediaInfo?.text
        // The ?. calls below skip any button that is not found in the inflated layout.
        backButton = findViewById(R.id.ivBack)
        copyAllButton = findViewById(R.id.ivCopyAll)
        adContainer = findViewById(R.id.familyAd)
        shareButton = findViewById(R.id.ivShare)
        twitterButton = findViewById(R.id.ivTwitter)
        repostButton = findViewById(R.id.ivRepost)
        backButton?.setOnClickListener(this)
        shareButton?.setOnClickListener(this)
        repostButton?.setOnClickListener(this)
        copyAllButton?.setOnClickListener(this)
        twitterButton?.setOnClickListener(this)


        val playerView = findViewById<PlayerView>(R.id.playerView)
        // Reports playback failures together with details about the local file
        playerView?.setErrorMessageProvider(object : PlayerErrorMessageProvider(this) {
            override fun getErrorMessage(throwable: ExoPlaybackException): Pair<Int, String> {
                // The first value of the pair is kept unchanged and the second is used as the
                // cause text.
                val pair = super.getErrorMessage(throwable)
                val cause = pair.second
                // The file is inspected at the moment of the error; without a "path" extra,
                // fileInfo is null and the log text reads "(fileInfo: null)".
                val fileInfo = intent.getStringExtra("path")?.let {
                    FileInfoHelper.getFileInfo(this@CustomPlayerActivity, it)
                }
                val bundle = Bundle().apply {
                    putString("site", siteName)
                    putString("media_url", mediaInfo?.mediaUrl)
                    // Logs the ExoPlaybackException type constant, which says whether the failure
                    // came from the source, the renderer or elsewhere.
                    putInt("cause", throwable.type)
                    putString(
                        "real_cause",
                        cause + " (fileInfo: ${
                            fileInfo?.run { "[${file}] exist=$exist, length=$length" }
                        })"
                    )
                }
                FirebaseAnalytics.getInstance(this@CustomPlayerActivity)
                    .logEvent("action_file_play_fail", bundle)
                logWithBundle("EventAgent logEvent[action_file_play_fail], bundle=", bundle)
                // Returns the base pair as it was, so the logging does not change what the player
                // view shows.
                return pair
            }
        })

        // The loader is created only when the ad container exists, and no reference to it is kept.
        adContainer?.let {
            NativeAdLoader(this, "ad_icon_gallery_video", it, NativeAdListener(this))
        }
    }

    /**
     * Supplies the top bar layout to the base PlayerActivity.
     */
    override fun getTopBarLayoutId(): Int {
        return R.layout.layout_player_topbar
    }


    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the navigation bar is hidden again each time the screen
        // returns; the sticky flag lets a swipe show the bars only briefly.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Points the shared helper at this activity on each resume, before finish asks it for an
        // ad.
        InterstitialAdHelper.activity = this
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.ivCopyAll -> {
                // With no text nothing happens; a clipboard failure is caught and printed, so no
                // toast is shown.
                copyText?.let { text ->
                    val context = v.context
                    val label = v.context.getString(R.string.app_name)
                    val cm = getClipboardManager(context)
                    try {
                        val clip = ClipData.newPlainText(label, text)
                        cm.setPrimaryClip(clip)
                        val toast = Toast.makeText(
                            v.context,
                            v.context.getString(R.string.text_copied),
                            Toast.LENGTH_SHORT
                        )
                        toast.showSafely()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.ivTwitter -> {
                // Without a source URL the button does nothing; the click is logged only after the
                // window is opened.
                mediaInfo?.sourceUrl?.let {
                    openFloatingBlackWindow(v.context, it)
                    v.context?.let { context ->
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("viewInTwi_click", null)
                        logDebug("EventAgent logEvent[viewInTwi_click], bundle=null")
                    }
                }

            }
            R.id.ivShare -> {
                val context = v.context
                val bundle = Bundle().apply {
                    putInt("from", 1)
                    putInt("to", 0)
                }
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("sharePost_click", bundle)
                    logWithBundle("EventAgent logEvent[sharePost_click], bundle=", bundle)
                }
                // The share runs even when the view has no context, because it uses the activity
                // itself.
                shareVideo(this)
            }
            R.id.ivRepost -> {
                // Reads the text from mediaInfo each time rather than from copyText, copies it as
                // the copy button does, and then tries to share the video.
                mediaInfo?.text?.let { text ->
                    val context = v.context
                    val label = v.context.getString(R.string.app_name)
                    val cm = getClipboardManager(context)
                    try {
                        val clip = ClipData.newPlainText(label, text)
                        cm.setPrimaryClip(clip)
                        val toast = Toast.makeText(
                            v.context,
                            v.context.getString(R.string.text_copied),
                            Toast.LENGTH_SHORT
                        )
                        toast.showSafely()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A null or empty video path skips both the event and the share.
                videoPath.takeUnless { it.isNullOrEmpty() }?.let {
                    val bundle = Bundle().apply {
                        putInt("from", 1)
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("retweet_click", bundle)
                    logWithBundle("EventAgent logEvent[retweet_click], bundle=", bundle)
                    var hasTwitter = true
                    try {
                        // getApplicationInfo throws when the package is not installed, and the
                        // catch then marks the app as missing.
                        hasTwitter = packageManager.getApplicationInfo("com.twitter.android", 0) != null
                    } catch (throwable: Throwable) {
                        hasTwitter = false
                    }
                    if (hasTwitter) {
                        val uri = toUri(it)
                        uri?.let {
                            val launcher = it.toShareLauncher()
                            // Setting the package sends the video straight to that app, with no
                            // chooser.
                            launcher.options.mimeType = "video/*"
                            launcher.options.packageName = "com.twitter.android"
                            launcher.start(this)
                        }
                    } else {
                        Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_LONG).showSafely()
                    }
                }
            }
            R.id.ivBack -> {
                // Goes through the overridden finish below, so going back also shows the
                // interstitial.
                finish()
            }

        }
    }

    // Shows an interstitial ad first and closes the screen afterwards
    override fun finish() {
        InterstitialAdHelper.show("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX") {
            // super.finish is called from the callback, so the activity closes only once the
            // helper runs it.
            super.finish()
        }
    }

    /**
     * Does nothing when videoPath or its URI is null; unlike repost, it lets the user pick the
     * target app from a chooser.
     */
    private fun shareVideo(context: Context) {
        videoPath?.let { pth ->
            val uri = context.toUri(pth)
            uri?.let {
                val launcher = it.toShareLauncher()
                launcher.options.mimeType = "video/*"
                launcher.options.useChooser = true
                launcher.start(context)
            }
        }
    }

    override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
        // Only the end of playback is logged; all other states are ignored.
        if (playbackState == Player.STATE_ENDED) {
            FirebaseAnalytics.getInstance(this).logEvent("action_file_play_complete", null)
            logDebug("EventAgent logEvent[action_file_play_complete], bundle=null")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each listener runs once, after the base class has been destroyed, and the list is then
        // cleared.
        destroyListeners.forEach {
            it.onDestroy()
        }
        destroyListeners.clear()
    }

    override fun addDestroyListener(destroyListener: DestroyListener) {
        // Once finishing has begun, a new listener runs at once and is never added to the list.
        if (isFinishing) {
            destroyListener.onDestroy()
        } else {
            destroyListeners.add(destroyListener)
        }
    }

    override fun removeDestroyListener(destroyListener: DestroyListener) {
        // Removes the first equal entry; an unknown listener leaves the list as it is.
        destroyListeners.remove(destroyListener)
    }

    companion object PlayerLauncher {
        fun start(context: Context, mediaInfo: MediaProduct, path: String) {
            // The GIF check uses the path from getMediaFilePath, not the path argument; a null
            // result opens the video player.
            val childPath = context.getMediaFilePath(path, mediaInfo.mediaUrl)
            // GIF files are shown in the album preview instead of the video player
            if (childPath != null && childPath.endsWith(".gif")) {
                AlbumPreviewActivity.start(context, mediaInfo, listOfPaths(path))
            } else {
                val intent = Intent(context, CustomPlayerActivity::class.java).apply {
                    // These keys must match the "products" and "path" extras that onCreate and the
                    // error provider read.
                    putExtra("products", mediaInfo)
                    putExtra("path", path)
                }
                context.startActivity(intent)
            }
        }

    }
}

package app.services2

import app.analytics.PlayerAnalyticsTracker
import download.DownloadManager

/*
 * The locator's services under the names the music player's callback reads them by (the same pair
 * that UiActionTask's history download uses).
 */

/** Hands variants to the download queue: DownloadManager.enqueue(context, variants). */
val ServiceLocator.postWorkDispatcher: PostWorkDispatcher get() = PostWorkDispatcher

object PostWorkDispatcher {
    fun dispatch(context: android.content.Context, variants: List<data.post.PostVariantEntity>) =
        DownloadManager.getInstance().enqueue(context, variants)
}

/** The settings service is the analytics tracker: a history item handed on to download is its download click. */
fun Lazy<*>.notifyPostsHandled() = (value as PlayerAnalyticsTracker).trackHistoryDownloadClick()

/** The settings service's variant (the analytics tracker's), as the subscription screen's manage action reads it. */
val Lazy<*>.type: Int get() = (value as PlayerAnalyticsTracker).variant

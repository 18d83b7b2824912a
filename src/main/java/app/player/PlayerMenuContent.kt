/*
 * Draws the toolbar buttons for one post in a Compose column. A downloaded post gets a share
 * button with an optional ad preview; any other post gets a download button or a progress
 * indicator; every post gets a More button last. Each branch opens and closes its own replace
 * group, so the composer's slot layout stays consistent when a post moves between states. Click
 * handlers are built inside composer.cache, so they keep the same instance until the values they
 * capture change.
 */
package app.player

import ads.AdConfigHolder as AdIconCache
import app.analytics.PlayerAnalyticsTracker as AnalyticsHelper
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.AppSession
import download.DownloadAction
import listing.MoreMenuAction
import logging.AppLog
import post.PostMediaItem
import post.isDownloaded
import post.isVideo
import post.task
import post.variant
import progress.ProgressSource
import app.download.DownloadState
import toolbar.ToolbarAction
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.storage.AdPreviewIcon
import app.storage.ToolbarButton
import app.storage.clickableItem

class PlayerMenuContent(
    val item: PostMediaItem,
    val onShareClick: () -> Unit,
    val context: Context,
    val viewModel: PostListViewModel,
    val onMoreClick: () -> Unit,
    val analyticsHelper: AnalyticsHelper
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope, composer: Composer, changed: Int
    ) {
        // If the caller reported nothing about scope (bits 6 clear), ask the composer and set 4
        // when scope changed or 2 when it did not.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip recomposition when nothing this content reads has changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (item.isDownloaded()) {
            composer.startReplaceGroup(-1810045585)
            // A video variant picks the video ad key; any other variant, or a null one, picks the
            // image key.
            val nativeAdKey = when {
                item.variant?.isVideo() == true -> "ad_icon_gallery_video"
                else -> "ad_icon_gallery_image"
            }

            val showLocalAd = AdIconCache.find(nativeAdKey) != null
            composer.startReplaceGroup(-1859495947)
            // The preview is drawn only for non-premium users and only when the ad cache holds the
            // chosen key; the group around it is opened either way, so the slot layout matches in
            // both cases.
            if (!AppSession.instance.isPremium() && showLocalAd) {
                AdPreviewIcon(
                    androidx.compose.foundation.layout.d_2.k(Modifier, 40.dp, 58.dp),
                    nativeAdKey,
                    "preview_icon",
                    R.layout.layout_family_ad_preview_icon,
                    0f,
                    composer,
                    390,
                    16
                )
            }
            composer.endReplaceGroup()
            ToolbarButton(
                ToolbarAction.SHARE, zt.h0_2.O(R.drawable.ic_share, 0, composer), onShareClick, null, composer, 6
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1809214847)
            val state = item.task
            val downloadState = state.state
            val downloadProgress = state.progress()
            val logger = AppLog.logger
            composer.startReplaceGroup(-1633490746)
            // Rebuilt only when the state ordinal or the progress changes; the result is still
            // logged on every composition that reaches this point.
            val progressMessage = composer.cache(
                composer.changed(downloadState.ordinal) or composer.changed(downloadProgress)
            ) { ProgressSource(downloadProgress, 2, downloadState) }
            composer.endReplaceGroup()
            logger.log(progressMessage)

            // Progress must be above 0 and at most 1. A Downloading task at 0 still shows the
            // download icon, while one at 0.5 shows the 20 dp element aligned inside the column.
            if (downloadState == DownloadState.Downloading && downloadProgress > 0f && downloadProgress <= 1f) {
                composer.startReplaceGroup(-1808948805)
                l1.f3_2.a(
                    2,
                    0f,
                    0,
                    432,
                    56,
                    h2.s_2.c,
                    0L,
                    with(scope) {
                        androidx.compose.foundation.layout.d_2.j(Modifier, 20.dp).align(a2.d_2.n)
                    },
                    composer
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1808759643)
                val icon = zt.h0_2.O(R.drawable.item_menu_download, 0, composer)
                val iconModifier = androidx.compose.foundation.layout.d_2.j(Modifier, 40.dp)
                composer.startReplaceGroup(-1746271574)
                // Keyed on item, context and view model, so a new DownloadAction is made only when
                // one of them is a different instance.
                val onDownloadClick = composer.cache(
                    composer.changedInstance(item) or composer.changedInstance(context) or
                        composer.changedInstance(viewModel)
                ) { DownloadAction(item, context, viewModel, 23) }
                composer.endReplaceGroup()
                r2.c_2.e(
                    icon,
                    "",
                    clickableItem(iconModifier, null, false, onDownloadClick, 7),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    120
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }

        // Both branches reach this point, so the More button is drawn for every post.
        val moreIcon = zt.h0_2.O(R.drawable.ic_more, 0, composer)
        composer.startReplaceGroup(-1633490746)
        // onMoreClick is compared with changed and the helper with changedInstance; a new
        // MoreMenuAction is built when either of them differs.
        val onMore = composer.cache(
            composer.changed(onMoreClick) or composer.changedInstance(analyticsHelper)
        ) { MoreMenuAction(onMoreClick, analyticsHelper, 7) }
        composer.endReplaceGroup()
        ToolbarButton(
            ToolbarAction.MORE,
            moreIcon,
            onMore,
            null,
            composer,
            6
        )
    }
}

/*
 * Builds the list of actions for a post's menu from fixed MenuItem templates, choosing which to
 * include from the post's media type, download state and privacy and from the current app
 * variant's feature flags. The templates are object properties, so they are created once, when the
 * object is first accessed, and any values read from AppVariant.current() stay fixed from that
 * moment.
 */
package app.player

import config.AppVariant
import app.media.MediaType
import menu.MenuItem
import post.PostItem
import post.PostMediaItem
import post.files
import post.isDownloaded
import post.isPrivate
import post.matches
import post.mediaType
import post.postInfo
import post.postWithInfo
import post.text
import lanrimex.twitter.videoindir.savegif.twdown.R

object PlayerMenuItems {

    fun buildMenuItems(
        item: PostItem,
        playMode: Int,
        showPlayMode: Boolean,
        isPrivate: Boolean
    ): ArrayList<MenuItem>? {
        // Returns null for any post that is not a PostMediaItem, so callers must handle having no
        // menu at all.
        val mediaItem = item as? PostMediaItem ?: return null
        val list = ArrayList<MenuItem>()
        val menuConfig = AppVariant.current().features

        // Add play mode button
        if (showPlayMode && mediaItem.mediaType.matches(MediaType.VIDEO)) {
            var mode = continuousPlayItem
            // Only play mode 1 swaps in the single-loop icon and title; the copy keeps id 0, and
            // every other mode shows continuous play.
            if (playMode == 1) mode = mode.copy(icon = R.drawable.playmode_single_loop, title = R.string.play_mode_single)
            list.add(mode)
        }
        if (mediaItem.isDownloaded() && menuConfig.privateFolder) {
            list.add(if (mediaItem.isPrivate()) unlockPrivateItem else moveToPrivateItem)
        }

        list.add(openInAppItem)

        // Items for downloaded posts
        if (mediaItem.isDownloaded()) {
            list.add(shareItem)
            if (menuConfig.repost) {
                list.add(repostItem)
            }
            val content = mediaItem.postWithInfo?.postInfo?.text
            if (!content.isNullOrEmpty()) {
                list.add(copyTextItem)
            }
            // Rename is offered for single-file posts, or for any file count when the caller
            // passes isPrivate.
            if (mediaItem.files.size == 1 || isPrivate) {
                list.add(renameItem)
            }
            list.add(downloadPathItem)
            list.add(deleteItem)
        }
        return list
    }


    val continuousPlayItem = MenuItem(
        icon = R.drawable.playmode_continuous_play,
        id = 0,
        title = R.string.continuous_play,
    )

    val openInAppItem = MenuItem(
        icon = AppVariant
            .current().openApp.icon,
        id = 1,
        title = R.string.open_on_a_app,
        appName = AppVariant.current().openApp.appName,
        titleFormatArgs = com.bumptech.glide.e_2.M(AppVariant.current().features.targetAppName)
    )

    val deleteItem = MenuItem(
        icon = R.drawable.ic_menu_delete,
        id = 3,
        title = R.string.delete
    )

    val shareItem = MenuItem(
        icon = R.drawable.ic_menu_share_dark,
        id = 4,
        title = R.string.share,
    )

    val repostItem = MenuItem(
        icon = R.drawable.ic_menu_repost,
        id = 5,
        title = AppVariant.current().texts.repostTitle,
    )

    val renameItem = MenuItem(
        icon = R.drawable.ic_menu_rename,
        id = 6,
        title = R.string.rename,
    )

    val moveToPrivateItem = MenuItem(
        icon = R.drawable.ic_menu_lock_private,
        id = 8,
        title = R.string.move_to_private_folder,
    )

    val unlockPrivateItem = MenuItem(
        icon = R.drawable.ic_menu_unlock_private,
        id = 9,
        title = R.string.unlock,
    )

    val downloadPathItem = MenuItem(
        icon = R.drawable.ic_menu_download_path,
        id = 7,
        title = R.string.download_path,
    )

    val copyTextItem = MenuItem(
        icon = R.drawable.ic_copy_text,
        id = 2,
        title = R.string.copy_text,
    )
}

/*
 * Callback whose action depends on target. Target 0 turns a history item into a post variant,
 * hands it to the post work dispatcher and marks posts as handled. Any other target treats the
 * argument as a play mode and shows a toast describing it.
 */
package ui.player

import android.content.Context
import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity
import app.history.HistoryItem
import mapping.toPostVariant
import data.post.PostVariantEntity
import app.services2.ServiceLocator
import app.services2.notifyPostsHandled
import app.services2.postWorkDispatcher
import toast.ToastHelper as Toasts
import lanrimex.twitter.videoindir.savegif.twdown.R

class MusicPlayerCallback(
    private val activity: MusicPlayerActivity,
    private val target: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (target) {
            0 -> {
                val historyItem = arg as HistoryItem
                // When toPostVariant returns null the list stays empty, but the dispatch and the
                // notify call still run.
                val ls = mutableListOf<PostVariantEntity>()
                toPostVariant(historyItem)?.let {
                    ls.add(it)
                }
                ServiceLocator.postWorkDispatcher.dispatch(activity, ls)
                ServiceLocator.settings.notifyPostsHandled()
            }
            else -> {
                val ctx: Context = activity
                val font =
                    if (arg as Int == 1) {
                        ctx.getText(R.string.play_mode_tip_single)
                    } else {
                        ctx.getText(R.string.play_mode_tip_continuous)
                    }
                Toasts.show(font, 0)
            }
        }
    }
}

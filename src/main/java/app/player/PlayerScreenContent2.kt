/*
 * Composes the player screen body inside a column: a back button, then PlayerContent, which gets
 * the current item, the playback progress and a set of cached callbacks. The handlers are created
 * inside composer.cache, keyed on the view model, the context or the back lambda. PlayerContent
 * therefore receives the same instances across recompositions until those inputs change. Reading
 * currentItem, progress and showMenu here ties this content's recomposition to those states.
 */
package app.player

import app.analytics.PlayerAnalyticsTracker as AnalyticsHelper
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import itemevents.ItemEventAction
import navigation.BackAction
import playerview.PlayerContent
import app.history.HistoryItem as PostItem
import selection.StateToggleAction
import lanrimex.twitter.videoindir.savegif.twdown.R

class PlayerScreenContent2(
    val onBack: () -> Unit,
    val viewModel: PostListViewModel,
    val analyticsHelper: AnalyticsHelper,
    val childItems: ArrayList<*>?,
    val context: Context,
    val currentItem: MutableState<PostItem?>,
    val progress: MutableState<Float>,
    val showMenu: MutableState<Boolean>,
) : (androidx.compose.foundation.layout.ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.layout.ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing this content reads has changed
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val backIcon = zt.h0_2.O(R.drawable.ic_back_arrow, 0, composer)
            composer.startReplaceGroup(5004770)
            // Keyed only on onBack, so a new BackAction is made only when a different back lambda
            // is passed in.
            val onBackClick = composer.cache(composer.changed(onBack)) { BackAction(22, onBack) }
            composer.endReplaceGroup()
            com.bumptech.glide.d_2.p(backIcon, onBackClick, composer, 0)

            val item = currentItem.value
            val progressValue = progress.value
            composer.startReplaceGroup(-1633490746)
            val onItemChanged = composer.cache(
                composer.changedInstance(viewModel) or composer.changedInstance(analyticsHelper)
            ) { k0.e1_2(22, viewModel, analyticsHelper) }
            composer.endReplaceGroup()

            // The list is offered only when child items exist, are not empty and the menu state is
            // on; a null list is passed on as an empty one, so PlayerContent never gets null.
            val showList = childItems != null && childItems.isNotEmpty() && showMenu.value
            val list: List<*> = childItems ?: emptyList<Any?>()

            composer.startReplaceGroup(-1633490746)
            val onToggleMenu = composer.cache(composer.changedInstance(viewModel)) {
                StateToggleAction(27, viewModel, showMenu)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            // The two PlayerActionCallback instances differ only in the 0 or 1 they are built
            // with, and each is cached separately on the view model.
            val onFirstAction = composer.cache(composer.changedInstance(viewModel)) {
                PlayerActionCallback(viewModel, 0)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val onSecondAction = composer.cache(composer.changedInstance(viewModel)) {
                PlayerActionCallback(viewModel, 1)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1746271574)
            // The handler receives the currentItem state holder itself, not the value read above.
            val onItemEvent = composer.cache(
                composer.changedInstance(viewModel) or composer.changedInstance(context)
            ) { ItemEventAction(viewModel, context, currentItem, 16) }
            composer.endReplaceGroup()

            PlayerContent(
                item,
                progressValue,
                onItemChanged,
                showList,
                list,
                "player",
                onToggleMenu,
                onFirstAction,
                onSecondAction,
                onItemEvent,
                composer,
                196608
            )
        }
    }
}

/*
 * Opens the clicked history item's children as a post at the given index, after setting
 * resultState to false. Mode 0 tags the opening as "history" and any other mode as "home".
 */
package app.download.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import model.HistoryItem
import app.services2.ServiceLocator
import util.getChildrenOf

class ResourceClickHandler(
    val context: Context,
    val resultState: MutableState<Boolean>,
    val modeIndex: Int
) : (Int, HistoryItem) -> Unit {

    override fun invoke(index: Int, clickedResource: HistoryItem) {
        when (this.modeIndex) {
            0 -> {
                resultState.value = false
                ServiceLocator.getPostHelper().openPost(context, getChildrenOf(clickedResource), "history", index)
            }
            else -> {
                resultState.value = false
                ServiceLocator.getPostHelper().openPost(context, getChildrenOf(clickedResource), "home", index)
            }
        }
    }
}

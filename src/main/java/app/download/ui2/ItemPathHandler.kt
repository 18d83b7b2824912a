/*
 * ItemPathHandler passes an entry's post info and a path to onItem, and ignores entries that
 * aren't PostResource or have no post info. ItemSaver runs a save function, checks that each
 * non-null result can be saved, and returns the results as a list.
 */
package app.download.ui2

import androidx.compose.runtime.saveable.SaverScope
import app.history.HistoryItem
import app.history.model.PostResource
import data.post.PostVariantWithPostInfo

class ItemPathHandler(val onItem: (PostVariantWithPostInfo, String) -> Unit) : (HistoryItem, String) -> Unit {
  override fun invoke(item: HistoryItem, path: String) {
    (item as? PostResource)?.postInfo?.let {
      onItem(
              it,
              path,
      )
    }
  }
}

internal class ItemSaver(val save: SaverScope.(Any?) -> List<Any?>) : (SaverScope, Any?) -> Any? {
  override fun invoke(scope: SaverScope, value: Any?): Any? {
    val savedItems = save(scope, value)
    for (i in savedItems.indices) {
      val savedItem = savedItems[i] ?: continue
      // require throws IllegalArgumentException naming the first index that can't be saved.
      require(scope.canBeSaved(savedItem)) {
        "item at index $i can't be saved: $savedItem"
      }
    }
    // An empty result is saved as null rather than as an empty list.
    if (savedItems.isEmpty()) {
      return null
    }
    return ArrayList(savedItems)
  }
}

package itemactions

import android.content.Context
import app.history.model.PostResource
import app.services2.ServiceLocator

/** Removes an entry from the history: its rows go, its saved files stay. */
object ItemRemover {
    @JvmStatic
    fun remove(context: Context, item: PostResource) {
        ServiceLocator.postRepository().deleteEntities(item.items, false)
    }
}

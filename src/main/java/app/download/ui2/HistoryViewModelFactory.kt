/*
 * Creates the view model for either the history screen or the music player, depending on which
 * constructor built the factory. Both constructors keep their arguments in the untyped fields
 * first and second plus a kind tag, and create casts them back to that kind's types.
 */
package app.download.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.flow.PostDownloadManager
import media.MediaType2
import app.sort.option.SortKey
import ui.player.MusicPlayerViewModel

// kind 0 builds a HistoryViewModel, any other kind a MusicPlayerViewModel.
class HistoryViewModelFactory : ViewModelProvider.Factory {
  /**
   * 0 from the media-type constructor, 1 from the name constructor.
   */
  val kind: Int
  /**
   * Either the nullable name or the media type; second holds the sort key or the repository.
   */
  val first: Any?
  val second: Any
  val isPrivate: Boolean

  constructor(
          name: String?,
          sortType: SortKey,
          isPrivate: Boolean
  ) {
    kind = 1
    first = name
    second = sortType
    this.isPrivate = isPrivate
  }

  constructor(
          mediaType: MediaType2,
          postRepository: PostDownloadManager,
          isPrivate: Boolean
  ) {
    kind = 0
    first = mediaType
    second = postRepository
    this.isPrivate = isPrivate
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
          modelClass: Class<T>
  ): T {
    // Asking for a class this kind can't build, such as a HistoryViewModel from a kind 1 factory,
    // throws IllegalStateException.
    when (kind) {
      0 -> {
        if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
          return HistoryViewModel(
                  first as MediaType2,
                  second as PostDownloadManager,
                  isPrivate,
          ) as T
        }
        throw IllegalStateException("Unknown ViewModel class")
      }

      else -> {
        if (modelClass.isAssignableFrom(MusicPlayerViewModel::class.java)) {
          return MusicPlayerViewModel(
                  first as String?,
                  second as SortKey,
                  isPrivate,
          ) as T
        }
        throw IllegalStateException("Unknown ViewModel class")
      }
    }
  }
}

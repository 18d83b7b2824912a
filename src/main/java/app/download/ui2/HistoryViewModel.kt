package app.download.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.VipBillingManager
import app.coroutines.FlowSharing
import app.flow.PostDownloadManager
import app.history.filter.HistoryFilter
import app.history.HistoryItem
import app.history.model.PostResource
import app.history.refresh.HistoryRefresh
import app.history.store.EmptySelection
import media.MediaType2
import app.prefs.AppSettings
import app.sort.option.SortKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class HistoryViewModel(
        val mediaType: MediaType2,
        val postRepository: PostDownloadManager,
        val isPrivate: Boolean
) : ViewModel() {
  /**
   * Lists start sorted by download time.
   */
  val sortType = MutableStateFlow(SortKey.DownloadTime)
  val tabIndex = MutableStateFlow(initialTabIndex())
  val selectionMode = MutableStateFlow(false)
  val selectedKeys = MutableStateFlow<Set<String>>(
          emptySet()
  )
  val historyFilter = HistoryFilter.observe()
  val refreshTrigger = HistoryRefresh.trigger

  /**
   * Stays true until the settings flow emits, so the grid layout is the default.
   */
  val viewAsGrid =
          AppSettings.settingsFlow2.stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  true
          )
  val selectionState = combine(selectionMode, selectedKeys, SelectionStateCombiner(this))
          .stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  EmptySelection.EMPTY,
          )

  val videoItems: StateFlow<List<PostResource>>
  val imageItems: StateFlow<List<PostResource>>
  val musicItems: StateFlow<List<PostResource>>

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so the three tab flows
   * must be assigned here, above hasItems, allItems and the flows below that read them.
   */
  init {
    // All three tabs share one history flow and recompute when history, selection, sort, filter or
    // the refresh trigger changes.
    val history = postRepository.observeVariants(isPrivate)
    videoItems = combine(
            history,
            selectedKeys,
            sortType,
            historyFilter,
            refreshTrigger,
            TabItemsCombiner(2)
    )
            .stateIn(
                    viewModelScope,
                    FlowSharing.started,
                    EmptySelection.EMPTY
            )
    imageItems = combine(
            history,
            selectedKeys,
            sortType,
            historyFilter,
            refreshTrigger,
            TabItemsCombiner(0)
    )
            .stateIn(
                    viewModelScope,
                    FlowSharing.started,
                    EmptySelection.EMPTY
            )
    musicItems = combine(
            history,
            selectedKeys,
            sortType,
            historyFilter,
            refreshTrigger,
            TabItemsCombiner(1)
    )
            .stateIn(
                    viewModelScope,
                    FlowSharing.started,
                    EmptySelection.EMPTY
            )
  }

  val hasItems = combine(
          videoItems,
          imageItems,
          musicItems,
          TabsCombiner(1)
  )
          .stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  false,
          )
  val allItems = combine(
          videoItems,
          imageItems,
          musicItems,
          TabsCombiner(0)
  )
          .stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  EmptySelection.EMPTY
          )
  val displayItems = combine(
          viewAsGrid,
          hasItems,
          DisplayItemsCombiner(this)
  )
          .stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  emptyList()
          )
  val listEntries = combine(
          selectionMode,
          VipBillingManager.vipState,
          displayItems,
          ListEntriesCombiner(this)
  )
          .stateIn(
                  viewModelScope,
                  FlowSharing.started,
                  emptyList()
          )

  fun toggleSelection(
          video: PostResource
  ) {
    // update retries on concurrent writes, so two quick toggles cannot drop each other's key.
    selectedKeys.update {
      if (it.contains(video.key())
      ) {
        it - video.key()
      } else {
        it + video.key()
      }
    }
  }

  fun setSelectionMode(
          enabled: Boolean
  ) {
    selectionMode.value = enabled
    // Leaving selection mode clears the keys, so selection starts empty next time.
    if (!enabled) {
      selectedKeys.value = emptySet()
    }
  }

  /**
   * Index 0 reads videoItems, 1 reads imageItems, and any other value reads musicItems.
   */
  fun getCurrentItems(): List<PostResource> =
          when (tabIndex.value) {
            0 -> {
              videoItems
            }

            1 -> {
              imageItems
            }

            else -> musicItems
          }.value

  /**
   * Unmatched types give 3, which every tab lookup in this class treats like 2.
   */
  fun initialTabIndex(): Int = when {
    mediaType.matches(MediaType2.VIDEO) -> 0

    mediaType.matches(MediaType2.IMAGE) -> 1

    mediaType.matches(MediaType2.MUSIC) -> 2

    else -> 3
  }

  fun hasCheckedItems(): Boolean =
          when (tabIndex.value) {
            0 -> videoItems
            1 -> imageItems
            else -> musicItems
          }.value
                  .any {
                    it.checked
                  }

  fun renameItem(
          resource: HistoryItem,
          nameTo: String
  ) {
    // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view model is
    // cleared.
    viewModelScope.launch(
            Dispatchers.IO,
            block = RenameTask(
                    resource,
                    this,
                    nameTo
            ),
    )
  }

  fun setTabIndex(index: Int) {
    // Tapping the current tab returns here and keeps the selection; a real change also leaves
    // selection mode.
    if (index == tabIndex.value) return
    tabIndex.value = index
    setSelectionMode(false)
  }
}

/*
 * Holds the state of one history screen, public or private: three per-tab entry lists built from
 * one stream of stored variants, plus the selection, sort order, layout and menu state derived
 * from them. Each derived value is a StateFlow combined from the flows above it and shared in
 * viewModelScope with FlowSharing.started, so the UI reads .value or collects it. Deletes, renames
 * and moves run on the IO dispatcher through postRepository, while selection and tab changes
 * update the flows directly.
 */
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
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.util3.getAppDataStore
import com.android.now.appcontext.AppContextHolder
import android.content.Context
import app.analytics.PlayerAnalyticsTracker
import app.services2.ServiceLocator
import com.synerix.android.purchase2.data.EntitlementState
import kotlinx.coroutines.flow.MutableStateFlow as StateHolder

/**
 * isPrivate chooses which stored variants observeVariants returns and is passed to the media
 * player when an entry opens.
 */
class HistoryViewModel(
        val mediaType: MediaType2,
        val postRepository: PostDownloadManager,
        @JvmField val isPrivate: Boolean
) : ViewModel() {
  /**
   * Every tab combiner takes it, so a change recomputes all three lists.
   */
  val sortType = MutableStateFlow(SortKey.DownloadTime)
  /**
   * initialTabIndex runs during construction, which works because mediaType is a constructor
   * property and already set.
   */
  val tabIndex = MutableStateFlow(initialTabIndex())
  val selectionMode = MutableStateFlow(false)
  /**
   * Holds the key() values of selected entries; each tab list combines it, so every toggle
   * rebuilds all three lists.
   */
  val selectedKeys = MutableStateFlow<Set<String>>(
          emptySet()
  )
  val historyFilter = HistoryFilter.observe()
  val refreshTrigger = HistoryRefresh.trigger

  /**
   * Casts each settings value to Boolean and reports grid (true) until the first value arrives.
   */
  val viewAsGrid =
          AppSettings.settingsFlow2.map { it as Boolean }.stateIn(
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
   * The properties below this block read videoItems, imageItems and musicItems, and Kotlin runs
   * initializers in source order, so they must stay after it or they would see null. Each tab
   * combines the same history flow with selection, sort, filter and refresh trigger; the combiner
   * arguments are 2 for video, 0 for image and 1 for music, not the tab indices.
   */
  init {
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

  /**
   * False until the three lists first emit; displayItems is built on it.
   */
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
  /**
   * Adds selection mode and VIP state on top of the layout-aware displayItems.
   */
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

  /**
   * update applies the change atomically, so two quick toggles can't overwrite each other. A key
   * in the set is removed, otherwise added: from {a}, toggling b gives {a, b}, toggling a gives
   * {}.
   */
  fun toggleSelection(
          video: PostResource
  ) {
    selectedKeys.update {
      if (it.contains(video.key())
      ) {
        it - video.key()
      } else {
        it + video.key()
      }
    }
  }

  /**
   * Leaving selection mode clears the selection, so no stale keys carry into the next one.
   */
  fun setSelectionMode(
          enabled: Boolean
  ) {
    selectionMode.value = enabled
    if (!enabled) {
      selectedKeys.value = emptySet()
    }
  }

  /**
   * Tab 0 is video, 1 is image, any other index is music.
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
   * An unmatched type gives 3, which getCurrentItems, hasCheckedItems and the delete handler all
   * treat as the music tab.
   */
  fun initialTabIndex(): Int = when {
    mediaType.matches(MediaType2.VIDEO) -> 0

    mediaType.matches(MediaType2.IMAGE) -> 1

    mediaType.matches(MediaType2.MUSIC) -> 2

    else -> 3
  }

  /**
   * Looks at the current tab only; checked entries in other tabs do not count.
   */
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
    // The rename runs as a RenameTask on the IO dispatcher; this call returns at once.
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
    // Picking the current tab again does nothing and keeps the selection; a real switch ends
    // selection mode, which also clears the selected keys.
    if (index == tabIndex.value) return
    tabIndex.value = index
    setSelectionMode(false)
  }

  /** The three tab lists in tab order: video, image, music. */
  val histories = combine(videoItems, imageItems, musicItems) { video, image, music ->
    listOf(video, image, music)
  }.stateIn(viewModelScope, FlowSharing.started, emptyList())

  /** While true the screen shows its loading state (a move or delete runs). */
  val loading = MutableStateFlow(false)

  /** Entries waiting for the delete confirmation, and the one waiting for a new name. */
  val pendingDelete = MutableStateFlow<List<PostResource>>(emptyList())
  /**
   * Null while no entry waits for a new name.
   */
  val pendingRename = MutableStateFlow<PostResource?>(null)

  /** How many entries of all tabs are still being downloaded. */
  val downloadingCount = allItems.map { items -> (items as List<*>).count { !(it as PostResource).isFinished } }
          .stateIn(viewModelScope, FlowSharing.started, 0)

  /** The title bar's icon menus (remove ads, private folder, more). */
  val topBarMenus = combine(
          VipBillingManager.vipState,
          VipBillingManager.instance?.entitlementStateFlow ?: StateHolder(EntitlementState.Unset),
          allItems,
          EntitlementMenuBuilder(this, null) as suspend (Boolean, EntitlementState, Any) -> List<Any>
  ).stateIn(viewModelScope, FlowSharing.started, emptyList<Any>())

  /** The entries of the "more" popup menu (sort, multi-select, grid or list, reset pattern). */
  val popupMenus = combine(viewAsGrid, selectionMode, ViewModeMenuBuilder(this, null) as suspend (Boolean, Boolean) -> List<Any>)
          .stateIn(viewModelScope, FlowSharing.started, emptyList<Any>())

  /** The title bar's actions while selecting (select all, move to or out of the private folder). */
  val titleBarActions = combine(selectionMode, selectedKeys, SelectAllMenuBuilder(this, null) as suspend (Boolean, Set<String>) -> List<Any>)
          .stateIn(viewModelScope, FlowSharing.started, emptyList<Any>())

  fun setSortType(sortKey: SortKey) {
    sortType.value = sortKey
  }

  fun setLoading(value: Boolean) {
    loading.value = value
  }

  /** Switches the stored list/grid setting that every history screen follows. */
  fun setViewAsGrid(grid: Boolean) {
    // Only writes the stored preference, on the IO dispatcher; viewAsGrid is not set here.
    viewModelScope.launch(Dispatchers.IO) {
      AppContextHolder.appContext.getAppDataStore().edit { it[booleanPreferencesKey("view_as_grid")] = grid }
    }
  }

  /** Selects every entry of the current tab, or none when all are selected already. */
  fun toggleSelectAll() {
    // Only entries without a badge are selectable. Example: tab keys {a, b} with selection {a, b,
    // c} contain both, so the selection becomes empty; with selection {a} it becomes {a, b}. An
    // empty tab sets the selection to empty.
    val keys = getCurrentItems().filter { it.badge == null }.map { it.key() }.toSet()
    selectedKeys.value = if (keys.isNotEmpty() && selectedKeys.value.containsAll(keys)) emptySet() else keys
  }

  /** The download button of an unfinished entry: pauses a running download, else starts it again. */
  fun onDownloadAction(context: Context, analytics: PlayerAnalyticsTracker, item: PostResource) {
    // Hands the entry to postRepository.resumeDownloads on the IO dispatcher and returns at once.
    viewModelScope.launch(Dispatchers.IO) { postRepository.resumeDownloads(item) }
  }

  /** Removes the entries' rows and, when deleteFile is set, their saved files. */
  fun deleteTask(items: List<PostResource>, deleteFile: Boolean) {
    // An entry may carry several variants; all of them are deleted.
    val variants = items.flatMap { it.items }
    // Keys leave the selection at once, before the background delete finishes.
    selectedKeys.update { keys -> keys - items.map { it.key() }.toSet() }
    viewModelScope.launch(Dispatchers.IO) {
      postRepository.deleteEntities(variants, deleteFile)
      // Runs only after deleteEntities returns, so the lists recompute against the new stored
      // state.
      HistoryRefresh.refresh()
    }
  }

  fun renameTask(item: PostResource, name: String) {
    // Entries without variantInfo are skipped without any message.
    item.variantInfo?.let { renameItem(it, name) }
  }

  /** Moves the entries into the private folder (toPrivate) or out of it. */
  fun moveItems(items: List<PostResource>, toPrivate: Boolean) {
    // Set before the launch so the UI shows loading at once; cleared only after every entry has
    // moved.
    setLoading(true)
    viewModelScope.launch(Dispatchers.IO) {
      for (item in items) {
        // Each entry's variants move in a separate call.
        if (toPrivate) postRepository.moveToPrivate(item.items) else postRepository.moveOutOfPrivate(item.items)
      }
      // Ending selection mode here also clears the selected keys.
      setSelectionMode(false)
      setLoading(false)
    }
  }

}

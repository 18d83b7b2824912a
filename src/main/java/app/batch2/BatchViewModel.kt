/*
 * Holds the state of the batch download screen: saved profiles, the sync manager of the shown
 * page, item selection, dialogs and VIP limits. Saved and pending profiles merge into stateFlow
 * with pending ones first, and three task flows from the download service combine into
 * loadingState and selectedCountWatch. addProfile checks a URL against saved profiles, then
 * fetches and stores the profile and puts it at the head of profiles. showProfilePage sets
 * photoSyncManager; toggleSelection and updateSelectionActions do nothing until it is set.
 * handleAction takes the SelectionMode the user picks and routes it to updateSelectionActions or
 * selectAll.
 */
package app.batch2

import android.os.Bundle
import android.util.Range
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.batch.BatchHolder
import app.batch.ChannelHolder
import app.galdelix.DialogState
import app.galdelix.SelectionMode
import app.download.state.DownloadItem
import app.download.state.DownloadState
import app.download.state.UserInfo
import com.synerix.android.downloader.downloading.data.LoadingState
import app.log.AnalyticsHolder
import com.android.now.batch.fb.data.UserInfoDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lanrimex.twitter.videoindir.savegif.twdown.R

class BatchViewModel : ViewModel() {
    val map = HashMap<Any, Any>()
    val isVip = BatchHolder.batchConfig.isVip
    val selectedCount = MutableStateFlow(0)
    /**
     * This is the same MutableStateFlow object as selectedCount, so writes through either name
     * reach both.
     */
    val selectedCountFlow = selectedCount
    val urlInput = MutableStateFlow("")
    val profiles = MutableStateFlow(ArrayList<UserInfo>())
    val pendingProfiles = MutableStateFlow(ArrayList<UserInfo>())
    /**
     * mergeLists puts pendingProfiles ahead of profiles; until combine first emits, the state
     * holds only pendingProfiles' value.
     */
    val stateFlow = combine(profiles, pendingProfiles, ::mergeLists)
        .stateIn(viewModelScope, ChannelHolder.sharingStarted, pendingProfiles.value)
    val selectionState = MutableStateFlow<SelectionMode?>(null)
    val isLoading = MutableStateFlow(false)
    val dialogState = MutableStateFlow<DialogState>(DialogState.None)
    val errorState = MutableStateFlow(null)
    val downloadService = BatchHolder.batchConfig.downloadService
    val loadingState: StateFlow<LoadingState>
    val pendingCount = MutableStateFlow(0)
    /** The page of the batch screen: 0 videos, 1 photos. */
    val selectedTab = MutableStateFlow(0)
    /** The VIP offer text shown to non-VIP users (BatchConfig.vipDescGet). */
    val vipDescription = MutableStateFlow<Any?>(null)
    val selectedCountWatch: StateFlow<Int>

    init {
        // The same three task flows feed both combined states.
        val taskFlow0 = FlowCollectorAdapter(downloadService.getLoadingTaskFlow(), 0)
        val taskFlow1 = FlowCollectorAdapter(downloadService.getLoadingTaskFlow(), 1)
        val taskFlow2 = FlowCollectorAdapter(downloadService.getLoadingTaskFlow(), 2)
        // The last argument picks the result: 1 yields a LoadingState here, 0 yields an Int below.
        // The states start at UNKNOWN and 0 until all three flows have emitted.
        loadingState = combine(taskFlow0, taskFlow1, taskFlow2, LoadingStateCombiner(4, null, 1) as suspend (Any?, Any?, Any?) -> LoadingState)
            .stateIn(viewModelScope, ChannelHolder.sharingStarted, LoadingState.UNKNOWN)
        selectedCountWatch = combine(taskFlow0, taskFlow1, taskFlow2, LoadingStateCombiner(4, null, 0) as suspend (Any?, Any?, Any?) -> Int)
            .stateIn(viewModelScope, ChannelHolder.sharingStarted, 0)
    }

    /** The sync manager of the page shown (snapshot state, so that the screen follows it). */
    var photoSyncManager: PhotoSyncManager? by mutableStateOf(null)

    /**
     * Init blocks and initializers run in declaration order, so both flows above and
     * photoSyncManager exist before these jobs start; only the selection load is moved to IO.
     */
    init {
        viewModelScope.launch { VipDescriptionUpdater(this@BatchViewModel).run() }
        viewModelScope.launch(Dispatchers.IO) { loadSelectionState(this@BatchViewModel) }
    }

    private fun showToast(resId: Int) {
        Toast.makeText(BatchHolder.getApplication(), resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the loading dialog, then runs two checks on the URL before any network work: a saved
     * profile with the same URL gives the "already" toast, and a URL not starting with "http"
     * gives the invalid toast.
     */
    fun addProfile(userProfileUrl: String, from: String?) {
        dialogState.value = DialogState.Loading
        viewModelScope.launch {
            // Both duplicate checks use this one snapshot, so a profile saved after this read is
            // not seen.
            val savedProfiles = withContext(Dispatchers.IO, LoadUserInfoAction(2, null) as suspend CoroutineScope.() -> List<UserInfo>)
            if (savedProfiles.any { it.userProfileUrl == userProfileUrl }) {
                showToast(R.string.batch_add_new_profile_already)
                dialogState.value = DialogState.None
                return@launch
            }
            if (userProfileUrl.isEmpty() || !userProfileUrl.startsWith("http")) {
                dialogState.value = DialogState.None
                showToast(R.string.batch_add_new_profile_valid_url)
                return@launch
            }
            BatchHolder.logEvent("batch_download_add_profile_parse_start", Bundle().apply {
                putString("from", from)
            })
            withContext(Dispatchers.IO, ClearClipboardAction(2, null) as suspend CoroutineScope.() -> Unit)
            val profile = withContext(Dispatchers.IO, FetchByNameAction(userProfileUrl, null) as suspend CoroutineScope.() -> UserInfo?)
            // The dialog closes before the result is judged, so every later return leaves it at
            // None.
            dialogState.value = DialogState.None
            // With a null profile the compared id is null, which never equals a saved String id,
            // so a failed fetch falls through to the null branch; saved profiles with an empty
            // userId never count as duplicates.
            if (savedProfiles.any { it.userId == profile?.userId && it.userId.isNotEmpty() }) {
                showToast(R.string.batch_user_have_exist)
                return@launch
            }
            if (profile == null) {
                showToast(R.string.batch_add_new_profile_failed)
                BatchHolder.logEvent("batch_download_add_profile_parse_fail", Bundle().apply {
                    putString("from", from)
                    putString("site", userProfileUrl)
                })
                return@launch
            }
            BatchHolder.logEvent("batch_download_add_profile_parse_succeed", Bundle().apply {
                putString("from", from)
            })
            val itemRepository = UserInfoDatabase.getUserInfoDao()
            withContext(Dispatchers.IO) {
                itemRepository.insert(profile)
            }
            // A new list is assigned with the profile first; adding to the current ArrayList in
            // place and assigning it again would give an equal value, and StateFlow would not
            // emit.
            val arrayList = ArrayList<UserInfo>()
            arrayList.add(profile)
            arrayList.addAll(profiles.value)
            profiles.value = arrayList
            showToast(R.string.batch_add_new_profile_success)
            isLoading.value = false
        }
    }

    /**
     * Downloads the selection at once for VIP users, when ignoreLimit is set, or when exactly one
     * item is selected; otherwise it only sets selectionState so that the screen can ask the user.
     * It does nothing without a manager or with no item selected.
     */
    fun updateSelectionActions(ignoreLimit: Boolean) {
        val manager = photoSyncManager
        if (manager != null) {
            val items = manager.items
            val selectedNum = items.value.count { it.isSelected }
            if (selectedNum > 0) {
                if (isVip.value || ignoreLimit) {
                    manager.downloadSelected()
                    return
                } else if (selectedNum == 1) {
                    manager.downloadSelected()
                    return
                } else {
                    // android.util.Range is inclusive. For example, 5 selected gives
                    // SelectedBelow9; 9 also gives it, since 9 < 10. 12 selected out of 40 items
                    // lies in [9, 40] and gives SelectedMore9; other counts give SelectAll.
                    if (2 <= selectedNum && selectedNum < 10) {
                        selectionState.value = SelectionMode.SelectedBelow9
                        return
                    } else if (Range(9, items.value.size).contains(selectedNum)) {
                        selectionState.value = SelectionMode.SelectedMore9
                        return
                    } else {
                        selectionState.value = SelectionMode.SelectAll
                        return
                    }
                }
            }
        }
    }

    /**
     * Shows [user]'s items on [tab] (0 videos, 1 photos): a new sync manager (mode 1 videos, 0
     * photos) loads them, unless the one shown already holds that user and page.
     */
    fun showProfilePage(user: UserInfo, tab: Int) {
        val mode = if (tab == 0) 1 else 0
        val current = photoSyncManager
        // When the same user and mode are shown already, the manager is kept, so its items and
        // selection survive.
        if (current != null && current.mode == mode && current.request.userProfileUrl == user.userProfileUrl) {
            return
        }
        photoSyncManager = PhotoSyncManager(viewModelScope, user, mode)
        // A new manager starts with no selection, so the count is reset to match it.
        setSelectedCount(0)
    }

    /** Selects or unselects an idle [item] of the shown page; the selection keeps its order. */
    fun toggleSelection(item: DownloadItem) {
        val manager = photoSyncManager ?: return
        val selected = !item.isSelected
        manager.items.value = manager.items.value.map { if (it.id == item.id) it.copy(isSelected = selected) else it }
        manager.selectedItems.value = if (selected) {
            manager.selectedItems.value + item.copy(isSelected = true)
        } else {
            manager.selectedItems.value.filter { it.id != item.id }
        }
        // The count comes from selectedItems, not from the isSelected flags in items.
        setSelectedCount(manager.selectedItems.value.size)
    }

    fun setSelectedCount(count: Int) {
        if (count == selectedCount.value) {
            return
        }
        selectedCount.value = count
    }

    /**
     * VIP users toggle every item: if all are selected, all are cleared, otherwise all are
     * selected. An empty list counts as all selected and stays empty. Non-VIP users only get the
     * SelectAll mode, which the screen can prompt on.
     */
    fun selectAll() {
        if (isVip.value) {
            val manager = photoSyncManager
            if (manager != null) {
                val items = manager.items
                val allSelected = items.value.all { it.isSelected }
                val value = items.value
                val arrayList = ArrayList<DownloadItem>()
                for (item in value) {
                    arrayList.add(item.copy(isSelected = !allSelected))
                }
                items.value = arrayList
                val list = ArrayList<DownloadItem>()
                // Each item takes the state of its entry in BatchHolder.scope, matched by id, so
                // only items still Idle go into selectedItems.
                val downloading = BatchHolder.scope.value
                val value2 = items.value
                val arrayList2 = ArrayList<DownloadItem>()
                for (item in value2) {
                    val match = downloading.firstOrNull { it.id == item.id }
                    arrayList2.add(if (match != null) item.copy(state = match.state) else item)
                }
                val arrayList3 = ArrayList<DownloadItem>()
                for (item in arrayList2) {
                    if (item.state == DownloadState.Idle) {
                        arrayList3.add(item)
                    }
                }
                // All items were just given the same flag, so the first Idle item stands for all
                // of them: after clearing, selectedItems becomes empty, and after selecting, it
                // holds every Idle item.
                val first = arrayList3.firstOrNull()
                if (first != null && first.isSelected) {
                    list.addAll(arrayList3)
                }
                manager.selectedItems.value = list
                AnalyticsHolder.instance.log { " all selected: $allSelected \n current selected list: ${manager.selectedItems.value}" }
                return
            }
            return
        }
        selectionState.value = SelectionMode.SelectAll
    }

    /**
     * Clears the prompt and pendingCount first; a null mode means the prompt was dismissed.
     * SelectedBelow9 downloads without the limit, SelectedMore9 checks again with the limit, and
     * SelectAll goes to selectAll.
     */
    fun handleAction(mode: SelectionMode?) {
        selectionState.value = null
        pendingCount.value = 0
        if (mode == null) {
            return
        }
        when (mode) {
            SelectionMode.SelectedBelow9 -> {
                updateSelectionActions(true)
            }
            SelectionMode.SelectedMore9 -> {
                updateSelectionActions(false)
            }
            SelectionMode.SelectAll -> {
                selectAll()
            }
        }
    }
}

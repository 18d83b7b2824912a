/*
 * Holds the state of a post list and its player. It starts a playback state source, a settings
 * flow and a posts flow from the repository, and joins the posts with cached preview items when
 * any exist. Properties initialize in declaration order, so the final init block, which launches
 * HasLoadedCollector to read posts, runs only after posts and uiState exist.
 */
package app.player

import app.analytics.PlayerAnalyticsTracker as AnalyticsHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.compose.ext.core.PlayStateSource
import com.android.now.appcontext.AppContextHolder
import core.AppSession
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import listing.LoadedStateMerger
import media.MediaType2 as MediaType
import download.CachedPostsMerger
import playback.PlaybackFactory
import app.provider.w_2 as PlayerSettingsProvider
import preview.PreviewCache
import app.flow.PostDownloadManager as PostRepository
import app.coroutines.FlowSharing as SharingPolicy
import app.sort.option.SortKey as SortType

class PostListViewModel(
    val analyticsHelper: AnalyticsHelper,
    val sortType: SortType,
    val sourceKey: String,
    sourceName: String,
    val postRepository: PostRepository,
    val mediaType: MediaType?,
    val showPrivate: Boolean,
) : ViewModel() {
    /**
     * Insertion-ordered, so selected ids keep the order in which they were added.
     */
    val selectedIds = LinkedHashSet<String>()

    val currentPage = MutableStateFlow(-1)

    val isHomeScreen = sourceName == "home"

    /**
     * The home source gets mode 1 and every other source gets mode 0.
     */
    @JvmField val playStateSource = PlayStateSource(
        AppContextHolder.appContext,
        viewModelScope,
        if (isHomeScreen) 1 else 0,
        PlayerSettingsProvider(17),
        analyticsHelper,
        PlaybackFactory.create()
    )

    val hasLoaded = MutableStateFlow(false)

    /**
     * Holds false until the preferences flow emits, and is shared under SharingPolicy.started.
     */
    val stateFlow = PlayerSettingFlow(AppSession.instance.preferences().changes, 0).stateIn(
        viewModelScope,
        SharingPolicy.started,
        false
    )

    init {
        postRepository.observePosts(showPrivate)
    }

    // Cached preview items are shown together with the repository posts when present
    val posts: Flow<Any?> = run {
        val cachedItems = PreviewCache.items
        // When cached previews are present, the combined flow is returned without sharing.
        // Otherwise the repository flow passes through androidx.room.s_2 and is held as a
        // StateFlow that starts from an empty list.
        if (cachedItems.isNotEmpty()) {
            combine(
                MutableStateFlow(cachedItems.map {
                    com.bumptech.glide.d_2.G(it)
                }),
                postRepository.observePosts(showPrivate),
                CachedPostsMerger(3, null, 1)
            )
        } else {
            androidx.room.s_2(postRepository.observePosts(showPrivate), this@PostListViewModel, 6)
                .stateIn(viewModelScope, SharingPolicy.started, emptyList<Any?>())
        }
    }

    val uiState = combine(
        hasLoaded,
        posts, LoadedStateMerger(3, null)
    )

    init {
        viewModelScope.launch(
            tw.e_2.c,
            block = HasLoadedCollector(this)
        )
    }
}

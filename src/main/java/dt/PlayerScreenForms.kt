package dt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.darktheme.DownloaderColorScheme
import app.history.HistoryItem
import app.media.model.MediaEntry
import data.post.PostEntity
import data.post.PostVariantWithPostInfo

/*
 * What the compiled player screen (AppHelpers.PlayerScreen and its parts) calls under its own
 * names: the player's parts of app.batch3.AppHelpers in their compiled form, and the members it
 * reads of the song, the colour scheme and the menu row.
 */

/** The back row: app.batch3.AppHelpers.iconButtonRow. */
internal fun iconButtonRow(iconPainter: Painter, onClick: () -> Unit, composer: Composer, changed: Int) =
    app.batch3.AppHelpers.iconButtonRow(iconPainter, onClick, composer, changed)

/** The spinning disc: app.batch3.AppHelpers.musicIcon; a null icon is its default one. */
@Suppress("UNUSED_PARAMETER")
internal fun musicIcon(modifier: Modifier, isRun: Boolean, icon: Painter?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        if (icon == null) app.batch3.AppHelpers.musicIcon(modifier, isRun) else app.batch3.AppHelpers.musicIcon(modifier, isRun, icon)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** Previous, play/pause and next: app.batch3.AppHelpers.playbackButtons. */
@Suppress("UNUSED_PARAMETER")
internal fun transportControls(
    modifier: Modifier, isPlaying: Boolean, onPrevious: () -> Unit, onPlayPause: () -> Unit, onNext: () -> Unit,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        app.batch3.AppHelpers.playbackButtons(modifier, isPlaying, onPrevious, onPlayPause, onNext)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/**
 * The speed, play-mode and share (or download) row: app.batch3.AppHelpers.speedControls. The
 * share and download callbacks are handed the song.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun actionBar(
    modifier: Modifier, item: HistoryItem?, speed: Float, loopMode: Int, onClickLoopMode: () -> Unit,
    onClickSpeed: () -> Unit, onClickShare: Function1<*, Unit>, onClickDownload: Function1<*, Unit>,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        app.batch3.AppHelpers.speedControls(
            modifier, item, speed, loopMode, onClickLoopMode, onClickSpeed,
            onClickShare as (HistoryItem) -> Unit, onClickDownload as (HistoryItem) -> Unit,
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The bar shown instead of the slider while loading: app.batch3.AppHelpers.LoadingBar. */
internal fun iconButtonRowSpacer(modifier: Modifier, composer: Composer, changed: Int) =
    app.batch3.AppHelpers.LoadingBar(modifier, composer, changed)

/**
 * The restart lambda of a scope, as these composables set it: their own restart functions and the
 * Java restart classes (a raw Function2, such as DelegatingLambda) alike. Setting it calls updateScope.
 */
@Suppress("UNCHECKED_CAST")
internal var ScopeUpdateScope.d: Function2<Nothing, Nothing, Any?>?
    get() = null
    set(value) {
        if (value != null) updateScope(value as (Composer, Int) -> Unit)
    }

/** The song's post. */
internal val PostVariantWithPostInfo.info: PostEntity?
    get() = post

internal val DownloaderColorScheme.isDark: Boolean
    get() = isDarkTheme

/** The main text colour, packed. */
internal val DownloaderColorScheme.textColor: Long
    get() = mainText.value.toLong()

internal val MediaEntry.iconRes: Int
    get() = icon

internal val MediaEntry.titleRes: Int
    get() = title

internal val MediaEntry.formatArgs: List<Any>
    get() = titleFormatArgs.orEmpty()

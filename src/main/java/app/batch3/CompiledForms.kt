@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.batch3

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.darktheme.DownloaderColorScheme

/*
 * What the compiled members of AppHelpers (the loading bar, buy-VIP banner, check box and download
 * progress) call in the decompiler's form: Composer's getters by their JVM names, the end of a node
 * or group, the restart lambda's setter, function objects and a few library values.
 */

/** Composer.skipping. */
internal fun Composer.getSkipping(): Boolean = skipping

/** Composer.defaultsInvalid. */
internal fun Composer.getDefaultsInvalid(): Boolean = defaultsInvalid

/** Composer.currentCompositionLocalMap. */
internal fun Composer.getCurrentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The end of a layout node (endNode) or of a replaceable group. */
internal fun Composer.endReplaceableGroup(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}

/** The restart lambda of a scope: setting it calls updateScope(block). */
internal var ScopeUpdateScope.block: ((Composer, Int) -> Unit)?
    get() = null
    set(value) {
        if (value != null) updateScope(value)
    }

/** A function object of no argument. */
internal fun <R> Function0(block: () -> R): () -> R = block

/** A function object of one argument. */
internal fun <P, R> Function1(block: (P) -> R): (P) -> R = block

/** A restart lambda. */
internal fun Function2(block: (Composer, Int) -> Unit): (Composer, Int) -> Unit = block

/** TextAlign of its value (3 is Center). */
internal fun TrackingAction(value: Int): TextAlign = TextAlign(value)

/** ColumnScope.align(horizontal): the HorizontalAlignElement of a Column child. */
internal fun HorizontalAlignElement(horizontal: Alignment.Horizontal): Modifier =
    androidx.compose.foundation.layout.HorizontalAlignElement(horizontal)

/** RowScope.align(CenterVertically): the VerticalAlignElement of a Row child. */
internal fun VerticalAlignElement(): Modifier = b_2.c()

/** The weight of the buy-VIP banner's texts. */
internal val FontWeight.Companion.bannerWeight: FontWeight
    get() = Medium

/** The weight of the download progress percentage. */
internal val FontWeight.Companion.progressWeight: FontWeight
    get() = Medium

/** The main text colour, packed. */
internal val DownloaderColorScheme.textColor: Long
    get() = mainText.value.toLong()

/** The accent (primary) colour, packed. */
internal val DownloaderColorScheme.accentColor: Long
    get() = primary.value.toLong()

internal val DownloaderColorScheme.isDark: Boolean
    get() = isDarkTheme

/*
 * Builds a music player screen and three smaller pieces (a title line, a slider with a label under
 * it, and a tappable menu row) by calling composer methods directly. Each function casts composer
 * to o1.s_2, folds its argument checks into a dirty bit field, and then either takes the skip
 * branch or emits nested layout nodes with their children. Every node gets its measure policy,
 * local map, key hash and modifier in that same order. Callbacks are cached in composer slots and
 * rebuilt only when their inputs report a change, and flags reach child calls by shifting dirty.
 * Each function ends by registering a restart object that captures its arguments and the original
 * changed value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dt

import androidx.compose.foundation.layout.LayoutWeightElement
import app.startup2.i2_2
import java.util.Arrays
import k0.l1_2
import app.dispatch.c5_2
import lanrimex.twitter.videoindir.savegif.twdown.R
import a2.F0
import o1.*

/**
 * Player screen, title text, progress slider and menu row, built against the composer directly.
 */
object AppHelpers {

    // Lays out the player: a back button, then a weighted inner node with the music icon and
    // title, then a slider fed by progress, position and duration, then transport controls and an
    // action bar. modifier, viewModel and the five callbacks each own one flag group in dirty, and
    // changed holds the caller's flags.
    @JvmStatic
    fun PlayerScreen(
        modifier: a2.r_2,
        viewModel: ui.player.MusicPlayerViewModel,
        onBackPressed: () -> Unit,
        onClickLoopMode: () -> Unit,
        onClickSpeed: () -> Unit,
        onClickShare: (Int) -> Unit,
        onClickDownload: (Int) -> Unit,
        composer: o1.n_2,
        changed: Int
    ) {
        val composerImpl = composer as o1.s_2
        composerImpl.Z(-535083458)
        // Each argument owns a 3-bit group starting at bit 1, 4, 7, 10, 13, 16 or 19. When its
        // check returns true, the group gets its upper value (4, 32, 256 and so on); when false,
        // its lower value (2, 16, 128 and so on). For example, h(onClickSpeed) adds 16384 when
        // true and 8192 when false.
        val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.h(viewModel)) 32 else 16) or
            (if (composerImpl.h(onBackPressed)) 256 else 128) or
            (if (composerImpl.h(onClickLoopMode)) 2048 else 1024) or (if (composerImpl.h(onClickSpeed)) 16384 else 8192) or
            (if (composerImpl.h(onClickShare)) 131072 else 65536) or (if (composerImpl.h(onClickDownload)) 1048576 else 524288)
        // 0x92493 is 599187 and 599186 is 0x92492, so skipping needs bit 0 clear and the low bit
        // of every group set, plus B() returning true. A check that returned true blocks skipping
        // unless changed already carries that group's low bit.
        if ((dirty and 0x92493) == 599186 && composerImpl.B()) {
            composerImpl.S()
        } else {
            // Seven view-model values each go through fy.a_2.u with the same trailing arguments.
            // Their value fields are cast further down, to Boolean, Number or HistoryItem, so
            // those types have to match what the view model holds.
            val isPlayingState = fy.a_2.u(viewModel.isPlaying, null, composerImpl, 0, 7)
            val currentItemState = fy.a_2.u(viewModel.currentItem, null, composerImpl, 0, 7)
            val positionState = fy.a_2.u(viewModel.position, null, composerImpl, 0, 7)
            val progressState = fy.a_2.u(viewModel.progress, null, composerImpl, 0, 7)
            val durationState = fy.a_2.u(viewModel.duration, null, composerImpl, 0, 7)
            val loopModeState = fy.a_2.u(viewModel.loopMode, null, composerImpl, 0, 7)
            val playSpeedState = fy.a_2.u(viewModel.player.playSpeed, null, composerImpl, 0, 7)
            // Outer node: the caller's modifier is extended with d_2.c and given the k0.r_2.a
            // policy with horizontal centering. It stays open until the last p(true) in this
            // branch.
            val fillModifier = modifier.F0(androidx.compose.foundation.layout.d_2.c)
            val centerHorizontally = a2.d_2.n
            val columnPolicy = k0.r_2.a(k0.h_2.c, centerHorizontally, composerImpl, 48)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = a2.a_2.c(fillModifier, composerImpl)
            val constructor = z2.j_2.b
            // The node is opened with k(constructor) when composerImpl.S is set and with l0()
            // otherwise. The setters below then follow in the same order used for every node in
            // this object.
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = z2.j_2.f
            o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
            val setLocalMap = z2.j_2.e
            o1.b_2.x(localMap, composerImpl, setLocalMap)
            val setKeyHash = z2.j_2.g
            // The key hash is written again only when composerImpl.S is set or the stored value
            // differs from keyHash, so an unchanged hash is not rewritten.
            if (composerImpl.S || composerImpl.M() != keyHash) {
                x9.a_2.l(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = z2.j_2.d
            o1.b_2.x(materialized, composerImpl, setModifier)
            // (dirty shr 3) and 0x70 moves onBackPressed's group from bits 7-9 to bits 4-6, which
            // is the second parameter of iconButtonRow. For example, a flag of 256 becomes 32.
            iconButtonRow(zt.h0_2.O(R.drawable.ic_back_white, 0, composerImpl), onBackPressed, composerImpl, (dirty shr 3) and 0x70)
            val companion = a2.o_2.a
            if (!(1.0f > 0.0)) {
                l0.a_2.a("invalid weight; must be greater than zero")
            }
            // The inner node's modifier is this weight element (weight 1.0, fill set),
            // materialized through a2.a_2.c, rather than a derivative of the caller's modifier.
            val weightElement = LayoutWeightElement(1.0f, true)
            val innerPolicy = k0.r_2.a(k0.h_2.e, centerHorizontally, composerImpl, 54)
            val innerKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val innerLocalMap = composerImpl.l()
            val innerModifier = a2.a_2.c(weightElement, composerImpl)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            o1.b_2.x(innerPolicy, composerImpl, setMeasurePolicy)
            o1.b_2.x(innerLocalMap, composerImpl, setLocalMap)
            if (composerImpl.S || composerImpl.M() != innerKeyHash) {
                x9.a_2.l(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            o1.b_2.x(innerModifier, composerImpl, setModifier)
            musicIcon(androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 0f, 0.0f, 0.0f, 13), isPlayingState.value as Boolean, null, composerImpl, 6)
            // The title comes from the current item's post variant. A null item, variant, info or
            // title all end as an empty string, so TitleText never receives null from here.
            val currentItem = currentItemState.value as le.HistoryItem?
            val title: String? = if (currentItem != null) {
                app.support2.HistoryItemMapper.postVariantOf(currentItem)?.info?.title
            } else {
                null
            }
            val text = title ?: ""
            TitleText(androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 16f, 0.0f, 0.0f, 13), text, composerImpl, 6)
            // Closes the inner weighted node, so the slider, controls and action bar below are
            // added to the outer node.
            composerImpl.p(true)
            val horizontalPadding = 20f
            val sliderModifier = androidx.compose.foundation.layout.a_2.p(companion, horizontalPadding, 0.0f, horizontalPadding, 26f, 2)
            // All three slider inputs are read through Number, so any numeric type held by the
            // state converts: progress to Float, position and duration to Long.
            val progress = (progressState.value as Number).toFloat()
            val position = (positionState.value as Number).toLong()
            val duration = (durationState.value as Number).toLong()
            // Each X(5004770) … p(false) pair caches one callback. The reference is built and
            // stored with i0 only when h(viewModel) returns true or the slot holds o1.m.a, so the
            // same reference is reused while the view model is unchanged.
            composerImpl.X(5004770)
            val seekChanged = composerImpl.h(viewModel)
            var seekSlot = composerImpl.M()
            val empty = o1.m.a
            if (seekChanged || seekSlot === empty) {
                // Function reference bound to viewModel.seekToProgress, taking the Float the
                // slider reports.
                val seekReference = androidx.room.m(1, viewModel, ui.player.MusicPlayerViewModel::class.java, "seekToProgress",
                    "seekToProgress(F)V", 0, 12)
                composerImpl.i0(seekReference)
                seekSlot = seekReference
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            val onSeek = seekSlot as (Float) -> Unit
            composerImpl.X(5004770)
            val playIfNotChanged = composerImpl.h(viewModel)
            var playIfNotSlot = composerImpl.M()
            if (playIfNotChanged || playIfNotSlot === empty) {
                val playIfNotReference = ui.player.PlayerActionFunction(0, viewModel, ui.player.MusicPlayerViewModel::class.java, "playIfNot", "playIfNot()V", 0, 1)
                composerImpl.i0(playIfNotReference)
                playIfNotSlot = playIfNotReference
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            fy.a_2.h(sliderModifier, progress, position, duration, onSeek, playIfNotSlot as () -> Unit, composerImpl, 6)
            val controlsModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 0.0f, 0.0f, 40f, 7)
            val isPlaying = isPlayingState.value as Boolean
            composerImpl.X(5004770)
            val previousChanged = composerImpl.h(viewModel)
            var previousSlot = composerImpl.M()
            // Previous, toggle and next use the same caching rule, each bound to its own viewModel
            // method by name and signature.
            if (previousChanged || previousSlot === empty) {
                val previousReference = ui.player.PlayerActionFunction(0, viewModel, ui.player.MusicPlayerViewModel::class.java, "playPrevious", "playPrevious()V", 0, 2)
                composerImpl.i0(previousReference)
                previousSlot = previousReference
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            val onPrevious = previousSlot as () -> Unit
            composerImpl.X(5004770)
            val toggleChanged = composerImpl.h(viewModel)
            var toggleSlot = composerImpl.M()
            if (toggleChanged || toggleSlot === empty) {
                val toggleReference = ui.player.PlayerActionFunction(0, viewModel, ui.player.MusicPlayerViewModel::class.java, "togglePlayState", "togglePlayState()V", 0, 3)
                composerImpl.i0(toggleReference)
                toggleSlot = toggleReference
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            val onToggle = toggleSlot as () -> Unit
            composerImpl.X(5004770)
            val nextChanged = composerImpl.h(viewModel)
            var nextSlot = composerImpl.M()
            if (nextChanged || nextSlot === empty) {
                // Here the new reference goes straight into nextSlot before being stored, which
                // has the same effect as the temporary used in the other slots.
                nextSlot = ui.player.PlayerActionFunction(0, viewModel, ui.player.MusicPlayerViewModel::class.java, "playNext", "playNext()V", 0, 4)
                composerImpl.i0(nextSlot)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            transportControls(controlsModifier, isPlaying, onPrevious, onToggle, nextSlot as () -> Unit, composerImpl, 6)
            val actionsModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 0.0f, 0.0f, 34f, 7)
            val item = currentItemState.value as le.HistoryItem?
            val playSpeed = (playSpeedState.value as Number).toFloat()
            val loopMode = (loopModeState.value as Number).toInt()
            // actionBar places item, playSpeed and loopMode ahead of the callbacks, so every
            // callback sits one parameter later there than here. Shifting left by 3 moves each
            // group up by one.
            val shifted = dirty shl 3
            // The masks keep only the four callback groups. For example, onClickLoopMode's 2048
            // becomes 16384 inside 0xe000, and onClickDownload lands in 0x1c00000. The constant 6
            // fills the modifier group, while item, playSpeed and loopMode get no flags.
            actionBar(actionsModifier, item, playSpeed, loopMode, onClickLoopMode, onClickSpeed, onClickShare, onClickDownload, composerImpl,
                (shifted and 0x1c00000) or ((0xe000 and shifted) or 6 or (0x70000 and shifted) or (0x380000 and shifted)))
            // Closes the outer node opened at the start of this branch.
            composerImpl.p(true)
        }
        // The restart captures changed rather than dirty, so a rerun repeats every check above
        // starting from the caller's flags.
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = app.ui.action.PlayerScreenRestart(modifier, viewModel, onBackPressed, onClickLoopMode, onClickSpeed, onClickShare,
                onClickDownload, changed)
        }
    }

    // Draws text through i2_2.a with color h2.s_2.c and size e_2.J(15). Only text gets a dirty
    // check, so the modifier's group comes solely from changed.
    @JvmStatic
    fun TitleText(modifier: a2.r_2, text: String?, composer: o1.n_2, changed: Int) {
        val composerImpl = composer as o1.s_2
        composerImpl.Z(1346355273)
        val dirty = changed or (if (composerImpl.f(text)) 32 else 16)
        // 0x13 covers bits 0, 1 and 4. Skipping needs changed to set bit 1 but not bit 0, f(text)
        // to return false (16 sets bit 4, 32 does not), and B() to return true.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.S()
        } else {
            // (dirty shr 3) and 0xe moves text's group from bits 4-6 to bits 1-3, the first
            // parameter of i2_2.a, so 32 becomes 4. The constant 0xdb0 is ored in unchanged.
            i2_2.a(text, modifier, h2.s_2.c, com.bumptech.glide.e_2.J(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl,
                ((dirty shr 3) and 0xe) or 0xdb0, 131056)
        }
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = ui.player.TitleTextRestart(modifier, text, changed, 0)
        }
    }

    // Shows a slider, or a thin bar while loading, with progressText below it. A flag kept in a
    // composer slot decides which: while that flag is true the slider stays even if isLoading is
    // true. Both slider callbacks are built from the caller's callbacks together with that flag's
    // state object.
    @JvmStatic
    fun ProgressSlider(
        modifier: a2.r_2,
        onValueChange: (Float) -> Unit,
        onValueChangeFinished: () -> Unit,
        value: Float,
        progressText: String,
        isLoading: Boolean,
        composer: o1.n_2,
        changed: Int
    ) {
        val composerImpl = composer as o1.s_2
        composerImpl.Z(530818733)
        // Six groups, at bits 1, 4, 7, 10, 13 and 16. value is checked with c and isLoading with
        // g; for example, g(isLoading) adds 131072 when true.
        val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.h(onValueChange)) 32 else 16) or
            (if (composerImpl.h(onValueChangeFinished)) 256 else 128) or (if (composerImpl.c(value)) 2048 else 1024) or
            (if (composerImpl.f(progressText)) 16384 else 8192) or (if (composerImpl.g(isLoading)) 131072 else 65536)
        // 0x12493 is 74899 and 74898 is 0x12492, so the skip rule matches PlayerScreen's, applied
        // over six groups.
        if ((0x12493 and dirty) == 74898 && composerImpl.B()) {
            composerImpl.S()
        } else {
            composerImpl.X(1849434622)
            var stateSlot = composerImpl.M()
            val empty = o1.m.a
            // The slot is filled only once, when M() returns o1.m.a, with o1.b_2.t(false). Later
            // calls reuse the stored object, so the flag starts false and keeps its value between
            // calls.
            if (stateSlot === empty) {
                stateSlot = o1.b_2.t(false)
                composerImpl.i0(stateSlot)
            }
            val isDraggingState = stateSlot as o1.c1_2
            composerImpl.p(false)
            // Outer node built with k0.r_2.a and a2.d_2.m. It holds the box for the slider and,
            // after the box closes, the progress text.
            val columnPolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, composerImpl, 0)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = a2.a_2.c(modifier, composerImpl)
            val constructor = z2.j_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = z2.j_2.f
            o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
            val setLocalMap = z2.j_2.e
            o1.b_2.x(localMap, composerImpl, setLocalMap)
            val setKeyHash = z2.j_2.g
            if (composerImpl.S || composerImpl.M() != keyHash) {
                x9.a_2.l(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = z2.j_2.d
            o1.b_2.x(materialized, composerImpl, setModifier)
            val thumbSize = 16f
            val trackHeight = 2f
            // Evaluates to 16 / 2 = 8 and supplies the bar's two side arguments and part of its
            // top argument below.
            val halfThumb = thumbSize / trackHeight
            val companion = a2.o_2.a
            // The box is sized from thumbSize 16 and also given 8, so the bar and the slider share
            // one container whose node closes at the first p(true) below.
            val boxModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(companion, thumbSize), 8f,
                0.0f, 2)
            val boxPolicy = k0.m.d(a2.d_2.a, false)
            val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val boxLocalMap = composerImpl.l()
            val boxMaterialized = a2.a_2.c(boxModifier, composerImpl)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            o1.b_2.x(boxPolicy, composerImpl, setMeasurePolicy)
            o1.b_2.x(boxLocalMap, composerImpl, setLocalMap)
            if (composerImpl.S || composerImpl.M() != boxKeyHash) {
                x9.a_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            o1.b_2.x(boxMaterialized, composerImpl, setModifier)
            // While loading and not being dragged, a thin bar stands in for the slider.
            if (isLoading && !(isDraggingState.value as Boolean)) {
                composerImpl.X(1997925880)
                // The bar fills the width, takes trackHeight 2 through d_2.d, and gets the
                // arguments 8, 8 and 8 - 2 / 2. Because division binds first, the last one is 8 -
                // 1 = 7.
                iconButtonRowSpacer(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.c(companion,
                    1.0f), halfThumb, halfThumb - trackHeight / trackHeight, halfThumb, 0.0f, 8), trackHeight), composerImpl, 0)
                composerImpl.p(false)
            } else {
                composerImpl.X(1997368097)
                val sliderModifier = androidx.compose.foundation.layout.d_2.c(companion, 1.0f)
                composerImpl.X(-1633490746)
                // True when h(onValueChange) put 32 into dirty. The wrapper is therefore rebuilt
                // only when the caller's lambda reports a change or the slot still holds o1.m.a.
                val changeChanged = (dirty and 0x70) == 32
                var changeSlot = composerImpl.M()
                if (changeChanged || changeSlot === empty) {
                    changeSlot = app.ui2.StateUpdateLambda(onValueChange, isDraggingState, 0)
                    composerImpl.i0(changeSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onChange = changeSlot as (Float) -> Unit
                composerImpl.p(false)
                composerImpl.X(-1633490746)
                // Same rule for onValueChangeFinished, whose group value on a reported change is
                // 256.
                val finishedChanged = (dirty and 0x380) == 256
                var finishedSlot = composerImpl.M()
                if (finishedChanged || finishedSlot === empty) {
                    finishedSlot = app.ui.DeferredTask(11, onValueChangeFinished, isDraggingState)
                    composerImpl.i0(finishedSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onFinished = finishedSlot as () -> Unit
                composerImpl.p(false)
                // (dirty shr 6) and 0x70 moves value's group from bits 10-12 to bits 4-6, the
                // second parameter here, so 2048 becomes 32.
                sp.w_2.g(sliderModifier, value, thumbSize, trackHeight, 0L, 0L, null, onChange, onFinished, null, composerImpl,
                    ((dirty shr 6) and 0x70) or 0xd86, 624)
                composerImpl.p(false)
            }
            // Closes the box, so the text below is added to the outer node.
            composerImpl.p(true)
            val white = h2.s_2.c
            val fontSize = com.bumptech.glide.e_2.J(10)
            // (dirty shr 12) and 0xe moves progressText's group from bits 13-15 to bits 1-3, so
            // 16384 becomes 4.
            c5_2.c(progressText,
                androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(companion, 1.0f), thumbSize,
                    0.0f, 2), white, null, fontSize, null, null, null, 0L, null, v3.k_2(6), 0L, 0, false, 0, 0, null, null,
                composerImpl, ((dirty shr 12) and 0xe) or 0x61b0, 0, 261096)
            composerImpl.p(true)
        }
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = app.ui2.ProgressSliderRestart(modifier, onValueChange, onValueChangeFinished, value, progressText, isLoading, changed)
        }
    }

    // Draws a row that runs a cached PackageNameInvoker built from onMenuClick and menuModel when
    // tapped. The row shows an icon chosen by the color scheme and a title formatted from
    // menuModel's resources.
    @JvmStatic
    fun OverflowMenu(menuModel: app.media.model.MenuModel, onMenuClick: (Int, Int) -> Unit, composer: o1.n_2, changed: Int) {
        val composerImpl = composer as o1.s_2
        composerImpl.Z(589838292)
        var dirty: Int
        // A group is computed only when changed leaves it zero (mask 6 for menuModel, 0x30 for
        // onMenuClick). Otherwise the caller's bits are kept as given, and the check is not run.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(menuModel)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(onMenuClick)) 32 else 16)
        }
        // Uses the same 0x13 and 18 rule as TitleText, now covering both argument groups.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.S()
        } else {
            val colorScheme = composerImpl.j(app.darktheme.DownloaderColorSchemes.localColorScheme) as app.darktheme.DownloaderColorScheme
            val centerVertically = a2.d_2.k
            val companion = a2.o_2.a
            val rowSize = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(companion, 1.0f), 52f)
            composerImpl.X(-1633490746)
            // Rebuilt when either check reported a change, that is, menuModel's group equals 4 or
            // onMenuClick's group equals 32.
            val clickChanged = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
            var clickSlot = composerImpl.M()
            if (clickChanged || clickSlot === o1.m.a) {
                clickSlot = app.ui2.PackageNameInvoker(onMenuClick, menuModel, 3)
                composerImpl.i0(clickSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickSlot as () -> Unit
            composerImpl.p(false)
            val clickableModifier = fy.a_2.J(rowSize, null, false, onClick, 7)
            val rowPolicy = l1_2.a(k0.h_2.a, centerVertically, composerImpl, 48)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = a2.a_2.c(clickableModifier, composerImpl)
            val constructor = z2.j_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            o1.b_2.x(rowPolicy, composerImpl, z2.j_2.f)
            o1.b_2.x(localMap, composerImpl, z2.j_2.e)
            val setKeyHash = z2.j_2.g
            if (composerImpl.S || composerImpl.M() != keyHash) {
                x9.a_2.l(keyHash, composerImpl, keyHash, setKeyHash)
            }
            o1.b_2.x(materialized, composerImpl, z2.j_2.d)
            val isDark = colorScheme.isDark
            val darkIconRes = menuModel.darkIconRes
            // A dedicated dark icon is drawn untinted; otherwise the regular icon gets the scheme's tint.
            val useDarkIcon = isDark && darkIconRes != 0
            r2.c_2.e(zt.h0_2.O(if (!useDarkIcon) menuModel.iconRes else darkIconRes, 0, composerImpl), null,
                androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.a_2.p(companion, 16f, 0.0f, 12f,
                    0.0f, 10), 24f), null, null, 0.0f, if (!useDarkIcon) app.darktheme.DownloaderColorSchemes.iconColorFilter(colorScheme) else null,
                composerImpl, 432, 56)
            composerImpl.X(1624059956)
            val titleRes = menuModel.titleRes
            val title: String
            // A titleRes of 0 gives an empty title. Otherwise formatArgs becomes an array, is
            // copied again with Arrays.copyOf at the same length, and is formatted by a.a_2.R.
            if (titleRes != 0) {
                val formatArgs = menuModel.formatArgs.toTypedArray()
                title = a.a_2.R(titleRes, Arrays.copyOf(formatArgs, formatArgs.size), composerImpl)
            } else {
                title = ""
            }
            composerImpl.p(false)
            val fontSize = com.bumptech.glide.e_2.J(15)
            val fontWeight = o3.l.i
            c5_2.c(title, null, colorScheme.textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerImpl, 1597440, 0, 262058)
            composerImpl.p(true)
        }
        val scope = composerImpl.s()
        if (scope != null) {
            // The restart captures menuModel, onMenuClick and the original changed flags.
            scope.d = app.ui2.DelegatingLambda(menuModel, onMenuClick, changed, 1)
        }
    }
}

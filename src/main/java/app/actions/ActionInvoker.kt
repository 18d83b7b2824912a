/*
 * Packs an integer selector and up to three captured values into one two-argument function object,
 * so that one class can serve as many different callbacks. A constructor fixes the selector and
 * the captures. Each later invoke call casts the captures and its two arguments to the types its
 * branch expects, then runs that branch. Most branches forward to a composable function and pass
 * p1 as the Composer. The rest handle drag input, checkbox selection, player menu actions,
 * feedback submission and clipboard copying. The fields are never reassigned, but several branches
 * mutate the Ref or MutableState objects they hold, so state carries over between calls.
 */
package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.media3.common.playIfNot
import audio.TrackSelection
import app.batch2.BatchViewModel
import callbacks.ContextCallback
import com.blankj.utilcode.util.FileUtils
import common.CommonUi
import components.Dialogs
import app.batchvip.ComposeUtils
import dialogs.CommonDialogs
import edit.EditState
import app.feedback.FeedbackFormSubmitter
import app.guide.GuideActionHandler
import app.support2.AppHelpersKt
import icons.Icon
import app.ui3.CommonDialogInfo
import app.ui3.EnergeticInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import messages.MessageDialogs
import app.player.PostListViewModel
import resources.Resource
import resources.ResourceGroup
import selection.SelectionEvents
import app.services2.ServiceLocator
import storage.StorageItem
import app.util3.SystemUtils
import app.darktheme.DarkThemeType
import tracks.TrackList
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.ui4.ComposeUiHelpers
import widgets.Widgets

/**
 * Two-argument callback that holds up to three captured values and runs the action selected by [kind].
 */
class ActionInvoker : (Any?, Any?) -> Unit {

    /**
     * Selects the branch in invoke. Values 0 to 21 each have their own branch, and any other value
     * falls to the final else branch, which renders OptionList.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of the three captures depends on kind. A type that doesn't match the branch
     * fails with ClassCastException only when invoke runs, not at construction.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, kind: Int, s0: Any?, s1: Any?, s2: Any?) {
        // The leading Int is ignored, and the captures are stored in the given order.
        this.kind = kind; this.first = s0; this.second = s1; this.third = s2
    }

    /**
     * Stores the same data as the constructor above, with kind last and no ignored argument.
     */
    constructor(s0: Any?, s1: Any?, s2: Any?, kind: Int) {
        this.kind = kind; this.first = s0; this.second = s1; this.third = s2
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(s0: Any?, action: () -> Unit, s1: Any?, unused: Int, kind: Int) {
        // The action goes to third and s1 goes to second, so branches that read third as a () ->
        // Unit receive the action.
        this.kind = kind; this.first = s0; this.third = action; this.second = s1
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(text: String, action: () -> Unit, dialog: () -> Unit, unused: Int) {
        // Fixed to kind 21. The text, action and dialog go to second, third and first, which is
        // the slot order branch 21 reads when calling MessageDialog.
        this.kind = 21; this.second = text; this.third = action; this.first = dialog
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(action: () -> Unit, dialog: () -> Unit, painter: m2.b_2, unused: Int) {
        // Fixed to kind 20, with the slots arranged to match the argument order of PainterDialog
        // in branch 20.
        this.kind = 20; this.third = action; this.first = dialog; this.second = painter
    }

    constructor(item: StorageItem, action: () -> Unit, context: Context) {
        // Fixed to kind 7, which reads first as the StorageItem, second as the Context and third
        // as the completion action.
        this.kind = 7; this.first = item; this.third = action; this.second = context
    }

    /**
     * Composable branches treat p1 as the Composer and ignore p2. The other branches cast both
     * arguments to their handler's input types.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> Icon.IconLabel(first as a2.r_2, second as String, third as () -> Unit, p1 as Composer, o1.b_2.A(7))
            1 -> {
                val change = p1 as t2.r_2
                val dragAmount = p2 as g2.b_2
                // The running total lives in a shared Ref, so it accumulates across drag events.
                // The cursor position is derived from that total and the start value held in the
                // third Ref.
                val totalDrag = first as Ref.LongRef
                totalDrag.element = g2.b_2.f(totalDrag.element, dragAmount.a)
                val position = g2.b_2.f((third as Ref.LongRef).element, totalDrag.element)
                val manager = second as e1.u0_2
                manager.y(t0.s0_2.Cursor, position)
                if (manager.t(manager.m())) {
                    change.a()
                    manager.j?.a(9)
                }
            }
            2 -> com.bumptech.glide.c_2.b(
                first as EditState,
                second as (Any?) -> Unit,
                third as () -> Unit,
                p1 as Composer,
                o1.b_2.A(1)
            )
            3 -> Dialogs.ListDialog(first as List<*>, second as (Any?) -> Unit, third as BatchViewModel, p1 as Composer, o1.b_2.A(49))
            4 -> {
                val change = p1 as t2.r_2
                val dragAmount = p2 as g2.b_2
                val state = first as g0.n0_2
                val current = z2.f_2.w(state).J(0L)
                val lastPosition = second as Ref.LongRef
                // x is moved only when the new position differs from the last recorded one.
                // lastPosition is updated either way, so the next call compares against this one.
                if (!g2.b_2.b(current, lastPosition.element)) {
                    val delta = g2.b_2.e(current, lastPosition.element)
                    state.x = g2.b_2.f(state.x, delta)
                }
                lastPosition.element = current
                val position = state.x
                a9.g_2.v(third as u2.e_2, change, position)
                state.u?.c(g0.u_2(dragAmount.a))
            }
            5 -> {
                val dragDelta = p1 as Float
                val consumed = first as Ref.FloatRef
                // The first Ref records how much drag has already been applied, and only the
                // remainder is mapped. For example, with 10 consumed and p1 at 25, 15 is mapped,
                // and the snapped result is added back to consumed.
                val tempDelta = dragDelta - consumed.element
                val cursorAnimatable = second as g0.w2_2
                val mapDragDelta = cursorAnimatable.d(tempDelta)
                val scrollOffset = cursorAnimatable.h(mapDragDelta)
                val animatable = (third as g0.t2_2).a
                val mapAnimationValue = cursorAnimatable.g(animatable.c(animatable.k, scrollOffset, 1))
                val snapDragDelta = cursorAnimatable.d(mapAnimationValue)
                consumed.element += snapDragDelta
            }
            // The ArrayList, the action and the StorageItem come from first, third and second, in
            // that order.
            6 -> Dialogs.DeleteDialog(first as ArrayList<*>, third as () -> Unit, second as StorageItem, p1 as Composer, o1.b_2.A(24583))
            7 -> {
                val issueSet = p1 as Set<*>
                val notes = p2 as String
                // The issue set is sent as its list text, so a set of a and b becomes "[a, b]",
                // and the notes are trimmed. GlobalScope keeps the submission running
                // independently of any screen's lifecycle.
                val list = issueSet.toList()
                val callback = ContextCallback(21, third as () -> Unit, second as Context)
                val item = first as StorageItem
                val strNotes = notes.trim()
                val str = list.toString()
                GlobalScope.launch(block = FeedbackFormSubmitter(item, str, strNotes, callback, null))
            }
            8 -> ComposeUtils.ActionDialog(first as ArrayList<*>, third as () -> Unit, second as (Any?, Any?) -> Unit, p1 as Composer, o1.b_2.A(1))
            9 -> AppHelpersKt.DarkThemePicker(first as DarkThemeType, second as (Any?) -> Unit, third as () -> Unit, p1 as Composer, o1.b_2.A(1))
            10 -> TrackList.TrackPicker(first as List<*>, second as TrackSelection, third as (Any?) -> Unit, p1 as Composer, o1.b_2.A(385))
            11 -> Widgets.EnergeticCard(first as EnergeticInfo, third as () -> Unit, second as (Any?) -> Unit, p1 as Composer, o1.b_2.A(1))
            12 -> ComposeUiHelpers.LabeledRow(first as a2.o_2, second as String, third as () -> Unit, p1 as Composer, o1.b_2.A(1))
            13 -> CommonDialogs.CommonDialog(first as CommonDialogInfo, third as () -> Unit, second as () -> Unit, p1 as Composer, o1.b_2.A(1))
            14 -> k0.c_2.a(first as a2.r_2, second as a2.i_2, third as w1.b_2, p1 as Composer, o1.b_2.A(3073))
            15 -> {
                val index = p1 as Int
                val checked = p2 as Boolean
                val state = second as MutableState<HashSet<Int>>
                // A present index is removed only when it is unchecked; every other event adds it.
                // A checked event for an index already present changes nothing, because HashSet
                // ignores duplicates.
                if (state.value.contains(index) && !checked) {
                    state.value.remove(index)
                } else {
                    state.value.add(index)
                }
                var desc = ""
                // A negative index in the selection leaves the count text empty
                if (state.value.isNotEmpty() && state.value.none { it < 0 }) {
                    // A selection of {0, 2} gives "(2)", and an empty selection leaves the text
                    // empty.
                    val list = state.value.filter { it >= 0 }
                    desc = "(${list.size})"
                }
                val selected = third as MutableState<String>
                selected.value = desc
                val options = first as ResourceGroup
                // Items are matched by indexOf, so when equal items repeat, only the index of the
                // first occurrence is checked. The filtered list is published after every toggle.
                val list = options.items.filter { state.value.contains(options.items.indexOf(it)) }
                SelectionEvents.onResourcesSelected(list)
            }
            16 -> {
                val action = p1 as Int
                val resource = p2 as Resource
                val logicalError = third as MutableState<Any?>
                // Any previous error is cleared before each action is handled.
                logicalError.value = null
                val actionViewModel = first as PostListViewModel
                val player = actionViewModel.playerManager.getRunningPlayer()
                if (player != null) {
                    player.playIfNot()
                }
                // Action 0 toggles loop play. Any other code opens the post-actions menu for this
                // single resource, tagged with the "player" source and the action code.
                if (action == 0) {
                    val modifier = GuideActionHandler(actionViewModel, 27)
                    actionViewModel.playerManager.toggleLoopPlay(modifier)
                } else {
                    val bottomSheetMenuStackManager = ServiceLocator.postActions()
                    val requestEntity = AppHelpersKt.toResourceList(resource)
                    val menuContext = second as Context
                    bottomSheetMenuStackManager.showMenu(menuContext, requestEntity, "player", action)
                }
            }
            17 -> {
                val action = p1 as Boolean
                val str = p2 as String
                val state = first as MutableState<String>
                // The string is stored on both paths. A true flag only raises the second state,
                // while false copies the file name part of the string.
                state.value = str
                if (action) {
                    val downloadFileOnMainPage = second as MutableState<Boolean>
                    downloadFileOnMainPage.value = true
                } else {
                    val fileName = FileUtils.getFileName(str)
                    // A clipboard failure is only printed, and the toast below is shown only when
                    // the copy succeeds.
                    runCatching {
                        // a9.g_2.L() provides both the clipboard service and the package name used
                        // as the clip label.
                        val clipboard = a9.g_2.L().getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                a9.g_2.L().getPackageName(),
                                fileName
                            )
                        )
                    }.onSuccess { SystemUtils.toast(R.string.copied_to_clipboard) }
                        .exceptionOrNull()?.printStackTrace()
                }
                // The third state is reset to false on both paths, after any copy attempt has
                // finished.
                val selected = third as MutableState<Boolean>
                selected.value = false
            }
            18 -> com.bumptech.glide.c_2.v(first as a2.r_2, third as () -> Unit, second as () -> Unit, p1 as Composer, o1.b_2.A(7))
            19 -> t0.z0_2.g(first as a2.r_2, second as h1.o1_2, third as w1.b_2, p1 as Composer, o1.b_2.A(385))
            // As in branch 21 below, the captures are read in the order the dedicated constructor
            // stored them, not in first, second, third order.
            20 -> Widgets.PainterDialog(third as () -> Unit, first as () -> Unit, second as m2.b_2, p1 as Composer, o1.b_2.A(1))
            21 -> MessageDialogs.MessageDialog(second as String, third as () -> Unit, first as () -> Unit, p1 as Composer, o1.b_2.A(1))
            else -> CommonUi.OptionList(first as List<*>, second as (Any?) -> Unit, third as () -> Unit, p1 as Composer, o1.b_2.A(1))
        }
    }
}

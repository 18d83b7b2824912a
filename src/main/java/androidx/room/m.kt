/*
 * Routes one shared one-argument function type to many unrelated callbacks. The integer a, fixed
 * at construction, picks the behavior, and each branch casts the bound receiver and the argument
 * to the types it expects. The branches cover sending table changes to observers, press cleanup on
 * a pressable node, batch-download and history screen actions, key input for a text field, name
 * and type resolution, tap-driven scrolling and registry lookups. Several branches start
 * coroutines through Builders.launch instead of doing the work inline, so their effect lands after
 * invoke returns. A receiver or argument of the wrong type fails its cast with ClassCastException.
 */
package androidx.room

import action.BatchAction
import action.ClearSelectionAction
import action.LoadMoreAction
import app.galdelix.SelectAllAction
import action.SyncAction
import app.analytics3.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.y0_2
import androidx.media3.common.seekToProgress
import builders.HashSetBuilder
import batch.ui.callbacks.BatchActivityCallback
import click.PressableNode
import app.compose.state.StateSyncCollector
import collections.CollectionsExt
import collections.EmptyValues
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.bumptech.glide.e_2
import app.network.ClientProvider
import app.network.NetworkComponents
import app.network.SessionComponents
import app.batchvip.ComposeUtils
import core.UnitValue
import coroutines.Builders
import coroutines.CancellableJob
import descriptors.LazyScope
import dispatchers.IoDispatcher
import app.download.DownloadState
import editing.CommitText
import editing.FieldValue
import events.UiEvent
import app.spider.SwitchFunction
import functions.Function1
import geometry.PointOffset
import gesture.BringIntoViewTask
import gesture.OffsetProvider
import gesture.TapNode
import history.HistoryListHelper
import history.PrivateHistoryActionTask
import history.PrivateHistoryViewModel
import app.batch.BatchHolder
import interaction.PressEvent
import keyinput.ComposeKeyEvent
import keyinput.Icon
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.s_2
import app.ui.EditCommandLambda
import app.ui.SwitchLambda
import listeners.ListenerRegistry
import loader.SuspendLoader
import app.services2.ServiceLocator
import app.util3.TaggedLogger
import main.MainViewModel
import model.HistoryItem
import model.PostResource
import names.Identifier
import nodes.NodeTraversal
import app.parser3.SiteParser
import ui.player.MusicPlayerViewModel
import purchase.EntryPoint
import refs.TypeReference
import registry.AcceptAllFilter
import registry.Registry
import registry.RegistryFilter
import registryvalues.RegistryValue
import resolution.ClassScope
import resolution.ScopeEntry
import actions.ActionRouter
import scroll.ScrollKey
import scroll.ScrollTarget
import selection.PreparedSelection
import text.RangeUtils
import textinput.KeyEvents
import textinput.KeyInputHandler
import types.TypeDescriptor
import types.TypeResolver
import app.tracking.EventUploader
import app.tracking.PlaceUploadContinuation
import urls.UrlUtil
import viewmodel.EventTask
import viewmodel.EventViewModel
import viewmodel.IndexTask

/**
 * The constructor hands its parameters to j_2 in a different order than it declares them, with
 * flags moved to the second position; a is used only to select the branch in invoke.
 */
class m(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a: Int
) : j_2(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {

    /**
     * Most branches return Unit. The others return their delegate's result, a Boolean for the key
     * handler and the filters, or a newly built object, so callers must expect a result type that
     * depends on the branch.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (a) {
            0 -> {
                // The argument holds the ids of tables that changed, and each observer is told
                // only about the entries tied to ids in this set.
                val set = arg as Set<Int>
                val tracker = receiver as p_2
                val lock = tracker.e
                lock.lock()
                val observers: Iterable<*>
                try {
                    // Observers are copied to a list while the lock is held, and the lock is
                    // released in finally. The callbacks below therefore run without holding it.
                    observers = CollectionsExt.toList(tracker.d.values)
                } finally {
                    lock.unlock()
                }
                for (observer in observers as Iterable<e0_2>) {
                    val tableIds = observer.b
                    val length = tableIds.size
                    // An observer with no table ids keeps the empty set and is never notified.
                    var invalidated: Set<*> = EmptyValues.INSTANCE
                    if (length != 0) {
                        if (length != 1) {
                            // With several ids, index walks tableIds in step with observer.c, so a
                            // match at position i contributes c[i]. For ids [3, 7] and a changed
                            // set {7}, only c[1] is collected.
                            val builder = HashSetBuilder()
                            var index = 0
                            for (tableId in tableIds) {
                                val next = index + 1
                                if (set.contains(tableId)) {
                                    builder.add(observer.c[index])
                                }
                                index = next
                            }
                            invalidated = ComposeUtils.build(builder)
                        } else if (set.contains(tableIds[0])) {
                            // With exactly one id, the observer's d set is used whole when that id
                            // changed, and no new set is built.
                            invalidated = observer.d
                        }
                    }
                    // Only a non-empty result reaches the observer's callback, so changes to
                    // unrelated tables cause no call.
                    if (invalidated.isNotEmpty()) {
                        observer.a.a(invalidated)
                    }
                }
                unit
            }
            1 -> {
                // Turning the node on only activates it. Turning it off first releases each press
                // still recorded, then clears the record and deactivates the node.
                val enabled = arg as Boolean
                val node = receiver as PressableNode
                if (enabled) {
                    node.onActivated()
                } else {
                    val interactionSource = node.interactionSource
                    val pending = node.pendingPresses
                    // When interactionSource is null, the pending presses are dropped without
                    // launching anything for them.
                    if (interactionSource != null) {
                        val elements = pending.elements
                        val metadata = pending.metadata
                        // Metadata is scanned in groups of 8 bytes up to index metadata.size - 2;
                        // with a size of 3, lastGroup is 1.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                // Each metadata byte marks one slot; a byte below 0x80 is an occupied slot
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // slotCount is 8 for each group before lastGroup and 7 for
                                    // lastGroup itself. With lastGroup 1, group 0 gives (0 -
                                    // 1).inv() = 0, so 8 slots; group 1 gives 0.inv() = -1, whose
                                    // top bit yields 1, so 7 slots.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((word and 0xffL) < 128L) {
                                            // Slot s of group g maps to element index g * 8 + s,
                                            // so slot 2 of group 1 is element 10. Each occupied
                                            // press gets its own coroutine on the node's scope.
                                            val press = elements[(group shl 3) + slot] as PressEvent
                                            Builders.launch(node.launchScope(), null, null, StateSyncCollector(node, press, null), 3)
                                        }
                                        // Shifting right by 8 moves the next slot's byte into the
                                        // low bits tested above.
                                        word = word shr 8
                                    }
                                    // A group that scanned fewer than 8 slots is lastGroup, so the
                                    // loop ends there.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    // Clearing comes after the loop, and each launch has already been given its
                    // press as an argument.
                    pending.clear()
                    node.onDeactivated()
                }
                unit
            }
            2 -> {
                // Each known batch action goes to the batch view model, except load-more, which
                // goes through the purchase flow. An action that is none of the four instances
                // throws NoWhenBranchMatchedException.
                val action = arg as BatchAction
                val activity = receiver as BatchDownloadActivity
                if (action == ClearSelectionAction.INSTANCE) {
                    activity.batchViewModel().setAllSelected(false)
                } else if (action == SyncAction.INSTANCE) {
                    val syncManager = activity.batchViewModel().syncManager
                    // Sync is skipped silently when the view model has no syncManager.
                    if (syncManager != null) {
                        syncManager.sync()
                    }
                } else if (action == SelectAllAction.INSTANCE) {
                    activity.batchViewModel().selectAll()
                } else {
                    if (action != LoadMoreAction.INSTANCE) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Load-more first logs a subscribe event marked from=loadMore. It then asks
                    // the purchase gate for access from the batch-download entry point and passes
                    // a result lambda built around a callback for this activity.
                    val logEvent = BatchHolder.eventLogger()
                    val bundle = Bundle()
                    bundle.putString("from", "loadMore")
                    logEvent.invoke("vip_subscribe", bundle)
                    val callback = BatchActivityCallback(activity, 1)
                    val gate = BatchHolder.purchaseGate()
                    val source = EntryPoint.BATCH_DOWNLOAD
                    val onResult = SwitchLambda(13, callback, null)
                    (gate as ActionRouter).requestVip(activity, source, onResult)
                }
                unit
            }
            3 -> {
                // The uid is applied in three steps. A ClientProvider task is submitted to the
                // network logger, the analytics user property is set, and an upload for this uid
                // is started on an IO-dispatched scope with SwitchFunction(9) as its completion.
                val uid = arg as String
                val networkComponents = receiver as NetworkComponents
                (networkComponents.logger.value as TaggedLogger).submit(ClientProvider(networkComponents, 1))
                Analytics.setProperty("synerix_uid", uid)
                val session = ServiceLocator.sessionComponents.value as SessionComponents
                val uploader = session.uploader.value as EventUploader
                val onDone = SwitchFunction(9)
                Builders.launch(Builders.scopeOf(IoDispatcher.INSTANCE), null, null, PlaceUploadContinuation(uploader, uid, onDone, null), 3)
                unit
            }
            4 -> {
                // Choice 1 opens the purchase flow tagged history, choice 2 opens the private
                // history screen, and any other value does nothing.
                val choice = (arg as Number).toInt()
                val activity = receiver as HistoryActivity
                if (choice != 1) {
                    if (choice == 2) {
                        activity.startActivity(Intent(activity, PrivateHistoryActivity::class.java))
                    }
                } else {
                    ActionRouter.openPurchase(activity, "history")
                }
                unit
            }
            5 -> {
                // Cases 5 and 6 behave the same way: each toggles the post's download through the
                // helper's download manager.
                val post = arg as PostResource
                (receiver as HistoryListHelper).downloadManager.toggleDownload(post)
                unit
            }
            6 -> {
                val post = arg as PostResource
                (receiver as HistoryListHelper).downloadManager.toggleDownload(post)
                unit
            }
            7 -> {
                // Only choice 3 acts, launching PrivateHistoryActionTask on the IO dispatcher in a
                // scope obtained from the view model. Other choices are ignored.
                val choice = (arg as Number).toInt()
                val activity = receiver as PrivateHistoryActivity
                if (choice == 3) {
                    val viewModel = activity.viewModelLazy.value as PrivateHistoryViewModel
                    val scope = y0_2.h(viewModel)
                    Builders.launch(scope, IoDispatcher.INSTANCE, null, PrivateHistoryActionTask(viewModel, null), 2)
                }
                unit
            }
            8 -> {
                // Returns the parser's result for the URL directly instead of Unit.
                val url = arg as String
                (receiver as SiteParser).parse(url)
            }
            9 -> {
                // The receiver is only cast. The event name depends on the post's download state,
                // so pause, continue and retry clicks are logged apart. Any other state throws
                // before the download is toggled through the global download manager.
                val post = arg as PostResource
                receiver as MainViewModel
                val eventName = when (post.task.state) {
                    DownloadState.Downloading -> "home_recent_download_pause_click"
                    DownloadState.Paused -> "home_recent_download_continue_click"
                    DownloadState.Failed -> "home_recent_download_retry_click"
                    else -> throw NoWhenBranchMatchedException()
                }
                Analytics.logEvent(eventName, null)
                ServiceLocator.downloadManager().toggleDownload(post)
                unit
            }
            10 -> {
                // A null cause is passed unchanged to cancelWith.
                val cause = arg as Throwable?
                (receiver as CancellableJob).cancelWith(cause)
                unit
            }
            11 -> {
                // Both values are only cast, so a wrong type still fails, but nothing else
                // happens.
                arg as HistoryItem
                receiver as MusicPlayerViewModel
                unit
            }
            12 -> {
                // Seeking is skipped when no player is running; the progress is forwarded as a
                // Float.
                val progress = (arg as Number).toFloat()
                val runningPlayer = (receiver as MusicPlayerViewModel).playerHolder.getRunningPlayer()
                if (runningPlayer != null) {
                    runningPlayer.seekToProgress(progress)
                }
                unit
            }
            13 -> {
                // Returns load's result rather than Unit.
                val continuation = arg as Continuation<Any?>?
                (receiver as SuspendLoader).load(continuation)
            }
            14 -> {
                // Returns true only when the key event was consumed. That happens either when a
                // typed character is committed to an editable field or when a mapped key command
                // runs.
                val keyEvent = (arg as ComposeKeyEvent).nativeEvent
                val handler = receiver as KeyInputHandler
                var consumed = false
                // A typed character becomes a commit of that single code point
                val codePoint = if (KeyEvents.isTypedEvent(keyEvent)) handler.deadKeyCombiner.consume(keyEvent) else null
                val command = if (codePoint != null) {
                    // The code point is turned into a string and wrapped in CommitText with 1 as
                    // its second argument. Typing a into an editable field yields CommitText("a",
                    // 1) and returns true.
                    val typed = StringBuilder().appendCodePoint(codePoint).toString()
                    CommitText(typed, 1)
                } else {
                    null
                }
                val selectionState = handler.selectionState
                val editable = handler.editable
                // A typed character on a non-editable field is dropped and the event reports not
                // consumed. It does not fall back to key mapping.
                if (command != null) {
                    if (editable) {
                        handler.applyCommands(e_2.M(command))
                        selectionState.cachedX = null
                        consumed = true
                    }
                } else if (Icon.eventType(keyEvent) == 2) {
                    // Only events whose type is 2 reach the key mapping. Commands that edit text
                    // are further limited to editable fields, while non-editing commands also run
                    // on read-only fields.
                    val keyCommand = handler.keyMapping.map(keyEvent)
                    if (keyCommand != null && (!keyCommand.editsText || editable)) {
                        // The flag starts true and is handed to the edit action, which may change
                        // it; its final value becomes the return value.
                        val handled = s_2()
                        handled.a = true
                        val editAction = EditCommandLambda(keyCommand, handler, handled, 27)
                        val layout = handler.layoutState.layoutResult()
                        val value = handler.value
                        val offsetMapping = handler.offsetMapping
                        // The action works on a PreparedSelection built from the current value, so
                        // its edits are compared with value afterwards rather than applied in
                        // place.
                        val prepared = PreparedSelection(value, offsetMapping, layout, selectionState)
                        val text = prepared.text
                        editAction.invoke(prepared)
                        // A new value is reported only when the selection or the text differs, so
                        // commands that change nothing do not call onValueChange.
                        if (!RangeUtils.isSame(prepared.selectionRange, value.selection) || text != value.text) {
                            val newValue = FieldValue.copyOf(value, text, prepared.selectionRange, 4)
                            handler.onValueChange.invoke(newValue)
                        }
                        val undoManager = handler.undoManager
                        if (undoManager != null) {
                            // Every mapped command that runs forces the next undo snapshot,
                            // whether or not the value changed.
                            undoManager.forceNextSnapshot = true
                        }
                        consumed = handled.a
                    }
                }
                consumed
            }
            15 -> {
                val url = arg as String
                receiver as UrlUtil
                // The receiver is only cast; the result comes from the static UrlUtil.transform.
                UrlUtil.transform(url)
            }
            16 -> {
                // Cases 16 to 20 return the resolver's result directly, except case 19, which
                // builds a new ScopeEntry for the descriptor.
                val identifier = arg as Identifier
                (receiver as LazyScope).resolveFunctions(identifier)
            }
            17 -> {
                val identifier = arg as Identifier
                (receiver as LazyScope).resolveProperties(identifier)
            }
            18 -> {
                val identifier = arg as Identifier
                (receiver as ClassScope).resolveClassifier(identifier)
            }
            19 -> {
                val descriptor = arg as TypeDescriptor
                ScopeEntry(receiver as ClassScope, descriptor)
            }
            20 -> {
                val reference = arg as TypeReference
                (receiver as TypeResolver).resolve(reference)
            }
            21 -> {
                // The tap position arrives as a packed offset. If no ancestor is found for
                // ScrollKey, nothing is launched.
                val offset = (arg as PointOffset).packedValue
                val node = receiver as TapNode
                val target = NodeTraversal.findAncestor(node, ScrollKey.INSTANCE) as ScrollTarget?
                if (target != null) {
                    val provider = OffsetProvider(node, offset)
                    // Bringing the tapped point into view runs as a coroutine on the node's scope,
                    // with the offset supplied through the provider.
                    Builders.launch(node.launchScope(), null, null, BringIntoViewTask(node, target, provider, null), 3)
                }
                unit
            }
            22 -> {
                // A null listener is added as it is; nothing here filters it out.
                val listener = arg as Function1<Any?, Any?>?
                (receiver as ListenerRegistry).callbacks.add(listener)
                unit
            }
            23 -> {
                // Cases 23 and 24 both launch their task on the IO dispatcher in a scope obtained
                // from the view model and return at once.
                val event = arg as UiEvent
                val viewModel = receiver as EventViewModel
                val scope = y0_2.h(viewModel)
                Builders.launch(scope, IoDispatcher.INSTANCE, null, EventTask(event, null), 2)
                unit
            }
            24 -> {
                val index = (arg as Number).toInt()
                val viewModel = receiver as EventViewModel
                val scope = y0_2.h(viewModel)
                Builders.launch(scope, IoDispatcher.INSTANCE, null, IndexTask(index, null), 2)
                unit
            }
            // Case 25 and the else branch both call lookup but cast the result differently, to
            // RegistryValue? or Int?. Case 26 reads entries directly.
            25 -> (receiver as Registry).lookup(arg) as RegistryValue?
            26 -> (receiver as Registry).entries.get(arg)
            27 -> (receiver as RegistryFilter).test(arg)
            28 -> {
                receiver as AcceptAllFilter
                // AcceptAllFilter accepts every argument without inspecting it.
                true
            }
            else -> (receiver as Registry).lookup(arg) as Int?
        }
    }
}

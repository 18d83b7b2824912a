/*
 * Adapts many unrelated flow pipelines behind one FlowCollector, choosing what each emitted value
 * does from the integer kind fixed at construction. Each kind reads the value, casts downstream
 * and context to the types that branch expects, and then forwards a derived value, drives an
 * animation, updates shared state or stops collection. Branches share no state with each other; a
 * branch keeps state across emissions only through the objects passed in as downstream and
 * context, such as Ref holders, MutableState and the editor holder. A kind built with mismatched
 * downstream or context types fails with a ClassCastException on the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import app.ads.core.AdManager
import android.app.Dialog
import android.content.Context
import animation.AnimatableFactory
import animation.AnimatableOffset
import app.ui.AnimationSpec
import animation.EaseSpec
import changes.ChangeSet
import checks.ContextChecks
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.vungle.ads.internal.presenter.DialogDismissListener
import app.darktheme.DarkThemeRepository
import device.DeviceInfo
import app.ui.AnimationSpecs
import editor.EditorHolder
import editor.EditorSize
import editor.EditorState
import events.FilterEvent
import events.GroupEvent
import events.GroupRemoveEvent
import events.HeaderEvent
import events.ItemEvent
import events.ItemRemoveEvent
import events.ListCancelEvent
import events.ListEvent
import events.ListRemoveEvent
import events.OtherEvent
import events.RemoveEvent
import events.ScrollEvent
import flags.FlagHolder
import geometry.OffsetValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import media.MediaItem
import mediatype.MediaTypes
import node.NodeUtils
import ui.player.MusicPlayerViewModel
import app.player.PostListViewModel
import ads.model.AdEarnedReward
import scan.ResultHandler
import scan.ScanResult
import settings.SettingsSource
import sorting.SortComparator
import state.ItemHolder
import state.MutableState
import unnamed.PromptDialog
import app.util.CommonUtils
import view.ViewState
import app.actions.VipViewModel
import java.io.Serializable

/**
 * Holds the branch selector and two untyped slots; what downstream and context must be depends
 * entirely on kind, and any kind outside 0 to 18 falls through to the entitlement branch.
 */
class FlowCollectorAdapter(
    @JvmField val kind: Int,
    @JvmField val downstream: Any?,
    @JvmField val context: Any?,
) : FlowCollector<Any?> {

    /**
     * Takes the same three values in a different order and passes them straight to the primary
     * constructor.
     */
    constructor(context: Serializable, downstream: FlowCollector<*>, kind: Int) : this(kind, downstream, context)

    /**
     * Fixes kind 5, so the placement predicate becomes downstream and the AdManager becomes
     * context for processFirstMatch.
     */
    constructor(predicate: suspend (String) -> Boolean, adManager: AdManager) : this(5, predicate, adManager)

    /**
     * Fixes kind 14, so the predicate becomes downstream and the result holder becomes context.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(14, predicate, result)

    /**
     * Dispatches on kind for every emission; only branches that call emit on a downstream
     * collector or launch a coroutine can suspend or cause later work.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val suggestions = value as Set<String>
                val displayNames = context as Array<String>
                // Collects each display name that contains at least one suggestion, so a name
                // matched by several queries appears only once; for example names Alpha and Beta
                // with queries {ph} give {Alpha}.
                val result = buildSet {
                    displayNames.forEach { name ->
                        suggestions.forEach { query ->
                            if (name.contains(query)) {
                                add(name)
                            }
                        }
                    }
                }

                // An empty match set is dropped rather than forwarded, so downstream sees only
                // emissions that carry at least one name.
                if (result.isNotEmpty()) {
                    (downstream as FlowCollector<Any?>).emit(result)
                }
            }
            1 -> {
                val entitlementWithDetail = value as EntitlementWithProductDetail?
                val sku = entitlementWithDetail?.productDetail?.sku
                // The flag is true only when a sku exists and equals the view model's current
                // config value; a null entitlement still emits, paired with false.
                val isRecommend = sku != null && sku == (context as VipViewModel).configFlow.value

                (downstream as FlowCollector<Any?>).emit(Pair(isRecommend, entitlementWithDetail))
            }
            2 -> {
                val newOffsetLong = (value as OffsetValue).packedValue
                val stateForAnim = downstream as ViewState
                val currentLong = (stateForAnim.offsetAnimatable.value as OffsetValue).packedValue
                // A packed offset whose components are both NaN is unspecified.
                val isSpecial = (0x7FFFFFFF7FFFFFFFL and currentLong) != 0x7FC000007FC00000L &&
                    (0x7FFFFFFF7FFFFFFFL and newOffsetLong) != 0x7FC000007FC00000L
                // Only the low 32-bit halves of the two packed offsets are compared as floats; a
                // change confined to the high half still counts as the same and takes the snap
                // path.
                val currentBits = (currentLong and 0xFFFFFFFFL).toInt()
                val newOffsetBits = (newOffsetLong and 0xFFFFFFFFL).toInt()
                val sameFloats = java.lang.Float.intBitsToFloat(currentBits) == java.lang.Float.intBitsToFloat(newOffsetBits)

                // A new coroutine animates only when both offsets are specified and the compared
                // halves differ; otherwise the value is snapped in place, without launching
                // anything.
                if (isSpecial && !sameFloats) {
                    val targetValue = OffsetValue(newOffsetLong)
                    (context as CoroutineScope).launch {
                        stateForAnim.animateTo(targetValue)
                    }
                } else {
                    stateForAnim.offsetAnimatable.snapTo(OffsetValue(newOffsetLong))
                }
            }
            3 -> {
                val isNavigate = value as Boolean
                // Only false is written through, so true never sets the flow here, while refresh
                // runs on every emission.
                if (!isNavigate) {
                    (downstream as MutableStateFlow<Boolean>).value = false
                }
                (context as TrackerState).refresh()
            }
            4 -> {
                val newOffsetLong = (value as OffsetValue).packedValue
                val targetAction = downstream as AnimatableOffset
                val currentLong = (targetAction.value as OffsetValue).packedValue
                // A packed offset whose components are both NaN is unspecified.
                val isSpecial = (0x7FFFFFFF7FFFFFFFL and currentLong) != 0x7FC000007FC00000L &&
                    (0x7FFFFFFF7FFFFFFFL and newOffsetLong) != 0x7FC000007FC00000L
                val currentBits = (currentLong and 0xFFFFFFFFL).toInt()
                val newOffsetBits = (newOffsetLong and 0xFFFFFFFFL).toInt()
                val sameFloats = java.lang.Float.intBitsToFloat(currentBits) == java.lang.Float.intBitsToFloat(newOffsetBits)

                if (isSpecial && !sameFloats) {
                    val targetValue = OffsetValue(newOffsetLong)
                    (context as CoroutineScope).launch {
                        targetAction.animateTo(targetValue)
                    }
                } else {
                    targetAction.snapTo(OffsetValue(newOffsetLong))
                }
            }
            5 -> {
                val list = value as List<*>
                // Only the first element of a non-empty list is examined, inside
                // processFirstMatch.
                processFirstMatch(list)
            }
            6 -> {
                // Stores the index before calling the callback, so the callback already sees the
                // updated holder value.
                val selectedIndex = (value as Number).toInt()
                (context as ItemHolder).setIntValue(selectedIndex)
                (downstream as (Int) -> Unit).invoke(selectedIndex)
            }
            7 -> {
                val event = value as FilterEvent
                val editorState = downstream as EditorState
                // Scroll events bypass the event stack; every other FilterEvent updates the stack
                // of active events.
                if (event !is ScrollEvent) {
                    var holder = editorState.holder
                    // The holder is created lazily on the first non-scroll event, copying the
                    // bounded flag and size provider and starting its animatable at 0.0f.
                    if (holder == null) {
                        val sizeProvider = editorState.sizeProvider
                        val bounded = editorState.bounded
                        val newHolder = EditorHolder()
                        newHolder.bounded = bounded
                        newHolder.sizeProvider = sizeProvider
                        newHolder.animatable = AnimatableFactory.create(0.0f)
                        newHolder.events = java.util.ArrayList<FilterEvent>()
                        // Invalidation runs before the new holder is attached, and the holder is
                        // built only once per editor state.
                        NodeUtils.invalidate(editorState)
                        editorState.holder = newHolder
                        holder = newHolder
                    }
                    // Add-type events push onto the list and remove-type events drop their source,
                    // so the list acts as a stack whose last element is the active event.
                    val list = holder.events as java.util.ArrayList<FilterEvent>
                    when (event) {
                        is HeaderEvent -> list.add(event)
                        is RemoveEvent -> list.remove(event.source)
                        is ItemEvent -> list.add(event)
                        is ItemRemoveEvent -> list.remove(event.source)
                        is GroupEvent -> list.add(event)
                        is GroupRemoveEvent -> list.remove(event.source)
                        is OtherEvent -> list.remove(event.source)
                        else -> return
                    }
                    // An event type outside the listed ones returns before this point, leaving the
                    // list and current untouched.
                    val active = list.lastOrNull()
                    // Work happens only when the top of the stack changes; pushing a duplicate of
                    // the current top launches nothing.
                    if (holder.current != active) {
                        val scope = context as CoroutineScope
                        if (active != null) {
                            // The target comes from the size provider at the moment of the change;
                            // for example an ItemEvent on top animates to itemValue.
                            val size = (holder.sizeProvider as () -> EditorSize).invoke()
                            val targetValue = when (active) {
                                is HeaderEvent -> size.headerValue
                                is ItemEvent -> size.itemValue
                                is GroupEvent -> size.groupValue
                                else -> 0.0f
                            }
                            // Header events and any other type use the default spec; ItemEvent and
                            // GroupEvent get a spec built with 45.
                            val animationSpec =
                                if (active is HeaderEvent) AnimationSpecs.defaultSpec
                                else if (active !is ItemEvent && active !is GroupEvent) AnimationSpecs.defaultSpec
                                else AnimationSpec(45, EaseSpec.easing, 2)
                            scope.launch {
                                holder.animate(targetValue, animationSpec)
                            }
                        } else {
                            // When the stack empties, the holder resets, using a spec built with
                            // 150 only if the previous active event was a GroupEvent.
                            val previous = holder.current as FilterEvent?
                            val animationSpec =
                                if (previous !is HeaderEvent && previous !is ItemEvent && previous is GroupEvent) AnimationSpec(150, EaseSpec.easing, 2)
                                else AnimationSpecs.defaultSpec
                            scope.launch {
                                holder.reset(animationSpec)
                            }
                        }
                        // Recording the new top after launching keeps the next emission from
                        // relaunching the same animation.
                        holder.current = active
                    }
                } else if (editorState.hasValidSize) {
                    // Scroll events are handled at once when the editor has a valid size,
                    // otherwise queued in pendingEvents.
                    editorState.handleScroll(event)
                } else {
                    editorState.pendingEvents.add(event)
                }
            }
            8 -> {
                val show = value as Boolean
                if (show) {
                    val activity = context as MainActivity
                    // The dismiss listener is attached before show so it covers this display; a
                    // false value does nothing and never hides the dialog.
                    val dismissListener = DialogDismissListener(activity, 1)
                    val dialog: Dialog = downstream as PromptDialog
                    dialog.setOnDismissListener(dismissListener)
                    val dialogContext: Context = dialog.context
                    // The dialog is shown only when its own context passes the validity check.
                    if (ContextChecks.isValid(dialogContext)) {
                        dialog.show()
                    }
                }
            }
            9 -> {
                value as Boolean
                // The emitted Boolean is ignored; whenever the downstream state is true, the
                // context state is cleared.
                if ((downstream as MutableState<Boolean>).value) {
                    (context as MutableState<Boolean>).value = false
                }
            }
            10 -> {
                val source = value as SettingsSource
                // Reads the theme type stored under that key and emits the repository's parsed
                // result, passing null through when no string is present.
                val key = CommonUtils.newNamedRef("dark_theme_type")
                val typeString = source.get(key)
                val theme = (context as DarkThemeRepository).parseThemeType(typeString as String?)
                (downstream as FlowCollector<Any?>).emit(theme)
            }
            11 -> {
                val items = value as List<*>
                val available = ArrayList<Any?>()
                items.forEach { item ->
                    val media = item as MediaItem
                    // Keeps audio items that are available or have a non-empty path, then sorts
                    // them with comparator mode 2.
                    if (media.mediaType.includes(MediaTypes.audio) &&
                        (media.isAvailable() || (media.path != null && media.path!!.isNotEmpty()))
                    ) {
                        available.add(item)
                    }
                }
                val pageVm = context as MusicPlayerViewModel
                val sorted = available.sortedWith(SortComparator(pageVm, 2))
                (downstream as FlowCollector<Any?>).emit(sorted)
            }
            12 -> {
                // Records any failure from downstream in the shared ref before rethrowing, so the
                // caller can inspect it after collection ends.
                try {
                    (downstream as FlowCollector<Any?>).emit(value)
                } catch (err: Throwable) {
                    (context as Ref.ObjectRef<Throwable>).element = err
                    throw err
                }
            }
            13 -> {
                val counter = context as Ref.IntRef
                // Drops values until the counter reaches 1; starting from 0, the first value only
                // increments it and every later value is forwarded.
                if (counter.element >= 1) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    counter.element++
                }
            }
            14 -> {
                // The first value that satisfies the predicate is stored, and AbortFlowException
                // ends collection early, the way first-style terminal operators stop a flow.
                val predicate = (downstream as suspend (Any?) -> Boolean).invoke(value)
                if (predicate) {
                    (context as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            15 -> {
                // Converts the count to Int and lets emitStartOnce decide whether to send START.
                emitStartOnce((value as Number).toInt())
            }
            16 -> {
                val itemsList = value as List<*>
                val filtered = itemsList.filter {
                    val media = it as MediaItem;
                    // An item survives when it is not audio and either no type filter is set or
                    // the item includes the filter type.
                    !((context as PostListViewModel).mediaTypeFilter != null &&
                        !media.mediaType.includes((context as PostListViewModel).mediaTypeFilter) ||
                        media.mediaType.includes(MediaTypes.audio))
                }.filter {
                    (it as MediaItem).isAvailable() || (it.path != null && it.path!!.isNotEmpty())
                }
                // Items that also pass the availability or path test are sorted with comparator
                // mode 3 against the same view model.
                val sorted = filtered.sortedWith(SortComparator(context as PostListViewModel, 3))
                (downstream as FlowCollector<Any?>).emit(sorted)
            }
            17 -> {
                val result = value as ScanResult
                // Passes the device held in context together with each scan result to the handler.
                val device = context as DeviceInfo
                (downstream as ResultHandler).handle(device, result)
            }
            18 -> {
                val event = value as FilterEvent
                val changeSet = downstream as ChangeSet
                // Each event updates the change set the same way as the editor stack, but only
                // list remove and cancel events are also handled here.
                when (event) {
                    is HeaderEvent, is ItemEvent, is ListEvent -> changeSet.add(event)
                    is RemoveEvent -> changeSet.remove(event.source)
                    is ItemRemoveEvent -> changeSet.remove(event.source)
                    is ListRemoveEvent -> changeSet.remove(event.source)
                    is ListCancelEvent -> changeSet.remove(event.source)
                }
                val content = changeSet.content
                val count = changeSet.size
                val updatesContext = context as FlagHolder
                var flag = 0
                // Rebuilds the flag from scratch on each emission by OR-ing bits over the current
                // content; for example a header plus a list entry gives 2 or 4 = 6.
                for (index in 0 until count) {
                    when (content[index] as FilterEvent?) {
                        is HeaderEvent -> flag = flag or 2
                        is ItemEvent -> flag = flag or 1
                        is ListEvent -> flag = flag or 4
                        else -> {}
                    }
                }
                updatesContext.flagState.setIntValue(flag)
            }
            else -> {
                // Picks, among entitlements whose id equals context, the one with the largest sort
                // weight; a null wrapper or no matching entries emits null.
                val wrapper = value as EntitlementDataWrapper?
                val filtered =
                    wrapper
                        ?.entitlementsWithProductDetails
                        ?.filter {
                            (it as EntitlementWithProductDetail).entitlementsBean.entitlementId == context as String
                        }
                        ?.let { entries ->
                            var iterator = entries.iterator()
                            if (!iterator.hasNext()) {
                                null
                            } else {
                                var top = iterator.next()
                                if (iterator.hasNext()) {
                                    // The search starts from the first match, so with several
                                    // entries of equal weight the earliest one is kept.
                                    var maxWeight = top.entitlementsBean.sortWeightByExpireTime
                                    while (true) {
                                        val candidate = iterator.next()
                                        val weight = candidate.entitlementsBean.sortWeightByExpireTime
                                        // Strict less-than means a later entry replaces the
                                        // current best only when its weight is higher.
                                        if (maxWeight < weight) {
                                            var maxCandidate = candidate
                                            maxWeight = weight
                                            top = maxCandidate
                                        }
                                        if (!iterator.hasNext()) break
                                    }
                                }
                                top
                            }
                        }
                (downstream as FlowCollector<Any?>).emit(filtered)
            }
        }
    }

    /**
     * Clears every earned reward when the predicate accepts the first reward's placement; an empty
     * list or a rejected placement leaves the rewards as they are.
     */
    suspend fun processFirstMatch(list: List<*>) {
        if (list.isEmpty()) return
        val name = (list.first() as AdEarnedReward).placement
        val matches = (downstream as suspend (String) -> Boolean).invoke(name)
        if (matches) {
            val rewardState = (context as AdManager).earnedRewards
            // Retries until the swap to an empty list succeeds, so a concurrent change between
            // read and swap does not keep its value.
            while (true) {
                val old = rewardState.value
                if (rewardState.compareAndSet(old, emptyList())) break
            }
        }
    }

    /**
     * Zero or negative values never emit, and the shared boolean latches after the first positive
     * value, so START is sent at most once per ref.
     */
    suspend fun emitStartOnce(value: Int) {
        if (value > 0) {
            val wrapper = context as Ref.BooleanRef
            if (!wrapper.element) {
                wrapper.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}

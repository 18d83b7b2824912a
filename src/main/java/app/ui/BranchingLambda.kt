/*
 * Runs one of ten behaviours, chosen by the variant number fixed at construction, each time the
 * object is called with one argument. Each branch casts that argument and the four stored slots to
 * the types it needs. The secondary constructors only reorder their parameters into the slots and
 * fix the variant. Results reach callers mostly through the Ref and MutableValue objects held in
 * the slots, which branches update in place. Only variants 6 and 8 return disposables and variant
 * 7 returns null; every other branch returns Unit. A slot holding the wrong type fails with
 * ClassCastException only at call time, never at construction.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

import action.ActionDispatcher
import action.ActionEvent
import action.CloseCondition
import gesture.Axis
import gesture.DragContext
import gesture.ScrollDelta
import gesture.ScrollHandler
import gesture.ScrollTarget
import history.HistoryStore
import input.InputOptions
import input.InputService
import input.InputSession
import input.InputValue
import job.EntryJob
import keys.KeyFactory
import layout.LayoutConfig
import layout.LayoutHolder
import layout.LayoutInfo
import layout.LayoutOptions
import list.ListMeasurer
import measure.MeasureContext
import model.Entry
import navigation.IntentFactory
import predicate.FloatPredicate
import prefs.MutablePrefs
import prefs.PrefKey
import scheduler.BackgroundScheduler
import scope.CloseableScope
import scroll.ScrollConsumer
import settings.PrefsReader
import state.EffectScope
import state.MutableValue
import state.ValueHolder
import task.Launcher
import task.SchedulerHolder
import task.TaskScope
import text.FieldState
import text.InputDisposable

import java.util.ArrayList
import java.util.HashSet

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * All four slots are untyped, so which object a slot must hold depends entirely on the variant;
 * the else branch serves variant 9 and any other number not listed.
 */
class BranchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * Builds variant 9: the dialog flag goes to first, the context to second, the fallback
     * callback to third and the entry to fourth.
     */
    constructor(
        startActivityCallback: Context,
        actionWhatNews: (Any?) -> Any?,
        actionFsUpgradeToPro: Entry,
        showFeaturesDialog: MutableValue
    ) : this(showFeaturesDialog, startActivityCallback, actionWhatNews, actionFsUpgradeToPro, 9)

    /**
     * Builds variant 5: position is accepted but not stored, items go to third and the measurer to
     * fourth.
     */
    constructor(
        sizes: ArrayList<*>?,
        counter: Ref.IntRef,
        items: List<*>,
        position: Int,
        measure: ListMeasurer
    ) : this(sizes, counter, items, measure, 5)

    /**
     * Keeps the caller's variant but moves offset into third, the slot that variants 2 and 3 read
     * as the previously applied offset.
     */
    constructor(
        offset: Ref.FloatRef,
        first: Any?,
        second: Any?,
        fourth: Any?,
        variant: Int
    ) : this(first, second, offset, fourth, variant)

    /**
     * Builds variant 4: the dialog flag goes to first, the fallback to second, the entry to third
     * and the scope to fourth.
     */
    constructor(
        scope: TaskScope,
        actionWhatNews: () -> Any?,
        entry: Entry,
        showBoostDialog: MutableValue
    ) : this(showBoostDialog, actionWhatNews, entry, scope, 4)

    override fun invoke(it: Any?): Any? {
        when (variant) {
            0 -> {
                val frameTime = (it as Long)
                val overrideTime = (first as MutableValue).value as ValueHolder?
                val playTime = if (overrideTime != null) (overrideTime.value as Number).toLong() else frameTime
                val group = second as AnimationGroup
                val startTime = group.startTime
                val animations = group.animations
                val scale = third as Ref.FloatRef
                val scope = fourth as TaskScope
                // restart every animation on the first frame or when the duration scale changed
                if (startTime == Long.MIN_VALUE || scale.element != AnimationUtils.durationScale(scope.currentContext())) {
                    group.startTime = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as AnimationEntry).resetStart = true
                    }
                    scale.element = AnimationUtils.durationScale(scope.currentContext())
                }
                val scaleFactor = scale.element
                // With a zero scale every value jumps straight to its target; resetStart is set so
                // that each entry restarts from the current elapsed time once the scale becomes
                // nonzero.
                if (scaleFactor == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val entry = content[index] as AnimationEntry
                        entry.valueState.value = entry.spec.targetValue
                        entry.resetStart = true
                    }
                } else {
                    // Elapsed time is stretched by the scale; for example playTime 1000, startTime
                    // 400 and scale 2.0 give 300.
                    val elapsed = ((playTime - group.startTime) / scaleFactor).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = content[index] as AnimationEntry
                        if (!entry.finished) {
                            // The waiting flag of an entry's group is cleared on every frame in
                            // which that entry is still unfinished.
                            entry.group.waitingState.value = false
                            // A reset entry records the current elapsed time as its zero point;
                            // with elapsed 300 at reset, a later frame at elapsed 316 gives the
                            // entry a time of 16.
                            if (entry.resetStart) {
                                entry.resetStart = false
                                entry.startOffset = elapsed
                            }
                            val entryTime = elapsed - entry.startOffset
                            entry.valueState.value = entry.spec.valueAt(entryTime)
                            entry.finished = entry.spec.isFinishedAt(entryTime)
                        }
                        // Finished entries are skipped, and the group reports running while at
                        // least one entry is unfinished.
                        if (!entry.finished) {
                            allFinished = false
                        }
                    }
                    group.runningState.value = !allFinished
                }
                return Unit
            }

            1 -> {
                val style = (it as CloseableScope)
                val value = (first as () -> Any?).invoke()
                val value2 = (second as CloseCondition?)
                // The scope is closed when no condition is set or the condition returns true, and
                // the event is dispatched in both cases.
                if (if (value2 != null) value2.invoke() as Boolean else true) {
                    style.close()
                }
                val startActivityCallback = (third as ActionDispatcher)
                val actionFsUpgradeToPro = (fourth as ActionEvent)
                startActivityCallback.dispatch(actionFsUpgradeToPro)
                return Unit
            }

            2 -> {
                val scrollableState = (it as AnimationRun)
                val previousOffset = third as Ref.FloatRef
                // Only the change since the last frame is applied; a value of 120 after a previous
                // offset of 100 gives 20.
                val consumed = (scrollableState.valueState.value as Number).toFloat() - previousOffset.element
                val consumedY = (first as ScrollHandler)
                val available = consumedY.scrollBy(consumed)
                // The previous offset moves to the full animated value even when the handler used
                // less than the delta, so the shortfall is not retried.
                previousOffset.element = (scrollableState.valueState.value as Number).toFloat()
                val convertedOffset = second as Ref.FloatRef
                // The second slot receives the run's vector passed through the converter's
                // transform.
                convertedOffset.element =
                    (scrollableState.converter.transform.invoke(scrollableState.vector) as Number).toFloat()

                // If the amount returned differs from the requested delta by more than 0.5 the run
                // stops; asking for 20 and getting back 12 cancels it.
                if (abs(consumed - available) > 0.5f) {
                    scrollableState.cancel()
                }

                val lazyItemScope = fourth as ScrollTarget
                lazyItemScope.javaClass
                return Unit
            }

            3 -> {
                val scrollableState = (it as AnimationRun)
                val previousOffset = third as Ref.FloatRef
                val consumed = (scrollableState.valueState.value as Number).toFloat() - previousOffset.element
                // A zero delta skips consumption and goes straight to the stop test.
                if (!ScrollDelta.isZero(consumed)) {
                    val dragState = second as DragContext
                    val nestedScrollDispatcher = first as ScrollConsumer
                    // If the consumer does not take the whole delta the run is cancelled and the
                    // predicate is not checked; the offset advances only on full consumption.
                    if (!ScrollDelta.isZero(consumed - nestedScrollDispatcher.consume(dragState, consumed))) {
                        scrollableState.cancel()
                        return Unit
                    }
                    previousOffset.element += consumed
                }
                // The predicate sees the accumulated offset and can end the run even while deltas
                // are still being consumed.
                val result = (fourth as FloatPredicate).invoke(previousOffset.element) as Boolean
                if (result) {
                    scrollableState.cancel()
                }
                return Unit
            }

            4 -> {
                val authorized = (it as Boolean)
                // True starts an EntryJob for the entry on the background scheduler within the
                // stored scope; false runs the fallback instead.
                if (authorized) {
                    val sharedScheduler = SchedulerHolder.defaultScheduler
                    val background = BackgroundScheduler.instance
                    val featureConstant = third as Entry
                    val launcher = EntryJob(featureConstant, null)
                    Launcher.launch(
                        fourth as TaskScope,
                        background,
                        null,
                        launcher,
                        2
                    )
                } else {
                    val actionWhatNews = second as () -> Any?
                    actionWhatNews.invoke()
                }

                // The dialog flag is cleared on both paths, after the launch or fallback has been
                // issued.
                val showBoostDialog = first as MutableValue
                showBoostDialog.value = false
                return Unit;
            }

            5 -> {
                val contentTypeSizes = (it as LayoutInfo)
                var width = 0
                // A null size list counts as zero children, so zero is appended.
                val numberOfChildren = contentTypeSizes.sizes?.count() ?: 0
                for (i in 0 until numberOfChildren) {
                    val measure = fourth as ListMeasurer
                    // each size packs two 32-bit halves; vertical lists use the low half
                    val mainAxis = contentTypeSizes.sizes?.get(i) ?: 0L
                    // For example, a packed value of (50 shl 32) or 20 adds 20 for a vertical list
                    // and 50 for any other orientation.
                    width += if (measure.orientation == Axis.Vertical) {
                        mainAxis.toInt()
                    } else {
                        (mainAxis shr 32).toInt()
                    }
                }
                // The total is appended only when the target list exists.
                val sizes = first as ArrayList<Any?>?
                if (sizes != null) {
                    sizes.add(width)
                }
                val counter = second as Ref.IntRef
                // The counter stops increasing once it equals the item count; with three items it
                // goes 0, 1, 2, 3 and then stays at 3.
                if (counter.element != (third as List<*>).size) {
                    counter.element++
                }
                return Unit
            }

            6 -> {
                val pagination = (it as EffectScope)
                val consumer = (first as LayoutHolder)
                val block = (second as LayoutConfig)
                val mediatorLiveData = (third as MeasureContext)
                val options = (fourth as LayoutOptions)

                // The holder's handler is replaced on each run, and the returned DisposableAction
                // keeps a reference to the same holder.
                consumer.handler = androidx.room.b0_2(
                    block,
                    mediatorLiveData,
                    options
                )
                return DisposableAction(
                    consumer, 11
                )
            }

            7 -> {
                val cacheKey = this.first as HistoryStore;
                val videoId = this.second as String;
                val codeArg = this.third as String;
                val stateCode = this.fourth as PrefKey;
                val cache = it as MutablePrefs;
                val cachedStateCodeString = PrefsReader.getOrDefault(cache, HistoryStore.LAST_KEY, "") as String;
                // Repeating the most recently recorded id never changes the count; if the id is
                // stored under a name other than codeArg it is removed there and added to this
                // key's set under the store's lock.
                if (cachedStateCodeString == videoId) {
                    val stateCodeFromCacheData = cacheKey.find(cache, videoId);
                    if (stateCodeFromCacheData != null && stateCodeFromCacheData.name != codeArg) {
                        synchronized(cacheKey) {
                            cacheKey.remove(cache, videoId);
                            val currentSet =
                                PrefsReader.getOrDefault(cache, stateCode, HashSet<String?>()) as Collection<String?>;
                            val newSet = HashSet<String?>(currentSet);
                            newSet.add(videoId);
                            cache.putSet(stateCode, newSet);
                        }
                    }
                    return null;
                }
                // The count defaults to 0 when it has never been written.
                var currentCount = PrefsReader.getOrDefault(cache, HistoryStore.COUNT_KEY, 0L) as Long;
                // when the count would reach 30, drop the lexicographically smallest stored entry
                if (currentCount + 1L == 30L) {
                    synchronized(cacheKey) {
                        val validCount = PrefsReader.getOrDefault(cache, HistoryStore.COUNT_KEY, 0L) as Long;
                        var maxEntryCodeAlias = "";
                        var mostEntries: Set<String> = HashSet<String>();
                        var maxEntries: String? = null;
                        // The scan takes the smallest string across every set-valued preference;
                        // with sets {b, d} and {c, a}, a is removed and the set that held it is
                        // rewritten without it.
                        for (str in cache.asMap().entries) {
                            if (str.value is Set<*>) {
                                val setGenericStrings = str.value as Set<String>
                                val currentSetWithGenerics = setGenericStrings;
                                for (code in currentSetWithGenerics) {
                                    if (maxEntries == null || maxEntries.compareTo(code) > 0) {
                                        maxEntryCodeAlias = (str.key as PrefKey).name;
                                        maxEntries = code;
                                        mostEntries = currentSetWithGenerics;
                                    }
                                }
                            }
                        }
                        val newSet = HashSet<String?>(mostEntries);
                        newSet.remove(maxEntries);
                        cache.putSet(KeyFactory.stringSetKey(maxEntryCodeAlias), newSet);
                        // The count drops to 28 here and the write below raises it back to 29, so
                        // every later new id triggers eviction again.
                        currentCount = validCount - 1L;
                        cache.put(HistoryStore.COUNT_KEY, currentCount);
                    }
                }

                val codeKeySet =
                    PrefsReader.getOrDefault(cache, stateCode, HashSet<String?>()) as Collection<String?>;
                // The stored set is copied, extended and written back as a whole; an id already in
                // the set leaves it unchanged, but the count still rises by one.
                val codeKeySetCopy = HashSet<String?>(codeKeySet);
                codeKeySetCopy.add(videoId);
                cache.putSet(stateCode, codeKeySetCopy);
                cache.put(HistoryStore.COUNT_KEY, currentCount + 1L);
                // The last key is updated so that an immediate repeat of this id takes the early
                // return above.
                cache.put(HistoryStore.LAST_KEY, videoId);
                return null;
            }

            8 -> {
                val states = (it as EffectScope)
                val store = (first as FieldState)
                // Without focus nothing is started, but a disposable is still returned.
                if (store.hasFocus()) {
                    // The callback is built before the session exists, so it gets an empty holder
                    // that is filled once the session is created below.
                    val onConnect = Ref.ObjectRef<Any?>()
                    val selection = SessionCallback(
                        store.processor,
                        store.onValueChange,
                        onConnect,
                        26
                    )
                    val queriesState = second as InputService
                    val platformInput = queriesState.platformInput
                    platformInput.start(
                        third as InputValue,
                        fourth as InputOptions,
                        selection,
                        store.onImeAction
                    )
                    val session = InputSession(queriesState, platformInput)
                    // The same session is published to the service's current-session holder, to
                    // the callback's holder and to the field state.
                    queriesState.currentSession.set(session)
                    onConnect.element = session
                    store.session = session
                }
                return InputDisposable();
            }

            else -> {
                val value = (it as Boolean)
                val actionFsUpgradeToPro = fourth as Entry
                // True builds an intent from the context, puts the entry's source text (null if it
                // has no source) under the standard extra-text key, then starts it and finishes
                // the current screen, but only when the context is an Activity; any other context
                // launches nothing.
                if (value) {
                    val started = MainActivity.isStarted
                    val startActivityCallback = second as Context
                    val intent: Intent = IntentFactory.createIntent(null, startActivityCallback)
                    val bundle = Bundle()
                    val source = actionFsUpgradeToPro.source
                    bundle.putString("android.intent.extra.TEXT", source?.text)
                    intent.putExtras(bundle)
                    val activity = startActivityCallback as? Activity
                    if (activity != null) {
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    // False passes the entry to the fallback callback instead of opening a screen.
                    val actionWhatNews = third as (Any?) -> Any?
                    actionWhatNews.invoke(actionFsUpgradeToPro)
                }

                // The dialog flag is cleared on both paths.
                val showFsUpgradeToPro = first as MutableValue
                showFsUpgradeToPro.value = false
                return Unit
            }
        }
    }
}

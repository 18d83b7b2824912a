/*
 * Wrapper plays one of several unrelated roles, picked by the integer kind that each constructor
 * sets, and keeps that role's two collaborators in the untyped slots first and second. Each method
 * casts those slots to the types its role expects, so calling it on an instance built for another
 * role fails with ClassCastException. Only get and toString branch on kind; the other methods
 * assume the caller picked a matching instance. The undo methods share an EditHistory in first and
 * a pending-edit state in second, and applyChange falls back to commitPending. The cache methods
 * share a BoundedCache in second, with a WeakCache in first taking bitmaps too large for it.
 */
package app.util2

import ads.AdErrors
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.WorkDatabase_Impl
import app.batch3.CollectionUtils
import binding.QueryArgs
import clock.Clock
import clock.ClockContext
import collections.BillingClientManager
import collections.ObjectList
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.mbridge.msdk.out.SDKInitStatusListener
import components.ComponentProvider
import config.ConfigSnapshot
import config.ConfigStore
import context.ContextHolder
import decoding.DecodeListener
import deviceid.InstanceFactory
import deviceid.InstanceProvider
import encoding.EncodeMode
import encoding.EncodeOptions
import encoding.ImageEncoder
import geometry.EdgeInsets
import imaging.BitmapEncoder
import imaging.BitmapResource
import imaging.DrawableResource
import inject.Factory
import insets.AppliedInsets
import insets.InsetsListener
import insets.ViewInsets
import items.ItemSource
import media.BitmapUtils
import memory.BoundedCache
import memory.CacheEntry
import memory.CacheKey
import memory.CachedImage
import memory.StrongCache
import memory.WeakCache
import org.json.JSONArray
import org.json.JSONException
import pool.BitmapPool
import resource.Resource
import rollouts.RolloutAssignment
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsSnapshot
import scheduling.Scheduler
import scheduling.SchedulerConfig
import scoping.SnapshotScope
import slots.SlotTraversal
import sqlite.SqlProgram
import sqlite.SqlQuery
import state.MutableValue
import state.ScopeKey
import state.SlotReader
import state.StateFactory
import text.StringUtils
import time.InstantParseException
import time.InstantParser
import time.ParseResult
import time.TextUtil
import undo.DeleteDirection
import undo.EditHistory
import undo.EditKind
import undo.TextEditRecord
import worker.EntityAdapter
import java.io.File
import java.io.IOException

/**
 * first and second are mutable so that roles can fill them lazily, as getInputMethodManager does,
 * or after delegation, as the cache constructor does.
 */
public class Wrapper(
    @JvmField public val kind: Int,
    @JvmField public var first: Any?,
    @JvmField public var second: Any?,
) : SqlQuery, InsetsListener, SDKInitStatusListener, StrongCache,
    InstantParser,
    ItemSource,
    ImageEncoder,
    Factory,
    InstanceFactory {
    /**
     * Leaves both slots null, so the caller must assign them before any method that casts them.
     */
    public constructor(kind: Int) : this(kind, null, null)

    /**
     * Kind 11: removeFrom reads the second BillingClientManager.
     */
    public constructor() : this(11, BillingClientManager(), BillingClientManager())

    public constructor(maxSize: Int, weakCache: WeakCache) : this(8, weakCache, null) {
        // Assigned in the body because this cannot be passed from the delegation call; putBitmap,
        // lookup and trimMemory all read this BoundedCache.
        second = BoundedCache(maxSize, this)
    }

    /**
     * Kind 3: the history goes in first and a state holding the not-yet-committed edit goes in
     * second, for applyChange and commitPending.
     */
    public constructor(pending: TextEditRecord?, history: EditHistory) :
        this(3, history, StateFactory.newState(pending))

    /**
     * Kind 9: parseInstant uses the error text as message context and the input as the quoted
     * value.
     */
    public constructor(error: String, input: String?) : this(9, error, input)

    public constructor(label: String) : this(1, label, null)

    /**
     * Kind 0: wraps the database together with an EntityAdapter built from it.
     */
    public constructor(database: WorkDatabase_Impl): this(0, database, EntityAdapter(database, 5))

    /**
     * Kind 2: the Rect is scratch storage that applyWindowInsets overwrites on every call.
     */
    public constructor(pager: androidx.viewpager.widget.j_2) : this(2, Rect(), pager)

    /**
     * Kind 6: both edges are converted to EdgeInsets up front; toString prints them.
     */
    public constructor(bounds: WindowInsetsAnimation.Bounds) :
        this(6, EdgeInsets.from(bounds.lowerBound), EdgeInsets.from(bounds.upperBound))

    /**
     * Kind 5: second starts null and later caches the InputMethodManager.
     */
    public constructor(view: View) : this(5, view, null)

    /**
     * Kind 4: the slot order is reversed from the parameter order, so items go in first and owner
     * in second.
     */
    public constructor(owner: com.android.billingclient.api.k_2, items: ArrayList<*>?) : this(4, items, owner)

    /**
     * No secondary constructor sets kind 17, so the Scheduler branch is reachable only through the
     * primary or single-Int constructor; every other kind builds a ClockContext.
     */
    override fun get(): Any {
        return when (kind) {
            17 -> Scheduler(
                (first as ContextHolder).context as Context,
                (second as ComponentProvider).get() as SchedulerConfig
            )
            else -> {
                val firstClock = (first as InstanceProvider).get() as Clock
                val secondClock = (second as InstanceProvider).get() as Clock
                ClockContext(firstClock, secondClock)
            }
        }
    }

    override fun getLabel(): String {
        return first as String
    }

    /**
     * Returns TRANSFORMED for every option set.
     */
    override fun decide(options: EncodeOptions): EncodeMode {
        return EncodeMode.TRANSFORMED
    }

    /**
     * A miss returns null; a hit copies the entry's bitmap and extras into a new CachedImage.
     */
    override fun lookup(key: CacheKey): CachedImage? {
        return ((second as BoundedCache).get(key) as CacheEntry?)?.let { CachedImage(it.bitmap, it.extras) }
    }

    /**
     * Unwraps the bitmap from the resource's BitmapDrawable, rewraps it with the BitmapPool from
     * first, then delegates the actual encoding to the encoder in second.
     */
    override fun writeImage(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as Resource
        val bitmapResource = BitmapResource((resource.get() as BitmapDrawable).bitmap, first as BitmapPool)
        return (second as BitmapEncoder).writeImage(bitmapResource, file, options)
    }

    /**
     * Looks the service up from the view's context on the first call only, then reuses the cached
     * instance.
     */
    fun getInputMethodManager(): InputMethodManager {
        var manager = second as InputMethodManager?
        if (manager == null) {
            manager = (first as View).context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            second = manager
        }
        return manager
    }

    /**
     * Maps Android trim levels onto the cache: at TRIM_MEMORY_BACKGROUND (40) or above, everything
     * is evicted. From RUNNING_LOW (10) up to but excluding UI_HIDDEN (20), the cache is halved,
     * e.g. size 100 trims to 50. Levels below 10 and from 20 to 39 leave it untouched.
     */
    override fun trimMemory(level: Int) {
        val cache = second as BoundedCache
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ->
                cache.evictAll()

            level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until
                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ->

                cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * Never returns normally. It always throws, quoting the input after TextUtil.truncate with
     * limit 64, so a huge input cannot bloat the message.
     */
    override fun parseInstant(): ParseResult {
        val context = first as String
        val value = second as String?
        throw InstantParseException(
            "$context when parsing an Instant from \"${
                TextUtil.truncate(64, value)
            }\""
        )
    }

    override fun writeTo(program: SqlProgram) {
        QueryArgs.bind(program, second as Array<Any?>?)
    }

    /**
     * Takes the insets the view applies to itself, then dispatches them to each pager child and
     * keeps the smallest value per side. For example, a parent top of 48 with children reporting
     * 48 and 0 yields top 0.
     */
    override fun applyWindowInsets(v: View, insets: AppliedInsets): AppliedInsets {
        val initialPadding = ViewInsets.onApplyInsets(v, insets)

        // Consumed insets are not passed on to children, so they are returned unchanged.
        if (initialPadding.impl.isConsumed()) {
            return initialPadding
        }

        // The Rect is reset from the parent's values here, so nothing left from a previous call
        // leaks into the minimums below.
        val keyboardInsets = (first as Rect).apply {
            left = initialPadding.left()
            top = initialPadding.top()
            right = initialPadding.right()
            bottom = initialPadding.bottom()
        }

        val viewPager = second as androidx.viewpager.widget.j_2
        for (index in 0 until viewPager.childCount) {
            val childKeyboardPadding = ViewInsets.dispatchInsets(viewPager.getChildAt(index), initialPadding)
            keyboardInsets.left = minOf(childKeyboardPadding.left(), keyboardInsets.left)
            keyboardInsets.top = minOf(childKeyboardPadding.top(), keyboardInsets.top)
            keyboardInsets.right = minOf(childKeyboardPadding.right(), keyboardInsets.right)
            keyboardInsets.bottom = minOf(childKeyboardPadding.bottom(), keyboardInsets.bottom)
        }
        return initialPadding.replace(
            keyboardInsets.left, keyboardInsets.top, keyboardInsets.right, keyboardInsets.bottom
        )
    }

    override fun putBitmap(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        // The size is measured before storing so it can be compared with the cache's capacity; an
        // entry larger than maxSize could never fit.
        val size = BitmapUtils.sizeOf(bitmap)

        val cache = second as BoundedCache
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, map, size))
        } else {
            // Too large for this cache: drop any stale entry and hand the bitmap to the weak cache.
            cache.remove(key)
            (first as WeakCache).set(key, bitmap, map, size)
        }
    }

    /**
     * The integer argument is passed only to the slot traversal; the base list from first is
     * always loaded with null.
     */
    override fun loadItems(integer: Int?): List<Any?> {
        val collect = (first as ItemSource).loadItems(null)
        val reader = second as SlotReader
        val parent = reader.parent
        // A negative parent means the reader is not inside a group, so there are no slot items to
        // append.
        if (parent < 0) {
            return collect
        }
        // Collects slots from the parent group up to its end and appends them after the base
        // items.
        val insertCollect = SlotTraversal.collect(reader, integer, parent, reader.groupEnd(parent, reader.groups))
        return CollectionUtils.concat(collect, insertCollect)
    }

    /**
     * Returns normally only when nothing was removed or the removed list is empty. Any other
     * removed value ends in ClassCastException.
     */
    fun removeFrom(scope: ScopeKey) {
        val removed = (second as BillingClientManager).remove(scope)
        if (removed != null) {
            if (removed !is ObjectList) {
                throw ClassCastException()
            }
            val content = removed.content
            if (removed.size > 0) {
                // Any stored value fails the cast to the map's value type.
                content[0] as Any
                throw ClassCastException()
            }
        }
    }

    fun onReset() {}

    /**
     * Code 105 tags the failure; the callback receives only the message, while the log gets the
     * whole error.
     */
    override fun onInitFail(s: String?) {
        val mError = AdErrors.create(105, s)
        (second as InitializationCompleteCallback).onInitializationFailed(mError.message)
        Log.w(MintegralMediationAdapter.TAG, mError.toString())
    }

    /**
     * COPPA status is set on the SDK before success is reported, so it is in place by the time the
     * mediation callback runs. It mirrors the global request configuration's child-directed tag.
     */
    override fun onInitSuccess() {
        val mbridgeSDK = MintegralMediationAdapter.c
        val coppa =
            MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
        mbridgeSDK.setCoppaStatus(first as Context, coppa)
        (second as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Only kind 6 has a custom form; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> {
                "Bounds{lower=${first as EdgeInsets?} upper=${second as EdgeInsets?}}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Moves the pending edit, if there is one, onto the undo stack, clears the redo stack, and
     * always leaves the pending state null.
     */
    public fun commitPending() {
        val state = second as MutableValue
        val snapshot = SnapshotScope.current()
        val observer = if (snapshot != null) snapshot.readObserver() else null
        // The state is read inside the current snapshot scope, and the finally block restores the
        // previous scope even if the read throws.
        val previous = SnapshotScope.enter(snapshot)
        val pending = try {
            state.value as TextEditRecord?
        } finally {
            SnapshotScope.restore(snapshot, previous, observer)
        }
        if (pending != null) {
            val logger = first as EditHistory
            val content = logger.redoStack
            content.clear()

            // Drop the oldest undo entries until the pending one fits within the capacity.
            while (true) {
                val undoStack = logger.undoStack
                val size = undoStack.size
                // With redo cleared, this trims undo to capacity - 1 before adding. For example,
                // capacity 3 with 3 entries removes the oldest two and then adds, leaving 2. With
                // capacity below 1 the loop empties the stack and then throws.
                if (content.size + size > logger.capacity - 1) {
                    if (undoStack.isEmpty()) {
                        throw NoSuchElementException("List is empty.")
                    }
                    undoStack.removeAt(0)
                    continue
                }
                undoStack.add(pending)
                break
            }
        }
        state.value = null
    }

    /**
     * Stores the change as pending, merges it into the existing pending edit when both form one
     * continuous gesture, or otherwise commits the pending edit first.
     */
    fun applyChange(change: TextEditRecord) {
        val state = second as MutableValue
        val snapshot = SnapshotScope.current()
        val observer = if (snapshot != null) snapshot.readObserver() else null
        val previous = SnapshotScope.enter(snapshot)
        val current = try {
            state.value as TextEditRecord?
        } finally {
            SnapshotScope.restore(snapshot, previous, observer)
        }
        if (current == null) {
            state.value = change
            return
        }

        // Merging needs both records mergeable and the change no earlier than, and under 5000 ms
        // after, the pending one; e.g. 4999 ms apart merges, 5000 does not.
        val canseamless = current.canMerge && change.canMerge &&
            change.timeInMillis >= current.timeInMillis && change.timeInMillis - current.timeInMillis < 5000

        // A newline on either side starts a fresh undo step, so typing Enter is never folded into
        // surrounding text.
        val seamless = if (canseamless &&
            current.postText != "\n" && current.postText != "\r\n" &&
            change.postText != "\n" && change.postText != "\r\n" &&
            change.editType == current.editType
        ) {
            // Contiguous typing: pending "ab" at index 4 ends at 6, so a change at index 6
            // inserting "c" becomes one insert of "abc" at 4.
            if (current.editType == EditKind.Insert &&
                current.postText.length + current.index == change.index
            ) {
                TextEditRecord(
                    current.index, "", StringUtils.join(current.postText, change.postText),
                    current.preSelection, change.postSelection, current.timeInMillis
                )
            } else if (current.editType == EditKind.Delete &&
                current.deletionType() == change.deletionType() &&
                (current.deletionType() == DeleteDirection.Start || current.deletionType() == DeleteDirection.End)
            ) {
                // Backspacing: pending deletion at index 5 and a change deleting "y" at index 4 (4
                // + 1 = 5) merge into one deletion at 4 of "y" followed by the earlier text.
                if (current.index == change.preText.length + change.index) {
                    TextEditRecord(
                        change.index, StringUtils.join(change.preText, current.preText), "",
                        current.preSelection, change.postSelection, current.timeInMillis
                    )
                } else if (current.index == change.index) {
                    TextEditRecord(
                        current.index, StringUtils.join(current.preText, change.preText), "",
                        current.preSelection, change.postSelection, current.timeInMillis
                    )
                } else {
                    null
                }
            }
            else null
        } else null

        if (seamless !== null) {
            state.value = seamless
            return
        }

        // commitPending still sees the unmerged pending record, so it is archived before being
        // replaced.
        commitPending()
        state.value = change
        return
    }

    @Throws(FirebaseRemoteConfigClientException::class)
    public fun parseRollouts(container: ConfigSnapshot): RolloutsSnapshot {
        val rollouts = container.rolloutMetadata
        val long = container.templateVersion

        val map = HashSet<Any?>()
        for (index in 0 until rollouts.length()) {
            try {
                val jsonObject = rollouts.getJSONObject(index)
                val rolloutId = jsonObject.getString("rolloutId")
                val jSONArray: JSONArray = jsonObject.getJSONArray("affectedParameterKeys")
                if (jSONArray.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState." +
                                    " rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            jSONArray
                        )
                    )
                }

                // An empty affectedParameterKeys array yields an empty key instead of throwing.
                val parameterKey = jSONArray.optString(0, "")
                var fallbackValue: String? = null
                val primary = (first as ConfigStore).current()
                // A missing primary snapshot or an absent key yields null, which triggers the
                // fallback lookup.
                var value = primary?.let {
                    try {
                        it.configs.getString(parameterKey)
                    } catch (unused: JSONException) {
                        null
                    }
                }

                if (value == null) {
                    val fallback = (second as ConfigStore).current()
                    if (fallback != null) {
                        try {
                            fallbackValue = fallback.configs.getString(parameterKey)
                        } catch (ignored: JSONException) {
                        }
                    }

                    // When neither store has the key, the value becomes an empty string, so the
                    // builder never receives null.
                    value = fallbackValue ?: ""
                }

                @Suppress("UNUSED_VARIABLE")
                val flag = RolloutAssignment.flag
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId

                val variantId = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId

                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = value
                builder.templateVersion = long

                builder.setFlags = builder.setFlags or 1
                map.add(builder.build())
            } catch (ignored: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", ignored
                )
            }
        }

        return RolloutsSnapshot(map)
    }

    public companion object {
        @JvmStatic
        @Throws(IOException::class)
        public fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: EncodeOptions): DrawableResource {
            // The listener receives the requested size and options; any decoded drawable that is
            // not an AnimatedImageDrawable is rejected with IOException.
            val drawable = ImageDecoder.decodeDrawable(source, DecodeListener(width, height, options))
            if (drawable is AnimatedImageDrawable) {
                return DrawableResource(drawable, 2)
            } else {
                throw IOException(
                    "Received unexpected drawable type for animated image, failing: $drawable"
                )
            }
        }
    }
}

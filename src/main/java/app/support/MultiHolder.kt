/*
 * Stores two untyped slots, primary and secondary, whose meaning depends on an integer kind fixed
 * at construction. One class thus serves as a serializer cache, a factory cache, a text boundary
 * finder, an emoji span collector, a Compose placeholder decorator, an insets listener, a
 * view-to-window matrix builder, a class-pair registry, a map of flagged per-key entries, two
 * permission checks, a file mover and a log uploader. Each constructor stores the objects that its
 * kind's methods cast the slots to, so a method must only be called on an instance whose slots
 * hold those types. Several methods fill a slot on their first call and reuse it afterwards.
 */
package app.support

import adapters.AdapterSource

import app.analytics3.Analytics

import android.content.Context
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText

import androidx.recyclerview.widget.m1_2
import androidx.recyclerview.widget.p0_2
import androidx.recyclerview.widget.z1_2
import androidx.room.y0_2

import caching.CacheEntry
import caching.ClassValueCache
import caching.SerializerCache
import caching.TypeKey

import collections.LongArrayMap
import collections.Sentinels
import collections.SimpleMap

import com.android.now.appcontext.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior

import composition.ComposeState
import composition.ComposerApi
import composition.ComposerCore

import data.CombinedSource
import data.LocalSource
import data.RemoteSource

import decoration.DecorationBox

import deferred.DeferredValue

import app.ui.DispatchThunk

import emoji.EmojiCallback
import emoji.EmojiGlyphSpan
import emoji.EmojiInfo
import emoji.SpannableBuffer

import emojiinput.EmojiWatcher
import emojiinput.SpanEditableFactory

import graphics.MatrixConversions
import graphics.MatrixValues

import app.ui4.ComposeUiHelpers

import inject.Factory
import inject.Provider

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

import json.JsonMapper
import json.JsonSettings

import jsonadapters.TypeAdapter

import kotlin.reflect.KClass
import kotlin.reflect.KType

import lambdas.ComposableBlock

import layout.InitialPadding

import logs.AnalyticsHolder

import app.config.LogMessage

import platform.MatrixTransforms
import platform.TransformCalculator

import provision.ValueSupplier

import registry.RegistryEntry

import restart.RestartLambda

import segments.SegmentFinder

import serialization.ValueSerializer

import storage.EventStore
import storage.Schema
import storage.SchemaProvider
import storage.StoreConfig

import textstyle.StyleSpec

import app.darktheme.DownloaderColorScheme

import thunks.TaggedThunk

import app.firebase.FirebaseUploader

import uploads.UploadRequest

import uptime.UptimeClock

import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot

import walltime.WallClock

import widgets.TextElements

import wordbreak.BreakCursor

/**
 * Shares two untyped slots among several roles; [kind] tells which role an instance plays.
 */
class MultiHolder : TransformCalculator, ValueSupplier, SerializerCache, SegmentFinder, AdapterSource,
    DecorationBox, EmojiCallback, Factory, InsetsListener {

    /**
     * Set once by every constructor. get() branches on it (4 against anything else), and the
     * constructor that takes only a kind uses it to pick which collections to create.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Depending on kind it holds a factory function, a map, a list, the text being
     * scanned, an EditText, a scratch matrix, a span buffer, a provider, a path string or a cached
     * Boolean, as each method's cast shows.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary. Examples are the cache that goes with a factory, the break
     * cursor for the text, the two-int window location buffer, or a second cached permission
     * answer.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both slots exactly as given, so the caller must choose a kind that matches the types
     * the intended methods will cast to.
     */
    constructor(i: Int, one: Any?, two: Any?) {
        kind = i
        primary = one
        secondary = two
    }

    /**
     * Kind 5: getOrCreate pairs this factory with the concurrent map, so each class has at most
     * one stored instance.
     */
    constructor(factory: (Class<*>) -> Any) {
        kind = 5
        primary = factory
        secondary = ConcurrentHashMap<Class<*>, Any>()
    }

    /**
     * Kind 8: lookup uses the class-value cache to find a per-class entry and calls the factory
     * only for serializers missing from that entry.
     */
    constructor(factory: (KClass<Any>, List<KType>) -> ValueSerializer?) {
        kind = 8
        primary = factory
        secondary = ClassValueCache()
    }

    /**
     * Kinds 2, 3, 6 and 9 get fresh collections or lazies. Any other kind leaves both slots null,
     * which the permission checks and handleEmoji treat as not yet computed.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                primary = SimpleMap(0)
                secondary = LongArrayMap(null)
            }
            3 -> {
                // Both values are lazy, so neither thunk runs until uploadLogReport reads .value.
                // The second thunk receives this holder.
                primary = lazy(TaggedThunk(29))
                secondary = lazy(DispatchThunk(this, 22))
            }
            6 -> {
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<RegistryEntry>>()
            }
            9 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 17: attaches an EmojiWatcher to the field and replaces its editable factory, so text
     * set on the field afterwards is created by SpanEditableFactory.
     */
    constructor(control: EditText) {
        kind = 17
        primary = control
        val t = EmojiWatcher(control)
        secondary = t
        control.addTextChangedListener(t)
        // Double-checked initialisation. The unlocked check avoids taking the lock once the
        // factory exists, and the second check under LOCK stops two threads from both creating
        // one.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.LOCK) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // forName with initialize set to false loads the class without running its
                        // static initialisers. If the lookup throws, watcherClass keeps whatever
                        // value it already had.
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false, SpanEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional; the factory works without it.
                    }
                    // Assigned only after the class lookup has been tried, so the unlocked check
                    // above passes only once that step is done.
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // Runs for every EditText, including when another thread created the shared factory.
        control.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Kind 1: primary is the scratch matrix that mapToRoot reuses at every level, and secondary is
     * the two-int buffer that getLocationInWindow fills.
     */
    constructor(matrix: FloatArray) {
        kind = 1
        primary = matrix
        secondary = IntArray(2)
    }

    companion object {
        @JvmField
        var instance: MultiHolder? = null

        /**
         * Synchronized so that concurrent first calls build only one instance. That instance has
         * kind 0 and both slots null, which lets the permission checks fill them lazily.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiHolder {
            if (instance == null) {
                val holder = MultiHolder(0)
                holder.primary = null
                holder.secondary = null
                instance = holder
            }
            return instance as MultiHolder
        }
    }

    /**
     * Uses a two-level cache. The first level is a per-class entry held through a soft reference.
     * The second maps the list of type keys to a stored Result, so a factory call that fails is
     * cached as a failure too.
     */
    override fun lookup(key: KClass<Any>, types: ArrayList<KType>): Result<ValueSerializer?> {
        val holder = (secondary as ClassValueCache).get(key.java)
        // The garbage collector may clear the soft reference. A new empty entry is then built, and
        // every serializer for that class is computed again.
        var entry = holder.reference.get()
        if (entry == null) {
            // Locking on the per-class holder makes threads that find a cleared reference share
            // one new entry instead of each replacing it.
            synchronized(holder) {
                entry = holder.reference.get()
                if (entry == null) {
                    entry = CacheEntry()
                    holder.reference = SoftReference(entry)
                }
            }
        }
        val cacheEntry = entry as CacheEntry
        // Types are wrapped in TypeKey so that list equality decides a hit. The same class with
        // arguments [String] and [Int] therefore gets two separate entries.
        val keys = types.map { TypeKey(it) }
        val serializers = cacheEntry.serializers
        var cached = serializers[keys]
        if (cached == null) {
            val result = runCatching {
                (primary as (KClass<Any>, List<KType>) -> ValueSerializer?).invoke(key, types)
            }
            // Two threads may both run the factory for one key. putIfAbsent keeps the first
            // result, and the later thread returns that stored result instead of its own.
            cached = serializers.putIfAbsent(keys, result) ?: result
        }
        return cached
    }

    /**
     * Moves forward with the cursor until it reaches a boundary whose character is not whitespace.
     * For "ab  cd", if the cursor reports 2 and then 4, index 2 holds a space, so the loop
     * continues and returns 4.
     */
    override fun nextStart(i: Int): Int {
        var index = i

        while (true) {
            index = (secondary as BreakCursor).following(index)
            if (index == -1) {
                return -1
            }

            // A boundary at the text length has no character after it, so it also gives -1.
            if (index == (primary as CharSequence).length) {
                return -1
            }

            if (!Character.isWhitespace((primary as CharSequence)[index])) {
                return index
            }
        }
    }

    /**
     * Passes a null first argument to the mapper, along with the settings held in secondary.
     */
    override fun adapterFor(type: Type): TypeAdapter? {
        return (primary as JsonMapper).createAdapter(null, type, secondary as JsonSettings)
    }

    /**
     * Moves backward until it reaches a boundary whose own character is not whitespace. A -1 from
     * the cursor is returned unchanged.
     */
    override fun previousStart(i: Int): Int {
        var index = i

        while (true) {
            index = (secondary as BreakCursor).preceding(index)
            if (index == -1 || !Character.isWhitespace((primary as CharSequence)[index])) {
                return index
            }
        }
    }

    /**
     * End boundaries test the character before the index. In "ab  cd" a boundary at 2 has 'b'
     * before it and is returned, while a boundary at 4 has a space before it and is skipped.
     */
    override fun nextEnd(i: Int): Int {
        var index = i

        while (true) {
            index = (secondary as BreakCursor).following(index)
            if (index == -1 || !Character.isWhitespace((primary as CharSequence)[index - 1])) {
                return index
            }
        }
    }

    /**
     * Adds one glyph span per reported emoji to a buffer created on the first call. getSpannable
     * returns that buffer afterwards.
     */
    override fun handleEmoji(content: CharSequence?, start: Int, end: Int, info: EmojiInfo): Boolean {
        // When bit 4 of info.flags is set, no span is added, but true is still returned.
        if ((info.flags and 4) > 0) {
            return true
        }

        // Content that is already Spannable is wrapped as is, and other text is first copied into
        // a SpannableString. The buffer is built only from the first call's content, and later
        // calls add spans to that same buffer.
        if (this.primary as SpannableBuffer? == null) {
            this.primary =
                SpannableBuffer(if (content is Spannable) content else SpannableString(content))
        }

        val span = EmojiGlyphSpan(info)
        (this.primary as SpannableBuffer)
            .setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Compose restart group that shows a placeholder text while the state string in secondary is
     * empty, then composes the given content after it in every non-skipped pass.
     */
    override fun decorate(content: ComposableBlock, options: ComposerApi, changed: Int) {
        val composer = options as ComposerCore
        composer.startRestartGroup(-12684859)
        // 32 means this holder changed and 16 means it did not. Masked with 0x13, the value equals
        // 18 only when 16 is set, bit 2 of changed is set and bit 1 is clear. For example, an
        // unchanged holder with changed=2 gives 16|2=18, so a composer that can skip jumps to the
        // group end.
        if ((((if (composer.changed(this)) 32 else 16) or changed) and 0x13) == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(694753974)
            // The state held in secondary must contain a String, or this cast throws.
            val value = (secondary as ComposeState<*>).getValue() as String

            // For an empty string, the placeholder is drawn with the scheme's placeholder colour
            // and the size value computed from 14.
            if (value.length == 0) {
                val fontSize = com.bumptech.glide.e_2.J(14)
                val color = (primary as DownloaderColorScheme).placeholderColor

                TextElements.text(
                    "", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    StyleSpec(color, fontSize, null, null, 0L, 0, 0, 0L, 16777212),
                    composer, 6, 0, 131070
                )
            }

            // The replace group closes whether or not the placeholder was drawn, and content is
            // invoked after it, so the placeholder comes before the content.
            composer.endReplaceGroup(false)
            content.invoke(composer, 6)
        }

        val scope = composer.endRestartGroup()
        // A null scope leaves nothing to restart. Otherwise the lambda re-enters decorate with the
        // same content and changed value.
        if (scope != null) {
            scope.block = RestartLambda(this, content, changed, 1)
        }
    }

    /**
     * Builds a new object on every call, with no caching. Kind 4 gives an EventStore; every other
     * kind combines a local and a remote source taken from the providers.
     */
    override fun get(): Any? {
        return when (kind) {
            4 -> {
                val wallClock = WallClock()
                val uptimeClock = UptimeClock()
                val config = StoreConfig.DEFAULT
                val schema = (primary as SchemaProvider).get()
                // The schema comes from the provider in primary, and secondary is passed through
                // as the deferred value.
                EventStore(wallClock, uptimeClock, config, schema as Schema, secondary as DeferredValue)
            }
            else -> {
                // Both providers are asked again on each call, so whether the sources are shared
                // depends on those providers.
                val local = (primary as Provider<*>).get() as LocalSource
                val remote = (secondary as Provider<*>).get() as RemoteSource
                CombinedSource(local, remote)
            }
        }
    }

    /**
     * The backward counterpart of nextEnd. A boundary at 0 has no character before it, so reaching
     * 0 ends with -1 rather than returning 0.
     */
    override fun previousEnd(i: Int): Int {
        var index = i

        while (true) {
            index = (secondary as BreakCursor).preceding(index)
            if (index == -1 || index == 0) {
                return -1
            }
            if (!Character.isWhitespace((primary as CharSequence)[index - 1])) {
                return index
            }
        }
    }

    /**
     * Null until handleEmoji has added its first span.
     */
    override fun getSpannable(): Any? {
        return primary as SpannableBuffer?
    }

    /**
     * Adds system insets to the view's saved initial padding and sets margins, each only where the
     * behavior's switches allow, then returns the same insets object.
     */
    override fun applyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val padding = secondary as InitialPadding
        val start: Int = padding.start
        val bottomSheetConfig = primary as y0_2
        val insetTypes = insets.impl.insetsOf(519)
        val windowInsets = insets.impl.insetsOf(32)
        val paddingInsetsTop: Int = insetTypes.top
        val bottomSheet = bottomSheetConfig.b as BottomSheetBehavior<*>
        // The top of the first inset set is handed to the behavior before any padding is computed.
        bottomSheet.w = paddingInsetsTop
        // 1 is View.LAYOUT_DIRECTION_RTL. In right-to-left layout the saved start and end paddings
        // swap sides.
        val rtl = view.layoutDirection == 1

        // Each side starts from the view's current padding, so sides whose switch is off keep
        // their existing value.
        var bottomSheetPadding: Int = view.paddingBottom
        var startSheetPadding: Int = view.paddingLeft
        var endSheetPadding: Int = view.paddingRight

        val dataIsActive = bottomSheet.o_3

        if (dataIsActive) {
            // The bottom inset is stored on the behavior and also added to the saved bottom
            // padding. For example, an inset of 48 plus a saved 16 gives 64.
            bottomSheet.v = insets.bottomInset().also { bottomSheetPadding = it + padding.bottom }
        }
        val end: Int = padding.end
        if (bottomSheet.p) {
            // Insets are added to the saved padding, not the current one, so repeated dispatches
            // do not stack insets. In RTL with start 8, end 12 and a left inset of 20, the left
            // padding is 12+20=32.
            startSheetPadding = (if (rtl) end else start) + insetTypes.left
        }
        if (bottomSheet.q) {
            endSheetPadding = (if (rtl) start else end) + insetTypes.right
        }

        // Tracks whether any margin differs, so layoutParams is only reassigned on a real change;
        // assigning it requests a new layout.
        var updatedMargins = false
        val newMarginLp = view.layoutParams as ViewGroup.MarginLayoutParams
        if (bottomSheet.s) {
            if (newMarginLp.leftMargin != insetTypes.left) {
                updatedMargins = true
                newMarginLp.leftMargin = insetTypes.left
            }
        }

        if (bottomSheet.t) {
            if (newMarginLp.rightMargin != insetTypes.right) {
                updatedMargins = true
                newMarginLp.rightMargin = insetTypes.right
            }
        }

        if (bottomSheet.u && newMarginLp.topMargin != insetTypes.top) {
            updatedMargins = true
            newMarginLp.topMargin = insetTypes.top
        }

        if (updatedMargins) {
            view.layoutParams = newMarginLp
        }

        // Top padding keeps its current value.
        view.setPadding(
            startSheetPadding,
            view.paddingTop,
            endSheetPadding,
            bottomSheetPadding
        )

        // The bottom of the second inset set is passed on only when a is set.
        if (bottomSheetConfig.a) {
            bottomSheet.m_2 = windowInsets.bottom
        }

        // I() is called only when one of the two bottom values above was updated.
        if (dataIsActive || bottomSheetConfig.a) {
            bottomSheet.I()
        }

        return insets
    }

    /**
     * Resets the matrix to identity, then builds the transform from the topmost view down to this
     * one, giving a mapping from the view's coordinates to window coordinates.
     */
    override fun computeTransform(view: View, matrix: FloatArray) {
        MatrixValues.reset(matrix)
        mapToRoot(view, matrix)
    }

    /**
     * Stores the post-layout info for the holder, creating its entry if needed.
     */
    fun putEntry(key: m1_2, next: p0_2) {
        // When the key has no entry, one comes from z1_2.a() and is stored. Setting bit 8 is what
        // lets consumeFlag(key, 8) later return c.
        var entry = (primary as SimpleMap).get(key) as z1_2?
        if (entry == null) {
            entry = z1_2.a()
            (primary as SimpleMap).put(key, entry)
        }
        entry.c = next
        entry.a = entry.a or 8
    }

    /**
     * Returns the object cached for the key, creating it with the factory if absent.
     */
    fun getOrCreate(key: Class<*>): Any {
        // On a concurrent map, getOrPut may run the factory more than once under contention, but
        // only one value is stored, and every caller gets that value.
        return (secondary as ConcurrentHashMap<Class<*>, Any>).getOrPut(key) {
            (primary as (Class<*>) -> Any).invoke(key)
        }
    }

    /**
     * Registers the name if it is new and returns the entry list kept under it.
     */
    @Synchronized
    fun getOrAddList(boxId: String): MutableList<RegistryEntry> {
        // The list keeps names in first-registration order, which findAssignable follows. The
        // contains check stops repeat calls from adding a name twice.
        if (!(primary as ArrayList<String>).contains(boxId)) {
            (primary as ArrayList<String>).add(boxId)
        }

        // The stored list itself is returned, so callers add entries directly into the registry.
        var entries: MutableList<RegistryEntry>? =
            (secondary as HashMap<String, MutableList<RegistryEntry>>)[boxId]
        if (entries == null) {
            entries = ArrayList()
            (secondary as HashMap<String, MutableList<RegistryEntry>>)[boxId] = entries
        }
        return entries
    }

    /**
     * Collects the distinct target classes of all entries that accept the given pair of classes.
     */
    @Synchronized
    fun findAssignable(
        targetPrivate: Class<*>, targetType: Class<*>
    ): ArrayList<Class<*>> {
        // A target class joins the result when its entry's source accepts targetPrivate and
        // targetType accepts the target. The contains check keeps each class once: entries
        // Object→String and CharSequence→String, both matching a String targetPrivate, add String
        // only once.
        val result = ArrayList<Class<*>>()
        val names = this.primary as ArrayList<String>

        // Names are read in registration order, so results are ordered first by name registration
        // and then by entry order within each list.
        for (item in names) {
            val entries = (secondary as HashMap<String, MutableList<RegistryEntry>>)[item]

            if (entries != null) {
                for (c in entries) {
                    if (c.sourceClass.isAssignableFrom(targetPrivate) && targetType.isAssignableFrom(
                            c.targetClass
                        ) && !result.contains(
                            c.targetClass
                        )
                    ) {
                        result.add(c.targetClass)
                    }
                }
            }
        }

        return result
    }

    /**
     * The answer is cached in secondary after the first check, so later calls skip the permission
     * lookup even when given a different context.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (this.secondary as Boolean? == null) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            val prefs = context.checkCallingOrSelfPermission(
                "android.permission.ACCESS_NETWORK_STATE"
            ) == 0
            this.secondary = prefs
        }

        // Level 3 is Log.DEBUG. While the permission is missing, the message is logged on every
        // call, not only the first.
        if (!(this.secondary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }

        return (this.secondary as Boolean)
    }

    /**
     * Uses primary as its cache, so one holder can keep both permission answers independently.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (this.primary as Boolean? == null) {
            val prefs = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
            this.primary = prefs
        }
        if (!(this.primary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.primary as Boolean
    }

    /**
     * Moves a file, falling back to copying it and deleting the source.
     */
    fun moveOrCopyFile() {
        // The success message is logged before the move is attempted.
        val analytics = AnalyticsHolder.instance
        analytics.tag("UniversalDialog")
        analytics.log(LogMessage("UniversalDialog:: download bgImage success...", 5))
        val sourceFilePath = primary as String
        val destFilePath = secondary as String?

        if (TextUtils.isEmpty(sourceFilePath) || TextUtils.isEmpty(destFilePath)) {
            // If either path is empty, this throws before any file is touched.
            throw RuntimeException("Both sourceFilePath and destFilePath cannot be null.")
        }

        val sourceFile = File(sourceFilePath)
        val destFile = File(destFilePath)

        // When renameTo returns false, the content is copied instead.
        if (!sourceFile.renameTo(destFile)) {
            val sourceFilePath1 = sourceFile.absolutePath
            val destFilePath1 = destFile.absolutePath

            // If the source cannot be opened, the error is logged, fis stays null and the copy
            // loop is skipped.
            val fis: InputStream? = try {
                FileInputStream(sourceFilePath1)
            } catch (e: FileNotFoundException) {
                Log.e("FileUtil", "copyFile: e = " + e)
                null
            }

            if (fis != null) {
                val destFile1 = File(destFilePath1)
                var fos: OutputStream? = null

                try {
                    val destPath = destFile1.absolutePath
                    // The destination's parent directory is ensured first. Passing false to
                    // FileOutputStream truncates any existing file.
                    ComposeUiHelpers.ensureParentDir(destPath)
                    val output = FileOutputStream(destFile1, false)
                    fos = output
                    val bytes = ByteArray(1024)

                    while (true) {
                        // read returns -1 at end of stream. Each chunk of up to 1024 bytes is
                        // written as soon as it is read.
                        val lengthRead = fis.read(bytes)
                        if (lengthRead == -1) {
                            output.flush()
                            break
                        }

                        output.write(bytes, 0, lengthRead)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // After a copy error, the finally block closes the streams and the method
                    // returns. The source is kept and the success event is not logged.
                    return
                } finally {
                    // Each close has its own try, so a failure closing the output still lets the
                    // input be closed.
                    if (fos != null) {
                        try {
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        fis.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // The source is deleted after the copy completes.
            val content1 = sourceFile.absolutePath
            // After the copy, the source path is removed with deleteRecursively.
            if (!TextUtils.isEmpty(content1)) {
                val file1 = File(content1)
                ComposeUiHelpers.deleteRecursively(file1)
            }
        }

        // Logged after a successful rename as well as after the copy path.
        Analytics.logEvent("universal_download_success", null)
    }

    /**
     * Clears the flag on the holder's entry and returns the info stored for it.
     * Returns null when the holder has no entry with that flag set.
     */
    fun consumeFlag(key: m1_2, flag: Int): p0_2? {
        // Works by index so that removal can use removeAt without a second lookup. For example,
        // with a=12 and flag 4, the remaining value is 8, b is returned and the entry stays; with
        // a=4 and flag 4, the remaining value is 0 and the entry is removed.
        val index = (primary as SimpleMap).indexOfKey(key)
        if (index >= 0) {
            val entry = (primary as SimpleMap).valueAt(index) as z1_2?
            if (entry != null && (entry.a and flag) != 0) {
                val remaining = entry.a and flag.inv()
                entry.a = remaining
                // Flag 4 returns b and flag 8 returns c; any other flag throws
                // IllegalArgumentException.
                val result = if (flag == 4) entry.b else if (flag == 8) entry.c else throw IllegalArgumentException(
                    "Must provide flag PRE or POST"
                )
                // Clean up the entry if empty to avoid a memory leak.
                if ((remaining and 0xc) == 0) {
                    (primary as SimpleMap).removeAt(index)
                    // The fields are cleared before the entry is passed to z1_2.d.c, so it keeps
                    // no references to removed data.
                    entry.a = 0
                    entry.b = null
                    entry.c = null
                    z1_2.d.c(entry)
                }
                return result
            }
        }
        return null
    }

    /**
     * Clears flag 1 on the holder's entry, if there is one.
     */
    fun clearFlag(key: m1_2) {
        // With no entry, the method returns without change. Only bit 1 is cleared; all other bits
        // stay.
        val entry = (primary as SimpleMap).get(key) as z1_2? ?: return
        entry.a = entry.a and 1.inv()
    }

    /**
     * Removes the holder from both maps and recycles its entry.
     */
    fun removeEntry(key: m1_2) {
        // Scans from the highest index and stops at the first identity match, so only one slot is
        // marked.
        var i = (secondary as LongArrayMap).size() - 1
        while (i >= 0) {
            if (key === (secondary as LongArrayMap).valueAt(i)) {
                val values = (secondary as LongArrayMap).values
                if (values[i] !== Sentinels.DELETED) {
                    // Instead of shifting the arrays, the value becomes the DELETED sentinel and
                    // garbage is set. A slot that is already deleted is left untouched.
                    values[i] = Sentinels.DELETED
                    (secondary as LongArrayMap).garbage = true
                }
                break
            }
            i--
        }
        // The entry is also removed from primary and cleared before being passed to z1_2.d.c, as
        // consumeFlag does.
        val entry = (primary as SimpleMap).remove(key) as z1_2?
        if (entry != null) {
            entry.a = 0
            entry.b = null
            entry.c = null
            z1_2.d.c(entry)
        }
    }

    /**
     * Recurses to the topmost View ancestor first, so ancestor transforms go into the matrix
     * before the child's. At each level the negated scroll and then the position are
     * pre-multiplied. For example, a view with top 10 and scrollY 30 adds a translation of (0,-30)
     * and then (0,10).
     */
    fun mapToRoot(view: View, matrix: FloatArray) {
        val parent: ViewParent? = view.parent
        // This single scratch matrix is reused at every level, so it is reset before each
        // translation.
        val transform: FloatArray = primary as FloatArray
        if (parent is View) {
            val parentView: View = parent
            this.mapToRoot(parentView, matrix)
            val toX: Float = -view.scrollX.toFloat()
            val toY: Float = -view.scrollY.toFloat()
            MatrixValues.reset(transform)
            MatrixValues.translate(transform, toX, toY)
            MatrixTransforms.preTransform(matrix, transform)
            val left: Float = view.left.toFloat()
            val top: Float = view.top.toFloat()
            MatrixValues.reset(transform)
            MatrixValues.translate(transform, left, top)
            MatrixTransforms.preTransform(matrix, transform)
        } else {
            // The topmost View uses its window location instead of left and top, which anchors the
            // result in window coordinates.
            val position: IntArray = secondary as IntArray
            view.getLocationInWindow(position)
            val localX: Float = -view.scrollX.toFloat()
            val localY: Float = -view.scrollY.toFloat()
            MatrixValues.reset(transform)
            MatrixValues.translate(transform, localX, localY)
            MatrixTransforms.preTransform(matrix, transform)
            val windowX: Float = position[0].toFloat()
            val windowY: Float = position[1].toFloat()
            MatrixValues.reset(transform)
            MatrixValues.translate(transform, windowX, windowY)
            MatrixTransforms.preTransform(matrix, transform)
        }
        val m: Matrix = view.matrix
        // The identity check skips the conversion for views with no own transform.
        if (!m.isIdentity()) {
            MatrixConversions.setFrom(m, transform)
            MatrixTransforms.preTransform(matrix, transform)
        }
    }

    suspend fun uploadLogReport(
        projectId: String,
        deviceId: String,
        logFile: File
    ): Boolean {
        // Reading value resolves the lazy on the first call. The child path under the storage root
        // is the package name, a fixed segment, projectId and then deviceId.
        val storageReference = (primary as Lazy<com.google.firebase.storage.b_2>).value.b()
        val childName: String = storageReference
            .a(AppContextHolder.appContext.packageName)
            .a("synerix_log_report")
            .a(projectId)
            .a(deviceId).toString()

        val uploader = (secondary as Lazy<FirebaseUploader>).value
        val reference = UploadRequest(logFile, childName)

        // The uploader's result is cast to Boolean and returned.
        return uploader.upload(reference) as Boolean
    }
}

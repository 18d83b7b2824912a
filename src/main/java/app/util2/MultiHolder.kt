/*
 * Bundles many unrelated roles in one class, chosen by the constructor: each constructor fixes an
 * integer type and fills source and holder with the objects that role's methods cast back out.
 * Every method assumes the object was built by its matching constructor, so a mismatched call
 * fails at its first cast. The roles include a two-level serializer cache, lists of text change
 * records, manifest-driven backend factory lookup, Room preference reads and writes, a file lock,
 * an overscroll spring animation, banner ad callbacks and an HTTP download sink. Only type 5
 * changes what toString prints.
 */
package app.util2

import app.ui.AnimVector
import app.ui.AnimatedValue
import app.ui.AnimationConverters
import app.ui.CommonHelpers

import app.config.LogMessage

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.os.BaseBundle
import android.util.Log

import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.synerix.android.basead3.exception.AdLoadFailException
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.secmtp.sdk.banner.api.ATBannerListener
import com.secmtp.sdk.core.api.ATAdInfo
import com.secmtp.sdk.core.api.AdError

import ct.ResultBox

import app.ui.callbacks.TextChange

import app.batch3.CollectionUtils

import dx.TypeSerializer

import gp.ValueHolder

import gt.ContextElement

import gy.LogTree
import gy.Logger

import hx.ParametrizedCache
import hx.ParametrizedCacheEntry
import hx.TypeKey

import downloads.dao.InsertAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

import jl.SnapshotHelper

import app.ads.banner.BannerAdWrapper

import lx.HttpCall
import lx.HttpCallback
import lx.HttpResponse

import mm.NestedScope

import mw.CancellableJob
import mw.Launcher
import mw.Scope
import mw.StandaloneJob

import o0.OverscrollDefaults
import o0.SpringBackTask

import o1.StateFactory
import o1.StateHolder

import p0.StateOption
import p0.StateSource

import p4.ResultCallback

import a5.FailureTask
import a5.TaskExecutor
import a5.TaskResult

import q1.ElementVector

import app.purchase.vip.Converters

import sp.CallbackTask

import st.BinaryFunction
import st.UnaryFunction

import app.support.DownloadListener

import app.support2.QueryHelper

import vq.ConfigSource

import w3.DensityScope

import wr.Dependency

import x.IndexedMap

import x1.SaveScope
import x1.ValueSaver

import x2.LayoutValue

import xb.BaseAd

import yr.InstanceFactory
import yr.InstanceProvider

import z2.ValueOwner

import zr.InjectedComponent

import zt.KotlinClass
import zt.KotlinType

/**
 * Shared holder whose [type] selects the role it plays; [source] and [holder]
 * carry the state for that role.
 */
class MultiHolder(
    @JvmField val type: Int,
    @JvmField var source: Any?,
    @JvmField var holder: Any?
) : ParametrizedCache, ATBannerListener, HttpCallback, ValueSaver, InstanceFactory {

    /**
     * Both slots start empty, so any method that casts source or holder to a non-null type fails
     * until those public fields are assigned.
     */
    constructor(type: Int) : this(type, null, null)

    /**
     * Type 15 keeps the executor in source and an empty IndexedMap in holder.
     */
    constructor(executor: ThreadPoolExecutor) : this(15, executor, IndexedMap(0))

    /**
     * Type 5 keeps two change lists, each with room for 16 entries: source is the list that
     * toString prints and clearChanges empties, and holder is the list trackChange appends to.
     * When a1 is given, each record in a1's source list is copied into a new TextChange, so later
     * edits to a1's records do not reach this list.
     */
    constructor(a1: MultiHolder?) : this(5, ElementVector(arrayOfNulls<TextChange>(16), 0), ElementVector(arrayOfNulls<TextChange>(16), 0)) {
        if (a1 != null) {
            // Only a1's source list is copied; its holder list is left behind.
            val changes = a1.source as ElementVector?
            if (changes != null) {
                val content = changes.content
                val size = changes.size
                // The loop stops at size, not at content's length, because the array can have
                // spare slots past the used entries.
                for (i in 0..<size) {
                    val change = content[i] as TextChange
                    (source as ElementVector).add(TextChange(change.newStart, change.newEnd, change.oldStart, change.oldEnd))
                }
            }
        }
    }

    /**
     * Type 19 wraps the initial value in a state object in holder, which currentValue reads back.
     */
    constructor(owner: ValueOwner, value: LayoutValue) : this(19, owner, StateFactory.createState(value))

    /**
     * Type 0 backs getLongValue and insert: the database in source runs the query and transaction,
     * and holder is an insert adapter built on the same database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, InsertAdapter(database, 3))

    /**
     * The set compares members by identity, so two equal but distinct objects count as separate
     * members.
     */
    constructor(database: RoomDatabase) : this(2, database, Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>()))

    /**
     * Type 13 backs lockFile: source is the path with .lck appended, so "cache" becomes
     * "cache.lck", and holder stays null until a channel is opened.
     */
    constructor(name: String) : this(13, name + ".lck", null)

    /**
     * option is not stored; only the source and the target are kept.
     */
    constructor(first: StateSource, second: g0.StateTarget, option: StateOption) : this(7, first, second)

    /**
     * Type 11 starts with no job in source and a float animation at 0 in holder; onPull replaces
     * both.
     */
    constructor() : this(
        11,
        null,
        AnimatedValue(
            AnimationConverters.floatConverter,
            0.0f,
            AnimationConverters.floatConverter.toVector.invoke(0.0f) as AnimVector,
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )
    )

    constructor(configSource: ConfigSource) : this(14, configSource, CommonHelpers.createDefault())

    /**
     * Type 17 backs getBackendFactory, with holder as the backend map, which stays null until the
     * first lookup builds it.
     */
    constructor(a1: Context) : this(17, a1, null)

    /**
     * Type 8 backs lookup, where source builds serializers on a miss and holder is the outer
     * per-class cache; save also calls the function in source.
     */
    constructor(factory: BinaryFunction) : this(8, factory, ConcurrentHashMap<Any, Any>())

    /**
     * clazz is not stored; source is the outer binding map used by put, and holder is the list of
     * nested scopes, which starts empty.
     */
    constructor(clazz: Class<*>, map: Map<*, *>) : this(10, map, ArrayList<Any?>())

    /**
     * Two-level cache: the Java class of kClass selects a ParametrizedCacheEntry, and the type
     * arguments wrapped as TypeKey select the boxed result inside it. Both levels use putIfAbsent,
     * so when threads race, the first stored value wins and every caller gets that one, even
     * though the factory may run more than once.
     */
    override fun lookup(kClass: KotlinClass, types: ArrayList<*>): Any? {
        val cache = holder as ConcurrentHashMap<Any, Any>
        val key = Converters.javaClassOf(kClass)
        var entry: Any? = cache.get(key)
        if (entry == null) {
            entry = ParametrizedCacheEntry()
            val existing = cache.putIfAbsent(key, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val keys = ArrayList<Any?>(CollectionUtils.sizeOrDefault(types, 10))
        for (kType in types as ArrayList<KotlinType>) {
            // The key is an ordered list, so the same class with its arguments in a different
            // order gets its own slot.
            keys.add(TypeKey(kType))
        }
        val serializers = (entry as ParametrizedCacheEntry).serializers as ConcurrentHashMap<Any, Any>
        var result: Any? = serializers.get(keys)
        if (result == null) {
            // A throw from the factory is caught and turned into a failure value, which is boxed
            // and cached like a success, so later lookups with the same key get it back without
            // calling the factory again.
            val value: Any? = try {
                (source as BinaryFunction).invoke(kClass, types) as TypeSerializer?
            } catch (e: Throwable) {
                app.ui.common.ResultUtils.failure(e)
            }
            val box = ResultBox(value)
            result = serializers.putIfAbsent(keys, box)
            if (result == null) {
                result = box
            }
        }
        return (result as ResultBox).value
    }

    /**
     * Appends one change record to holder. If no entry is given, it builds one from start..end
     * plus delta, and maps start back to the old text by the net shift of the last recorded
     * change. Example: the last change has newEnd 12 and oldEnd 10, so the offset is 2; then start
     * 5, end 8 and delta 3 give newStart 5, newEnd 11, oldStart 3 and oldEnd 6.
     */
    fun trackChange(change: TextChange?, start: Int, end: Int, delta: Int) {
        val changes = holder as ElementVector
        var size = changes.size
        val offset: Int
        if (size == 0) {
            offset = 0
        } else {
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            size--
            val last = changes.content[size] as TextChange
            offset = last.newEnd - last.oldEnd
        }
        var entry = change
        if (entry == null) {
            val oldStart = start - offset
            entry = TextChange(start, end + delta, oldStart, end - start + oldStart)
        } else {
            // With an existing entry, the range is widened to cover start..end. A smaller start
            // moves both starts, and a larger end moves both ends while keeping the old gap
            // between newEnd and oldEnd.
            if (entry.newStart > start) {
                entry.newStart = start
                entry.oldStart = start
            }
            val previousEnd = entry.newEnd
            if (end > previousEnd) {
                val shift = previousEnd - entry.oldEnd
                entry.newEnd = end
                entry.oldEnd = end - shift
            }
            // delta is added after any widening, so only the new range grows. Example: an entry
            // with new 4..10 and old 4..8 (shift 2), given end 12 and delta 1, ends with newEnd 13
            // and oldEnd 10.
            entry.newEnd += delta
        }
        changes.add(entry)
    }

    /**
     * Empties source only; the records that trackChange added to holder stay.
     */
    fun clearChanges() {
        (source as ElementVector).clear()
    }

    /**
     * Runs the function in holder; save is its counterpart and runs the function in source.
     */
    override fun restore(value: Any?): Any? {
        return (holder as UnaryFunction).invoke(value)
    }

    /**
     * Turns a backend name into a new CctBackendFactory instance. On the first call it reads the
     * metadata of the TransportBackendDiscovery service for the Context in source and builds a map
     * from name to factory class name. That map is kept in holder so later calls skip the
     * PackageManager, and it is empty if the metadata could not be read. Returns null when the
     * name is unknown or the class cannot be loaded or built.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if ((holder as Map<*, *>?) == null) {
            val c = source as Context
            var metadata: BaseBundle?
            try {
                val pm = c.getPackageManager()
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val info: ServiceInfo? =
                        pm.getServiceInfo(
                            ComponentName(c, TransportBackendDiscovery::class.java),
                            PackageManager.GET_META_DATA
                        )
                    if (info != null) {
                        metadata = info.metaData
                    } else {
                        Log.w(
                            "BackendRegistry",
                            "TransportBackendDiscovery has no service info."
                        )
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            holder = (
                    if (metadata == null) {
                        Log.w(
                            "BackendRegistry",
                            "Could not retrieve metadata, returning empty list of transport backends."
                        )
                        emptyMap<String, String>()
                    } else {
                        val hashMap: MutableMap<String, String> = HashMap<String, String>()
                        for (key: String in metadata.keySet()) {
                            val `object` = metadata.get(key)
                            // Only String values under keys starting with backend: count, and each
                            // comma-separated item becomes a name mapped to the rest of the key.
                            // Example: key backend:a.B with value "x, y" maps both x and y to a.B.
                            if (`object` is String && key.startsWith("backend:")) {
                                val supportedBackends: String = `object`
                                val factoryNames: List<String> = supportedBackends.split(",")
                                for (iFactoryClassName: String in factoryNames) {
                                    // Same whitespace rule as java.lang.String.trim()
                                    val trimmed: String = iFactoryClassName.trim { it <= ' ' }
                                    // Empty items, such as one left by a trailing comma, are
                                    // skipped.
                                    if (!trimmed.isEmpty()) {
                                        hashMap.put(trimmed, key.substring(8))
                                    }
                                }
                            }
                        }
                        hashMap
                    })
        }
        // An unknown name returns null before any reflection is tried.
        val className: String = (holder as Map<*, *>).get(name) as String? ?: return null
        try {
            // Each call builds a fresh instance through the no-argument constructor; instances are
            // not cached.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Reads one long from the Preference table for key a on the calling thread. It returns null
     * both when no row matches and when the stored value is null. The cursor is closed and the
     * query object released in finally, on success and on failure alike.
     */
    fun getLongValue(a: String): Long? {
        val d = androidx.room.a1_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        d.p(1, a)
        val database: RoomDatabase = source as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryHelper.query(database, d, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            d.release()
        }
    }

    override fun save(scope: SaveScope, value: Any?): Any? {
        return (source as BinaryFunction).invoke(scope, value)
    }

    override fun get(): Any {
        return InjectedComponent((source as InstanceProvider).get() as Dependency, (holder as ValueHolder).value as ContextElement)
    }

    fun currentValue(): LayoutValue {
        return (holder as StateHolder).value as LayoutValue
    }

    /**
     * The adapter's insert runs inside a transaction. If it throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    fun insert(c1: PreferenceEntry) {
        val database: RoomDatabase = source as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (holder as InsertAdapter).insert(c1)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Creates the parent directories, opens the file at the path in source (truncating it) and
     * takes an exclusive lock on its channel, waiting until the lock is free. The channel stays in
     * holder so the lock lasts until the channel is closed, and a second call while holder is set
     * does nothing. On any failure the channel is closed, holder goes back to null so a later call
     * can retry, and the cause is rethrown inside an IllegalStateException.
     */
    @Throws(IOException::class)
    public fun lockFile() {
        val path = source as String
        if ((holder as FileChannel?) == null) {
            try {
                val file = File(path)
                file.getParentFile()?.mkdirs()
                val channel: FileChannel? = FileOutputStream(file).channel
                // holder is set before locking so that the catch block can close the channel if
                // lock throws.
                holder = channel
                channel?.lock()
            } catch (f1: Throwable) {
                (holder as FileChannel?)?.close()
                holder = null
                throw IllegalStateException(
                    "Unable to lock file: '" + path + "'.",
                    f1
                )
            }
        }
    }

    /**
     * Code 0 passes the result data to the callback through a CallbackTask, while any other code
     * posts a FailureTask that carries the code. Both tasks go to the executor in holder instead
     * of running on the caller's thread.
     */
    fun enqueue(a1: TaskResult) {
        val code = a1.code
        val executor = holder as TaskExecutor
        val callback = source as ResultCallback
        if (code == 0) {
            executor.execute(CallbackTask(1, callback, a1.data))
            return
        }
        executor.execute(FailureTask(callback, code, 0))
    }

    /**
     * With no nested scopes, the binding goes into the outer map in source; otherwise it goes into
     * the bindings of the NestedScope that the helper returns from holder.
     */
    fun put(key: Any?, value: Any?) {
        val scopes = holder as ArrayList<*>
        if (scopes.isEmpty()) {
            (source as MutableMap<Any?, Any?>).put(key, value)
            return
        }
        (com.tradplus.ads.common.serialization.parser.deserializer.a_2.f(1, scopes) as NestedScope).bindings.put(key, value)
    }

    /**
     * Pulls no farther than the minimum pull distance, converted to pixels, are ignored. A longer
     * pull cancels the running spring job, replaces the animation state in holder with one shifted
     * by the pull, and launches a new SpringBackTask whose job is stored in source. The work runs
     * inside the current snapshot, which is entered first and exited in finally even if a step
     * throws.
     */
    fun onPull(distance: Float, density: DensityScope, scope: Scope) {
        if (distance <= density.toPx(OverscrollDefaults.minPullDistance)) {
            return
        }
        val snapshot = SnapshotHelper.currentSnapshot()
        val readObserver: UnaryFunction? = if (snapshot != null) snapshot.readObserver() else null
        val previous = SnapshotHelper.enter(snapshot)
        try {
            // current is read before holder is replaced because the new running state is built
            // from it; a value of 10 and a pull of 4 give a start of 6.
            val current = ((holder as AnimatedValue).valueState.value as Number).toFloat()
            val job: CancellableJob? = source as StandaloneJob?
            job?.cancel(null)
            val state = holder as AnimatedValue
            if (state.running) {
                holder = AnimationConverters.copyState(state, current - distance, 0.0f, 30)
            } else {
                // An idle animation restarts from -distance, so a pull of 4 starts at -4.
                holder = AnimatedValue(AnimationConverters.floatConverter, -distance, null, 60)
            }
            // The new job takes the cancelled one's place in source, so the next pull cancels it
            // in turn.
            source = Launcher.launch(scope, null, null, SpringBackTask(this, null), 3)
        } finally {
            SnapshotHelper.exit(snapshot, previous, readObserver)
        }
    }

    /**
     * Auto-refresh failures are ignored; load failures reach the wrapper only through
     * onBannerFailed.
     */
    override fun onBannerAutoRefreshFail(a0: AdError?) {
    }

    /**
     * Handled the same way as onBannerShow: a null info is ignored, otherwise the wrapper is
     * reset, given the new info and told the ad was shown, with the network name and value.
     */
    override fun onBannerAutoRefreshed(info: ATAdInfo?) {
        if (info == null) {
            return
        }
        val network = Converters.adNetworkOf(info).name
        val wrapper = holder as BannerAdWrapper
        wrapper.reset()
        BannerAdWrapper.attachInfo(wrapper, info)
        wrapper.onShown(network, Converters.adValueOf(info))
    }

    /**
     * Unlike show and refresh, info is passed on here without a null check.
     */
    override fun onBannerClicked(info: ATAdInfo?) {
        val network = Converters.adNetworkOf(info).name
        val adValue = Converters.adValueOf(info)
        (holder as BannerAdWrapper).onClicked(network, adValue)
    }

    override fun onBannerClose(info: ATAdInfo?) {
        val network = Converters.adNetworkOf(info).name
        val adValue = Converters.adValueOf(info)
        (holder as BannerAdWrapper).onClosed(network, adValue)
    }

    /**
     * The converted error is wrapped together with the wrapper's placement id and reported as a
     * load failure.
     */
    override fun onBannerFailed(a0: AdError?) {
        val error = Converters.loadErrorOf(a0)
        val ad: BaseAd = holder as BannerAdWrapper
        val placementId = ad.placementId
        ad.onLoadFailed(AdLoadFailException(error, placementId))
    }

    override fun onBannerLoaded() {
    }

    override fun onBannerShow(info: ATAdInfo?) {
        if (info == null) {
            return
        }
        val network = Converters.adNetworkOf(info).name
        val wrapper = holder as BannerAdWrapper
        wrapper.reset()
        BannerAdWrapper.attachInfo(wrapper, info)
        wrapper.onShown(network, Converters.adValueOf(info))
    }

    /**
     * A failed request is only logged, and the listener in source is not told.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        val tree: LogTree = Logger.tree
        tree.tag("UniversalDialog")
        tree.log(LogMessage("UniversalDialog:: download bgImage failed...", 5))
    }

    /**
     * Streams the response body in 2048-byte chunks to the file path in holder, and tells the
     * listener in source once the file has been flushed. Any exception while copying is logged and
     * the listener is not called. Both streams are closed in finally, each in its own try, so a
     * failure closing one still lets the other close.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val listener = source as DownloadListener
        var `is`: InputStream? = null
        val buf = ByteArray(2048)
        var len: Int = 0
        var fos: FileOutputStream? = null
        try {
            try {
                `is` = response.body!!.byteStream()
                response.body!!.contentLength()
                val file = File(holder as String)
                fos = FileOutputStream(file)
                // read returns -1 at end of stream, and len keeps each read's count so that only
                // the filled part of buf is written.
                while ((`is`.read(buf).also { len = it }) != -1) {
                    fos.write(buf, 0, len)
                }
                fos.flush()
                listener.onDownloaded()
            } catch (e: java.lang.Exception) {
                try {
                    val tree: LogTree = Logger.tree
                    tree.tag("UniversalDialog")
                    tree.log(LogMessage("UniversalDialog:: download bgImage failed...", 5))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Type 5 prints each change in source as (oldStart,oldEnd)->(newStart,newEnd),
     * comma-separated, for example ChangeList(changes=[(3,6)->(5,11)]). Every other type uses the
     * default text.
     */
    override fun toString(): String = when (type) {
        5 -> {
            val stringBuilder = StringBuilder("ChangeList(changes=[")
            var i = 0
            while (i < (source as ElementVector).size) {
                val o = (source as ElementVector).content[i] as TextChange
                stringBuilder.append("(" + o.oldStart + "," + o.oldEnd + ")->(" + o.newStart + "," + o.newEnd + ")")
                if (i < (source as ElementVector).size - 1) {
                    stringBuilder.append(", ")
                }
                i++
            }
            stringBuilder.append("])")
            stringBuilder.toString()
        }
        else -> super.toString()
    }
}

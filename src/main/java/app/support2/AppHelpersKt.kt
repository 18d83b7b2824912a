/*
 * Gathers unrelated top-level helpers: lazy holders, string and name rendering, serializer
 * selection, Room connection handling, HTTP and ad-topics conversion, rounding, and three
 * composable UI pieces. Several of them form chains. executeInDatabase hands work to
 * useConnectionSuspend, which asks getCoroutineContextFor where to run. renderFqName renders each
 * part through renderName, replacePrefixes falls back to isNullabilityFlexible,
 * serializersForTypeArguments uses serializerForType in strict mode, borderedInputField draws
 * through plainTextField and getInnerDescriptor reads through getUnitOf. The composables share one
 * pattern: they gather per-parameter change flags, either take composerImpl.S() or emit their
 * content, then store an object built from their arguments into the d field of the scope from
 * composerImpl.s().
 */
package app.support2

import app.promo.banner.g2_2

import app.http.g_2
import app.http.u_2
import app.http.v_2

import android.adservices.topics.EncryptedTopic
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Build
import android.os.Trace

import androidx.room.RoomDatabase
import androidx.room.g1_2

import com.synerix.android.ump.base.exception.BaseParseException

import dx.b_2

import gv.f_2

import h2.a0_2

import hx.b1_2
import hx.e0_2
import hx.i1_2
import hx.j1_2
import hx.k1_2
import hx.q1_2
import hx.r1_2
import hx.s0_2
import hx.x0_2

import iu.t0_2

import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import javax.net.ssl.SSLHandshakeException

import app.ui3.q0_2

import k0.l1_2
import k0.w0_2

import k3.n0_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

import kotlinx.coroutines.withContext

import app.dispatch.c5_2

import lx.f0_2
import lx.l0_2

import o1.m
import o1.n_2
import o1.s_2

import lanrimex.twitter.videoindir.savegif.twdown.R

import x2.o0_2

import zt.h0_2

/**
 * Chooses the Lazy implementation matching the requested mode. The when covers all three
 * LazyThreadSafetyMode constants, so it needs no else branch.
 */
fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }
}

/**
 * Always builds the synchronized implementation, the same one createLazy returns for SYNCHRONIZED,
 * so initializer runs at most once even under concurrent access.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> {
    return SynchronizedLazyImpl(initializer)
}

/**
 * Alternates characters, taking from s1 first, so s1 must be the same length as s2 or exactly one
 * longer. Example: "ace" and "bd" give "abcde"; "ab" and "cd" give "acbd".
 */
fun interleave(s1: String, s2: String): String {
    val diff = s1.length - s2.length
    // A negative diff means s2 is longer, and a diff above 1 would leave s1 characters with no
    // partner; both are rejected before any output is built.
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    // Capacity is the exact final length, since every character of both strings is appended once.
    val sb = StringBuilder(s1.length + s2.length)
    for (i in 0 until s1.length) {
        sb.append(s1[i])
        // Only matters on the last step when s1 is one longer: s2 then has no character at index
        // i, and indexing it would throw.
        if (s2.length > i) {
            sb.append(s2[i])
        }
    }
    return sb.toString()
}

/**
 * Maps a class to a serializer built from the per-type-argument serializers: serializers[0] is the
 * element or key serializer, [1] the value or second component, and [2] the third component of a
 * Triple. The int passed alongside picks among variants of one constructor. hx.d_2 gets 0 for
 * list-like types, 1 for HashSet and 2 for the other sets. e0_2 gets 0 for HashMap and 1 for the
 * other maps, and s0_2 gets 0 for Map.Entry and 1 for Pair. The list must hold as many entries as
 * the chosen branch reads, or indexing throws IndexOutOfBoundsException.
 */
fun serializerFor(
    kClass: KClass<*>,
    serializers: ArrayList<b_2<Any?>>,
    elementClassProvider: () -> KClass<*>?
): b_2<Any?> {
    val serializer: b_2<Any?>? = when {
        kClass == Collection::class || kClass == List::class || kClass == MutableList::class
                || kClass == ArrayList::class -> hx.d_2(serializers[0], 0)
        kClass == HashSet::class -> hx.d_2(serializers[0], 1)
        kClass == Set::class || kClass == MutableSet::class || kClass == LinkedHashSet::class ->
            hx.d_2(serializers[0], 2)
        kClass == HashMap::class -> e0_2(serializers[0], serializers[1], 0)
        kClass == Map::class || kClass == MutableMap::class || kClass == LinkedHashMap::class ->
            e0_2(serializers[0], serializers[1], 1)
        kClass == Map.Entry::class -> s0_2(serializers[0], serializers[1], 0)
        kClass == Pair::class -> s0_2(serializers[0], serializers[1], 1)
        kClass == Triple::class -> r1_2(serializers[0], serializers[1], serializers[2])
        // Arrays match by their Java class. The element class comes from elementClassProvider,
        // which is called only in this branch, and a null result fails the cast to KClass<Any>.
        kClass.java.isArray -> {
            val elementClass = elementClassProvider() as KClass<Any>
            j1_2(elementClass, serializers[0])
        }
        else -> null
    }
    // Any class outside the listed ones goes to b1_2.d with all serializers spread as varargs.
    // This includes subclasses such as TreeMap, because the comparisons above are exact.
    if (serializer == null) {
        return b1_2.d(kClass, *serializers.toTypedArray())
    }
    return serializer
}

/**
 * Blocking entry point for database work. Both assertions run before anything touches a
 * connection, so a call from the main thread or from inside a suspending transaction fails before
 * reaching useConnectionSuspend. The suspending call is then handed to g_2.Z and its result
 * returned.
 */
fun <R> executeInDatabase(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (z6.a_2) -> R
): R {
    db.assertNotMainThread()
    db.assertNotSuspendingTransaction()
    return g_2.Z { useConnectionSuspend(db, isReadOnly, inTransaction, block) }
}

/**
 * Runs block on a connection from db after picking the coroutine context. isReadOnly goes to
 * useConnection, while inTransaction only affects which context getCoroutineContextFor returns.
 */
suspend fun <R> useConnectionSuspend(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (z6.a_2) -> R
): R {
    // When a compatibility-mode database is open and already inside a transaction, the connection
    // is used in the caller's current context with no withContext switch, and
    // getCoroutineContextFor is not consulted.
    if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
        return db.useConnection(isReadOnly) { connection -> block(connection) }
    }
    // withContext suspends until block finishes and returns its value unchanged, so R passes
    // straight through.
    val context = getCoroutineContextFor(db, inTransaction)
    return withContext(context) {
        db.useConnection(isReadOnly) { connection -> block(connection) }
    }
}

/**
 * Derives a property name from an accessor name that starts with prefix, or returns null when the
 * name doesn't qualify. A name qualifies only if methodName.b is false, the identifier starts with
 * prefix and is longer than it, and the character right after prefix is not a lowercase ASCII
 * letter. With prefix "get", both "getaway" and "get" therefore yield null.
 */
fun propertyNameFromAccessor(methodName: f_2, prefix: String, addPrefix: String?, mask: Int): f_2? {
    // the "remove prefix" flag is only set when its default bit is present in the mask
    val removePrefix = (mask and 4) != 0
    var newPrefix = addPrefix
    // Bit 8 of mask discards addPrefix, so newPrefix is null whatever was passed.
    if ((mask and 8) != 0) {
        newPrefix = null
    }
    if (!methodName.b) {
        val identifier = methodName.c()
        if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
            val next = identifier[prefix.length]
            // The range from 'a' up to but not including '{' is exactly the lowercase ASCII
            // letters, because '{' follows 'z'. Anything else, such as an uppercase letter, digit
            // or underscore, lets the name through.
            if ('a' > next || next >= '{') {
                // A kept newPrefix wins over removal. With prefix "is", newPrefix "has" and
                // identifier "isOpen", the result is "hasOpen", and the case logic below is
                // skipped.
                if (newPrefix != null) {
                    return f_2.e(newPrefix + identifier.removePrefix(prefix))
                }
                // Without removal, the accessor name itself is returned unchanged, prefix
                // included.
                if (!removePrefix) {
                    return methodName
                }
                var name = identifier.removePrefix(prefix)
                if (name.length != 0 && up.b_2.f0(0, name)) {
                    // When up.b_2.f0 holds at indexes 0 and 1, firstNotUpper is the first index
                    // where f0 fails, so it is at least 2. end is one less than that, so the
                    // character just before the failing index stays as it is, and up.b_2.l0 is
                    // applied only to the part before it. If f0 holds at every index, l0 is
                    // applied to the whole name.
                    if (name.length != 1 && up.b_2.f0(1, name)) {
                        val firstNotUpper = (0..name.length - 1).firstOrNull { !up.b_2.f0(it, name) }
                        if (firstNotUpper != null) {
                            val end = firstNotUpper - 1
                            val head = up.b_2.l0(name.substring(0, end))
                            val rest = name.substring(end)
                            name = head + rest
                        } else {
                            name = up.b_2.l0(name)
                        }
                    } else if (name.length != 0) {
                        // Only a first character from 'A' up to but not including '[' is lowered;
                        // that range is the uppercase ASCII letters, since '[' follows 'Z'. For
                        // example, "Name" becomes "name", while a non-ASCII first letter is left
                        // alone.
                        val first = name[0]
                        if ('A' <= first && first < '[') {
                            val lower = Character.toLowerCase(first)
                            val rest = name.substring(1)
                            name = "$lower$rest"
                        }
                    }
                }
                // The result must pass f_2.f; otherwise the function falls through to null even
                // after stripping the prefix.
                if (f_2.f(name)) {
                    return f_2.e(name)
                }
            }
        }
    }
    return null
}

/**
 * Runs the query and, when maybeCopy is set, may replace a windowed cursor with an in-memory
 * MatrixCursor holding every row. Any cursor that is not an AbstractWindowedCursor is returned
 * unchanged.
 */
fun queryCopyingWindows(db: RoomDatabase, query: a7.g_2, maybeCopy: Boolean): Cursor {
    val cursor = db.query(query, null)
    if (maybeCopy && cursor is AbstractWindowedCursor) {
        val count = cursor.count
        // Without a window, rowsInWindow equals count, so the comparison below fails and no copy
        // is made. With count 5000 and 2000 rows in the window, 2000 < 5000 triggers the copy.
        val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else count
        if (rowsInWindow < count) {
            // the window does not hold every row, so copy the rows into memory
            return cursor.use { source ->
                val copy = MatrixCursor(source.columnNames, source.count)
                // use closes the source once the copy is filled or the loop throws, so the caller
                // only ever holds the MatrixCursor. Rows are read from the first onward by
                // moveToNext.
                while (source.moveToNext()) {
                    val row = arrayOfNulls<Any>(source.columnCount)
                    val columnCount = source.columnCount
                    for (i in 0 until columnCount) {
                        // Type codes follow Cursor's FIELD_TYPE_NULL, INTEGER, FLOAT, STRING and
                        // BLOB constants, so each value is copied with its own getter; integers
                        // become Long and floats Double. Any other code throws
                        // IllegalStateException.
                        row[i] = when (source.getType(i)) {
                            0 -> null
                            1 -> source.getLong(i)
                            2 -> source.getDouble(i)
                            3 -> source.getString(i)
                            4 -> source.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    copy.addRow(row)
                }
                copy
            }
        }
    }
    return cursor
}

/**
 * Returns the name as is only when it is not in iv.p_2.a, is non-empty, consists solely of
 * letters, digits and underscores, and its first code point can start a Java identifier. In every
 * other case the name is wrapped in backticks. Examples: "foo_1" stays plain, while "1foo" and
 * "my-name" become "`1foo`" and "`my-name`".
 */
fun renderName(name: f_2): String {
    val asString = name.b()
    if (!iv.p_2.a.contains(asString)) {
        var i = 0
        while (true) {
            // The loop reaches here only after every character passed, so this is the final check
            // on the first code point. An empty string also breaks to the backtick path.
            if (i >= asString.length) {
                if (asString.length == 0 || !Character.isJavaIdentifierStart(asString.codePointAt(0))) {
                    break
                }
                return name.b()
            }
            val c = asString[i]
            if (!Character.isLetterOrDigit(c) && c != '_') {
                break
            }
            i++
        }
    }
    return "`" + name.b() + "`"
}

/**
 * Joins the rendered parts with dots, adding a dot only before parts after the first. An empty
 * list gives "", and parts "a" and "b c" give "a.`b c`".
 */
fun renderFqName(names: List<f_2>): String {
    val builder = StringBuilder()
    for (name in names) {
        if (builder.length > 0) {
            builder.append(".")
        }
        builder.append(renderName(name))
    }
    return builder.toString()
}

/**
 * Collapses a lower and an upper rendering that share a tail after their own prefixes into one
 * string starting with foldedPrefix. Equal tails give foldedPrefix plus the tail, and tails that
 * differ only in nullability, per isNullabilityFlexible, get a trailing "!". Example: "a.Foo" with
 * prefix "a." and "b.Foo?" with prefix "b." under foldedPrefix "c." yield "c.Foo!". A missing
 * prefix or any other difference gives null.
 */
fun replacePrefixes(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String
): String? {
    if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
        val lowerRest = lowerRendered.substring(lowerPrefix.length)
        val upperRest = upperRendered.substring(upperPrefix.length)
        val folded = foldedPrefix + lowerRest
        if (lowerRest == upperRest) {
            return folded
        }
        if (isNullabilityFlexible(lowerRest, upperRest)) {
            return "$folded!"
        }
    }
    return null
}

/**
 * Returns true straight away in two cases. The first is when the descriptor of type.w0() is
 * non-null, passes jv.h_2.b and jv.h_2.f, and is not mapped to fu.q_2.h by nv.d_2.g. The second is
 * when jv.h_2.h(type) holds. Otherwise the answer comes only from a t0_2 descriptor, by recursing
 * on the type com.bumptech.glide.d_2.U gives for it. A null or non-t0_2 descriptor yields false.
 */
fun requiresMangling(type: xv.w_2): Boolean {
    val descriptor = type.w0().b()
    if (descriptor == null || (!jv.h_2.b(descriptor) || !jv.h_2.f(descriptor)
                || nv.d_2.g(descriptor as iu.f_2) == fu.q_2.h) && !jv.h_2.h(type)) {
        val parameter = type.w0().b() as? t0_2
        if (parameter == null || !requiresMangling(com.bumptech.glide.d_2.U(parameter))) {
            return false
        }
    }
    return true
}

/**
 * Clamps first, then rounds half up with Math.round. Values above Int.MAX_VALUE give Int.MAX_VALUE
 * and values below Int.MIN_VALUE give Int.MIN_VALUE, infinities included. Examples: 2.5 gives 3,
 * -2.5 gives -2 and 3.0E9 gives 2147483647. NaN has no integer result and throws
 * IllegalArgumentException.
 */
fun roundDoubleToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    if (value > 2.147483647E09) {
        return Int.MAX_VALUE
    }
    if (value < -2.147483648E09) {
        return Int.MIN_VALUE
    }
    // After clamping, Math.round's Long result fits in an Int, so toInt doesn't wrap.
    return Math.round(value).toInt()
}

/**
 * Math.round on a Float already returns an Int and saturates at the Int limits, so only NaN needs
 * a check here; 1.5f gives 2.
 */
fun roundFloatToInt(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Applies the same rule for Double to Long. Math.round saturates at the Long limits itself, and
 * NaN, which Math.round would turn into 0, is rejected instead.
 */
fun roundDoubleToLong(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Looks up the serializer for type in module with o0's flag set to true. When none is found, the
 * type's class is resolved through b1_2.h and passed to b1_2.i before the lookup result is
 * returned.
 */
fun serializerForType(module: jl.b_2, type: zt.w_2): b_2<Any?> {
    val serializer = ux.d_2.o0(module, type, true)
    if (serializer == null) {
        val kClass = b1_2.h(type)
        b1_2.i(kClass)
    }
    return serializer
}

/**
 * Tries b1_2.d first and falls back to the i1_2.a map keyed by KClass. null means neither source
 * knows the class.
 */
fun serializerOrNull(kClass: KClass<*>): b_2<Any?>? {
    val serializer = b1_2.d(kClass)
    if (serializer == null) {
        return i1_2.a[kClass] as b_2<Any?>?
    }
    return serializer
}

/**
 * Builds one serializer per type argument, keeping the order of typeArguments so index n matches
 * argument n. An empty list yields an empty ArrayList in both modes.
 */
fun serializersForTypeArguments(
    module: jl.b_2,
    typeArguments: List<zt.w_2>,
    failOnMissing: Boolean
): ArrayList<b_2<Any?>>? {
    // Strict mode resolves every argument through serializerForType, and this branch never returns
    // null itself.
    if (failOnMissing) {
        val list = ArrayList<b_2<Any?>>(typeArguments.size)
        for (type in typeArguments) {
            list.add(serializerForType(module, type))
        }
        return list
    }
    val list = ArrayList<b_2<Any?>>(typeArguments.size)
    for (type in typeArguments) {
        // Lenient mode asks o0 with false and gives up on the first argument that has no
        // serializer, returning null rather than a partial list.
        val serializer = ux.d_2.o0(module, type, false)
        if (serializer == null) {
            return null
        }
        list.add(serializer)
    }
    return list
}

/**
 * Removes prefix and the dot after it from the front of fqName. Examples: "a.b.c" with prefix
 * "a.b" gives "c", and a name equal to prefix gives gv.c_2.c. When unsafePrefix.c() holds, fqName
 * is returned as is.
 */
fun tail(fqName: gv.c_2, prefix: gv.c_2): gv.c_2 {
    var result = fqName
    val equal = fqName == prefix
    val unsafeName = fqName.a
    val unsafePrefix = prefix.a
    // Rejects names that only share leading characters with the prefix. startsWith alone would
    // accept "a.bcd" for prefix "a.bc", so the next character must be a dot; "a.bcd" is returned
    // unchanged.
    if (!equal && !unsafePrefix.c()) {
        val name = unsafeName.a
        val prefixName = unsafePrefix.a
        if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
            return fqName
        }
    }
    if (!unsafePrefix.c()) {
        if (fqName == prefix) {
            return gv.c_2.c
        }
        // The +1 skips the dot that the check above guaranteed follows the prefix.
        val rest = unsafeName.a.substring(unsafePrefix.a.length + 1)
        result = gv.c_2(rest)
    }
    return result
}

/**
 * Trace.setCounter exists only from API level 29, so on older devices the counter is not recorded.
 */
fun setTraceCounter(counterName: String, counterValue: Long) {
    if (Build.VERSION.SDK_INT >= 29) {
        Trace.setCounter(counterName, counterValue)
    }
}

/**
 * Three shapes count as equal up to nullability. In the first, upper with every '?' removed equals
 * lower ("Map<K, V>" against "Map<K?, V?>?"). In the second, upper is lower plus one '?'. In the
 * third, upper is lower in parentheses followed by '?' ("(A) -> B" against "((A) -> B)?").
 */
fun isNullabilityFlexible(lower: String, upper: String): Boolean {
    return lower == upper.replace("?", "") || upper.endsWith("?") && lower + "?" == upper
            || "($lower)?" == upper
}

/**
 * Builds a painter for image sized by the bitmap's dimensions and stores filterQuality in
 * painter.h.
 */
fun bitmapPainter(image: h2.f_2, filterQuality: Int): m2.a_2 {
    val bitmap = image.a
    // width and height packed into one long
    val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
    val painter = m2.a_2(image, size)
    painter.h = filterQuality
    return painter
}

/**
 * Draws a plainTextField inside a bordered, padded box, with text size 14 for both value and
 * placeholder. The borderColor argument survives only when bit 1 of changed is set and
 * composerImpl.z() is false. On the other branch it is replaced by the q color of the mh.k_2.a
 * value. The resolved color is what the scope receives at the end.
 */
fun borderedInputField(
    modifier: a2.r_2,
    placeholder: String,
    borderColor: Long,
    value: String,
    onValueChange: (String) -> Unit,
    composer: n_2,
    changed: Int
) {
    var color = borderColor
    val composerImpl = composer as s_2
    composerImpl.Z(-1844672949)
    // Placeholder contributes 32 or 16 and value 2048 or 1024, depending on composerImpl.f, and
    // 0x80 is always set for the color slot. With both unchanged this gives 16 | 0x80 | 1024 =
    // 0x490. If changed also carries 2 and 8192, the masked value is 0x2492 (9362), so the test
    // below takes composerImpl.S() instead of building the field.
    val dirty = changed or (if (composerImpl.f(placeholder)) 32 else 16) or 0x80 or
            (if (composerImpl.f(value)) 2048 else 1024)
    if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
        composerImpl.S()
    } else {
        composerImpl.U()
        val fieldFlags: Int
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
            // Clears 0x380, the color slot, before the flags are forwarded.
            fieldFlags = dirty and 0x380.inv()
        } else {
            color = (composerImpl.j(mh.k_2.a) as mh.j_2).q
            fieldFlags = dirty and 0x380.inv()
        }
        composerImpl.q()
        val colors = composerImpl.j(mh.k_2.a) as mh.j_2
        val padding = 12f
        val fieldModifier = androidx.compose.foundation.layout.a_2.l(
            im.n_2.C(modifier, 1f, color, s0.e_2.b(padding)), padding
        )
        val textSize = com.bumptech.glide.e_2.J(14)
        val textColor = colors.i
        val textStyle = n0_2(textColor, textSize, null, null, 0L, 0, 0, 0L, 16777212)
        val placeholderSize = com.bumptech.glide.e_2.J(14)
        // The last argument repacks the flags. Value's slot moves from 0x1c00 down to 0x70, and
        // placeholder's moves from 0x70 up to 0xe000, matching where plainTextField reads those
        // parameters. 0xd80 fills the onValueChange and enabled slots with set bits.
        plainTextField(
            fieldModifier, value, onValueChange, false, placeholder, textStyle,
            n0_2(colors.o, placeholderSize, null, null, 0L, 0, 0, 0L, 16777212),
            composerImpl, ((fieldFlags shr 6) and 0x70) or 0xd80 or ((fieldFlags shl 9) and 0xe000)
        )
    }
    // Runs on both branches, so a non-null scope always receives a jh.e0_2 built from the resolved
    // color and the other arguments.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = jh.e0_2(modifier, placeholder, color, value, onValueChange, changed, 1)
    }
}

/**
 * Returns a map serializer whose keys use q1_2.a. The flag 1 is the one serializerFor passes to
 * e0_2 for Map, MutableMap and LinkedHashMap.
 */
fun stringKeyedMapSerializer(valueSerializer: b_2<Any?>): e0_2 {
    val keySerializer = q1_2.a
    return e0_2(keySerializer, valueSerializer, 1)
}

/**
 * Shows a promotional card for product only while the festival configuration from he.g_2.k()
 * matches it. Visible must be true, product non-null, product.b equal to the configured productId,
 * the config present and isFestivalGoing true. Each failed check stores a zg.s_2 with its own last
 * number, 0 to 3, and returns before any node is emitted; the full path stores 4. The card holds a
 * background image, a text column with the time span or a countdown, an optional discount line,
 * prices and a button with an arrow.
 */
fun festivalBanner(
    modifier: a2.r_2,
    product: ph.a_2?,
    visible: Boolean,
    onClick: (Any?) -> Unit,
    onCountDownFinish: () -> Unit,
    composer: n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Z(-533475677)
    // Each parameter's flags are computed only when changed leaves its slot empty; otherwise the
    // caller's bits are kept.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // Bit 0x40 of changed picks which composer check product goes through, f or h.
        val productChanged = if ((changed and 0x40) == 0) composerImpl.f(product) else composerImpl.h(product)
        dirty = dirty or (if (productChanged) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(visible)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onCountDownFinish)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
        composerImpl.S()
    } else {
        // Each early exit stores its own scope object and returns before the final store, so the
        // scope is written once per call.
        if (!visible || product == null) {
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = zg.s_2(modifier, product, visible, onClick, onCountDownFinish, changed, 0)
            }
            return
        }
        val festivalConfig = he.g_2.k().festivalLimitConfig()
        val festivalProductId = festivalConfig?.productId
        if (product.b != festivalProductId) {
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = zg.s_2(modifier, product, visible, onClick, onCountDownFinish, changed, 1)
                return
            }
            return
        }
        // limitConfig, read fresh here, is the object whose flags, times and colors drive the rest
        // of the card. The productId compared above came from an earlier read.
        val limitConfig = he.g_2.k().festivalLimitConfig()
        if (limitConfig == null) {
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = zg.s_2(modifier, product, visible, onClick, onCountDownFinish, changed, 2)
                return
            }
            return
        }
        if (!limitConfig.isFestivalGoing) {
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = zg.s_2(modifier, product, visible, onClick, onCountDownFinish, changed, 3)
                return
            }
            return
        }
        val price = y9.a_2.x(product)
        val padding = 12f
        val cardShape = s0.e_2.b(padding)
        val cardModifier = androidx.compose.foundation.layout.a_2.g(
            androidx.compose.foundation.a_2.b(modifier, h2.s_2.f, cardShape), w0_2.Min
        )
        // Each X call in this function is matched by a later p(false), and every remembered value
        // below sits inside such a pair. Adding or removing one side breaks that matching.
        composerImpl.X(5004770)
        // The click lambda is rebuilt only when onClick's slot reads 2048 or M() returns m.a. The
        // new lambda is handed to i0.
        val onClickChanged = (dirty and 0x1c00) == 2048
        var clickAction = composerImpl.M()
        val emptyValue = m.a
        if (onClickChanged || clickAction == emptyValue) {
            clickAction = cg.f_2(15, onClick)
            composerImpl.i0(clickAction)
        }
        val onCardClick = clickAction as () -> Unit
        composerImpl.p(false)
        val clickableModifier = fy.a_2.J(cardModifier, null, false, onCardClick, 7)

        // outer box
        val boxPolicy = k0.m.d(a2.d_2.a, false)
        // Each node below follows the same sequence. It computes a policy, key, locals and
        // modifier, then calls b0. It calls k with nodeFactory when composerImpl.S is true and l0
        // otherwise, then sets policy, locals, key and modifier through the z2.j_2 setters. The
        // key is set only when S is true or M() differs from it. Five nodes open this way, and
        // each is closed later by p(true).
        val boxKey = composerImpl.T.hashCode()
        val boxLocals = composerImpl.l()
        val boxModifier = a2.a_2.c(clickableModifier, composerImpl)
        val nodeFactory = z2.j_2.b
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        val setMeasurePolicy = z2.j_2.f
        o1.b_2.x(boxPolicy, composerImpl, setMeasurePolicy)
        val setLocals = z2.j_2.e
        o1.b_2.x(boxLocals, composerImpl, setLocals)
        val setCompositeKey = z2.j_2.g
        if (composerImpl.S || composerImpl.M() != boxKey) {
            x9.a_2.l(boxKey, composerImpl, boxKey, setCompositeKey)
        }
        val setModifier = z2.j_2.d
        o1.b_2.x(boxModifier, composerImpl, setModifier)

        val bannerConfig = he.g_2.k().festivalLimitConfig()
        val bannerUiConfig = bannerConfig?.bannerUiConfig
        val backgroundImage = if (bannerConfig != null && bannerUiConfig != null) {
            bannerUiConfig.backgroundImage
        } else {
            null
        }
        // With no banner config or UI config, the image source passed to a8.w_2.i is null.
        val backgroundPainter = a8.w_2.i(backgroundImage, composerImpl)
        val backgroundScale = x2.j_2.d
        val modifierCompanion = a2.o_2.a
        val backgroundModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
        val smallPadding = 6f
        r2.c_2.e(
            backgroundPainter, null, g_2.B(backgroundModifier, s0.e_2.b(smallPadding)), a2.d_2.b,
            backgroundScale, 0.0f, null, composerImpl, 27696, 96
        )

        // content row
        val spaceBetween = k0.h_2.g
        val centerVertically = a2.d_2.k
        val fullWidth = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
        val largePadding = 16f
        val rowModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, largePadding, padding, padding, padding)
        val rowPolicy = l1_2.a(spaceBetween, centerVertically, composerImpl, 54)
        val rowKey = composerImpl.T.hashCode()
        val rowLocals = composerImpl.l()
        val rowNodeModifier = a2.a_2.c(rowModifier, composerImpl)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        o1.b_2.x(rowPolicy, composerImpl, setMeasurePolicy)
        o1.b_2.x(rowLocals, composerImpl, setLocals)
        if (composerImpl.S || composerImpl.M() != rowKey) {
            x9.a_2.l(rowKey, composerImpl, rowKey, setCompositeKey)
        }
        o1.b_2.x(rowNodeModifier, composerImpl, setModifier)

        // text column
        val columnPolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, composerImpl, 0)
        val columnKey = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnModifier = a2.a_2.c(modifierCompanion, composerImpl)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
        o1.b_2.x(columnLocals, composerImpl, setLocals)
        if (composerImpl.S || composerImpl.M() != columnKey) {
            x9.a_2.l(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        o1.b_2.x(columnModifier, composerImpl, setModifier)

        // When isMoreThanOneDay is set, timeFromStartToEnd is shown as text; otherwise a countdown
        // is shown. If timeFromStartToEnd is null, no text is emitted, but the group opened here
        // is still closed.
        if (limitConfig.isMoreThanOneDay) {
            composerImpl.X(1468319274)
            val timeFromStartToEnd = limitConfig.timeFromStartToEnd
            if (timeFromStartToEnd != null) {
                val timingWeight = o3.l.b
                val timingTextColor = limitConfig.bannerUiConfig?.timingTextColor ?: ""
                // Spaces are stripped before Color.parseColor. A blank string, or one parseColor
                // rejects, falls back to -1 through runCatching.
                val timingColor = runCatching {
                    if (timingTextColor.isBlank()) -1 else Color.parseColor(timingTextColor.replace(" ", ""))
                }.getOrDefault(-1)
                c5_2.c(
                    timeFromStartToEnd, null, h2.o_2.c(timingColor), null,
                    com.bumptech.glide.e_2.J(12), null, timingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 1597440, 0, 262058
                )
            }
            composerImpl.p(false)
        } else {
            composerImpl.X(1468914691)
            composerImpl.X(1849434622)
            // The countdown state is created from remainingTime only when M() returns m.a and is
            // reused afterwards, so later values of limitConfig.remainingTime don't reset it.
            var remembered = composerImpl.M()
            if (remembered == emptyValue) {
                val remainingTime = limitConfig.remainingTime
                remembered = o1.i1_2(remainingTime)
                composerImpl.i0(remembered)
            }
            val remainingState = remembered as o1.b1_2
            composerImpl.p(false)
            composerImpl.X(-1633490746)
            // The effect is rebuilt when onCountDownFinish's slot reads 16384 or nothing is
            // stored. It is then passed to o1.b_2.g with Unit as key.
            val onFinishChanged = (dirty and 0xe000) == 16384
            var effect = composerImpl.M()
            if (onFinishChanged || effect == emptyValue) {
                effect = zg.t_2(onCountDownFinish, remainingState, null)
                composerImpl.i0(effect)
            }
            val countDownEffect = effect as Function2<Any?, Any?, Any?>
            composerImpl.p(false)
            o1.b_2.g(Unit, composerImpl, countDownEffect)
            val remaining = (remainingState as o1.i1_2).g()
            // A negative remaining time shows as 0; the Long is then narrowed with toInt.
            val remainingValue = (if (remaining < 0L) 0L else remaining).toInt()
            val timingTextColor = limitConfig.bannerUiConfig?.timingTextColor ?: ""
            val parsedTimingColor = runCatching {
                if (timingTextColor.isBlank()) -1 else Color.parseColor(timingTextColor.replace(" ", ""))
            }.getOrDefault(-1)
            val timingColor = h2.o_2.c(parsedTimingColor)
            // Missing UI colors default to a two-entry list of h2.s_2.b, and a missing direction
            // defaults to mf.a_2.HORIZONTAL.value.
            val timingBackgroundColors = limitConfig.bannerUiConfig?.timingBackgroundColorListForCompose
                ?: run {
                    val black = h2.s_2.b
                    listOf(h2.s_2(black), h2.s_2(black))
                }
            val timingBackgroundDirection = limitConfig.bannerUiConfig?.timingBackgroundColorDirection
                ?: mf.a_2.HORIZONTAL.value
            r2.c_2.c(
                modifierCompanion, remainingValue,
                ah.b_2(12, 18, timingColor, 3, timingBackgroundColors, timingBackgroundDirection, 4),
                composerImpl, 6
            )
            composerImpl.p(false)
        }
        val spacerHeight = 2f
        k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifierCompanion, spacerHeight), composerImpl)
        composerImpl.X(-1892227821)
        // The discount line is emitted only when price.n is non-null, but the group opened just
        // above is closed either way. Its brush colors default to two copies of h2.s_2.c.
        val discount = price.n
        if (discount != null) {
            val discountText = a.a_2.R(R.string.xx_off_single_line, arrayOf<Any?>(discount), composerImpl)
            val discountSize = com.bumptech.glide.e_2.J(24)
            val discountStyle = o3.j_2(1)
            val discountWeight = o3.l.f
            val discountColors = limitConfig.bannerUiConfig?.discountColorListForCompose
                ?: run {
                    val white = h2.s_2.c
                    listOf(h2.s_2(white), h2.s_2(white))
                }
            val discountBrush = a0_2(discountColors, null, 0L, 9187343241974906880L)
            c5_2.c(
                discountText, null, 0L, null, discountSize, discountStyle, discountWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, n0_2(discountBrush, null, 33554430), composerImpl, 1597440, 0, 130958
            )
        }
        composerImpl.p(false)
        k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifierCompanion, spacerHeight), composerImpl)

        // price row
        val bottom = a2.d_2.l
        val start = k0.h_2.a
        val priceRowPolicy = l1_2.a(start, bottom, composerImpl, 48)
        val priceRowKey = composerImpl.T.hashCode()
        val priceRowLocals = composerImpl.l()
        val priceRowModifier = a2.a_2.c(modifierCompanion, composerImpl)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        o1.b_2.x(priceRowPolicy, composerImpl, setMeasurePolicy)
        o1.b_2.x(priceRowLocals, composerImpl, setLocals)
        if (composerImpl.S || composerImpl.M() != priceRowKey) {
            x9.a_2.l(priceRowKey, composerImpl, priceRowKey, setCompositeKey)
        }
        o1.b_2.x(priceRowModifier, composerImpl, setModifier)
        // price.d and price.s fill the two placeholders of first_xx_xx, in that order.
        val priceText = a.a_2.R(R.string.first_xx_xx, arrayOf<Any?>(price.d, price.s), composerImpl)
        val priceSize = com.bumptech.glide.e_2.J(14)
        val priceWeight = o3.l.c
        val priceTextColor = limitConfig.bannerUiConfig?.priceTextColor ?: ""
        c5_2.c(
            priceText, null, h2.o_2.c(vf.f_2.f(-1, priceTextColor)), null, priceSize, null, priceWeight, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597440, 0, 262058
        )
        k0.c_2.d(androidx.compose.foundation.layout.d_2.n(modifierCompanion, 4f), composerImpl)
        // price.i is preferred as the original price, with price.g used when it is null. Its color
        // comes from vf.f_2.f with -6908266 as the fallback.
        val originPrice = price.i ?: price.g
        val originPriceSize = com.bumptech.glide.e_2.J(14)
        val originPriceWeight = o3.l.b
        val originPriceUiConfig = limitConfig.bannerUiConfig
        c5_2.c(
            originPrice, null,
            h2.o_2.c(vf.f_2.f(-6908266, originPriceUiConfig?.originPriceTextColor)), null, originPriceSize, null,
            originPriceWeight, null, 0L, v3.l.d, null, 0L, 0, false, 0, 0, null, null, composerImpl,
            806903808, 0, 261546
        )
        // These two p(true) calls close the price row and then the text column.
        composerImpl.p(true)
        composerImpl.p(true)

        // "get" button
        val isRtl = composerImpl.j(g2_2.n) == w3.m.Rtl
        val buttonModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(modifierCompanion, h2.s_2.c, s0.e_2.b(8f)), smallPadding
        )
        val buttonPolicy = l1_2.a(start, centerVertically, composerImpl, 48)
        val buttonKey = composerImpl.T.hashCode()
        val buttonLocals = composerImpl.l()
        val buttonNodeModifier = a2.a_2.c(buttonModifier, composerImpl)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        o1.b_2.x(buttonPolicy, composerImpl, setMeasurePolicy)
        o1.b_2.x(buttonLocals, composerImpl, setLocals)
        if (composerImpl.S || composerImpl.M() != buttonKey) {
            x9.a_2.l(buttonKey, composerImpl, buttonKey, setCompositeKey)
        }
        o1.b_2.x(buttonNodeModifier, composerImpl, setModifier)
        val getText = a.a_2.S(composerImpl, R.string.get)
        val getTextSize = com.bumptech.glide.e_2.J(15)
        c5_2.c(
            getText, null, h2.s_2.b, null, getTextSize, null, o3.l.i, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composerImpl, 1597824, 0, 262058
        )
        // the arrow is mirrored for right-to-left layouts
        val arrowModifier = am.v0_2.T(
            androidx.compose.foundation.layout.d_2.j(modifierCompanion, largePadding), if (isRtl) -1.0f else 1.0f
        )
        r2.c_2.e(
            h0_2.O(R.drawable.ic_arrow_banner, 0, composerImpl), null, arrowModifier, null, x2.j_2.f, 0.0f, null,
            composerImpl, 24624, 104
        )
        // These close the button row, the content row and the outer box, in reverse order of
        // opening.
        composerImpl.p(true)
        composerImpl.p(true)
        composerImpl.p(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = zg.s_2(modifier, product, visible, onClick, onCountDownFinish, changed, 4)
        return
    }
}

/**
 * Draws painter through r2.c_2.e, with defaults picked by bits in defaults: 1 for modifier, 8 for
 * colorFilter and 0x10 for applyColorFilter. The filter is passed only when the apply flag ends up
 * true. Whenever the default branch runs, currentSize becomes 24 whatever size was passed.
 */
fun themedIcon(
    modifier: a2.r_2,
    painter: m2.b_2,
    size: Float,
    colorFilter: h2.l?,
    applyColorFilter: Boolean,
    composer: n_2,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    var currentSize = size
    var currentApply = applyColorFilter
    val composerImpl = composer as s_2
    composerImpl.Z(1692364903)
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.f(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    // 0x180 is set for the size slot without any composer check.
    dirty = (if ((changed and 0x30) == 0) dirty or (if (composerImpl.h(painter)) 32 else 16) else dirty) or 0x180
    var filter: h2.l?
    if ((changed and 0xc00) == 0) {
        val filterFlag: Int
        // With bit 8 of defaults set, the filter slot gets 1024 without checking colorFilter,
        // since the default branch below may replace it.
        if ((defaults and 8) == 0) {
            filter = colorFilter
            if (composerImpl.f(colorFilter)) {
                filterFlag = 2048
            } else {
                filterFlag = 1024
            }
        } else {
            filter = colorFilter
            filterFlag = 1024
        }
        dirty = dirty or filterFlag
    } else {
        filter = colorFilter
    }
    val applyDefault = defaults and 0x10
    if (applyDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.g(currentApply)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
        composerImpl.S()
    } else {
        composerImpl.U()
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
            // On this branch the caller's colorFilter is kept, but its slot bits are still cleared
            // when bit 8 of defaults is set.
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = a2.o_2.a
            }
            currentSize = 24f
            if ((defaults and 8) != 0) {
                // The default filter is h2.l(tint.a, 5), built from the tint of the ua.e_2.a
                // value, or null when there is no tint.
                val tint = (composerImpl.j(ua.e_2.a) as ua.d_2).j
                filter = if (tint != null) h2.l(tint.a, 5) else null
                dirty = dirty and 0x1c00.inv()
            }
            if (applyDefault != 0) {
                currentApply = true
            }
        }
        composerImpl.q()
        // The last flags argument moves painter's slot from 0x70 down to 0xe and adds 0x30 for the
        // second argument.
        r2.c_2.e(
            painter, null, androidx.compose.foundation.layout.d_2.j(currentModifier, currentSize), null, null, 0.0f,
            if (currentApply) filter else null, composerImpl, ((dirty shr 3) and 0xe) or 0x30, 56
        )
    }
    // The scope receives the resolved modifier, size, filter and apply flag, together with the
    // original changed and defaults.
    val finalModifier = currentModifier
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = wa.d_2(finalModifier, painter, currentSize, filter, currentApply, changed, defaults)
    }
}

/**
 * Emits t0.t_2.c bound to value and onValueChange, with textStyle for the text and a placeholder
 * built by q0_2 from value, placeholder and placeholderStyle. Seven parameters each get a flag
 * pair, from 4/2 for modifier up to 1048576/524288 for placeholderStyle. When every pair holds its
 * lower value, the masked flags equal 0x92492 (599186), and composerImpl.B() then decides whether
 * composerImpl.S() is taken. No argument is replaced with a default.
 */
fun plainTextField(
    modifier: a2.r_2,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    placeholder: String,
    textStyle: n0_2,
    placeholderStyle: n0_2,
    composer: n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Z(-752194088)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onValueChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.f(placeholder)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(textStyle)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(placeholderStyle)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && composerImpl.B()) {
        composerImpl.S()
    } else {
        composerImpl.U()
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.S()
        }
        composerImpl.q()
        // The brush passed to t0.t_2.c is built from the b color of the mh.k_2.a value.
        val colors = composerImpl.j(mh.k_2.a) as mh.j_2
        t0.t_2.c(
            value, onValueChange, modifier, false, textStyle, null, null, enabled, 0, 0, null, null,
            h2.n0_2(colors.b),
            w1.g_2.d(-21702955, q0_2(value, placeholder, placeholderStyle, 0), composerImpl), composerImpl,
            ((dirty shr 3) and 0x7e) or ((dirty shl 6) and 0x380) or (0x70000 and dirty) or
                    ((dirty shl 15) and 0xe000000)
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = jh.p0_2(modifier, value, onValueChange, enabled, placeholder, textStyle, placeholderStyle, changed)
    }
}

/**
 * Returns the file held in result.b. Otherwise it rethrows the error stored in result.c, and only
 * when both are null does it throw IllegalStateException naming result.a.
 */
fun requireDownloadedFile(result: li.a_2): File {
    val file = result.b as File?
    if (file != null) {
        return file
    }
    val error = result.c
    if (error != null) {
        throw error
    }
    throw IllegalStateException("Download file failed: " + result.a)
}

/**
 * Converts response into a u_2, grouping headers under lowercase names. Locale.ROOT keeps the
 * lowercasing independent of the device locale. Repeated names keep every value in arrival order:
 * "Set-Cookie: a" then "set-cookie: b" become "set-cookie" -> [a, b]. The body is wrapped in v_2
 * only when both the body and its source exist; otherwise networkBody is null.
 */
fun toNetworkResponse(response: l0_2): u_2 {
    val code = response.d
    val headerMap = LinkedHashMap<String, MutableList<String>>()
    for (header in response.f) {
        val name = header.first
        val value = header.second
        val key = name.lowercase(Locale.ROOT)
        var values = headerMap[key]
        if (values == null) {
            values = ArrayList()
            headerMap[key] = values
        }
        values.add(value)
    }
    val headers = a9.s_2(headerMap.toMap())
    val body = response.g
    val bodySource = body?.source()
    val networkBody = if (body != null && bodySource != null) v_2(bodySource) else null
    return u_2(code, response.k, response.l_2, headers, networkBody, response)
}

/**
 * Builds a request from request.a, request.b and request.c, setting the method with a null body.
 * Every value of a multi-valued header is passed to headersBuilder.g separately, so none is merged
 * or dropped here.
 */
suspend fun toOkHttpRequest(request: a9.t_2): f0_2 {
    val builder = lx.e0_2()
    builder.i(request.a)
    val method = request.b
    builder.f(method, null)
    val headers = request.c
    val headersBuilder = com.android.billingclient.api.p_2(6, false)
    for ((key, values) in headers.a) {
        for (value in values) {
            headersBuilder.g(key, value)
        }
    }
    builder.e(headersBuilder.i())
    return builder.b()
}

/**
 * Copies each platform Topic into an o6.d_2 and each EncryptedTopic into an o6.a_2, keeping the
 * response's order, and returns both lists in an o6.c_2.
 */
fun toTopicsResponse(response: GetTopicsResponse): o6.c_2 {
    val topics = ArrayList<o6.d_2>()
    for (topic: Topic in response.topics) {
        val taxonomyVersion = topic.taxonomyVersion
        val modelVersion = topic.modelVersion
        val topicId = topic.topicId
        topics.add(o6.d_2(taxonomyVersion, modelVersion, topicId))
    }
    val encryptedTopics = ArrayList<o6.a_2>()
    for (topic: EncryptedTopic in response.encryptedTopics) {
        val encryptedTopic = topic.encryptedTopic
        val keyIdentifier = topic.keyIdentifier
        val encapsulatedKey = topic.encapsulatedKey
        encryptedTopics.add(o6.a_2(encryptedTopic, keyIdentifier, encapsulatedKey))
    }
    return o6.c_2(topics, encryptedTopics)
}

/**
 * Drops every trigger whose name starts with room_fts_content_sync_. All trigger names are read
 * into a list, and the statement is closed before the first DROP runs, so no read over
 * sqlite_master is open while the schema changes. IF EXISTS makes a trigger that is already gone
 * harmless.
 */
fun dropFtsSyncTriggers(connection: z6.a_2) {
    val triggers = buildList {
        val statement = connection.V("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        statement.use {
            while (it.S()) {
                add(it.I(0))
            }
        }
    }
    for (trigger in triggers) {
        if (trigger.startsWith("room_fts_content_sync_")) {
            im.n_2.H("DROP TRIGGER IF EXISTS $trigger", connection)
        }
    }
}

/**
 * Identical references, including two nulls, are equal. Otherwise first must be non-null and its
 * equals decides, so a null first with a non-null second is false.
 */
fun areEqual(first: Any?, second: Any?): Boolean {
    return first === second || first != null && first == second
}

/**
 * Returns the layout id's toString, or the text "null" when there is none. In that case
 * measurable.l() is called and its result ignored.
 */
fun layoutIdString(measurable: o0_2): String {
    var layoutId = androidx.compose.ui.layout.a_2.a(measurable)
    if (layoutId == null) {
        measurable.l()
        layoutId = null
    }
    if (layoutId != null) {
        return layoutId.toString()
    }
    return "null"
}

/**
 * Unwraps k1_2 descriptors recursively through their a field until an fx.b_2 is found, and returns
 * its b. Any other descriptor along the chain gives null.
 */
fun capturedKClass(descriptor: fx.g_2): KClass<*>? {
    if (descriptor is fx.b_2) {
        return descriptor.b
    }
    if (descriptor is k1_2) {
        return capturedKClass(descriptor.a)
    }
    return null
}

/**
 * Returns the first nested class, in nestedClasses order, whose descriptor.S() holds, or null.
 * Every nested class is cast to cu.c0_2, so another KClass implementation throws
 * ClassCastException.
 */
fun findFirstObjectClass(kClass: KClass<*>): KClass<*>? {
    for (nested in kClass.nestedClasses) {
        if ((nested as cu.c0_2<*>).descriptor.S()) {
            return nested
        }
    }
    return null
}

/**
 * Bit 1 of mask replaces kindFilter with qv.f_2.m whatever was passed, and the second argument is
 * always qv.k_2.b.
 */
fun getContributedClasses(scope: qv.p_2, kindFilter: qv.f_2?, mask: Int): Collection<*> {
    val filter = if ((mask and 1) != 0) qv.f_2.m else kindFilter
    return scope.a(filter, qv.k_2.b)
}

/**
 * In compatibility mode, a coroutineContext holding a g1_2.a element throws ClassCastException.
 * Otherwise inTransaction picks the transaction context over the query context. Outside
 * compatibility mode, inTransaction is ignored and the database scope's context is returned.
 */
suspend fun getCoroutineContextFor(db: RoomDatabase, inTransaction: Boolean): CoroutineContext {
    if (db.inCompatibilityMode()) {
        if (coroutineContext[g1_2.a] != null) {
            throw ClassCastException()
        }
        if (inTransaction) {
            return db.getTransactionContext()
        }
        return db.getQueryContext()
    }
    return db.getCoroutineScope().coroutineContext
}

/**
 * Collects every member of kClass that is a KFunction, in members order. No annotation is
 * inspected, and properties are left out.
 */
fun getAnnotationsOfType(kClass: KClass<*>): ArrayList<Any?> {
    val result = ArrayList<Any?>()
    for (member in kClass.members) {
        if (member is KFunction<*>) {
            result.add(member)
        }
    }
    return result
}

/**
 * Forces the Lazy in the class's c field and invokes o_3 on the resulting cu.y_2 to get its
 * members. It keeps those that are KProperty1 and whose x().J() is null. Every member is cast to
 * cu.s_2, so any other type in the collection throws ClassCastException.
 */
fun getNonSyntheticMembers(kClass: KClass<*>): ArrayList<Any?> {
    val data = ((kClass as cu.c0_2<*>).c as Lazy<*>).value as cu.y_2
    val members = data.o_3.invoke() as Collection<*>
    val result = ArrayList<Any?>()
    for (member in members) {
        val callable = member as cu.s_2<*>
        if (callable.x().J() == null && callable is KProperty1<*, *>) {
            result.add(member)
        }
    }
    return result
}

/**
 * Returns serializer unchanged when its descriptor's b() holds; only otherwise is it wrapped in
 * x0_2.
 */
fun makeNullable(serializer: b_2<Any?>): b_2<Any?> {
    if (serializer.descriptor.b()) {
        return serializer
    }
    return x0_2(serializer)
}

/**
 * A BaseParseException carries its own code in a. Connection refusal, unknown host, socket timeout
 * and TLS handshake failure map to 5553, and every other exception maps to 5551.
 */
fun getErrorCode(e: Exception): Int {
    if (e is BaseParseException) {
        return e.a
    }
    if (e is ConnectException || e is UnknownHostException || e is SocketTimeoutException
            || e is SSLHandshakeException) {
        return 5553
    }
    return 5551
}

/**
 * Reads a from the unit getUnitOf finds, and returns null when there is none.
 */
fun getInnerDescriptor(content: le.c_2): ke.b_2? {
    val unit = getUnitOf(content)
    if (unit != null) {
        return unit.a
    }
    return null
}

/**
 * le.d_2 is tested first, so content of both types yields its h field rather than itself.
 */
fun getUnitOf(content: le.c_2): ke.c_2? {
    if (content is le.d_2) {
        return content.h
    }
    if (content is ke.c_2) {
        return content
    }
    return null
}

/**
 * Uses the same order as getUnitOf: an le.d_2 gives its a list, a bare ke.c_2 becomes a
 * one-element list, and anything else gives an empty list.
 */
fun getChildrenOf(content: le.c_2): List<Any?> {
    if (content is le.d_2) {
        return content.a
    }
    if (content is ke.c_2) {
        return listOf(content)
    }
    return emptyList()
}

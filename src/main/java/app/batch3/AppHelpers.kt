package app.batch3

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.download.state.DownloadItem
import app.download.state.ImageOption
import app.theme.AppColors
import app.theme.AppTheme
import app.compose.state.h2_2
import h1.j1_2
import h1.o1_2
import h1.p1_2
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.regex.Matcher
import app.ui3.x0_2
import k0.l1_2
import app.dispatch.c5_2
import t0.n1_2
import t0.z0_2
import lanrimex.twitter.videoindir.savegif.twdown.R

object AppHelpers {

    @JvmField
    var lastId: Int = 0

    @JvmStatic
    fun selectionHandle(isStartHandle: Boolean, direction: v3.j_2, manager: o1_2, composer: o1.n_2, changed: Int) {
        val c = composer as o1.s_2
        c.Z(-1344558920)
        var dirty: Int
        // Each parameter gets a flag group: bits 1 to 3 for the first, 4 to 6 for the second, 7 to
        // 9 for the third. A group is computed here only when the matching bits of changed are
        // zero. 4, 32 and 256 mean the value differs, and 2, 16 and 128 mean it matches.
        if (changed and 6 == 0) {
            dirty = (if (c.g(isStartHandle)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (c.d(direction.ordinal)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (c.h(manager)) 256 else 128
        }
        // 0x93 equals 146 only when all three groups hold their "matches" value (2, 16, 128) and
        // bit 0 is clear.
        if (c.P(dirty and 1, dirty and 0x93 != 146)) {
            val startFlag = dirty and 0xe
            val invalidObserver = (startFlag == 4) or c.f(manager)
            var observerSlot = c.M()
            val empty = o1.m.a
            // The cached observer is rebuilt only when the manager or the start flag is reported
            // changed, or the slot still holds o1.m.a. Otherwise the stored instance is reused.
            if (invalidObserver || observerSlot === empty) {
                observerSlot = j1_2(manager, isStartHandle)
                c.i0(observerSlot)
            }
            val observer = observerSlot as n1_2
            val invalidPosition = c.h(manager) or (startFlag == 4)
            var positionSlot = c.M()
            if (invalidPosition || positionSlot === empty) {
                positionSlot = p1_2(manager, isStartHandle)
                c.i0(positionSlot)
            }
            val positionProvider = positionSlot as h1.o_2
            val collapsed = k3.m0_2.h(manager.m().b)
            val value = manager.m()
            // The selection range is packed into one long: start in the high bits, end in the low bits.
            val offset = (if (isStartHandle) value.b shr 32 else value.b and 0xffffffffL).toInt()
            val state = manager.d
            val layoutResult = state?.d()
            val lineHeight = if (layoutResult != null) z0_2.v(layoutResult.a, offset) else 0.0f
            val modifier = a2.o_2.a
            val invalidInput = c.h(observer)
            var inputSlot = c.M()
            if (invalidInput || inputSlot === empty) {
                inputSlot = b1.b_2(observer, 6)
                c.i0(inputSlot)
            }
            // Shifting left by 3 moves the isStartHandle and direction flag groups from bits 1 to
            // 6 up to bits 4 to 9, where the callee's second and third parameters sit. For
            // example, dirty 0x12 becomes 0x90 after the shift and mask.
            a.a_2.k(
                positionProvider, isStartHandle, direction, collapsed, 0L, lineHeight,
                t2.c0_2.b(modifier, observer, inputSlot as PointerInputEventHandler), c, dirty shl 3 and 0x3f0, 16
            )
        } else {
            c.S()
        }
        val scope = c.s()
        if (scope != null) {
            // The restart lambda captures the caller's changed rather than dirty, so flags are
            // recomputed on the next pass.
            scope.d = h1.a_2(isStartHandle, direction, manager, changed)
        }
    }

    @JvmStatic
    fun iconButtonRow(iconPainter: m2.b_2, onClick: st.a_2, composer: o1.n_2, changed: Int) {
        val c = composer as o1.s_2
        c.Z(1658451625)
        var dirty: Int
        if (changed and 6 == 0) {
            dirty = (if (c.h(iconPainter)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (c.h(onClick)) 32 else 16
        }
        // 0x13 equals 18 only when both groups read "matches" (2 and 16) and bit 0 is clear.
        if (dirty and 0x13 == 18 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(modifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            // The hash is written only when c.S is set or the stored value differs from it.
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            val tintColor = h2.s_2.c
            val tint = h2.l(tintColor, 5)
            c.X(5004770)
            // The click lambda is rebuilt only when onClick's group reads 32.
            val invalid = dirty and 0x70 == 32
            var slot = c.M()
            if (invalid || slot === o1.m.a) {
                slot = x0_2(15, onClick)
                c.i0(slot)
            }
            val clickAction = slot as st.a_2
            c.p(false)
            r2.c_2.e(
                iconPainter, null,
                androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.a_2.m(fy.a_2.J(modifier, null, false, clickAction, 7), 16f, 12f),
                    24f
                ),
                null, null, 0.0f, tint, c, dirty and 0xe or 0x180030, 56
            )
            if (!(1.0f > 0.0)) {
                l0.a_2.a("invalid weight; must be greater than zero")
            }
            k0.c_2.d(LayoutWeightElement(1.0f, true), c)
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = a0.p1_2(iconPainter, onClick, changed, 10)
        }
    }

    @JvmStatic
    fun itemCard(item: ImageOption, selected: Boolean, onClick: st.a_2, composer: o1.n_2, changed: Int) {
        val c = composer as o1.s_2
        c.Z(1378708140)
        // Unlike the other functions, all three groups are recomputed whatever bits changed
        // already carries.
        val dirty = changed or (if (c.f(item)) 4 else 2) or (if (c.g(selected)) 32 else 16) or
            (if (c.h(onClick)) 256 else 128)
        if (dirty and 0x93 == 146 && c.B()) {
            c.S()
        } else {
            val colors = c.j(AppTheme.LocalAppColors) as AppColors
            val centerHorizontally = a2.d_2.n
            val modifier = a2.o_2.a
            val clickable = com.bumptech.glide.e_2.W(modifier, null, false, onClick, 7)
            val columnMeasure = k0.r_2.a(k0.h_2.c, centerHorizontally, c, 48)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(clickable, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            val setMeasure = z2.j_2.f
            o1.b_2.x(columnMeasure, c, setMeasure)
            val setLocals = z2.j_2.e
            o1.b_2.x(locals, c, setLocals)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            val setModifier = z2.j_2.d
            o1.b_2.x(materialized, c, setModifier)
            // The same 68 width is reused for the label below, so text and box line up. The 56
            // image leaves 12 of box width around it.
            val itemWidth = 68f
            val boxModifier = androidx.compose.foundation.layout.d_2.j(modifier, itemWidth)
            // Unselected items keep a zero-width border, so the layout does not shift when
            // selection toggles.
            val borderWidth = if (selected) 2f else 0f
            val borderColor: Long
            if (selected) {
                borderColor = colors.accent
            } else {
                borderColor = h2.s_2.f
            }
            val shape = s0.e_2.a
            val bordered = im.n_2.C(boxModifier, borderWidth, borderColor, shape)
            val boxMeasure = k0.m.d(a2.d_2.a, false)
            val boxHash = java.lang.Long.hashCode(c.T)
            val boxLocals = c.l()
            val boxMaterialized = a2.a_2.c(bordered, c)
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(boxMeasure, c, setMeasure)
            o1.b_2.x(boxLocals, c, setLocals)
            if (c.S || c.M() != boxHash) {
                x9.a_2.l(boxHash, c, boxHash, setHash)
            }
            o1.b_2.x(boxMaterialized, c, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            a8.w_2.e(
                item.image, "",
                boxScope.a(a9.g_2.B(androidx.compose.foundation.layout.d_2.j(modifier, 56f), shape), a2.d_2.e), c,
                1572912, 4024
            )
            // The box is closed before the spacer and label, so both go into the column rather
            // than the box.
            c.p(true)
            k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 4f), c)
            val name = item.name
            // A null name shows as an empty label.
            val label = name ?: ""
            val fontSize = com.bumptech.glide.e_2.J(13)
            val textColor = if (selected) colors.selectedText else colors.unselectedText
            val fontWeight = if (selected) o3.l.c else o3.l.b
            c5_2.c(
                label, androidx.compose.foundation.layout.d_2.n(modifier, itemWidth), textColor, null, fontSize, null,
                fontWeight, null, 0L, null, v3.k_2(3), 0L, 2, false, 1, 0, null, null, c, 24624, 24960, 240552
            )
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = c0.y_2(item, selected, onClick, changed, 1)
        }
    }

    @JvmStatic
    fun listItemsRow(items: List<*>, index: Int, callback: st.k_2, composer: o1.n_2, changed: Int) {
        val c = composer as o1.s_2
        c.Z(-1527725916)
        var dirty: Int
        if (changed and 6 == 0) {
            dirty = (if (c.h(items)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (c.d(index)) 0x20 else 0x10
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (c.h(callback)) 0x100 else 0x80
        }
        if (dirty and 0x93 == 146 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            // The row is full width and 124 high.
            val rowModifier = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 124f
            )
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(rowModifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f).F0(VerticalAlignElement())
            c.X(-1746271574)
            // Content is rebuilt when callback reads 0x100, index reads 0x20, or items differs
            // from the stored value.
            val invalid = (dirty and 0x380 == 0x100) or ((dirty and 0x70 == 0x20) or c.h(items))
            var nextSlot: Any? = c.M()
            if (invalid || nextSlot === o1.m.a) {
                nextSlot = h2_2(items, index, callback, 2)
                c.i0(nextSlot)
            }
            val content = nextSlot as st.k_2
            c.p(false)
            sp.x_2.f(listModifier, null, null, null, null, null, false, null, content, c, 0, 510)
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = fa.q_2(items, index, callback, changed, 0)
        }
    }

    /** Packs [x] into the high 32 bits and [y] into the low 32 bits. */
    @JvmStatic
    fun packTwoFloats(x: Float, y: Float): Long {
        // Raw bits are kept, so any NaN payload in x survives the round trip unchanged.
        val l = java.lang.Float.floatToRawIntBits(x).toLong() shl 32
        // The mask is required because toLong sign-extends. For y = -1f, the bits 0xBF800000 would
        // otherwise fill the high word with ones and wipe out x. With x = 1f and y = 2f the result
        // is 0x3F80000040000000.
        val low: Long = java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L
        return l or low
    }

    @JvmStatic
    fun playIconLabel(item: DownloadItem, composer: o1.n_2, changed: Int) {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val c = composer as o1.s_2
        c.Z(-1182980441)
        // Only the 0x30 group is computed, from item; the low bits come from changed as given.
        if (((if (c.h(item)) 32 else 16) or changed) and 0x13 == 18 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            // Spacing is used both as the row's bottom padding and as the title's start padding.
            val spacing = 2f
            val rowModifier = boxScope.a(
                androidx.compose.foundation.layout.a_2.p(modifier, 4f, 0.0f, 0.0f, spacing, 6), a2.d_2.g
            )
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(rowModifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            r2.c_2.e(
                zt.h0_2.O(R.mipmap.batch_icon_view_play, 0, c), "",
                androidx.compose.foundation.layout.d_2.j(modifier, 16f).F0(VerticalAlignElement()), null, null, 0.0f,
                null, c, 48, 120
            )
            val title = item.title
            val fontSize = com.bumptech.glide.e_2.J(10)
            val textColor = h2.s_2.c
            c5_2.c(
                title,
                androidx.compose.foundation.layout.a_2.p(modifier, spacing, 0.0f, 0.0f, 0.0f, 14).F0(VerticalAlignElement()),
                textColor, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 24960, 0,
                262120
            )
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = a0.h0_2(item, changed, 12)
        }
    }

    @JvmStatic
    fun findMatchFrom(matcher: Matcher?, from: Int, input: CharSequence?): jw.l? {
        // A null matcher throws here. find(from) resets the matcher and throws if from is outside
        // the input.
        if (!matcher!!.find(from)) {
            return null
        }
        val match: jw.l = jw.l(matcher, input)
        return match
    }

    @JvmStatic
    fun addFutureCallback(future: sp.l0_2, callback: sp.z_2, executor: Executor) {
        // The listener runs on executor, not on the thread that completes the future.
        future.addListener(sp.a0_2(0, future, callback), executor)
    }

    @JvmStatic
    fun emptyBundle(): Bundle {
        return Bundle(0)
    }

    /** Builds a Bundle from key/value pairs, picking the typed put method from each value's type. */
    @JvmStatic
    fun bundleOfPairs(vararg pairs: ct.l<*, *>): Bundle {
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            // A non-String key fails this cast with ClassCastException.
            val key = pair.a as String
            val value = pair.b
            // Branch order matters. Bundle must come before CharSequence and Parcelable, and
            // arrays must come before Serializable, since arrays are Serializable. Moving a branch
            // changes which put method a value reaches.
            when {
                // A null value is stored through putString, so the key exists with a null value.
                value == null -> bundle.putString(key, null)
                value is Boolean -> bundle.putBoolean(key, value)
                value is Byte -> bundle.putByte(key, value)
                value is Char -> bundle.putChar(key, value)
                value is Double -> bundle.putDouble(key, value)
                value is Float -> bundle.putFloat(key, value)
                value is Int -> bundle.putInt(key, value)
                value is Long -> bundle.putLong(key, value)
                value is Short -> bundle.putShort(key, value)
                value is Bundle -> bundle.putBundle(key, value)
                value is CharSequence -> bundle.putCharSequence(key, value)
                value is Parcelable -> bundle.putParcelable(key, value)
                value is BooleanArray -> bundle.putBooleanArray(key, value)
                value is ByteArray -> bundle.putByteArray(key, value)
                value is CharArray -> bundle.putCharArray(key, value)
                value is DoubleArray -> bundle.putDoubleArray(key, value)
                value is FloatArray -> bundle.putFloatArray(key, value)
                value is IntArray -> bundle.putIntArray(key, value)
                value is LongArray -> bundle.putLongArray(key, value)
                value is ShortArray -> bundle.putShortArray(key, value)
                value is Array<*> -> {
                    // This is the array's declared component type, not the element types. An
                    // Array<Any> holding only strings fails every check below and throws, because
                    // Object is not Serializable.
                    val componentType = value.javaClass.componentType!!
                    @Suppress("UNCHECKED_CAST")
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type " + canonicalName + " for key \"" + key + "\""
                            )
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                value is Serializable -> bundle.putSerializable(key, value)
                value is IBinder -> bundle.putBinder(key, value)
                value is Size -> bundle.putSize(key, value)
                else -> {
                    // Any value reaching here that is not SizeF throws, naming both its type and
                    // the key.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
        }
        return bundle
    }

    @JvmStatic
    fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
        // A null handler yields null instead of a proxy.
        if (handler == null) {
            return null
        }
        // The proxy is defined in this object's class loader, so type must be an interface visible
        // from it, or newProxyInstance throws.
        return type.cast(Proxy.newProxyInstance(AppHelpers::class.java.classLoader, arrayOf<Class<*>>(type), handler))
    }
}

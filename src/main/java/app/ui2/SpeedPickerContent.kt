/*
 * Builds a ConstraintLayout body with two rows: the selected speed's icon beside the title, and
 * one clickable label per SpeedOption. It takes two references from the scope and attaches each
 * row's constraint block through c4.i_2.a. Each row is emitted on impl with the same node
 * sequence. Constraint blocks and click actions are kept in impl's remembered slots and rebuilt
 * only when their inputs report a change or the slot still holds Composer.Empty.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.model.SpeedOption
import c4.*
import lanrimex.twitter.videoindir.savegif.twdown.R
import o1.*

@Suppress("UNCHECKED_CAST")
class SpeedPickerContent(
    val contentTracker: MutableState<Any?>,
    val scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    val title: String,
    val selectedSpeed: Float,
    val onSpeedSelected: (Float) -> Unit,
) : (Any?, Any?) -> Unit {

    override fun invoke(o2: Any?, o4: Any?) {
        val composer = o2 as Composer
        val flags = (o4 as Number).toInt() and 3
        // Only when the low two bits equal 2 and composer.B() returns true does it call S() and
        // return without emitting anything. For example, 6 gives 2 and may skip, while 7 gives 3
        // and always proceeds.
        if (flags == 2) {
            val skipping = composer as Composer
            if (skipping.B()) {
                skipping.S()
                return
            }
        }
        // Written on every pass that is not skipped, before any reference is read.
        contentTracker.value = Unit
        val scope = this.scope
        scope.d()
        val impl = composer as Composer
        impl.X(-1084980350)
        val refs = scope.c().b as ConstraintLayoutScope
        // Two successive b() calls give two references; the icon row's constraints take
        // speedRowRef as an argument.
        val iconRowRef = refs.b()
        val speedRowRef = refs.b()
        val modifier = a2.o_2.a
        impl.X(5004770)
        val refChanged = impl.f(speedRowRef)
        var iconRowConstraints = impl.M()
        val empty = Composer.Empty
        // The block is rebuilt when impl.f reports that speedRowRef changed or when nothing is
        // stored yet; otherwise the stored instance is reused.
        if (refChanged || iconRowConstraints === empty) {
            iconRowConstraints = ConstraintBlock(speedRowRef, 1)
            impl.i0(iconRowConstraints)
        }
        impl.p(false)

        // Row with the current speed icon and the title
        val iconRowModifier = c4.i_2.a(modifier, iconRowRef, iconRowConstraints as (Any?) -> Unit)
        val iconRowPolicy = k0.l1_2.a(k0.h_2.a, a2.d_2.k, impl, 48)
        val iconRowHash = impl.T.hashCode()
        val iconRowLocals = impl.l()
        val iconRowMaterialized = a2.a_2.c(iconRowModifier, impl)
        val iconRowFactory = z2.j_2.b
        impl.b0()
        // When impl.S is true the factory goes to k; otherwise l0 is called. The hash setter then
        // runs only when S is true or the stored value differs from iconRowHash.
        if (impl.S) {
            impl.k(iconRowFactory)
        } else {
            impl.l0()
        }
        o1.b_2.x(iconRowPolicy, impl, z2.j_2.f)
        o1.b_2.x(iconRowLocals, impl, z2.j_2.e)
        val setIconRowHash = z2.j_2.g
        if (impl.S || impl.M() != iconRowHash) {
            x9.a_2.l(iconRowHash, impl, iconRowHash, setIconRowHash)
        }
        o1.b_2.x(iconRowMaterialized, impl, z2.j_2.d)
        val selectedSpeed = this.selectedSpeed
        // Uses an exact Float match: 1.5f picks the option whose value is 1.5f, while 1.49f
        // matches none and falls back to label_speed_10.
        val selectedIcon = SpeedOption.speedOptions
            .firstOrNull { it.value == selectedSpeed }?.iconResId
            ?: R.mipmap.label_speed_10
        val painter = zt.h0_2.O(selectedIcon, 0, impl)
        val endPadding = 12f
        r2.c_2.e(
            painter, null,
            androidx.compose.foundation.layout.d_2.j(
                androidx.compose.foundation.layout.a_2.p(modifier, 16f, 0.0f, endPadding, 0.0f, 10), 24f
            ),
            null, null, 0.0f, null, impl, 432, 120
        )
        val white = h2.s_2.c
        val titleSize = com.bumptech.glide.e_2.J(15)
        val titleWeight = FontWeight.SemiBold
        l1.c5_2.c(
            title, null, white, null, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
            null, null, impl, 1597824, 24960, 241578
        )
        // Unlike the icon row, this cache compares no inputs. It stores the shared
        // ConstraintSpreadBlock.END_INSTANCE only when nothing is stored yet.
        var speedRowConstraints = a0.r0_2.g(impl, true, 1849434622)
        if (speedRowConstraints === empty) {
            speedRowConstraints = ConstraintSpreadBlock.END_INSTANCE
            impl.i0(speedRowConstraints)
        }
        impl.p(false)

        // Row of selectable speed labels
        val speedRowModifier = c4.i_2.a(modifier, speedRowRef, speedRowConstraints as (Any?) -> Unit)
        val speedRowPolicy = k0.l1_2.a(k0.h_2.a, a2.d_2.j, impl, 0)
        val speedRowHash = impl.T.hashCode()
        val speedRowLocals = impl.l()
        val speedRowMaterialized = a2.a_2.c(speedRowModifier, impl)
        val speedRowFactory = z2.j_2.b
        impl.b0()
        if (impl.S) {
            impl.k(speedRowFactory)
        } else {
            impl.l0()
        }
        o1.b_2.x(speedRowPolicy, impl, z2.j_2.f)
        o1.b_2.x(speedRowLocals, impl, z2.j_2.e)
        val setSpeedRowHash = z2.j_2.g
        if (impl.S || impl.M() != speedRowHash) {
            x9.a_2.l(speedRowHash, impl, speedRowHash, setSpeedRowHash)
        }
        o1.b_2.x(speedRowMaterialized, impl, z2.j_2.d)
        impl.X(-1040694028)
        var index = 0
        for (option in SpeedOption.speedOptions) {
            val next = index + 1
            // index counts up from 0, so it is negative only after wrapping past Int.MAX_VALUE. In
            // that case e_2.b0() is called and a NullPointerException is thrown.
            if (index < 0) {
                com.bumptech.glide.e_2.b0()
                throw NullPointerException()
            }
            val speed = option.value
            val isSelected = selectedSpeed == speed
            // Float.toString makes 1.0f read "1.0x" and 1.5f read "1.5x".
            val label = "${speed}x"
            // The selected label reuses the title color; the other labels use a fixed packed color
            // value.
            val color = if (isSelected) h2.s_2.c else h2.o_2.d(4288255897L)
            val labelSize = com.bumptech.glide.e_2.J(13)
            val labelWeight = FontWeight.SemiBold
            impl.X(-1633490746)
            val onSpeedSelected = this.onSpeedSelected
            // The click action, a SpeedSelectAction built from the callback and this label's
            // speed, is rebuilt when impl.f reports the callback changed, when impl.c reports the
            // speed changed, or when nothing is stored yet.
            val changed = impl.f(onSpeedSelected) or impl.c(speed)
            var onClick = impl.M()
            if (changed || onClick === empty) {
                onClick = SpeedSelectAction(onSpeedSelected, speed)
                impl.i0(onClick)
            }
            impl.p(false)
            l1.c5_2.c(
                label,
                androidx.compose.foundation.layout.a_2.n(
                    fy.a_2.J(modifier, null, false, onClick as () -> Unit, 7), endPadding, 0.0f, 2
                ),
                color, null, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, impl, 1597440, 0, 262056
            )
            index = next
        }
        impl.p(false)
        impl.p(true)
        impl.p(false)
    }
}

/*
 * Runs one of three composable bodies, chosen by kind, each time it is called with a composer and
 * a changed bitmask. Kinds 0 and 1 only cast the stored values and pass them to a9.g_2.c or
 * j1_2.c, with flags or 1 as the changed value. Any other kind draws a card in a constraint
 * layout: a background, a title, a subtitle area and an icon. Each part is placed by a reference
 * and a constraint block kept in a composer slot. Every group opened with X is closed by a later
 * p(false), and every node started with b0 by p(true), so the nesting must stay balanced when
 * steps are added or removed.
 */
package a4

import anchors.RefConstraintBlock
import constraints.LinkedConstraintBlock
import k0.l1_2
import app.dispatch.c5_2
import o1.c1_2
import o1.p1_2
import o1.u0_2
import lanrimex.twitter.videoindir.savegif.twdown.R
import vip.ConstraintBlocks
import x2.j1_2
import x2.n1_2
import x2.v0_2

/**
 * The meaning of holder, data and content depends on kind, and every cast below throws
 * ClassCastException if the values don't match the kind. For kind 2, holder is a c1_2 state, data
 * the layout scope, content a Triple of resource ids, and flags picks the subtitle layout.
 */
class ComposableContent(val holder: Any, val data: Any, val content: Any, val flags: Int, val kind: Int) : Function2<o1.n_2, Int, Unit> {

    /**
     * Builds the kind-2 card: state becomes holder, layoutScope becomes data, resources becomes
     * content, and variant becomes flags.
     */
    constructor(
        state: c1_2,
        layoutScope: c4.i_2,
        action: Function0<*>,
        resources: Triple<*, *, *>,
        variant: Int
    ) : this(state, layoutScope, resources, variant, 2)

    override fun invoke(composer: o1.n_2, changed: Int) {
        when (kind) {
            0 -> {
                // Setting the lowest bit before o1.b_2.A means flags 6 is passed on as 7. The same
                // step is used for kind 1.
                val changedValue = o1.b_2.A(flags or 1)
                val properties = data as d0_2
                val body = content as w1.b_2
                a9.g_2.c(
                    holder as Function0<*>,
                    properties,
                    body,
                    composer,
                    changedValue
                )
            }
            1 -> {
                val changedValue = o1.b_2.A(flags or 1)
                val block = content as Function2<*, *, *>
                j1_2.c(
                    holder as n1_2,
                    data as a2.r_2,
                    block,
                    composer,
                    changedValue
                )
            }
            else -> {
            // Nothing changed and the composer allows skipping: reuse the previous output.
            if ((changed and 3) == 2) {
                val skipping = composer as o1.s_2
                // When B() is true, S() is called and nothing below runs, so holder is not reset
                // and no part of the card is emitted again.
                if (skipping.B()) {
                    skipping.S()
                    return
                }
            }
            (holder as c1_2).value = Unit
            val layoutScope = data as c4.i_2
            // d() is called on the scope before any reference is taken from it on this pass.
            layoutScope.d()
            val composerImpl = composer as o1.s_2
            composerImpl.X(-1126317917)
            val refs = layoutScope.c().b as c4.i_2
            // The four references are taken in the same order on every pass. The title and
            // subtitle blocks constrain against backgroundRef and iconRef, so those two must exist
            // before the blocks are built.
            val backgroundRef = refs.b()
            val titleRef = refs.b()
            val subtitleRef = refs.b()
            val iconRef = refs.b()
            // Every modifier below, including the one for the ears, stars and column, starts from
            // this same base a2.o_2.a.
            val modifier = a2.o_2.a
            composerImpl.X(1849434622)
            // M() reads the stored slot. Only when it is the empty sentinel is the fixed
            // background block stored with i0, so later passes reuse the same instance. No
            // reference is read, so it is never rebuilt.
            var backgroundBlock = composerImpl.M()
            val empty: u0_2 = o1.m.a
            if (backgroundBlock === empty) {
                backgroundBlock = ConstraintBlocks.backgroundBlock
                composerImpl.i0(backgroundBlock)
            }
            composerImpl.p(false)
            val backgroundModifier = c4.i_2.a(modifier, backgroundRef, backgroundBlock as Function1<*, *>)
            // 12f is used twice: for the background through s0.e_2.b and as the star image height,
            // which gives 85 by 12.
            val baseSize = 12f
            // Emits the background element on the constrained modifier, passing the color value
            // 654311423 and h2.o_2.a unchanged.
            k0.c_2.d(
                androidx.compose.foundation.a_2.b(
                    a9.g_2.B(
                        backgroundModifier,
                        s0.e_2.b(baseSize)
                    ),
                    h2.o_2.c(654311423),
                    h2.o_2.a
                ),
                composerImpl
            )
            composerImpl.X(-1633490746)
            // The non-short-circuit or runs both f() calls on every pass, so the composer sees the
            // same sequence of calls whether or not the first reference changed.
            val titleChanged = composerImpl.f(backgroundRef) or composerImpl.f(iconRef)
            var titleBlock = composerImpl.M()
            // The title block is rebuilt when either reference changed or the slot is still empty.
            // Variant 3 here differs from variant 4 in the subtitle block.
            if (titleChanged || titleBlock === empty) {
                titleBlock = LinkedConstraintBlock(backgroundRef, iconRef, 3)
                composerImpl.i0(titleBlock)
            }
            composerImpl.p(false)
            val titleModifier = c4.i_2.a(modifier, titleRef, titleBlock as Function1<*, *>)
            // first holds the title string id, second the subtitle string id and third the icon
            // drawable id. Each is cast to Number, so a non-numeric entry throws.
            val resources = content as Triple<*, *, *>
            // The title text is resolved from the id in resources.first with the composer, before
            // the text call below.
            val title = a.a_2.S(
                composerImpl,
                (resources.first as Number).toInt()
            )
            val textColor = y9.a_2.D(
                composerImpl,
                R.color.text_color_white
            )
            // The title uses size 15. The subtitle uses 12 in the row layout and 13 in the
            // constrained layout.
            val titleSize = com.bumptech.glide.e_2.J(15)
            val fontWeight = o3.l.h
            c5_2.c(
                title,
                titleModifier,
                textColor,
                null,
                titleSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                null,
                composerImpl,
                1597440,
                24960,
                241576
            )
            val subtitleRes = resources.second
            // flags 0 puts the subtitle inside a row with ears and stars. Any other value, for
            // example 1, puts only a constrained subtitle text between the background and the
            // icon.
            if (flags == 0) {
                // Row: left ear, column with subtitle and stars, right ear.
                composerImpl.X(-1124924902)
                composerImpl.X(5004770)
                // This block reads only backgroundRef, so only that reference can trigger a
                // rebuild.
                val rowChanged = composerImpl.f(backgroundRef)
                var rowBlock = composerImpl.M()
                if (rowChanged || rowBlock === empty) {
                    rowBlock = RefConstraintBlock(backgroundRef, 10)
                    composerImpl.i0(rowBlock)
                }
                composerImpl.p(false)
                // The whole row is attached to subtitleRef, so it takes the place the other branch
                // gives to the subtitle text.
                val rowModifier = c4.i_2.a(modifier, subtitleRef, rowBlock as Function1<*, *>)
                val verticalAlignment = a2.d_2.k
                val rowPolicy = l1_2.a(k0.h_2.a, verticalAlignment, composerImpl, 48)
                // The key hash comes from composerImpl.T and is written to the node below.
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocals: p1_2 = composerImpl.l()
                val rowMaterialized = a2.a_2.c(rowModifier, composerImpl)
                val nodeFactory = z2.j_2.b
                // b0 starts the row node. When S is true, k(nodeFactory) creates a new node;
                // otherwise l0() reuses the existing one.
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = z2.j_2.f
                // Measure policy, locals, key hash and modifier are applied in this order, each
                // through o1.b_2.x or x9.a_2.l with the matching z2.j_2 setter.
                o1.b_2.x(rowPolicy, composerImpl, setMeasurePolicy)
                val setLocals = z2.j_2.e
                o1.b_2.x(rowLocals, composerImpl, setLocals)
                val setKeyHash = z2.j_2.g
                // The key hash is written only when S is true or the stored value M() differs, so
                // an unchanged hash is not written again.
                if (composerImpl.S || composerImpl.M() != rowKeyHash) {
                    x9.a_2.l(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = z2.j_2.d
                o1.b_2.x(rowMaterialized, composerImpl, setModifier)
                // Both ears use the same 15 by 27 size.
                val earWidth = 15f
                val earHeight = 27f
                val leftEarModifier = androidx.compose.foundation.layout.d_2.k(
                    modifier,
                    earWidth,
                    earHeight
                )
                val leftEar = zt.h0_2.O(
                    R.drawable.ic_vip_wheat_ears_left,
                    0,
                    composerImpl
                )
                // The ears and stars share this content scale. The icon at the end passes null
                // instead.
                val contentScale: v0_2 = x2.j_2.g
                r2.c_2.e(
                    leftEar,
                    null,
                    leftEarModifier,
                    null,
                    contentScale,
                    0f,
                    null,
                    composerImpl,
                    25008,
                    104
                )
                val columnModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                val horizontalAlignment = a2.d_2.n
                val columnPolicy = k0.r_2.a(
                    k0.h_2.c,
                    horizontalAlignment,
                    composerImpl,
                    48
                )
                val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val columnLocals: p1_2 = composerImpl.l()
                val columnMaterialized = a2.a_2.c(columnModifier, composerImpl)
                // The column node opens inside the row and repeats the row's node sequence with
                // columnPolicy and the column's own hash, locals and modifier.
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
                o1.b_2.x(columnLocals, composerImpl, setLocals)
                if (composerImpl.S || composerImpl.M() != columnKeyHash) {
                    x9.a_2.l(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                o1.b_2.x(columnMaterialized, composerImpl, setModifier)
                val subtitleModifier = androidx.compose.foundation.layout.d_2.q(modifier, null, 3)
                // The subtitle string is resolved from resources.second with an empty argument
                // array, then drawn with the color value 4294953649L at size 12.
                c5_2.d(
                    com.bumptech.glide.d_2.u(
                        (subtitleRes as Number).toInt(),
                        null,
                        arrayOf<Any>(),
                        composerImpl,
                        0,
                        2
                    ),
                    subtitleModifier,
                    h2.o_2.d(4294953649L),
                    com.bumptech.glide.e_2.J(12),
                    fontWeight,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    1597872,
                    0,
                    524200
                )
                // Places an element sized by d_2.d(modifier, 4f) between the subtitle and the
                // stars.
                k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 4f), composerImpl)
                val starsModifier = androidx.compose.foundation.layout.d_2.k(
                    modifier,
                    85f,
                    baseSize
                )
                val stars = zt.h0_2.O(R.drawable.ic_vip_wheat_ears_stars, 0, composerImpl)
                r2.c_2.e(
                    stars,
                    null,
                    starsModifier,
                    null,
                    contentScale,
                    0f,
                    null,
                    composerImpl,
                    25008,
                    104
                )
                // Closes the column node, so the right ear that follows becomes a child of the
                // row, not of the column.
                composerImpl.p(true)
                val rightEarModifier = androidx.compose.foundation.layout.d_2.k(
                    modifier,
                    earWidth,
                    earHeight
                )
                val rightEar = zt.h0_2.O(R.drawable.ic_vip_wheat_ears_right, 0, composerImpl)
                r2.c_2.e(
                    rightEar,
                    null,
                    rightEarModifier,
                    null,
                    contentScale,
                    0f,
                    null,
                    composerImpl,
                    25008,
                    104
                )
                // Closes the row node. The next p(false) closes the outer group opened at the
                // start of this branch.
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                // The second X opens the subtitle block group, closed by the first p(false) below.
                // The second p(false) closes this branch group.
                composerImpl.X(-1122564965)
                composerImpl.X(-1633490746)
                // Both f() calls run every time, for the same reason as in the title block.
                val subtitleChanged = composerImpl.f(backgroundRef) or composerImpl.f(iconRef)
                var subtitleBlock = composerImpl.M()
                if (subtitleChanged || subtitleBlock === empty) {
                    // Variant 4 sets the subtitle apart from the title block, which uses variant
                    // 3, although both read the same two references.
                    subtitleBlock = LinkedConstraintBlock(backgroundRef, iconRef, 4)
                    composerImpl.i0(subtitleBlock)
                }
                composerImpl.p(false)
                val subtitleModifier = c4.i_2.a(modifier, subtitleRef, subtitleBlock as Function1<*, *>)
                // This text differs from the row subtitle in size (13 instead of 12) and in
                // several of the passed integers and flags.
                c5_2.d(
                    com.bumptech.glide.d_2.u(
                        (subtitleRes as Number).toInt(),
                        null,
                        arrayOf<Any>(),
                        composerImpl,
                        0,
                        2
                    ),
                    subtitleModifier,
                    h2.o_2.d(4294953649L),
                    com.bumptech.glide.e_2.J(13),
                    fontWeight,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    1597824,
                    24960,
                    503720
                )
                composerImpl.p(false)
            }
            // This group reuses the key of the background block group. Its slot is filled once
            // with the fixed icon block.
            composerImpl.X(1849434622)
            var iconBlock = composerImpl.M()
            if (iconBlock === empty) {
                iconBlock = ConstraintBlocks.iconBlock
                composerImpl.i0(iconBlock)
            }
            composerImpl.p(false)
            val iconModifier = c4.i_2.a(
                modifier,
                iconRef,
                iconBlock as Function1<*, *>
            )
            // The icon drawable comes from resources.third and is drawn without a content scale.
            r2.c_2.e(
                zt.h0_2.O(
                    (resources.third as Number).toInt(),
                    0,
                    composerImpl
                ),
                null,
                iconModifier,
                null,
                null,
                0f,
                null,
                composerImpl,
                48,
                120
            )
            // Closes the outermost group opened right after the layout scope was prepared.
            composerImpl.p(false)
        }
        }
    }
}

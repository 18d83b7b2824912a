/*
 * Holds several promo-banner content bodies behind one two-argument function object and picks the
 * body from the variant integer fixed at construction. Each secondary constructor puts its
 * arguments into the generic host, theme and state slots, and invoke casts them back to the types
 * its branch expects, so a value's slot must match the branch it will reach. Variants 0 to 2
 * forward to g2_2.a or x2.j1_2.a. Variant 3, variant 4 and every other value build constraint
 * layouts: child refs come from the c4.i_2 held in state, and each child gets a block tied to
 * sibling refs. Blocks and state objects are built only when M returns the sentinel o1.m.a, stored
 * through i0, and otherwise reused.
 */
package app.promo.banner

import kotlin.jvm.internal.Lambda
import app.dispatch.c5_2
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Lambda<Unit>(2) declares arity two, matching Function2; invoke always casts p1 to o1.n_2, and
 * when it reads p2 it treats it as a Number bit field.
 */
class BannerContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val host: Any?,
    @JvmField val theme: Any?,
    @JvmField val state: Any?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Selects variant 2: modifier goes to host, content to theme and measurePolicy to state, which
     * is where branch 2 casts them back from.
     */
    constructor(modifier: a2.r_2, content: w1.b_2, measurePolicy: x2.p0_2, flags: Int) :
        this(2, modifier, content, measurePolicy)

    /**
     * Selects variant 0; the argument order differs from the slot order, since content lands in
     * theme and provider in state.
     */
    constructor(owner: e0_2, provider: q1_2, content: w1.b_2) :
        this(0, owner, content, provider)

    /**
     * The caller's variant picks the branch, so it should be 3, 4 or another value outside 0 to 2.
     * trigger becomes host and receives setValue(Unit), data becomes theme (the text/price source)
     * and scope becomes state (the c4.i_2 ref builder).
     */
    constructor(trigger: o1.c1_2, scope: c4.i_2, onChange: Function0<Unit>, data: Any?, variant: Int) :
        this(variant, trigger, data, scope)

    /**
     * Selects variant 1, with the same slot mapping as the variant 0 constructor but an owner of
     * type z2.v1_2.
     */
    constructor(owner: z2.v1_2, provider: q1_2, content: w1.b_2, flags: Int) :
        this(1, owner, content, provider)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // 0, 1 and 2 have their own branches, and any other value falls to the final else; a
        // variant of 7, for example, renders the offer layout.
        when (variant) {
            0 -> {
                val composer = p1 as o1.n_2
                val changed = p2 as Number
                val composerImpl = composer as o1.s_2
                // Both arguments come from the low bits of changed: for changed = 2, the first is
                // 2 and 1 = 0 and the second is false; for changed = 3, they are 1 and true.
                // g2_2.a runs only when P returns true.
                if (composerImpl.P(changed.toInt() and 1, (changed.toInt() and 3) != 2)) {
                    // The trailing 0 is passed as the flags argument no matter what changed was.
                    g2_2.a(host as e0_2, state as q1_2, theme as w1.b_2, composerImpl, 0)
                } else {
                    composerImpl.S()
                }
            }

            1 -> {
                val composer = p1 as o1.n_2
                // p2 is not read in this branch, so the flags value comes only from A(1) and is
                // the same on every call.
                val flags = o1.b_2.A(1)
                g2_2.a(host as z2.v1_2, state as q1_2, theme as w1.b_2, composer, flags)
            }

            2 -> {
                val composer = p1 as o1.n_2
                // As in branch 1, flags come from a fixed A(49) rather than from p2.
                val flags = o1.b_2.A(49)
                x2.j1_2.a(host as a2.r_2, theme as w1.b_2, state as x2.p0_2, composer, flags)
            }

            // Rating layout: title, stars, subtitle and icon
            3 -> {
                val composer = p1 as o1.n_2
                val changed = p2 as Number
                // The body runs when the low two bits of changed are anything but 2, or when B
                // returns false. With changed = 3 it always runs; with changed = 2 and B true,
                // only S is called and no children are emitted.
                if ((changed.toInt() and 3) != 2 || !(composer as o1.s_2).B()) {
                    // setValue on host runs each time the body executes, before any child is
                    // built.
                    val result = Unit
                    (host as o1.c1_2).setValue(result)
                    val itemBuilder = state as c4.i_2
                    // d is called on the builder before c() is read, and every ref below comes
                    // from the c4.i_2 found in c().b.
                    itemBuilder.d()
                    val composerImpl = composer as o1.s_2
                    composerImpl.X(6032376)
                    val component2 = itemBuilder.c().b as c4.i_2
                    // The four b() calls hand out refs in a fixed order, and the names depend on
                    // it: title, stars, icon, subtitle. Reordering the calls would swap which
                    // child each ref positions.
                    val titleRef = component2.b()
                    val starsRef = component2.b()
                    val iconRef = component2.b()
                    val subtitleRef = component2.b()
                    // a2.o_2.a is the base modifier for every child in this layout.
                    val constrainId = a2.o_2.a
                    composerImpl.X(1849434622)
                    var currentContinuation = composerImpl.M()
                    val empty = o1.m.a
                    // Only when M returns the sentinel o1.m.a is zg.i_2.f stored via i0; on later
                    // runs the stored object comes back from M unchanged.
                    if (currentContinuation === empty) {
                        currentContinuation = zg.i_2.f
                        composerImpl.i0(currentContinuation)
                    }
                    val titleBlock = currentContinuation as Function1<Any?, Unit>
                    composerImpl.p(false)
                    // Pairs the base modifier, the title ref and its block into the modifier given
                    // to the title text.
                    val titleModifier = c4.i_2.a(constrainId, titleRef, titleBlock)
                    // texts.c and texts.b are passed to a.a_2.S the same way R.string ids are
                    // elsewhere, and texts.a to zt.h0_2.O the same way R.drawable ids are, so all
                    // three must hold Int-convertible Numbers.
                    val texts = theme as ct.r_2
                    // Title text in R.color.text_color_white at size J(13), followed by the fixed
                    // option arguments of the c5_2.c text call.
                    c5_2.c(
                        a.a_2.S(composerImpl, (texts.c as Number).toInt()),
                        titleModifier,
                        y9.a_2.D(composerImpl, R.color.text_color_white),
                        null,
                        com.bumptech.glide.e_2.J(13),
                        o3.j_2(1),
                        o3.l.h,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        3,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597440,
                        24960,
                        241544
                    )
                    // Same create-once pattern as the title, storing zg.i_2.g for the stars ref.
                    composerImpl.X(1849434622)
                    var constraints = composerImpl.M()
                    if (constraints === empty) {
                        constraints = zg.i_2.g
                        composerImpl.i0(constraints)
                    }
                    val starsBlock = constraints as Function1<Any?, Unit>
                    composerImpl.p(false)
                    val starsModifier = c4.i_2.a(constrainId, starsRef, starsBlock)
                    // Draws the fixed stars drawable with the modifier tied to starsRef and null
                    // as the second argument.
                    r2.c_2.e(
                        zt.h0_2.O(R.drawable.ic_comment_rate_stars, 0, composerImpl),
                        null,
                        starsModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composerImpl,
                        48,
                        120
                    )
                    // Same create-once pattern again, with zg.i_2.h for the subtitle ref.
                    composerImpl.X(1849434622)
                    var result4 = composerImpl.M()
                    if (result4 === empty) {
                        result4 = zg.i_2.h
                        composerImpl.i0(result4)
                    }
                    val subtitleBlock = result4 as Function1<Any?, Unit>
                    composerImpl.p(false)
                    val subtitleModifier = c4.i_2.a(constrainId, subtitleRef, subtitleBlock)
                    // Subtitle text from texts.b, with a literal colour built by h2.o_2.d and size
                    // J(10); most other options are left at null, 0 or false.
                    c5_2.c(
                        a.a_2.S(composerImpl, (texts.b as Number).toInt()),
                        subtitleModifier,
                        h2.o_2.d(2164260863L),
                        null,
                        com.bumptech.glide.e_2.J(10),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        24960,
                        0,
                        262120
                    )
                    // Unlike the fixed blocks above, this one is rebuilt whenever f(subtitleRef)
                    // returns true as well as on the sentinel, because its content captures
                    // subtitleRef.
                    composerImpl.X(5004770)
                    val d = composerImpl.f(subtitleRef)
                    var endRestartGroup = composerImpl.M()
                    if (d || endRestartGroup === empty) {
                        // The icon's block is built from subtitleRef, so the icon is positioned
                        // relative to the subtitle.
                        endRestartGroup = cg.r_2(subtitleRef, 12)
                        composerImpl.i0(endRestartGroup)
                    }
                    val iconBlock = endRestartGroup as Function1<Any?, Unit>
                    composerImpl.p(false)
                    val iconModifier = c4.i_2.a(constrainId, iconRef, iconBlock)
                    // Icon painter from texts.a, drawn with x2.j_2.g in the fifth argument slot.
                    r2.c_2.e(
                        zt.h0_2.O((texts.a as Number).toInt(), 0, composerImpl),
                        null,
                        iconModifier,
                        null,
                        x2.j_2.g,
                        0.0f,
                        null,
                        composerImpl,
                        24624,
                        104
                    )
                    // Every X(1849434622) and X(5004770) above is closed by its own p(false); this
                    // final p(false) matches X(6032376), so the counts stay balanced.
                    composerImpl.p(false)
                } else {
                    (composer as o1.s_2).S()
                }
            }

            // Premium banner: ad icon, title and price column, button row
            4 -> {
                val composer = p1 as o1.n_2
                val changed = p2 as Number
                // Same gating as the rating layout: it skips to S only when the low two bits are 2
                // and B returns true.
                if ((changed.toInt() and 3) != 2 || !(composer as o1.s_2).B()) {
                    val unit = Unit
                    (host as o1.c1_2).setValue(unit)
                    val itemBuilder = state as c4.i_2
                    itemBuilder.d()
                    val composerImpl = composer as o1.s_2
                    composerImpl.X(149051264)
                    // Three refs, taken in order, for the ad icon (component3), the title and
                    // price column (component4) and the button row (component5).
                    val component2 = itemBuilder.c().b as c4.i_2
                    val component3 = component2.b()
                    val component4 = component2.b()
                    val component5 = component2.b()
                    val constrainId = a2.o_2.a
                    composerImpl.X(1849434622)
                    var endRestartGroup = composerImpl.M()
                    val empty = o1.m.a
                    if (endRestartGroup === empty) {
                        endRestartGroup = zg.i_2.i
                        composerImpl.i0(endRestartGroup)
                    }
                    // The icon block is a fixed object, zg.i_2.i, created once through the
                    // sentinel check.
                    val iconBlock = endRestartGroup as Function1<Any?, Unit>
                    composerImpl.p(false)
                    val iconModifier = c4.i_2.a(constrainId, component3, iconBlock)
                    r2.c_2.e(
                        zt.h0_2.O(R.drawable.ic_item_ad, 0, composerImpl),
                        null,
                        iconModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composerImpl,
                        48,
                        120
                    )
                    composerImpl.X(5004770)
                    val d = composerImpl.f(component3)
                    var jobToCancel = composerImpl.M()
                    if (d || jobToCancel === empty) {
                        // The column's block captures the icon ref, so it is rebuilt when
                        // f(component3) reports true and places the column relative to the icon.
                        jobToCancel = cg.r_2(component3, 13)
                        composerImpl.i0(jobToCancel)
                    }
                    val columnBlock = jobToCancel as Function1<Any?, Unit>
                    composerImpl.p(false)
                    val modifier = c4.i_2.a(constrainId, component4, columnBlock)

                    // Column with title and price
                    val columnPolicy = k0.r_2.a(k0.h_2.c, a2.d_2.m, composerImpl, 0)
                    // The hash of composerImpl.T is taken before the node is opened and is
                    // compared further down to decide whether x9.a_2.l must run.
                    val long = java.lang.Long.hashCode(composerImpl.T)
                    val composeRuntimeError = composerImpl.l()
                    // a2.a_2.c receives the constrained modifier built above, and the result is
                    // later applied through setModifier.
                    val modifier2 = a2.a_2.c(modifier, composerImpl)
                    val factory = z2.j_2.b
                    // After b0, S decides between k(factory) and l0; the four o1.b_2.x calls that
                    // follow then apply the measure policy, the local map from l() and the
                    // modifier through the z2.j_2 setters.
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = z2.j_2.f
                    o1.b_2.x(columnPolicy, composerImpl, setMeasurePolicy)
                    val setLocalMap = z2.j_2.e
                    o1.b_2.x(composeRuntimeError, composerImpl, setLocalMap)
                    val setCompositeKeyHash = z2.j_2.g
                    // x9.a_2.l runs only when S is true or when the value from M differs from the
                    // hash taken above.
                    if (composerImpl.S || composerImpl.M() != long) {
                        x9.a_2.l(long, composerImpl, long, setCompositeKeyHash)
                    }
                    val setModifier = z2.j_2.d
                    o1.b_2.x(modifier2, composerImpl, setModifier)

                    // Title text

                    val textColor = h2.s_2.c
                    // textColor and fontWeight are shared by the title and price texts and reused
                    // for the button below.
                    val fontWeight = o3.l.i
                    c5_2.c(
                        a.a_2.S(composerImpl, R.string.text_guid_Upgrade_premium_detail2),
                        null,
                        textColor,
                        null,
                        com.bumptech.glide.e_2.J(16),
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262058
                    )

                    // Price text

                    val component7 = theme as ph.a_2
                    // The price string is built by b2.n_2.l from the theme object's e field, a "/"
                    // literal and k0 applied to its a field, so theme must be a ph.a_2 in this
                    // branch.
                    c5_2.c(
                        b2.n_2.l(component7.e, "/", v7.e_2.k0(component7.a)),
                        null,
                        textColor,
                        null,
                        com.bumptech.glide.e_2.J(15),
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262058
                    )
                    // p(true) closes the column node opened by b0, so the two texts above are its
                    // only children.
                    composerImpl.p(true)

                    // End of the Column

                    val local = composerImpl.j(g2_2.n) == w3.m.Rtl

                    // Button row
                    val constraints = a2.d_2.k
                    // The corner radius and the padding wrapper shape the button background; the
                    // background colour is textColor, the same value the column's texts use.
                    val cornerRadius = s0.e_2.b(8)
                    val background = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(constrainId, textColor, cornerRadius),
                        6
                    )
                    composerImpl.X(1849434622)
                    var combinedContext = composerImpl.M()
                    if (combinedContext === empty) {
                        combinedContext = zg.i_2.j
                        composerImpl.i0(combinedContext)
                    }
                    val buttonBlock = combinedContext as Function1<Any?, Unit>
                    composerImpl.p(false)
                    // The button modifier starts from the background chain rather than the bare
                    // base modifier, so the background and padding travel with the constrained
                    // child.
                    val buttonModifier = c4.i_2.a(background, component5, buttonBlock)
                    // Row measure policy from k0.h_2.a and a2.d_2.k, built once per body run
                    // before the row node opens.
                    val invoke = k0.l1_2.a(
                        k0.h_2.a,
                        constraints,
                        composerImpl,
                        48
                    )
                    // Repeats the column's node steps for the row, reusing the same factory and
                    // setters with the row's own hash, local map and modifier.
                    val rowKey = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocalMap = composerImpl.l()
                    val rowModifier = a2.a_2.c(buttonModifier, composerImpl)
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    o1.b_2.x(invoke, composerImpl, setMeasurePolicy)
                    o1.b_2.x(rowLocalMap, composerImpl, setLocalMap)
                    if (composerImpl.S || composerImpl.M() != rowKey) {
                        x9.a_2.l(rowKey, composerImpl, rowKey, setCompositeKeyHash)
                    }
                    o1.b_2.x(rowModifier, composerImpl, setModifier)

                    // The button label uses h2.s_2.b, so it contrasts with the textColor
                    // background.
                    c5_2.c(
                        a.a_2.S(composerImpl, R.string.get),
                        null,
                        h2.s_2.b,
                        null,
                        com.bumptech.glide.e_2.J(15),
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262058
                    )

                    // The arrow is mirrored for right-to-left layouts
                    val arrowModifier = am.v0_2.T(
                        androidx.compose.foundation.layout.d_2.j(constrainId, 16f),
                        if (local) -1.0f else 1.0f
                    )
                    // The arrow painter gets x2.j_2.f in the fifth slot, while the rating icon
                    // above passes x2.j_2.g there.
                    r2.c_2.e(
                        zt.h0_2.O(R.drawable.ic_arrow_banner, 0, composerImpl),
                        null,
                        arrowModifier,
                        null,
                        x2.j_2.f,
                        0.0f,
                        null,
                        composerImpl,
                        24624,
                        104
                    )
                    // The first p(true) closes the row node; the p(false) after it closes the
                    // X(149051264) group opened at the start of this branch.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    (composer as o1.s_2).S()
                }
            }

            // Offer layout: first-period price, full price, animated price, struck-through price
            else -> {
                val composer = p1 as o1.n_2
                val changed = p2 as Number
                // Same gating as the other layout branches; here setValue receives the Unit
                // literal directly.
                if ((changed.toInt() and 3) != 2 || !(composer as o1.s_2).B()) {
                    (host as o1.c1_2).setValue(Unit)
                    val itemBuilder = state as c4.i_2
                    itemBuilder.d()
                    val composerImpl = composer as o1.s_2
                    composerImpl.X(1932351511)
                    // Four refs in order: first-period text (component3), full-price label
                    // (component4), animated price (component5) and the price with a decoration
                    // (component6).
                    val component2 = itemBuilder.c().b as c4.i_2
                    val component3 = component2.b()
                    val component4 = component2.b()
                    val component5 = component2.b()
                    val component6 = component2.b()
                    // A single-slot array carries offer.d as the format argument for
                    // R.string.first_xx_only through a.a_2.R.
                    val arguments = arrayOfNulls<Any>(1)
                    val offer = theme as ph.b_2
                    arguments[0] = offer.d
                    val someText = a.a_2.R(R.string.first_xx_only, arguments, composerImpl)
                    val fontWeight = o3.l.c
                    val color = h2.s_2.b
                    val fontSize2 = com.bumptech.glide.e_2.J(14)
                    val constrainId = a2.o_2.a
                    val padding = 16f
                    // Both left-hand texts put 16f in the first padding slot, while the two price
                    // texts further down put it in the third slot.
                    val modifier = androidx.compose.foundation.layout.a_2.p(constrainId, padding, 0.0f, 0.0f, 0.0f, 14)
                    composerImpl.X(-1633490746)
                    // The non-short-circuit or always runs f on both refs, so both f calls happen
                    // on every run; the block is rebuilt if either one reports true.
                    val someBoolean = composerImpl.f(component4) or composerImpl.f(component5)
                    var continuation = composerImpl.M()
                    val empty = o1.m.a
                    if (someBoolean || continuation === empty) {
                        // The title block captures both component4 and component5, so the
                        // first-period text is placed relative to the full-price label and the
                        // animated price.
                        continuation = ha.k_2(component4, component5, 5)
                        composerImpl.i0(continuation)
                    }
                    val titleBlock = continuation as Function1<Any?, Unit>
                    composerImpl.p(false)
                    c5_2.c(
                        someText,
                        c4.i_2.a(modifier, component3, titleBlock),
                        color,
                        null,
                        fontSize2,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262056
                    )
                    val someText2 = a.a_2.S(composerImpl, R.string.full_price)
                    val color2 = h2.o_2.d(4286611072L)
                    val component7 = com.bumptech.glide.e_2.J(14)
                    val modifier2 = androidx.compose.foundation.layout.a_2.p(constrainId, padding, 0.0f, 0.0f, 0.0f, 14)
                    composerImpl.X(5004770)
                    val d = composerImpl.f(component3)
                    var job = composerImpl.M()
                    if (d || job === empty) {
                        // The full-price label's block captures component3, the title ref.
                        job = cg.r_2(component3, 14)
                        composerImpl.i0(job)
                    }
                    val fullPriceBlock = job as Function1<Any?, Unit>
                    composerImpl.p(false)
                    c5_2.c(
                        someText2,
                        c4.i_2.a(modifier2, component4, fullPriceBlock),
                        color2,
                        null,
                        component7,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262056
                    )
                    val component8 = offer.a
                    // Target price in units: for example, if e0 returns 4_990_000, price is
                    // 4_990_000 / 1_000_000 = 4.99.
                    val price = y9.a_2.e0(component8) / 1000000.0f

                    // Starting value of the animated price, remembered once
                    composerImpl.X(1849434622)
                    var counterState = composerImpl.M()
                    if (counterState === empty) {
                        // The starting value is field f of the same object, doubled when
                        // Y(component8.a) is true. For f = 4_990_000, doubling gives 9_980_000, so
                        // the count starts at 9.98 and is stored only on the first run.
                        val doubled = y9.a_2.Y(component8.a)
                        val micros = component8.f
                        val total = if (doubled) micros * 2 else micros
                        val floatState = o1.g1_2(total / 1000000.0f)
                        composerImpl.i0(floatState)
                        counterState = floatState
                    }
                    val animatedPrice = counterState as o1.z0_2
                    composerImpl.p(false)
                    composerImpl.X(-1633490746)
                    // The effect object is rebuilt whenever c reports that price changed, so a new
                    // target produces a new zg.d0_2 holding both the target and the state it
                    // updates.
                    val priceChanged = composerImpl.c(price)
                    var effect = composerImpl.M()
                    if (priceChanged || effect === empty) {
                        effect = zg.d0_2(price, animatedPrice, null)
                        composerImpl.i0(effect)
                    }
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    composerImpl.p(false)
                    // o1.b_2.g receives Unit as its key along with the effect block built above.
                    o1.b_2.g(Unit, composerImpl, effectBlock)
                    // String.format without a Locale uses the JVM default locale, so the separator
                    // follows the device; 9.98 prints as "9,98" under a German locale.
                    val formatted = String.format("%.2f", (animatedPrice as o1.g1_2).g())
                    // Whatever component8.j holds is placed directly before the number, with no
                    // space; for example, "$" gives "$9.98".
                    val priceText = "${component8.j}$formatted"
                    val priceWeight = o3.l.e
                    val priceSize = com.bumptech.glide.e_2.J(20)
                    val priceModifier = androidx.compose.foundation.layout.a_2.p(constrainId, 0.0f, 0.0f, padding, 0.0f, 11)
                    composerImpl.X(5004770)
                    val d1 = composerImpl.f(component6)
                    var priceEndBlock = composerImpl.M()
                    if (d1 || priceEndBlock === empty) {
                        // The animated price's block captures component6, the decorated price, so
                        // these two texts are positioned against each other.
                        priceEndBlock = cg.r_2(component6, 15)
                        composerImpl.i0(priceEndBlock)
                    }
                    val priceBlock = priceEndBlock as Function1<Any?, Unit>
                    composerImpl.p(false)
                    c5_2.c(
                        priceText,
                        c4.i_2.a(priceModifier, component5, priceBlock),
                        color,
                        null,
                        priceSize,
                        null,
                        priceWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        1597824,
                        0,
                        262056
                    )
                    // Uses offer.j when it is non-null and falls back to offer.h otherwise.
                    val fullPriceText = offer.j ?: offer.h
                    val color3 = h2.o_2.d(4286611072L)
                    val component9 = com.bumptech.glide.e_2.J(14)
                    val decoration = v3.l.d
                    val constraintsBlock = androidx.compose.foundation.layout.a_2.p(
                        constrainId,
                        0.0f,
                        0.0f,
                        padding,
                        0.0f,
                        11
                    )
                    composerImpl.X(5004770)
                    val d2 = composerImpl.f(component5)
                    var light = composerImpl.M()
                    if (d2 || light === empty) {
                        // The decorated price's block captures component5, completing the mutual
                        // link with the animated price.
                        light = cg.r_2(component5, 16)
                        composerImpl.i0(light)
                    }
                    val fullPriceTextBlock = light as Function1<Any?, Unit>
                    composerImpl.p(false)
                    // This is the only text in the file that passes a decoration, v3.l.d, in the
                    // tenth slot, and its packed flag argument differs from the other texts to
                    // match.
                    c5_2.c(
                        fullPriceText,
                        c4.i_2.a(constraintsBlock, component6, fullPriceTextBlock),
                        color3,
                        null,
                        component9,
                        null,
                        fontWeight,
                        null,
                        0L,
                        decoration,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        806904192,
                        0,
                        261544
                    )
                    // Closes the X(1932351511) group opened at the top of this branch, after all
                    // four texts have been emitted.
                    composerImpl.p(false)
                } else {
                    (composer as o1.s_2).S()
                }
            }
        }
    }
}

/*
 * Emits one of two layouts with Jetpack Compose inside the constraint scope c4.i_2, chosen by
 * variant. Both paths first check the changed bits for an early return, then write unit into
 * state, call scope.d() and take three refs from the scope. Each child is then attached to its ref
 * through a constraint block cached in the composer. Variant 0 wires a text input, a divider
 * constrained by ConstraintBlock mode 0 and a clickable row whose handler captures the
 * GoogleSignInClient and launcher. Variant 1 passes the pager state and page slot to a9.g_2.g and
 * invokes the header and indicator slots. Every X group opened is closed by p before returning.
 */
package app.feedback2

import app.ads.o_2
import androidx.compose.foundation.layout.VerticalAlignElement
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import ct.c0_2
import cu.j0_2
import app.ui.callbacks.n2_2
import app.ui3.v_2
import k0.l1_2
import k3.n0_2
import app.dispatch.c5_2
import app.dispatch.j3_2
import o1.a1_2
import o1.c1_2
import o1.h1_2
import o1.s_2
import t0.t_2
import lanrimex.twitter.videoindir.savegif.twdown.R

// Constraint layout content. Variant 0 lays out the feedback input, a divider and the
// Google auto-fill row; variant 1 lays out a header, a pager and a page indicator.
class FeedbackContent : kotlin.jvm.internal.m, st.n_2 {
    /**
     * Picks the branch in invoke: the first constructor sets 0 and the second sets 1, and the
     * remaining fields hold different things per variant.
     */
    @JvmField val variant: Int
    @JvmField val state: c1_2
    @JvmField val scope: c4.i_2
    @JvmField val textState: Any?
    @JvmField val content: ct.e_2
    @JvmField val client: Any?
    @JvmField val launcher: Any?
    @JvmField val input: Any?

    constructor(
        state: c1_2,
        scope: c4.i_2,
        onLaunch: st.a_2,
        textState: ua.d_2,
        content: st.k_2,
        client: GoogleSignInClient,
        launcher: f.h_2,
        input: c1_2,
    ) : super(2) {
        variant = 0
        this.state = state
        this.scope = scope
        this.textState = textState
        this.content = content
        this.client = client
        this.launcher = launcher
        this.input = input
    }

    constructor(
        state: c1_2,
        scope: c4.i_2,
        onLaunch: st.a_2,
        header: w1.b_2,
        pagerState: p0.c_2,
        pageContent: w1.b_2,
        indicator: w1.b_2,
        currentPage: a1_2,
    ) : super(2) {
        variant = 1
        this.state = state
        this.scope = scope
        // Variant 1 reuses the variant-0 fields: input holds the header slot, textState the pager
        // state, content the page slot, client the indicator slot and launcher the current-page
        // value, and invoke casts each one back accordingly.
        this.input = header
        this.textState = pagerState
        this.content = pageContent
        this.client = indicator
        this.launcher = currentPage
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as o1.n_2
                // Only the low two bits matter. When they equal 2 and B() returns true, S() is
                // called and nothing below runs, so state and scope are left untouched on that
                // pass.
                val flags = (changedArg as Number).toInt() and 3
                val unit = c0_2.a
                if (flags == 2) {
                    val skipping = composer as s_2
                    if (skipping.B()) {
                        skipping.S()
                        return unit
                    }
                }
                // Runs before any ref is taken, on every pass that is not cut short.
                state.setValue(unit)
                scope.d()
                val composerImpl = composer as s_2
                composerImpl.X(-1521273586)
                val refs = scope.c().b as c4.i_2
                // The three b() results are bound to inputRef, autoFillRef and dividerRef purely
                // by call order, so reordering these lines changes which child gets which ref.
                val inputRef = refs.b()
                val autoFillRef = refs.b()
                val dividerRef = refs.b()
                val modifier = o_2.a
                val startPadding = 16f
                // Adds a 16f start padding to the base modifier, and the same startPadding is
                // reused for the label at the end.
                val paddedModifier = androidx.compose.foundation.layout.a_2.p(modifier, startPadding, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.X(-1573090618)
                // Memo pattern used throughout: M() returns the slot's stored value, and a new
                // object is built and stored with i0 only if the key check reports true or the
                // slot still holds the sentinel o1.m.a.
                val refChanged = composerImpl.f(autoFillRef)
                var cachedInput = composerImpl.M()
                val empty = o1.m.a
                if (refChanged || cachedInput === empty) {
                    cachedInput = cg.r_2(autoFillRef, 3)
                    composerImpl.i0(cachedInput)
                }
                val inputConstraints = cachedInput as st.k_2
                composerImpl.p(false)
                val inputModifier = androidx.compose.foundation.layout.d_2.c(c4.i_2.a(paddedModifier, inputRef, inputConstraints), 1.0f)
                val fontSize = com.bumptech.glide.e_2.J(15)
                val colors = textState as ua.d_2
                val textStyle = n0_2(colors.f, fontSize, null, null, 0L, 0, 0, 0L, 16777212)
                val inputState = input as c1_2
                // inputState must hold a String here, otherwise the cast throws.
                val value = inputState.getValue() as String
                val cursorBrush = h2.n0_2(colors.b)
                composerImpl.X(-1573075489)
                val onValueChange = content as st.k_2
                val callbackChanged = composerImpl.f(onValueChange)
                var cachedChange = composerImpl.M()
                if (callbackChanged || cachedChange === empty) {
                    // Only onValueChange is part of the key, so a new inputState alone does not
                    // rebuild this callback.
                    cachedChange = n2_2(1, onValueChange, inputState)
                    composerImpl.i0(cachedChange)
                }
                val valueChange = cachedChange as st.k_2
                composerImpl.p(false)
                t_2.c(
                    value, valueChange, inputModifier, false, textStyle, null, null, true, 0, 0, null, null, cursorBrush,
                    w1.g_2.d(1648666905, ea.e_2(colors, inputState, 1), composerImpl), composerImpl, 100663296
                )
                val dividerBase = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 10f, 1)
                composerImpl.X(-1573056282)
                // Both refs form the key because ConstraintBlock mode 0 reads fields d, f and c of
                // its start anchor (autoFillRef) and field e of its end anchor (inputRef).
                val dividerChanged = composerImpl.f(autoFillRef) or composerImpl.f(inputRef)
                var cachedDivider = composerImpl.M()
                if (dividerChanged || cachedDivider === empty) {
                    cachedDivider = ConstraintBlock(autoFillRef, inputRef, 0)
                    composerImpl.i0(cachedDivider)
                }
                val dividerConstraints = cachedDivider as st.k_2
                composerImpl.p(false)
                j3_2.e(c4.i_2.a(dividerBase, dividerRef, dividerConstraints), 0.0f, colors.c, composerImpl, 0)
                composerImpl.X(-1573046431)
                var cachedRow = composerImpl.M()
                // There is no key check because WrapConstraintBlock.INSTANCE is one shared object
                // with no inputs, so it is stored once and reused.
                if (cachedRow === empty) {
                    cachedRow = WrapConstraintBlock.INSTANCE
                    composerImpl.i0(cachedRow)
                }
                val rowConstraints = cachedRow as st.k_2
                composerImpl.p(false)
                val rowBase = c4.i_2.a(modifier, autoFillRef, rowConstraints)
                composerImpl.X(-1573039357)
                val signInClient = client as GoogleSignInClient
                val clientChanged = composerImpl.h(signInClient)
                val signInLauncher = launcher as f.h_2
                // Client and launcher are keyed with h, unlike the refs, which are keyed with f,
                // and a change in either one rebuilds the j0_2 click handler.
                val clickChanged = clientChanged or composerImpl.h(signInLauncher)
                var cachedClick = composerImpl.M()
                if (clickChanged || cachedClick === empty) {
                    cachedClick = j0_2(5, signInClient, signInLauncher)
                    composerImpl.i0(cachedClick)
                }
                val onClick = cachedClick as st.a_2
                composerImpl.p(false)
                val rowModifier = com.bumptech.glide.e_2.W(rowBase, null, false, onClick, 7)
                val rowPolicy = l1_2.a(k0.h_2.a, a2.d_2.j, composerImpl, 0)
                // The hash comes from composerImpl.T and is written through setHash below only
                // when S is true or the stored value differs.
                val hashCode = java.lang.Long.hashCode(composerImpl.T)
                val localMap = composerImpl.l()
                val materialized = a2.a_2.c(rowModifier, composerImpl)
                val nodeFactory = z2.j_2.b
                // The row node sequence is as follows: b0 opens it, then k creates it with
                // nodeFactory when S is true or l0 is called otherwise. After that, the x calls
                // apply the policy, the local map and the materialized modifier in that order.
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                o1.b_2.x(rowPolicy, composerImpl, z2.j_2.f)
                o1.b_2.x(localMap, composerImpl, z2.j_2.e)
                val setHash = z2.j_2.g
                if (composerImpl.S || composerImpl.M() != hashCode) {
                    x9.a_2.l(hashCode, composerImpl, hashCode, setHash)
                }
                o1.b_2.x(materialized, composerImpl, z2.j_2.d)
                // The label reuses the 16f start padding and the colors.b color, with size 13.
                val label = a.a_2.S(composerImpl, R.string.feedback_auto_fill)
                val labelSize = com.bumptech.glide.e_2.J(13)
                val weight = o3.l.i
                c5_2.c(
                    label,
                    androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.a_2.m(modifier, startPadding, 14), 0.0f, 90f, 1
                    ).F0(VerticalAlignElement()),
                    colors.b, null, labelSize, null, weight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597440, 0, 262056
                )
                // p(true) ends the row opened by b0. The final p(false) balances X(-1521273586),
                // since each of the five inner X groups was closed right after its cache step.
                composerImpl.p(true)
                composerImpl.p(false)
                return unit
            }
            else -> {
                val composer = composerArg as o1.n_2
                val flags = (changedArg as Number).toInt() and 3
                val unit = c0_2.a
                if (flags == 2) {
                    val skipping = composer as s_2
                    if (skipping.B()) {
                        skipping.S()
                        return unit
                    }
                }
                // Same prelude as variant 0, so the early return also skips this write and the
                // scope.d() call.
                state.setValue(unit)
                scope.d()
                val composerImpl = composer as s_2
                composerImpl.X(854918182)
                val refs = scope.c().b as c4.i_2
                // Header, pager and indicator refs are taken in that order.
                val headerRef = refs.b()
                val pagerRef = refs.b()
                val indicatorRef = refs.b()
                val modifier = o_2.a
                composerImpl.X(1849434622)
                var cachedHeader = composerImpl.M()
                val empty = o1.m.a
                // Header and indicator constraints come from the fixed values v_2.b and v_2.c with
                // no key, and both groups use key 1849434622.
                if (cachedHeader === empty) {
                    cachedHeader = v_2.b
                    composerImpl.i0(cachedHeader)
                }
                val headerConstraints = cachedHeader as st.k_2
                composerImpl.p(false)
                val headerModifier = c4.i_2.a(modifier, headerRef, headerConstraints)
                // The header slot is invoked with scope, its constrained modifier and changed
                // flags 8.
                val headerChanged: Int = 8
                (input as w1.b_2).invoke(scope, headerModifier, composerImpl, headerChanged)
                val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                composerImpl.X(-1633490746)
                // The key covers both refs because ConstraintBlock mode 1 reads headerRef.f and
                // indicatorRef.d.
                val pagerChanged = composerImpl.f(headerRef) or composerImpl.f(indicatorRef)
                var cachedPager = composerImpl.M()
                if (pagerChanged || cachedPager === empty) {
                    cachedPager = ConstraintBlock(headerRef, indicatorRef, 1)
                    composerImpl.i0(cachedPager)
                }
                val pagerConstraints = cachedPager as st.k_2
                composerImpl.p(false)
                val pagerModifier = c4.i_2.a(fillModifier, pagerRef, pagerConstraints)
                val pagerState = textState as p0.c_2
                val lastPage = pagerState.m() - 1
                // Clamps the limit at zero: with m() = 3 the limit is 2, and with m() = 0 it would
                // be -1, so it becomes 0.
                val pageLimit = if (lastPage < 0) 0 else lastPage
                val pages = content as w1.b_2
                a9.g_2.g(
                    pagerState, pagerModifier, null, null, pageLimit, 0.0f, null, null, false, null, null, null, pages, composerImpl, 0, 0,
                    16364
                )
                composerImpl.X(1849434622)
                var cachedIndicator = composerImpl.M()
                if (cachedIndicator === empty) {
                    cachedIndicator = v_2.c
                    composerImpl.i0(cachedIndicator)
                }
                val indicatorConstraints = cachedIndicator as st.k_2
                composerImpl.p(false)
                val indicatorModifier = c4.i_2.a(modifier, indicatorRef, indicatorConstraints)
                // launcher was stored from an a1_2 but is read here as an h1_2, so the value
                // passed in must be both.
                val currentPage: Int = (launcher as h1_2).g()
                val pageCount: Int = pagerState.m()
                val indicatorChanged: Int = 8
                (client as w1.b_2).j(scope, indicatorModifier, currentPage, pageCount, composerImpl, indicatorChanged)
                // Closes X(854918182), since the three inner groups were each closed after their
                // cache steps.
                composerImpl.p(false)
                return unit
            }
        }
    }
}

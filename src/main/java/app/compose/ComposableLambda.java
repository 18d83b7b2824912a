/*
 * Packs a composable call into a two-argument function object. A constructor stores a variant
 * number, three untyped arguments and an int, and invoke later casts them back and calls the
 * matching composable. invoke takes the composer as its first argument and an Integer as its
 * second, which most branches only unbox. Most branches return the unit value, but variant 1
 * returns whatever the pager function returns. Constructors either take the variant as a parameter
 * or fix it at 0, 5, 16 or 23.
 */
package app.compose;

import app.ads.r_2;

import androidx.lifecycle.x_2;
import androidx.media3.ui.compose.ext.ui.pager.PlayerPagerKt;

import app.actions.VipViewModel2;
import app.batch2.BatchViewModel;
import app.main.MainViewModel;
import app.ui4.ComposeUiHelpers;

import billing.BillingClientManager;

import com.android.now.batch.ui.BatchDownloadActivity;
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity;

import app.countdown.CountDownConfig;

import detect.DetectInfo;
import detect.DetectResult;

import h1.o_2;

import h2.j0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import o0.b0_2;
import o0.r0_2;
import o0.w_2;

import o1.c0_2;

import p0.f0_2;

import quality.QualityPicker;

import screens.LifecycleScreens;

import search.SearchScreens;

import st.n_2;

import t0.g2_2;

import timer.CountDownLabel;

import y0.m;

// Each variant restarts a different composable with the captured arguments.
public final class ComposableLambda implements n_2 {
    /**
     * Selects the branch of invoke. Values 0 through 22 have their own cases, and every other
     * value, including 23, reaches the default purchase list branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * Usually ORed with 1 and passed to o1.b_2.A to form the changed argument. Variants 1, 5, 11
     * and 19 instead hand it to the callee as a plain int, such as a count or an index, and
     * variant 16 applies A before setting the low bit.
     */
    public final int flags;
    public final Object third;

    /**
     * The defaults parameter is accepted but not stored, and the variant comes from the caller.
     */
    public ComposableLambda(int flags, int defaults, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    /**
     * Same as the previous constructor, without the defaults parameter.
     */
    public ComposableLambda(int flags, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes variant 5, where flags becomes the last int argument of f0.f_2.b and changed is built
     * from 1 alone; defaults is not stored.
     */
    public ComposableLambda(r_2 first, f0.c_2 second, st.k_2 third, int defaults, int flags) {
        this.variant = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes variant 0, which calls a.a_2.i with first, second and the third value as its content
     * lambda.
     */
    public ComposableLambda(r_2 first, c0_2 second, w1.b_2 third, int flags) {
        this.variant = 0;
        w1.b_2 defaultContent = y0.j_2.a;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes variant 23, which no case label matches, so invoke runs the default branch and calls
     * ComposeUiHelpers.purchaseList.
     */
    public ComposableLambda(VipViewModel2 second, List third, r_2 first, int flags) {
        this.variant = 23;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Takes second before first in its parameter list; callers must keep this order, or the casts
     * in invoke throw ClassCastException.
     */
    public ComposableLambda(Object second, r_2 first, Object third, int flags, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes variant 16, whose branch invokes the third lambda itself with first and second as its
     * leading arguments.
     */
    public ComposableLambda(w1.b_2 third, Object first, Object second, int flags) {
        this.variant = 16;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Every branch casts p2 to the composer, and p3 must be an Integer, because a null or other
     * type throws before any composable runs.
     */
    @Override
    public final Object invoke(Object p2, Object p3) {
        int flags = this.flags;
        ct.c0_2 unit = ct.c0_2.a;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        o1.n_2 composer;
        int changed;
        // Each branch casts first, second and third to the parameter types of its own callee, so
        // the stored objects must match the variant chosen at construction.
        switch (variant) {
            // Example with flags 4: changed is A(4 | 1), which is A(5), so A always receives a set
            // low bit here even when flags is even.
            case 0:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                w1.b_2 defaultContent = y0.j_2.a;
                w1.b_2 content = (w1.b_2) third;
                a.a_2.i((r_2) first, (c0_2) second, content, composer, changed);
                return unit;
            // Unlike the other branches, this one passes p3 straight through as changed, forwards
            // flags as its own argument and returns the pager function's result instead of unit.
            case 1:
                composer = (o1.n_2) p2;
                changed = (Integer) p3;
                z7.f_2 pagerConfig = (z7.f_2) third;
                int pageFlags = this.flags;
                return PlayerPagerKt.f((f0_2) first, (List) second, pagerConfig, pageFlags, composer, changed);
            case 2:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                LifecycleScreens.observeLifecycle(first, (x_2) second, (st.k_2) third, composer, changed);
                return unit;
            case 3:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                LifecycleScreens.observeLifecycleScope((x_2) first, (b6.i_2) second, (st.k_2) third, composer, changed);
                return unit;
            case 4:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                ArrayList batchItems = BatchDownloadActivity.items;
                changed = o1.b_2.A(flags | 1);
                ((BatchDownloadActivity) second).batchContent((r_2) first, (BatchViewModel) third, composer, changed);
                return unit;
            // Passes A(1) as changed and the stored flags as the final count argument, so flags
            // never reaches A in this branch.
            case 5:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(1);
                st.k_2 onChange = (st.k_2) third;
                int count = this.flags;
                f0.f_2.b((r_2) first, (f0.c_2) second, onChange, composer, changed, count);
                return unit;
            case 6:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                w1.b_2 itemContent = (w1.b_2) third;
                f0.f_2.a((f0.c_2) second, (r_2) first, itemContent, composer, changed);
                return unit;
            case 7:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                a2.e_2 alignment = (a2.e_2) second;
                w1.b_2 boxContent = (w1.b_2) third;
                a.a_2.g((o_2) first, alignment, boxContent, composer, changed);
                return unit;
            case 8:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                SearchScreens.keywordContent((r_2) first, (MainViewModel) second, (String) third, composer, changed);
                return unit;
            case 9:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                n_2 onPro = (n_2) second;
                MainViewModel viewModel = (MainViewModel) third;
                BillingClientManager.proSection((st.a_2) first, onPro, viewModel, composer, changed);
                return unit;
            case 10:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                BillingClientManager.detectRow((DetectInfo) second, (r_2) first, (st.a_2) third, composer, changed);
                return unit;
            // Reads the fields directly rather than the locals; the index comes from flags and
            // changed from A(1).
            case 11:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(1);
                w_2 itemProvider = (w_2) first;
                int index = this.flags;
                Object pinnedItems = this.third;
                b0_2.d(itemProvider, this.second, index, pinnedItems, composer, changed);
                return unit;
            case 12:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                w1.b_2 holderContent = (w1.b_2) third;
                ((r0_2) first).e(second, holderContent, composer, changed);
                return unit;
            case 13:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                a9.g_2.n((String) first, (m2.b_2) second, (st.a_2) third, composer, changed);
                return unit;
            case 14:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                QualityPicker.qualityOptions((HashSet) first, (DetectResult) second, (n_2) third, composer, changed);
                return unit;
            case 15:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                ((g2_2) first).b((Object[]) second, (st.k_2) third, composer, changed);
                return unit;
            // Applies A to flags first and sets the low bit afterwards, so with flags 4 the result
            // is A(4) | 1 rather than A(5) as in the other branches.
            case 16:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags) | 1;
                ((w1.b_2) third).e(first, second, composer, changed);
                return unit;
            case 17:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                w1.b_2 stateContent = (w1.b_2) third;
                ((x1.c_2) first).e(second, stateContent, composer, changed);
                return unit;
            // First is cast to w0.g_2, the interface that ChannelHolder implements, and second to
            // PlayerHost.
            case 18:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                m.c((w0.g_2) first, (PlayerHost) second, (st.a_2) third, composer, changed);
                return unit;
            // Calls optionRow on the stored activity, using flags as the option index and A(1) as
            // changed.
            case 19:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                int stable = SubsManagementActivity.$stable;
                changed = o1.b_2.A(1);
                int optionIndex = this.flags;
                st.a_2 onClick = (st.a_2) third;
                ((SubsManagementActivity) first).optionRow((m2.b_2) second, optionIndex, onClick, composer, changed);
                return unit;
            case 20:
                composer = (o1.n_2) p2;
                ((Integer) p3).getClass();
                changed = o1.b_2.A(flags | 1);
                CountDownLabel.countDownText((String) first, (CountDownConfig) second, (j0_2) third, composer, changed);
                return unit;
            case 21:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                ComposeUiHelpers.vipActions((VipViewModel2) first, (st.a_2) second, (st.a_2) third, composer, changed);
                return unit;
            case 22:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                ComposeUiHelpers.vipTitle((VipViewModel2) second, (r_2) first, (String) third, composer, changed);
                return unit;
            // Reached by variant 23 from its fixed constructor and by any variant outside 0
            // through 22.
            default:
                composer = (o1.n_2) p2;
                ((Integer) p3).intValue();
                changed = o1.b_2.A(flags | 1);
                ComposeUiHelpers.purchaseList((VipViewModel2) second, (List) third, (r_2) first, composer, changed);
                return unit;
        }
    }
}

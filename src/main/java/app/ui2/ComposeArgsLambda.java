/*
 * Holds four untyped arguments and a callback and, when called with a Composer, forwards them to
 * one of three composables chosen by variant. The meaning of first to fourth differs per variant,
 * so invoke casts each to the type its target expects. A value stored with the wrong type for its
 * variant makes the cast throw ClassCastException when invoke runs, not when the object is built.
 */
package app.ui2;

import app.player.PostListViewModel;
import app.posts.PostListScreens;
import app.util.CommonUtils;
import ct.Function;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function1;
import st.Function2;

public final class ComposeArgsLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function callback;

    public ComposeArgsLambda(final Object first, final Object second, final Object third, final Object fourth,
            final Function callback, final int changed, final int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            case 0: {
                final Composer composer = (Composer) o;
                // Variant 0 treats all four values as strings and the callback as a Function1, and
                // passes 1 through o1.b_2.A.
                final int flags = o1.b_2.A(1);
                final String fourth = (String) this.fourth;
                final Function1 callback = (Function1) this.callback;
                CommonUtils.showOfferContent((String) first, (String) second, (String) third, fourth, callback, composer, flags);
                return Unit.a;
            }
            case 1: {
                final Composer composer = (Composer) o;
                // Variant 1 casts first to a2.r_2, second to PostListViewModel and the rest to
                // Function0, and gives 65 to o1.b_2.A.
                final int flags = o1.b_2.A(65);
                final Function0 fourth = (Function0) this.fourth;
                final Function0 callback = (Function0) this.callback;
                PostListScreens.showPostList((a2.r_2) first, (PostListViewModel) second, (Function0) third, fourth,
                        callback, composer, flags);
                return Unit.a;
            }
            default: {
                final Composer composer = (Composer) o;
                // Any variant other than 0 or 1 takes this path, passing first as a2.r_2 and the
                // others as Function0 to com.bumptech.glide.c_2.w.
                final int flags = o1.b_2.A(1);
                final Function0 fourth = (Function0) this.fourth;
                final Function0 callback = (Function0) this.callback;
                com.bumptech.glide.c_2.w((a2.r_2) first, (Function0) second, (Function0) third, fourth, callback,
                        composer, flags);
                return Unit.a;
            }
        }
    }
}

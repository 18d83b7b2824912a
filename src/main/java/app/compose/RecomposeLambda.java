/*
 * Both variants re-enter renderContent on the captured controller with the captured content. They
 * pass A(7) as changed, so the variant's value matters only to the switch.
 */
package app.compose;

import ct.c0_2;

import st.a_2;
import st.n_2;

// Restarts PlayerController.renderContent when its recompose scope is invalidated.
public final class RecomposeLambda implements n_2 {
    public final int variant;
    public final PlayerController controller;
    public final a_2 content;

    /**
     * The changed argument is not kept; invoke always derives the changed flags from the constant
     * 7 instead.
     */
    public RecomposeLambda(PlayerController controller, a_2 content, int changed, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = variant;
        o1.n_2 composer = (o1.n_2) p1;
        ((Integer) p2).getClass();
        // Variant 0 comes from renderContent's no-holder return and variant 1 from its normal end;
        // both branches make the same call.
        switch (i) {
            case 0:
                int changed = o1.b_2.A(7);
                PlayerController target = this.controller;
                a_2 block = this.content;
                target.renderContent(block, composer, changed);
                return c0_2.a;
            default:
                int changed2 = o1.b_2.A(7);
                PlayerController target2 = this.controller;
                a_2 block2 = this.content;
                target2.renderContent(block2, composer, changed2);
                return c0_2.a;
        }
    }
}

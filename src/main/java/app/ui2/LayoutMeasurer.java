/*
 * Measures a list of children under incoming constraints and returns the result of measureScope.t,
 * given a size unpacked from a long and a placement object. Modes 0 to 13 share one path: c4.q_2.f
 * measures with a fresh map, and PlaceChildrenAction, tagged with the mode, is handed on for
 * placement. Any other mode drives a constraint solver directly. It writes width and height
 * constraints into the state held by the c4.r_2 target, measures the children again when the
 * c4.k_2 scope asks for it, solves, and reads the size back from the root node. Both paths read
 * state before measuring and intrinsicState after.
 */
package app.ui2;

import app.promo.banner.n3_2;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The runtime type of target depends on mode: modes 0 to 13 cast it to c4.q_2 and every other mode
 * casts it to c4.r_2. A mismatch fails with ClassCastException at measure time.
 */
public final class LayoutMeasurer implements x2.p0_2 {
    public final int mode;
    public final o1.c1_2 state;
    public final Object target;
    /**
     * This field is a different object from the measureScope parameter of b, which shadows the
     * name there, so the field is always reached as this.measureScope.
     */
    public final c4.k_2 measureScope;
    public final o1.c1_2 intrinsicState;

    public LayoutMeasurer(o1.c1_2 state, Object target, c4.k_2 measureScope, o1.c1_2 intrinsicState, int mode) {
        this.mode = mode;
        this.state = state;
        this.target = target;
        this.measureScope = measureScope;
        this.intrinsicState = intrinsicState;
    }

    @Override
    public final x2.q0_2 b(x2.r0_2 measureScope, List list, long j10) {
        // Cases 0 to 13 differ only in the integer passed as PlaceChildrenAction's last argument.
        switch (this.mode) {
            case 0: {
                // A new map is created for each pass and shared between f and PlaceChildrenAction,
                // so both see the same instance for this pass only.
                LinkedHashMap map = new LinkedHashMap();
                // The returned value is discarded, so only the call itself matters; it happens
                // before measuring, as the intrinsicState read happens after.
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                // The result is treated as two ints packed into one long: the high half is passed
                // first to t and the low half second.
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 0);
                // For a size of (200L << 32) | 100, shifting right by 32 gives 200 and masking
                // with 4294967295L keeps the low 32 bits, giving 100. dt.z_2.a fills the third
                // argument.
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            // Same as mode 0, except that PlaceChildrenAction receives 1.
            case 1: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 1);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 2: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 2);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 3: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 3);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 4: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 4);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 5: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 5);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 6: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 6);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 7: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 7);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 8: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 8);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 9: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 9);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 10: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 10);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 11: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 11);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 12: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 12);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            case 13: {
                LinkedHashMap map = new LinkedHashMap();
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                long size = ((c4.q_2) this.target).f(j10, layoutDirection, this.measureScope, list, map);
                this.intrinsicState.getValue();
                PlaceChildrenAction placement = new PlaceChildrenAction((c4.q_2) this.target, list, map, 13);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, placement);
            }
            // Any mode outside 0 to 13, including a negative one, takes this solver path.
            default: {
                this.state.getValue();
                w3.m layoutDirection = measureScope.getLayoutDirection();
                c4.r_2 layoutState = (c4.r_2) this.target;
                long size;
                // With no children the size comes straight from w3.a_2.j and w3.a_2.i, the same
                // calls that supply the minWidth and minHeight locals below, and the solver is not
                // touched.
                if (list.isEmpty()) {
                    size = com.bumptech.glide.d_2.l(w3.a_2.j(j10), w3.a_2.i(j10));
                } else {
                    // Solve the constraint system directly against the incoming constraints
                    h4.f_2 constraintValue;
                    // When w3.a_2.f returns true, the width constraint is built by h4.f_2.b from
                    // w3.a_2.h. Otherwise h4.f_2.d() is used, and its field a takes minWidth
                    // unless that value is negative, in which case a is left as created.
                    if (w3.a_2.f(j10)) {
                        constraintValue = h4.f_2.b(w3.a_2.h(j10));
                    } else {
                        constraintValue = h4.f_2.d();
                        int minWidth = w3.a_2.j(j10);
                        if (minWidth >= 0) {
                            constraintValue.a = minWidth;
                        }
                    }
                    c4.s_2 solverState = layoutState.e;
                    solverState.f.e0 = constraintValue;
                    h4.f_2 constraintValue2;
                    // The height side mirrors the width side, with e, g and i in place of f, h and
                    // j.
                    if (w3.a_2.e(j10)) {
                        constraintValue2 = h4.f_2.b(w3.a_2.g(j10));
                    } else {
                        constraintValue2 = h4.f_2.d();
                        int minHeight = w3.a_2.i(j10);
                        if (minHeight >= 0) {
                            constraintValue2.a = minHeight;
                        }
                    }
                    h4.b_2 constraintSystem = solverState.f;
                    constraintSystem.f0 = constraintValue2;
                    k4.h_2 node = layoutState.a;
                    // Axis 0 takes the width constraint and axis 1 the height one; e0 and f0 must
                    // both be assigned before these two calls read them.
                    constraintSystem.e0.a(node, 0);
                    constraintSystem.f0.a(node, 1);
                    solverState.l_2 = j10;
                    // True for any direction other than Rtl.
                    solverState.b = layoutDirection != w3.m.Rtl;
                    // The three collections on layoutState are emptied before this pass, so
                    // nothing from an earlier measurement remains in them.
                    layoutState.b.clear();
                    layoutState.c.clear();
                    layoutState.d.clear();
                    c4.k_2 measurerState = this.measureScope;
                    // When a(list) returns true, the children are measured again. solverState.h()
                    // runs, measurerState.f is emptied, measureBlock runs through
                    // measurerState.c.c, d is set to false, then up.b_2.N runs over the list and
                    // solverState.a(node) is called last. Otherwise only up.b_2.N runs.
                    if (measurerState.a(list)) {
                        solverState.h();
                        measurerState.f.clear();
                        ct.c0_2 unit = ct.c0_2.a;
                        // The trailing 1 selects among n3_2's behaviors; the block captures the
                        // list and both states.
                        n3_2 measureBlock = new n3_2(list, measurerState, solverState, 1);
                        measurerState.c.c(unit, measurerState.e, measureBlock);
                        measurerState.d = false;
                        up.b_2.N(solverState, list);
                        solverState.a(node);
                    } else {
                        up.b_2.N(solverState, list);
                    }
                    // The node is sized from w3.a_2.h and w3.a_2.g, the same calls used for the
                    // fixed width and height constraints above.
                    node.S(w3.a_2.h(j10));
                    node.N(w3.a_2.g(j10));
                    node.s0.B(node);
                    // E0 must be assigned before a0, which receives it as its first argument.
                    // d4.c_2.q is a static field set from node.c0(512), so its value is not tied
                    // to this node.
                    node.E0 = 257;
                    d4.c_2.q = node.c0(512);
                    node.a0(node.E0, 0, 0, 0, 0, 0, 0);
                    // The solved size is read from node.r() and node.l(), packed by
                    // com.bumptech.glide.d_2.l, and unpacked below just as in modes 0 to 13.
                    size = com.bumptech.glide.d_2.l(node.r(), node.l());
                }
                this.intrinsicState.getValue();
                // Placement here uses a3.b1_2 with tag 13 over layoutState and the list, not
                // PlaceChildrenAction, so no map is involved.
                a3.b1_2 layoutLambda = new a3.b1_2(13, layoutState, list);
                return measureScope.t((int) (size >> 32), (int) (size & 4294967295L), dt.z_2.a, layoutLambda);
            }
        }
    }
}

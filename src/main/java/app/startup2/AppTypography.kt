/*
 * Holds thirteen named text styles, all built when the object is created by the same nested
 * k2_2.a(k3.n0_2.a(...)) call. They differ only in their numeric arguments and in the o3.l member
 * passed. Hand-written equals, hashCode and toString each cover all thirteen fields.
 * ProviderFactory case 4 creates a new instance on every invoke.
 */
package app.startup2

import com.bumptech.glide.e_2
import com.tradplus.ads.common.serialization.parser.deserializer.a_2

public class AppTypography() {
    /**
     * Each style passes two plain numbers through e_2.J (here 96 and 112), one o3.l member and one
     * spacing-like value. Fractional values such as -1.5 go through e_2.I, while whole values,
     * including the 0 in h3 and h5, go through e_2.J. The trailing 16646009 is the same for every
     * field.
     */
    val h1: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(96), o3.l.g, null,
        e_2.I(-1.5), e_2.J(112), null, null, 16646009))
    val h2: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(60), o3.l.g, null,
        e_2.I(-0.5), e_2.J(72), null, null, 16646009))
    val h3: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(48), o3.l.h, null,
        e_2.J(0), e_2.J(56), null, null, 16646009))
    val h4: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(34), o3.l.h, null,
        e_2.I(0.25), e_2.J(36), null, null, 16646009))
    val h5: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(24), o3.l.h, null,
        e_2.J(0), e_2.J(24), null, null, 16646009))
    val h6: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(20), o3.l.i, null,
        e_2.I(0.15), e_2.J(24), null, null, 16646009))
    val subtitle1: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(16), o3.l.h, null,
        e_2.I(0.15), e_2.J(24), null, null, 16646009))
    val subtitle2: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(14), o3.l.i, null,
        e_2.I(0.1), e_2.J(24), null, null, 16646009))
    val body1: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(16), o3.l.h, null,
        e_2.I(0.5), e_2.J(24), null, null, 16646009))
    val body2: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(14), o3.l.h, null,
        e_2.I(0.25), e_2.J(20), null, null, 16646009))
    val button: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(14), o3.l.i, null,
        e_2.I(1.25), e_2.J(16), null, null, 16646009))
    val caption: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(12), o3.l.h, null,
        e_2.I(0.4), e_2.J(16), null, null, 16646009))
    val overline: k3.n0_2 = k2_2.a(k3.n0_2.a(k2_2.a, 0L, e_2.J(10), o3.l.h, null,
        e_2.I(1.5), e_2.J(16), null, null, 16646009))

    /**
     * Fields are compared in declaration order and the first mismatch returns false, so all
     * thirteen must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTypography) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false
        if (h3 != other.h3) return false
        if (h4 != other.h4) return false
        if (h5 != other.h5) return false
        if (h6 != other.h6) return false
        if (subtitle1 != other.subtitle1) return false
        if (subtitle2 != other.subtitle2) return false
        if (body1 != other.body1) return false
        if (body2 != other.body2) return false
        if (button != other.button) return false
        if (caption != other.caption) return false
        if (overline != other.overline) return false
        return true
    }

    /**
     * Starts from h1.hashCode() times 31 and passes the running value through a_2.c once per field
     * from h2 to caption, each time with 31. The hash of overline is added at the end without that
     * step.
     */
    override fun hashCode(): Int {
        val c = a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(a_2.c(h1.hashCode()
            * 31, 31, h2), 31, h3), 31, h4), 31, h5), 31, h6), 31, subtitle1), 31, subtitle2), 31, body1),
            31, body2), 31, button), 31, caption)
        return overline.hashCode() + c
    }

    /**
     * Labels the output Typography and lists every field in declaration order.
     */
    override fun toString(): String {
        return "Typography(h1=$h1, h2=$h2, h3=$h3, h4=$h4, h5=$h5, h6=$h6" +
            ", subtitle1=$subtitle1, subtitle2=$subtitle2, body1=$body1, body2=$body2, button=$button" +
            ", caption=$caption, overline=$overline)"
    }
}

package app.galdelix

// Links three anchors to the parent, then sets a "spread" and a "wrap" dimension.
@JvmField
val SpreadConstraints: (c4.c_2) -> Unit = {
    scope: c4.c_2 ->

    val parent = scope.c
    d1.l0_2.F0(scope.d, parent.c, 0.0f, 6)
    d1.l0_2.F0(scope.f, parent.e, 0.0f, 6)
    v7.t_2.w(scope.g, parent.f, 0.0f, 6)

    scope.c(c4.m(null, "spread"))
    scope.b(c4.m(null, "wrap"))
}

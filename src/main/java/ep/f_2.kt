package ep

/**
 * A merged function of the compiled build, made with its kind (LazyValueFactory 26 makes kind 15
 * for the consent setup, jc.j_2.f). No file of the tree holds its body, so it keeps only its kind.
 */
class f_2(val kind: Int)

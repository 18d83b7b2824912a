package ct

/** kotlin.Lazy under the name the compiled code gives it. */
typealias h_2<T> = Lazy<T>

package o0

/** Provides the value it was made with (kind 12: the parse request interceptor, for the image loader). */
class ProviderAdapter(val value: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = value
}

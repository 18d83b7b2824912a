package app.jsbridge

class ErrorMessageSupplier(
    private val args: Array<Any?>,
    private val kind: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> "Invalid fetch2 args number:${args.size}"
        1 -> "Invalid fetch args number:${args.size}"
        2 -> "Invalid jwtGenerator args number:${args.size}"
        3 -> args.joinToString("--")
        4 -> args.joinToString("--")
        5 -> "Invalid xmlToJson args number:${args.size}"
        else -> args.contentToString()
    }
}

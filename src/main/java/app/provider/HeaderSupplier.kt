package app.provider

/** Supplies the parse requests' headers from the lambda App hands it (ParseLambdas 4). */
class HeaderSupplier(val lambda: () -> Any?) {

    @Suppress("UNCHECKED_CAST")
    fun headers(): Map<String, String> = lambda() as? Map<String, String> ?: emptyMap()
}

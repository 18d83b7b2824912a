package za

/** The image placeholders App registers. */
object PlaceholderRegistry {

    val configs: MutableList<PlaceholderConfig> = mutableListOf()
}

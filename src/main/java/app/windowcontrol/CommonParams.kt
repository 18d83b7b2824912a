package app.windowcontrol

/** The parameters common to every request and the current user id, as App hands them over. */
object CommonParams {

    val params: MutableMap<String, Any?> = mutableMapOf()

    var userId: String? = null
}

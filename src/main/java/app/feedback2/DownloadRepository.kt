package app.feedback2

/**
 * The answers of one survey form, as the form's field names and values; SaveMapJob posts them to
 * the form's url. kind is the form family the answers come from (1 for the download and purchase
 * surveys).
 */
class DownloadRepository(private val fields: Map<String, String>, val kind: Int) {

    /** A copy of the fields in their given order, sent with the form's request. */
    fun getHeaders(): LinkedHashMap<String, String> = LinkedHashMap(fields)
}

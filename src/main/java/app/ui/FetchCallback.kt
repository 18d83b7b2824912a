package app.ui

import app.batch2.PhotoRepository
import org.json.JSONObject

/**
 * The page parser PhotoRepository.fetchPhotosPage hands each page's "pageItems" JSON to. Kinds 27
 * (the next page of the batch list) and 28 (the rest of the first page) both read a photos page.
 */
class FetchCallback(private val kind: Int) : (String) -> Any? {

    override fun invoke(pageItems: String): Any? = when (kind) {
        27, 28 -> PhotoRepository.parsePhotoPage(JSONObject(pageItems))
        else -> throw IllegalArgumentException("kind $kind")
    }
}

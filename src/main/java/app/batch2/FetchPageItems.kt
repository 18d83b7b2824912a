package app.batch2

import android.text.TextUtils
import app.config.LogMessage as UrlLogMessage
import app.download.state.PageResponse
import app.download.state.VideoPageData
import org.json.JSONObject

/**
 * Resolves the current user, loads that user's photos page and turns its "pageItems"
 * JSON block into a page result.
 */
internal class FetchPageItems(private val owner: PhotoSyncManager) {

    /**
     * Returns null only when the page was fetched and parsed but held no "pageItems" block; every
     * other failure returns an empty result for the user.
     */
    suspend operator fun invoke(): PageResponse<VideoPageData>? {
        // 1) Resolve the requested user and remember it as current when found
        val fresh = owner.resolveUser()
        // Only a found user replaces currentUser; otherwise the name of the previous currentUser
        // is used below.
        if (fresh != null) owner.currentUser = fresh
        val userName = fresh?.userName ?: owner.currentUser.userName

        // 2) Decide page URL
        val cached = PhotoRepository.profileCache.values.firstOrNull { it.userName == userName }
        val base = "https://www.facebook.com/afamilyvccorp/photos"
        val url =
            if (cached != null && TextUtils.isDigitsOnly(userName) && cached.userProfileUrl.contains("/")) {
                cached.userProfileUrl + "?sk=photos"
            } else {
                base.replace("afamilyvccorp", userName)
            }

        // 3) Build request with logging
        val request = PhotoRepository.buildRequest(url)
        PhotoRepository.logger.log(UrlLogMessage(url, 6))

        // 4) Execute safely
        val response = runCatching { PhotoRepository.executeRequest(request) }.getOrNull()
        if (response?.isSuccessful != true) {
            response?.close()
            return PhotoRepository.emptyResult(userName)
        }

        // 5) Read body for both cache extraction and page parsing
        val body = response.body?.string()
        val parsed = PhotoRepository.parserState.find(body ?: "")

        // 6) Cache the page owner for this user if it is not cached yet
        if (PhotoRepository.userCache[userName] == null) {
            val user = PhotoRepository.extractSectionsJson(body ?: "")
            if (!user.isNullOrEmpty()) {
                PhotoRepository.parseTimelineNav(user)?.let { PhotoRepository.userCache[userName] = it }
            }
        }

        if (parsed != null) {
            // At least 2 groups expected (the second holds the photos JSON)
            if (parsed.groupValues.size <= 1) return PhotoRepository.emptyResult(userName)
            val chunk = parsed.groupValues.getOrNull(1)
                ?: return PhotoRepository.emptyResult(userName)

            // 7) Extract JSON block and parse
            val pattern = Regex("\"pageItems\":\\s*\\{.*?\\}\\}", RegexOption.DOT_MATCHES_ALL)
            val match = pattern.find(chunk)
            if (match != null) {
                // The match starts at the "pageItems" key, so braces are added around it to make a
                // parseable JSON object.
                val jsonStr = "{${match.value}}"
                val json = runCatching { JSONObject(jsonStr) }.getOrNull()
                    ?: return PhotoRepository.emptyResult(userName)
                return PhotoRepository.parsePhotoPage(json.optJSONObject("pageItems"))
            } else {
                println("No pageItems found in the JSON.")
                return null
            }
        } else {
            println("No match found.")
        }
        return PhotoRepository.emptyResult(userName)
    }
}

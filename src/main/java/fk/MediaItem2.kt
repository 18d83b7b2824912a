package fk

/**
 * One media file found in a tweet. A photo carries its image in url; a video carries the playable
 * file in videoUrl and its poster image in url. Sizes are 0 when the tweet does not give them.
 */
class MediaItem2 {
    var url: String? = null
    var videoUrl: String? = null
    var width: Int = 0
    var height: Int = 0

    /** "photo" or "video". */
    var type: String? = null
    var durationSeconds: Int = 0
}

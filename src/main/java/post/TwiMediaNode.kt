package post

/** One media file of a TwiPostData: "PHOTO" or a video type, its addresses and its size. */
class TwiMediaNode {
    var type: String = "PHOTO"
    var videoUrl: String? = null
    var displayUrl: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Int = 0
}

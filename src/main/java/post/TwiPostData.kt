package post

/** A post found by a JS spider: its text, its author and its media. */
class TwiPostData {
    var desc: String? = null
    var userProfile: TwiUserProfile? = null
    var mediaNodes: List<TwiMediaNode> = emptyList()
    var source: String? = null
}

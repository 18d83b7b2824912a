package post

/** The author of a TwiPostData. */
class TwiUserProfile(val kind: Int) {
    var name: String? = null
    var screenName: String? = null
}

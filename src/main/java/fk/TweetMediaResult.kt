package fk

/**
 * What TweetParser.fetchTweetMedia found in a tweet: its author, its media files and its text.
 */
class TweetMediaResult {
    var user: UserInfo? = null
    var items: List<MediaItem2> = emptyList()
    var text: String? = null
}

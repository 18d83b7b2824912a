package fk

/**
 * Author of a tweet as TweetParser reads it: display name and avatar address.
 */
class UserInfo {
    var name: String? = null
    var profileImageUrl: String? = null
}

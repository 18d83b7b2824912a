package app.download.state

/**
 * A profile of the batch-download module, stored in the batch_user_info table (see
 * UserInfoOpenDelegate for its columns). id is assigned by the database; userFbDtsg is the
 * session token read with the profile and is not a column.
 */
data class UserInfo(
    @JvmField val id: Long = 0,
    @JvmField val userProfileUrl: String,
    @JvmField val userName: String,
    @JvmField val userIcon: String,
    @JvmField val nickName: String? = null,
    @JvmField val userId: String,
    @JvmField val userFbDtsg: String = ""
)

package app.download.state

/**
 * Data access of the batch_user_info table; ItemRepository is the implementation that
 * UserInfoDatabase_Impl hands out.
 */
interface UserInfoDao {
    /** Every stored profile, newest first. */
    fun loadItems(): List<*>

    /** Stores the profile; a stored profile with the same id is replaced. */
    fun insert(userInfo: UserInfo)
}

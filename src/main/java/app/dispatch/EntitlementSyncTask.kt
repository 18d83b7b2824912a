package app.dispatch

/**
 * The ad platform start's test of which ad units load once the SDK is up (kind 29, handed to the
 * platform manager's ParserTask with each unit's info): every unit does.
 */
class EntitlementSyncTask(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(info: Any?): Boolean = true
}

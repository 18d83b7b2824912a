package app.batch2

import app.download.state.UserInfo
import app.provider.ValueFactory
import app.util3.TaggedLogger
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail as EntitlementDataDto

// The second list comes first in the merged result.
suspend fun mergeLists(list1: ArrayList<UserInfo>, list2: ArrayList<UserInfo>): List<UserInfo> {
    return list2 + list1
}

suspend fun reportError(throwable: Throwable, description: FunctionDescription) {
    // The handler is cast, so a non-null handler of another type throws. A null handler logs
    // nothing.
    val tag = description.errorHandler as TaggedLogger?
    tag?.logError(throwable, ValueFactory(3))
}

// Falls back to the first item when no id matches.
suspend fun findById(list: List<HistoryItem>, targetId: String): HistoryItem? {
    // An empty list gives null.
    return list.find { it.id == targetId } ?: list.firstOrNull()
}

// buildPreferenceState (DataStore's SharedPreferencesMigration internals, reached only from library
// code) is cut.

/**
 * A null entitlement gives null. Otherwise the list is replaced; a null list leaves it empty.
 */
suspend fun refreshWrapper(entitlement: EntitlementDataWrapper?, list: List<EntitlementDataDto>?): EntitlementDataWrapper? =
    entitlement?.copy(list = list.orEmpty())

package app.batch3

/** An item that AppHelpers.groupAndShuffle orders by [groupId] and shuffles within its group. */
interface GroupedItem {
    val groupId: Int
}

package tree

/**
 * The tree that AppHelpers.combineAll / normalizeTree rebuild: a node holds its [items] in order
 * and its [children], the branches that follow it.
 */
data class TreeNode(val items: List<TreeItem>, val children: List<TreeNode>)

/** One item of a [TreeNode]. */
interface TreeItem

/** A leaf item: normalisation hands leaves down to the tails of the tree. */
interface TreeLeaf : TreeItem

/** A group item: neighbouring groups are joined into one whose [members] come in order. */
data class TreeGroup(val members: List<TreeItem>) : TreeItem

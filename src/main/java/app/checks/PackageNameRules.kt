package app.checks

/**
 * Package names that are not looked up a second time when the first lookup fails: blank names.
 */
object PackageNameRules {
    fun isExcluded(packageName: String): Boolean = packageName.isBlank()
}

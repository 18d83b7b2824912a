/*
 * Builds the displayed VIP product list. Product ids come from the splash config when
 * logSplashEvent returns true, otherwise from the remote normal VIP config. Each id is matched to
 * a supplied package, the effective selected index is stored in the view model, and only the row
 * at that index is marked selected.
 */
package app.actions

import app.batch3.AppHelpers
import app.products.PackageBean
import app.services2.ServiceLocator

class VipProductListBuilder(private val viewModel: VipViewModel2) {

    fun build(
        packages: List<PackageBean>,
        selectedIndex: Int,
        isYearlySelected: Boolean,
        weeklyPackage: PackageBean?
    ): List<PackageBean> {
        val productIds = if (viewModel.logSplashEvent()) {
            AppHelpers.getSplashProductConfig().productList
        } else {
            ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList
        }

        // Follows the configured product order; configured products without a package are skipped
        val list = if (productIds != null) {
            productIds.mapNotNull { item ->
                packages.firstOrNull { it.productId == item.productId }
            }
        } else {
            emptyList()
        }

        // A negative index selects the last product
        val actualSelectedIndex = if (selectedIndex >= 0) selectedIndex else list.size - 1
        // An empty list with a negative index stores -1, so no row is selected.
        viewModel.selectedIndex.value = actualSelectedIndex

        return list.mapIndexed { index, packageBean ->
            val highlightWeekly = packageBean.product.details.isYearly && isYearlySelected
            // When yearly is selected and a weekly package is given, each yearly row is replaced
            // by that weekly package, but isSelected still follows this row's index.
            val shownPackage = if (highlightWeekly && weeklyPackage != null) {
                weeklyPackage
            } else {
                packageBean
            }
            shownPackage.copy(
                isSelected = index == actualSelectedIndex
            )
        }
    }
}

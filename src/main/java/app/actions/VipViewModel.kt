package app.actions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the VIP upgrade screen.
 */
class VipViewModel : ViewModel() {
    /**
     * The product id of the upgrade plan the screen offers; null until the screen sets one. The
     * continue click buys it and logs it as product_id.
     */
    val configFlow = MutableStateFlow<String?>(null)
}

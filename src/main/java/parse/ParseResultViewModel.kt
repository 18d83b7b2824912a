package parse

import androidx.lifecycle.ViewModel
import app.billing2.VipBillingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the parse result sheet: the user's paid state and the banner ad to show (none until an
 * ad is loaded; the ad SDK is a stand-in).
 */
class ParseResultViewModel : ViewModel() {
    val isVip: StateFlow<Boolean> = VipBillingManager.vipState

    val bannerAd: MutableStateFlow<Any?> = MutableStateFlow(null)
}

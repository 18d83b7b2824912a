/*
 * Holds the VIP screen's fixed resource lists and builds its reactive state from entitlements and
 * product details. Product details feed productList and purchaseState, and productList feeds
 * splashPageState. productList, selectedIndex, isPurchasing and splashPageState are combined into
 * vipStatus, which is rebuilt by VipProductListBuilder on every change. vipStatus feeds
 * priceState, and init starts one more mapping over priceState. Every derived flow is shared in
 * viewModelScope with the same started policy, so all of them end when the view model is cleared.
 */
package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.VipBillingManager
import app.countdown.MemberFeature
import app.coroutines.FlowSharing as SharingDefaults
import app.products.PackageBean
import app.products.ProductFlowMapper
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import lanrimex.twitter.videoindir.savegif.twdown.R

class VipViewModel2 : ViewModel() {

    var startTime = 0L

    val memberFeaturesShort = listOf(
        MemberFeature(R.string.no_ad_interruptions),
        MemberFeature(R.string.text_member_feature_automatic),
        MemberFeature(R.string.unlock_all_features),
    )

    val memberFeaturesFull = listOf(
        MemberFeature(R.string.text_member_feature_ad),
        MemberFeature(R.string.text_member_feature_fast),
        MemberFeature(R.string.text_member_feature_automatic),
        MemberFeature(R.string.text_member_feature_unlimited),
        MemberFeature(R.string.text_member_feature_service),
    )

    /**
     * Built as a mutable list so the batch-download entry can be inserted: it holds six items when
     * needBatchCard is true and five otherwise.
     */
    val benefits = arrayListOf(
        MemberFeature(R.string.benefit_v1_speed),
        MemberFeature(R.string.benefit_v1_ad_free),
        MemberFeature(R.string.benefit_v1_automatic),
        MemberFeature(R.string.benefit_v1_theme),
        MemberFeature(R.string.benefit_v1_priority),
    ).apply {
        // Batch download is listed second only when the feature is enabled
        if (ServiceLocator.getAppRes().buildConfig.needBatchCard) {
            // Inserting at index 1 keeps speed first and moves ad-free and each later item down
            // one place.
            add(1, MemberFeature(R.string.batch_download_unlitmite))
        }
    }

    val isLoading = MutableStateFlow(false)

    val vipCards = listOf(
        MemberFeature(
            nameRes = R.string.text_member_feature_ad,
            svgRes = R.drawable.ic_vip_no_ad,
            pngRes = R.drawable.ic_vip_no_ad_big
        ),
        MemberFeature(
            nameRes = R.string.text_member_feature_service,
            svgRes = R.drawable.ic_vip_customer_service,
            pngRes = R.drawable.ic_vip_customer_service_big
        )
    )

    /**
     * Each triple holds the avatar drawable, the commenter name string and the comment text
     * string, in that order.
     */
    val userComments = listOf(
        Triple(
            R.drawable.ic_comment_user_avatar_1,
            R.string.user_comment_name_1,
            R.string.user_comment_sample_1
        ),
        Triple(
            R.drawable.ic_comment_user_avatar_2,
            R.string.user_comment_name_2,
            R.string.user_comment_sample_2
        ),
        Triple(
            R.drawable.ic_comment_user_avatar_3,
            R.string.user_comment_name_3,
            R.string.user_comment_sample_3
        ),
    )

    /**
     * The order differs from userComments: title string, description string, then picture
     * drawable.
     */
    val endorsements: List<Triple<Int, Int, Int>> = listOf(
        Triple(
            R.string.endorsement_title_1,
            R.string.endorsement_desc_1,
            R.drawable.ic_endorsement_pic_1
        ),
        Triple(
            R.string.endorsement_title_2,
            R.string.endorsement_desc_2,
            R.drawable.ic_endorsement_pic_2
        ),
        Triple(
            R.string.endorsement_title_3,
            R.string.endorsement_desc_3,
            R.drawable.ic_endorsement_pic_3
        ),
    )

    /**
     * The icon comes first and the label second; unlike benefits, the batch-download row is always
     * present here.
     */
    val benefitItems = listOf(
        Pair(R.drawable.ic_benefit_ad_free, R.string.benefit_v1_ad_free),
        Pair(
            R.drawable.ic_vip_batch_download,
            R.string.text_member_feature_batch_download
        ),
        Pair(R.drawable.ic_benefit_fast_download, R.string.benefit_v1_speed),
        Pair(R.drawable.ic_benefit_auto_download, R.string.benefit_v1_automatic),
        Pair(R.drawable.ic_benefit_vip_themes, R.string.benefit_v1_theme),
        Pair(R.drawable.ic_benefit_custom_service, R.string.benefit_v1_priority),
    )

    /**
     * Starts empty; logSplashEvent passes it as the first argument of its log call.
     */
    var source = ""

    /**
     * Seeded with currentEntitlements() so readers have a value before the entitlements flow first
     * emits.
     */
    val uiState = PurchaseFacade.getEntitlementsFlow()
        .stateIn(viewModelScope, SharingDefaults.started, VipBillingManager.currentEntitlements())
    val isPurchasing = MutableStateFlow(false)
    /**
     * Starts at -1, which is not a valid list index, and is one of the inputs combined into
     * vipStatus.
     */
    val selectedIndex = MutableStateFlow(-1)
    /**
     * Private; other code reaches it only through splashPageState and vipStatus. It starts as an
     * empty list.
     */
    private val productList = ProductFlowMapper<List<PackageBean>>(PurchaseFacade.getProductDetailsFlow(), 3)
        .stateIn(viewModelScope, SharingDefaults.started, emptyList())
    val purchaseState = ProductFlowMapper<PackageBean?>(PurchaseFacade.getProductDetailsFlow(), 4)
        .stateIn(viewModelScope, SharingDefaults.started, null)

    /**
     * It must be declared after productList, because initializers run top to bottom and an earlier
     * read would find the field uninitialized.
     */
    val splashPageState = VipFlowMapper<PackageBean?>(productList, 0)
        .stateIn(viewModelScope, SharingDefaults.started, null)

    /**
     * All four inputs are StateFlows, so combine builds the first list as soon as it is collected.
     * A new VipProductListBuilder is made for each emission.
     */
    val vipStatus = combine(
        productList,
        selectedIndex,
        isPurchasing,
        splashPageState
    ) { products, index, purchasing, splashPage ->
        VipProductListBuilder(this).build(products, index, purchasing, splashPage)
    }.stateIn(viewModelScope, SharingDefaults.started, emptyList())

    /**
     * Always returns true, so isSplashStyleVariant logs on every call before it checks the style.
     */
    fun logSplashEvent(): Boolean {
        jw.p_2.s0(source, "splash", false)
        return true
    }

    /**
     * Null while splashPageState holds no package.
     */
    fun getCurrentSplashId(): String? {
        return splashPageState.value?.productId
    }

    /**
     * Remote config is read twice. Only "B" or "C" give true, so "A" or a lowercase "b" give
     * false.
     */
    fun isSplashStyleVariant(): Boolean {
        return logSplashEvent() &&
                (ServiceLocator.getRemoteConfig().vipSplashPageStyle() == "B" ||
                        ServiceLocator.getRemoteConfig().vipSplashPageStyle() == "C")
    }

    val isDialogVisible = MutableStateFlow(false)
    val isAdShown = MutableStateFlow(false)
    val isLaunchPending = MutableStateFlow(false)

    /**
     * Derived from vipStatus, so it changes whenever any of the four combined inputs changes. It
     * is null until the mapper emits.
     */
    val priceState: StateFlow<VipProductInfo?> = VipFlowMapper<VipProductInfo?>(vipStatus, 1)
        .stateIn(viewModelScope, SharingDefaults.started, null)

    /**
     * It must stay below priceState, since init blocks and property initializers run in
     * declaration order; placed earlier, it would read an uninitialized priceState.
     */
    init {
        // The resulting state is not kept; only its sharing coroutine is started
        VipFlowMapper<Int>(priceState, 2).stateIn(viewModelScope, SharingDefaults.started, 0)
    }

}

package ads.family

/** The log line of FamilyAdView.applyAdVisibility: the requested showAd and the VIP state. */
class VisibilityEvent(private val kind: Int, private val showAd: Boolean, private val isVip: Boolean) : () -> Any? {
    override fun invoke(): Any? = "applyAdVisibility: showAd=$showAd, isVip=$isVip"
}

package app.galdelix

/** The selection bar's Cancel (BatchActionInvoker index 0): the page's selection is cleared. */
object CancelAction : BatchEvent() {
    override fun toString(): String = "Cancel"
}

/** The selection bar's download button (BatchActionInvoker index 2): the selection is downloaded within the free limit. */
object ClickAction : BatchEvent() {
    override fun toString(): String = "Click"
}

/** The limit dialog's VIP button (VipSubscribeTracker index 0). */
object VipSubscribeEvent : BatchEvent() {
    override fun toString(): String = "VipSubscribe"
}

/** The limit dialog's rewarded-ad button (VipSubscribeTracker index 1). */
object RewardAdClickEvent : BatchEvent() {
    override fun toString(): String = "RewardAdClick"
}

package app.billingsetup

/**
 * The billing module's set-up gate: ServiceFactory calls it before it creates a billing logger.
 * The billing state (VipBillingManager and its companion) sets itself up on first use, so there is
 * nothing left for the gate to do.
 */
object BillingModule {
    fun ensureInitialized() {}
}

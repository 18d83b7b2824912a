package billingflow

/**
 * A purchase flow the purchase facade has under way (PurchaseFacade.billingFlow). The built code
 * only asks whether one is set; nothing in it starts one, so the facade's billingFlow stays null.
 */
class BillingFlow

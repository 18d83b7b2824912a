/*
 * Builds one of the billing services for VipBillingManager, chosen by the integer id given at
 * construction; each invocation constructs a new instance. Each branch gathers its dependencies
 * from the manager's properties or from the global config and app context, so which other services
 * must be obtainable depends on the branch. The result is typed Any, and callers cast it. Ids 0 to
 * 8 are matched explicitly, and every other id builds the purchase flow handler.
 */
package app.billing2

import app.product.PurchaseRepository
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.purchase2.data.repo.HttpManager
import com.synerix.android.purchase2.data.repo.ServerReceiptChecker
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementSource
import billing.ProductResponseHandler
import app.billing.PurchaseFlowHandler
import app.userids.WebOrderClient
import app.purchase.PlayReceiptVerifier
import app.purchase.PurchaseReceiptProcessor
import app.core.LogProvider
import app.purchase2.ProductQueryService

/** Creates the services that [VipBillingManager] holds lazily; [id] selects which one. */
class ServiceFactory(private val manager: VipBillingManager, private val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                // The internal reconnection manager.
                val appContext = AppContextHolder.appContext
                // The manager is passed as both the purchases-updated listener and the state
                // listener, so it receives purchase updates and, through the connection manager's
                // forwarding, connection events.
                BillingConnectionManager(appContext, manager, manager, manager.analyticsTracker())
            }
            1 -> {
                val connectionManager = manager.connectionManager
                val localStore = manager.localStore
                PurchaseRepository(connectionManager, localStore)
            }
            2 -> {
                // The server receipt verifier.
                val requestFactory = manager.requestFactory
                val localStore = manager.localStore
                // Both receipt verifiers share the request factory and local store; only this
                // server checker also gets the analytics tracker.
                ServerReceiptChecker(requestFactory, localStore, manager.analyticsTracker())
            }
            3 -> {
                // The Google Play receipt verifier.
                val requestFactory = manager.requestFactory
                val localStore = manager.localStore
                PlayReceiptVerifier(requestFactory, localStore)
            }
            4 -> {
                // The product response handler.
                val connectionManager = manager.connectionManager
                ProductResponseHandler(connectionManager, manager.analyticsTracker())
            }
            5 -> {
                // The purchase receipt processor.
                val appContext = AppContextHolder.appContext
                val connectionManager = manager.connectionManager
                val productResponseHandler = manager.productResponseHandler
                val playReceiptVerifier = manager.playReceiptVerifier
                val purchaseRepository = manager.purchaseRepository
                val localStore = manager.localStore
                // The handler, verifier, repository and connection manager are taken from the
                // manager rather than built here.
                PurchaseReceiptProcessor(
                    appContext,
                    productResponseHandler,
                    connectionManager,
                    purchaseRepository,
                    playReceiptVerifier,
                    localStore,
                    manager.analyticsTracker(),
                )
            }
            6 -> ProductQueryService(manager.productResponseHandler)
            7 -> {
                // The server based web order client.
                val config = VipBillingManager.config
                val okhttpClient = HttpManager.okhttpClient
                val localStore = manager.localStore
                val logger = LogProvider.webOrderLogger
                WebOrderClient(
                    config.serverUrl,
                    okhttpClient,
                    localStore,
                    logger,
                    { manager.purchaseReceiptProcessor.refreshPurchases(5) },
                    { manager.entitlementManager.syncWebOrderEntitlements() },
                )
            }
            8 -> {
                // The active entitlement registry.
                val purchaseRepository = manager.purchaseRepository
                val requestFactory = manager.requestFactory
                val localStore = manager.localStore
                val entitlementStore = manager.entitlementStore
                // A fresh EntitlementSource is created for this entitlement manager alone rather
                // than taken from the manager.
                val source = EntitlementSource(requestFactory, localStore, entitlementStore, manager.analyticsTracker())
                val serverReceiptChecker = manager.serverReceiptChecker
                val analyticsTracker = manager.analyticsTracker()
                // Fails when the config has not been set yet.
                VipBillingManager.config
                val receiptProcessor = manager.purchaseReceiptProcessor
                val productResponseHandler = manager.productResponseHandler
                // manager::onEntitlementsChanged is a bound reference, so the entitlement manager
                // calls back into this same VipBillingManager instance.
                EntitlementManager(
                    purchaseRepository,
                    source,
                    serverReceiptChecker,
                    analyticsTracker,
                    null,
                    receiptProcessor,
                    productResponseHandler,
                    null,
                    manager::onEntitlementsChanged,
                    manager.webOrderClient,
                )
            }
            else -> {
                // Any id outside 0 to 8, negative ones included, ends up here.
                val productResponseHandler = manager.productResponseHandler
                val receiptProcessor = manager.purchaseReceiptProcessor
                val purchaseRepository = manager.purchaseRepository
                val entitlementManager = manager.entitlementManager
                val scope = manager.scope
                // The purchase listener comes from the global config, so this branch also needs a
                // config to be set.
                val purchaseListener = VipBillingManager.config.purchaseListener
                PurchaseFlowHandler(
                    productResponseHandler,
                    receiptProcessor,
                    purchaseRepository,
                    entitlementManager,
                    scope,
                    purchaseListener,
                )
            }
        }
    }
}

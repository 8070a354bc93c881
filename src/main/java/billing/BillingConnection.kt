/*
 * Wraps one Play Billing client and reports through BillingHandler. initialize connects; after a
 * successful setup, owned purchases are queried for one-time products and then subscriptions, and
 * only then is the handler told it is initialized. purchase uses only cached details, so
 * loadProductDetails must have answered for that product first. Purchase results come back through
 * onPurchasesUpdated, which acknowledges each purchase and reports every product in it.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The Play Billing client of the upgrade screen: connects, loads product details, knows the owned
 * purchases and launches the purchase flow, reporting to its [BillingHandler].
 */
class BillingConnection(context: Context, private val handler: BillingHandler) :
    BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * onBillingError gets a BillingResponseCode; its Throwable is non-null only when purchase has
     * no details or the client is not ready.
     */
    interface BillingHandler {
        fun onProductPurchased(productId: String)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    private val client = BillingClient.newBuilder(context).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    /**
     * Details cached by product ID as loadProductDetails receives them; purchase reads only this
     * cache.
     */
    private val details = HashMap<String, ProductDetails>()
    /**
     * Owned product IDs per product type, "inapp" and "subs"; an entry is absent until its query
     * succeeds, and an absent entry reads as not owned.
     */
    private val owned = HashMap<String, Set<String>>()

    fun initialize() = client.startConnection(this)

    override fun onBillingSetupFinished(result: BillingResult) {
        // On a failed setup the code is reported and nothing is queried, so owned stays empty.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            handler.onBillingError(result.responseCode, null)
            return
        }
        // The queries are chained, so onBillingInitialized comes only after both have answered,
        // whether they succeeded or failed.
        queryOwned(BillingClient.ProductType.INAPP) {
            queryOwned(BillingClient.ProductType.SUBS) {
                // Any owned product of either type counts as restored; one active subscription is
                // enough.
                if (owned.values.any { it.isNotEmpty() }) handler.onPurchaseHistoryRestored()
                handler.onBillingInitialized()
            }
        }
    }

    /**
     * No reconnect is attempted here; the handler only receives SERVICE_DISCONNECTED.
     */
    override fun onBillingServiceDisconnected() =
        handler.onBillingError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, null)

    private fun queryOwned(type: String, then: () -> Unit) =
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the PURCHASED state counts, so a pending purchase is not owned; if one
                // purchase carries several product IDs, all are kept.
                owned[type] = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .flatMap { it.products }.toSet()
            } else {
                // A failed query leaves that type's earlier set in place and still calls then, so
                // the chain goes on.
                handler.onBillingError(result.responseCode, null)
            }
            then()
        }

    /**
     * False until the one-time purchase query has answered OK.
     */
    fun isPurchased(productId: String) = owned[BillingClient.ProductType.INAPP]?.contains(productId) == true

    fun isSubscribed(productId: String) = owned[BillingClient.ProductType.SUBS]?.contains(productId) == true

    /** Queries one product's details ([type] "inapp" or "subs"), keeps them for [purchase] and hands them on. */
    fun loadProductDetails(productId: String, type: String, listener: ProductDetailsResponseListener) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, list ->
            list.forEach { details[it.productId] = it }
            // Details are cached whenever the list has items, whatever the result code; the
            // listener gets the raw result and list.
            listener.onProductDetailsResponse(result, list)
        }
    }

    /** Launches the purchase flow for a product whose details were loaded. */
    fun purchase(activity: Activity, productId: String) {
        val product = details[productId]
        // Also refuses when the client is not connected; the exception names the product ID.
        if (!client.isReady || product == null) {
            handler.onBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                IllegalStateException("No product details for $productId"))
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // Subscriptions need an offer token, and the first offer's token is used; one-time
        // products have no subscription offers and set none.
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = client.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
        // OK here only means the flow opened; the outcome arrives later in onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) handler.onBillingError(result.responseCode, null)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A user cancelling the flow also arrives here as a non-OK code and goes to
        // onBillingError.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            handler.onBillingError(result.responseCode, null)
            return
        }
        // A null list counts as empty; pending purchases are skipped until an update reports them
        // as PURCHASED.
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                // The acknowledgement's callback is empty, and the products are reported at once
                // without waiting for it.
                client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {}
            }
            purchase.products.forEach { handler.onProductPurchased(it) }
        }
    }

    fun release() = client.endConnection()
}

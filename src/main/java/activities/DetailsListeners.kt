/*
 * Turns a Play Billing product-details reply into a price label on the upgrade screen. The base
 * listener takes the first product in the reply. It uses that product's one-time offer price, or
 * else the first pricing phase of its first subscription offer. The three subclasses differ only
 * in which TextView they fill. The text is set through runOnUiThread, so the thread the reply
 * arrives on does not matter.
 */
package activities

import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.layout.UpgradeActivity

/** Puts a loaded product's price into the price text [priceId] of the upgrade screen. */
open class PriceDetailsListener(private val activity: UpgradeActivity, private val priceId: Int) :
    ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // An empty list leaves the label as it is; the result code itself is not checked.
        val product = list.firstOrNull() ?: return
        val price = product.oneTimePurchaseOfferDetails?.formattedPrice
            ?: product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: return
        activity.runOnUiThread { activity.findViewById<TextView>(priceId).text = price }
    }
}

/** The one-time product "zalravel_premium". */
class PremiumDetailsListener(activity: UpgradeActivity) : PriceDetailsListener(activity, R.id.priceOneTime)

/** The monthly plan "zalravel_premium_monthly". */
class MonthlyDetailsListener(activity: UpgradeActivity) : PriceDetailsListener(activity, R.id.priceMonthly)

/** The yearly plan "zalravel_premium_yearly". */
class YearlyDetailsListener(activity: UpgradeActivity) : PriceDetailsListener(activity, R.id.priceYearly)

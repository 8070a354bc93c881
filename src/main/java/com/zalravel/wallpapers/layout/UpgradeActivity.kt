/*
 * Shows the premium paywall. Plans are MaterialCardViews in two containers, and the selected plan
 * is marked only by a stroke width of 5, which the subscribe button reads to pick a product id.
 * The billing connection is created and initialized in onCreate and released in onDestroy. Once
 * billing is ready, onBillingInitialized loads details for all three products into their
 * listeners, and sets the premium preference if any is already owned. A completed purchase also
 * sets premium, through onProductPurchased.
 */
package com.zalravel.wallpapers.layout

import activities.MonthlyDetailsListener
import activities.PremiumDetailsListener
import activities.YearlyDetailsListener
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.forEach
import billing.BillingConnection
import com.google.android.material.card.MaterialCardView
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.databinding.ActivityUpgradeBinding
import storage.WallpaperPrefs

open class UpgradeActivity : AppCompatActivity(), BillingConnection.BillingHandler {

    private val binding: ActivityUpgradeBinding by lazy { ActivityUpgradeBinding.inflate(layoutInflater) }

    lateinit var preference: WallpaperPrefs

    var upgraded: Boolean = false

    lateinit var bp: BillingConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The no-limits flag, decor fitting turned off, and transparent bars together draw the
        // layout edge to edge behind the status and navigation bars.
        window.setFlags(

            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window,false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        preference = WallpaperPrefs(this)

        bp = BillingConnection(this, this)
        bp.initialize()


        binding.apply {

            // Monthly starts selected, using the same stroke and color that selectCard applies.
            cardMonthly.strokeWidth = 5
            cardMonthly.setCardBackgroundColor(ContextCompat.getColor(this@UpgradeActivity, R.color.green_bg_light))

            // Only MaterialCardView children get a click listener; any other child of the
            // container is ignored.
            cardContainer1.forEach {
                if(it is MaterialCardView){
                    it.setOnClickListener {  view->
                        selectCard(view as MaterialCardView)
                    }
                }
            }

            cardContainer2.forEach {
                if (it is MaterialCardView){
                    it.setOnClickListener {
                        selectCard(it as MaterialCardView)
                    }
                }
            }

            subscribe.setOnClickListener {
                // Selection is read from stroke width. Monthly is checked first, then one-time,
                // and anything else buys yearly. For example, tapping the yearly card resets the
                // other two to 0, so this falls to the yearly product.
                if (cardMonthly.strokeWidth == 5){
                    bp.purchase(this@UpgradeActivity, "zalravel_premium_monthly")
                }
                else if (cardOneTime.strokeWidth == 5){
                    bp.purchase(this@UpgradeActivity, "zalravel_premium")
                }
                else {
                    bp.purchase(this@UpgradeActivity, "zalravel_premium_yearly")
                }
            }

        }
    }

    override fun onPurchaseHistoryRestored() {
    }

    override fun onBillingInitialized() {
        upgraded = true
        // One-time premium is loaded as an "inapp" product, and the two plans as "subs"
        // subscriptions.
        bp.loadProductDetails("zalravel_premium", "inapp", PremiumDetailsListener(this))
        bp.loadProductDetails("zalravel_premium_monthly", "subs", MonthlyDetailsListener(this))
        bp.loadProductDetails("zalravel_premium_yearly", "subs", YearlyDetailsListener(this))

        // Owning any one of the three products is enough, and this check runs every time billing
        // initializes.
        if (bp.isPurchased("zalravel_premium") ||
            bp.isSubscribed("zalravel_premium_monthly") ||
            bp.isSubscribed("zalravel_premium_yearly")
        ){

            preference.setPremium(true)
            Toast.makeText(this, "Congratulations, You have been already upgraded!", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Billing errors are only logged; the user sees nothing.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.i("IAP", "Error code: $errorCode" + "Exception: $error")
    }

    /**
     * Every purchased product id, whichever plan, grants the same premium flag.
     */
    override fun onProductPurchased(productId: String) {
        preference.setPremium(true)
        Toast.makeText(this, "Congratulations, You have been upgraded!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears stroke and background on every card in both containers, then highlights the given
     * card. This keeps exactly one card at width 5, which the subscribe branch relies on.
     */
    private fun selectCard(view: MaterialCardView) {

        binding.cardContainer1.forEach {
            if (it is MaterialCardView){
                it.strokeWidth = 0
                it.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        binding.cardContainer2.forEach {
            if (it is MaterialCardView){
                it.strokeWidth = 0
                it.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        view.strokeWidth = 5
        view.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_bg_light))

    }

    override fun onDestroy() {
        // Released before super.onDestroy, so the connection is closed while the activity is still
        // valid.
        bp.release()
        super.onDestroy()
    }

    companion object {

        private val DEFAULT_VALUE = 0
    }
}

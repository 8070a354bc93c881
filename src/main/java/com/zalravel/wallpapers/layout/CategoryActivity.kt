/*
 * Shows the wallpapers of one category, passed in the "CAT" extra, in a blurred-header screen with
 * back and share buttons. onCreate filters and shuffles the wallpaper list that is stored as JSON
 * in SharedPreferences, and hands it to WallpaperAdapter. Users who have not upgraded see that
 * adapter wrapped by AdsAdapter, which places full-width ads in a 24-column grid. AdManager loads
 * an interstitial at creation, and onActivityResult may show it after request 1234. onDestroy
 * releases the loaded ads.
 */
package com.zalravel.wallpapers.layout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import adapters.AdsAdapter
import adapters.WallpaperAdapter

import ads.AdManager

import share.ShareIntents

import com.applovin.mediation.MaxAd
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.WallpaperItem

import databinding.ActivityCategoryBinding

import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import com.google.gson.Gson

import base.BaseActivity
import ui.BlurViewPostRunnable

import utils.applyTextStyle

class CategoryActivity : BaseActivity() {

    /**
     * Grid column count. Ads take all 24 columns. A wallpaper takes 24 / spanCountThree, so a
     * value of 3 would give 8 columns each, three per row.
     */
    private val spanCount = 24
    private lateinit var wallpaperAdapter: WallpaperAdapter
    /**
     * Created in onCreate. It stays nullable so the onActivityResult call is skipped if it was
     * never set.
     */
    private var adManager: AdManager? = null
    private var adsAdapter: AdsAdapter? = null
    private val binding: ActivityCategoryBinding by lazy {
        ActivityCategoryBinding.inflate(layoutInflater)
    }
    private var category = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adManager = AdManager(this)
        val prefs = getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
        // Ads load only for users who are not upgraded. The later showAd call checks the same
        // flag.
        if(!prefs.getBoolean("isUpgraded", false)) adManager?.loadAd(false)

        // The !! throws if the launching intent has no "CAT" extra.
        category = intent.getStringExtra("CAT")!!

        // A category name ending in "s" loses that last "s".
        if (category.endsWith("s")) {
            // Because endsWith has already matched, lastIndexOf finds the final character. For
            // example, "Cars" becomes "Car".
            val singleIndex = category.lastIndexOf("s")
            if (singleIndex != -1) category = category.substring(0, singleIndex)
        }
        // A missing key falls back to the JSON of an empty list, so the list can be empty but the
        // !! cannot fail.
        val json = prefs.getString("wallpaperList", Gson().toJson(ArrayList<WallpaperItem>()))!!
        val wallpapers = WallpaperItem.convertJsonToWallpaperList(json).toMutableList()

        // Only items whose category contains the lowercased, space-free name are kept, and the
        // match is case-sensitive. For example, "Dark Cars" becomes "Dark Car" and then "darkcar",
        // which matches "darkcars".
        wallpapers.removeAll { !it.category.contains(category.lowercase().replace(" ", ""), ignoreCase = false) }
        // The order is randomised on each creation, so it changes after the activity is recreated.
        wallpapers.shuffle()

        wallpaperAdapter = WallpaperAdapter(this, this, supportFragmentManager)
        binding.apply {

            // Blur View
            blurView.post(BlurViewPostRunnable(this))

            // Set onClick Listener.
            back.setOnClickListener { super.onBackPressed() }
            share.setOnClickListener {
                val shareIntent = Intent().setAction(Intent.ACTION_SEND)
                    .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
                    .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                // Find the activity behind the context to name it as the caller
                var callingActivity: Activity? = null
                var context: Context = this@CategoryActivity
                // This walks the ContextWrapper chain until it reaches an Activity. Since
                // this@CategoryActivity is itself an Activity, the loop stops at the first check.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        callingActivity = context
                        break
                    }
                    context = context.baseContext
                }
                if (callingActivity != null) {
                    val componentName = callingActivity.componentName
                    shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }
                shareIntent.setType("text/plain")
                shareIntent.putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    this@CategoryActivity.getResources().getString(R.string.app_name)
                )
                shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    ("4K eye catching wallpapers. Download the app now! " +
                            "\nhttp://play.google.com/store/apps/details?id=" +
                            packageName) as CharSequence
                )
                shareIntent.setAction(Intent.ACTION_SEND)
                // Removing any stream extra leaves a text-only share of the subject and store
                // link.
                shareIntent.removeExtra(Intent.EXTRA_STREAM)
                ShareIntents.prepare(shareIntent)
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
            appName.text = category
            appName.applyTextStyle()


            // Upgraded users get the wallpaper adapter directly, with no ads wrapper and no span
            // lookup set here.
            if(prefs.getBoolean("isUpgraded", false)) binding.recyclerView.adapter = wallpaperAdapter
            else {
                // Setting up the recycler view
                adsAdapter = AdsAdapter(this@CategoryActivity, spanCount, wallpaperAdapter)
                val layoutManager = GridLayoutManager(this@CategoryActivity, spanCount)

                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // return spanCount if it's an ad item
                        if (adsAdapter?.ads?.get(position) is MaxAd) {
                            return spanCount
                        }

                        // otherwise a regular list item's share of the row
                        return spanCount / wallpaperAdapter.spanCountThree
                    }
                }
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adsAdapter
            }
            // The list is submitted to the inner adapter in both branches, and AdsAdapter wraps
            // that adapter when it is used.
            wallpaperAdapter.submitList(wallpapers)
        }

        // Set up the blur
        val rootBackground = window.decorView.background
        // RenderEffectBlur is used on API 31 (S) and later, and RenderScriptBlur on older
        // releases.
        val blurController = binding.blurView.setupWith(
            binding.root,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(this)
        )
        // The window background is drawn behind the blurred content so the blur has something to
        // sample.
        blurController.setFrameClearDrawable(rootBackground)
        blurController.setBlurRadius(25f)
    }

    override fun onDestroy() {
        // Every non-null loaded ad is destroyed through the adapter's loader before the activity
        // is torn down.
        adsAdapter?.ads?.filterNotNull()?.forEach { adsAdapter?.loader?.destroy(it) }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The ad shows on every clickCountDivider-th click. For example, clickCount 6 with divider
        // 3 gives remainder 0, so the ad shows. With the defaults 1 and 3 the remainder is 1, so
        // it does not. A stored divider of 0 would throw ArithmeticException.
        if (requestCode == 1234) {
            val prefs = getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)

            val clickCount = prefs.getInt("clickCount", 1)
            if (clickCount % prefs.getInt("clickCountDivider", 3) == 0 &&
                !prefs.getBoolean("isUpgraded", false)
            )
                adManager?.showAd()
        }
    }
}

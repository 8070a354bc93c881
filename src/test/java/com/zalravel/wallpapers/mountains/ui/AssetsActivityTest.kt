/*
 * Robolectric tests drive AssetsActivity through its binding, colour adapter and public fields,
 * checking what each control does to the preview, the colour list, the gradient and the wallpapers
 * it sets. The helpers work in a fixed order: start builds and resumes the activity, idle drains
 * the main looper so posted work lands before asserting, and pickColor taps a chip and confirms a
 * colour in the dialog it opens. Premium state goes to WallpaperPrefs on the shared application
 * before start, so each test settles free or premium before the activity exists.
 */
package com.zalravel.wallpapers.mountains.ui

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.layout.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import storage.WallpaperPrefs

@RunWith(RobolectricTestRunner::class)
class AssetsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** As the create page's mountain tile starts it. */
    private fun start(name: String = "mountain_peak"): AssetsActivity {
        val intent = Intent(app, AssetsActivity::class.java)
            .putExtra("name", name).putExtra("theme", R.style.MountainTheme_Blue)
        return Robolectric.buildActivity(AssetsActivity::class.java, intent).setup().get()
    }

    /**
     * Without this, posted work such as dialog creation or adapter notifications would not have
     * run when a test checks its result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun previewColor(a: AssetsActivity) = (a.binding.colorPreview.drawable as GradientDrawable).color!!.defaultColor

    /**
     * Depth-first, parent before children, so views without ids can be found by type or by a
     * property.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Taps chip [position] of the colour list and picks red, green, blue in the picker it opens. */
    private fun pickColor(a: AssetsActivity, position: Int, vararg rgb: Int) {
        // Idling first lets the RecyclerView bind its holders, because
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        idle()
        a.binding.themeRecyclerview.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        val dialog = (a.supportFragmentManager.findFragmentByTag("COLOR_PICKER") as DialogFragment).dialog as AlertDialog
        // Bars are set in tree order, so rgb needs one value per bar in red, green, blue order,
        // and fewer values throw an index error.
        views(dialog.window!!.decorView).filterIsInstance<SeekBar>().forEachIndexed { i, bar -> bar.progress = rgb[i] }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun touch(v: View, action: Int, x: Float) =
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.height / 2f, 0))

    @Test
    fun previewDrawsNamedArtUnderThemeAndToggledOverlay() {
        // A second lighten click turns the overlay off again, so the last colour comes only from
        // darken combined with wFull.
        val a = start()
        assertEquals(0xFF1E88E5.toInt(), previewColor(a))
        a.binding.lighten.performClick()
        assertEquals(0xFF90CAF9.toInt(), previewColor(a))
        a.binding.lighten.performClick()
        a.binding.darken.performClick()
        a.binding.wFull.performClick()
        assertEquals(0xFF0A2A5E.toInt(), previewColor(a))
    }

    @Test
    @Config(qualifiers = "land")
    fun fullArtTakesItsLandscapeTwinInLandscape() {
        val a = start("mountain_full")
        // The land qualifier swaps in the landscape layout, where the preview fills its parent's
        // height and its drawable is wider than tall.
        assertEquals("mountain_full_landscape", a.layoutName)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.binding.colorPreview.layoutParams.height)
        assertTrue(a.binding.colorPreview.drawable.intrinsicWidth > a.binding.colorPreview.drawable.intrinsicHeight)
    }

    @Test
    fun colourListStartsWithThemeColoursAndPickerAddsAndModifies() {
        WallpaperPrefs(app).setPremium(true)
        val a = start()
        // Item 0 is the add chip (-1), followed by the two theme colours. Traced: picking 12,34,56
        // on chip 0 appends #FF123456, and picking AB,CD,EF on chip 1 replaces the first theme
        // colour, which gives the saved order below with no add chip in it.
        assertEquals(listOf(-1, 0xFF1E88E5.toInt(), 0xFF0D47A1.toInt()), a.colorAdapter.items.map { it.color })
        pickColor(a, 0, 0x12, 0x34, 0x56)
        pickColor(a, 1, 0xAB, 0xCD, 0xEF)
        assertEquals(listOf("#FFABCDEF", "#FF0D47A1", "#FF123456"), a.colors.toList())
    }

    @Test
    fun freeUserAddingAThirdColourGetsThePremiumOffer() {
        val a = start()
        pickColor(a, 0, 1, 2, 3)
        // Still three items (the add chip and the two theme colours), so the free user's colour
        // was refused and the upgrade screen opened instead.
        assertEquals(3, a.colorAdapter.items.size)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun addedColourIsNotifiedAtItsOwnPosition() {
        WallpaperPrefs(app).setPremium(true)
        val a = start()
        var inserted = -1
        a.colorAdapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = positionStart }
        })
        pickColor(a, 0, 0, 0, 0)
        // The colour is appended, so its insert must be reported at the last index, not at 0.
        assertEquals(a.colorAdapter.items.size - 1, inserted)
    }

    @Test
    fun typeTabsDirectionAndSlidersShapeTheGradient() {
        val a = start()
        val b = a.binding
        // The direction buttons have no ids, so the one rotated 180 degrees is picked out by its
        // rotation.
        views(b.direction).first { it.rotation == 180f }.performClick()
        assertEquals(GradientDrawable.Orientation.RIGHT_LEFT, a.previewGradient!!.drawable!!.orientation)
        b.themeTabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(GradientDrawable.RADIAL_GRADIENT, a.previewGradient!!.drawable!!.gradientType)
        assertEquals(View.GONE, b.direction.visibility)
        for (slider in listOf<Slider>(b.sliderR, b.sliderX, b.sliderY)) {
            touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.3f)
            touch(slider, MotionEvent.ACTION_UP, slider.width * 0.3f)
        }
        val drawable = a.previewGradient!!.drawable!!
        // The radius is the slider value truncated to a whole number, and the centres are
        // percentages divided by 100, so 30 gives 0.3.
        assertEquals(b.sliderR.value.toInt().toFloat(), drawable.gradientRadius)
        assertEquals(b.sliderX.value / 100f, drawable.gradientCenterX)
        assertEquals(b.sliderY.value / 100f, drawable.gradientCenterY)
        assertTrue(b.sliderX.value < 50f)
        b.themeTabLayout.getTabAt(2)!!.select()
        assertEquals(GradientDrawable.SWEEP_GRADIENT, a.previewGradient!!.drawable!!.gradientType)
        b.themeTabLayout.getTabAt(0)!!.select()
        idle()
        assertEquals(View.VISIBLE, b.direction.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun menuSetsLockThenHomeWallpaperOncePermissionIsGranted() {
        val a = start("mountain_full")
        val menu = a.binding.topBarFrame.menu
        assertTrue(!menu.findItem(R.id.action_save).isVisible)
        // Lock goes first and triggers the SET_WALLPAPER request; the grant is recorded and fed
        // back with the request's own code before home is set.
        menu.performIdentifierAction(R.id.set_lock, 0)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SET_WALLPAPER), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        menu.performIdentifierAction(R.id.set_home, 0)
        val wallpapers = shadowOf(WallpaperManager.getInstance(a))
        // This polls up to 201 rounds of idle plus 10 ms, about two seconds, until both bitmaps
        // exist; a bitmap still missing then fails at the !! below.
        for (i in 0..200) {
            if (wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null) break
            idle()
            Thread.sleep(10)
        }
        // The art covers the lower part in the theme's colour; the user's gradient shows in the sky above it
        val gradient = a.binding.themePicker.background
        val sky = Bitmap.createBitmap(gradient.bounds.width(), gradient.bounds.height(), Bitmap.Config.ARGB_8888)
        gradient.draw(Canvas(sky))
        for (which in listOf(WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM)) {
            val wallpaper = wallpapers.getBitmap(which)!!
            assertEquals(sky.getPixel(sky.width / 2, sky.height / 10), wallpaper.getPixel(wallpaper.width / 2, wallpaper.height / 10))
            assertEquals(0xFF1E88E5.toInt(), wallpaper.getPixel(wallpaper.width / 2, wallpaper.height * 9 / 10))
        }
    }

    @Test
    fun backArrowBackAndDoubleTapFinishTheTask() {
        val back = start()
        back.onBackPressedDispatcher.onBackPressed()
        val arrow = start()
        views(arrow.binding.topBarFrame).filterIsInstance<ImageButton>().first().performClick()
        val tap = start()
        val root = tap.binding.root
        val listener = shadowOf(root).onTouchListener
        // Down at 0 ms, up at 50, then down at 150, so the second down comes 150 ms after the
        // first; the listener is called directly, not through dispatch.
        for ((time, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN)) {
            listener.onTouch(root, MotionEvent.obtain(0, time, action, 10f, 10f, 0))
        }
        assertTrue(back.isFinishing && arrow.isFinishing && tap.isFinishing)
    }

    @Test
    fun cutoutInsetsWidenTheCardMargins() {
        val a = start()
        val top = (a.binding.cardToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bottom = (a.binding.cardBottom.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val cutout = WindowInsets.Builder().setDisplayCutout(DisplayCutout(Insets.of(0, 40, 0, 30), null, null, null, null)).build()
        val decor = object : View(a) {
            override fun getRootWindowInsets() = cutout
        }
        WindowInsetsApplier(decor, a).run()
        // Each margin grows by its inset, so a top margin m becomes m + 40 and the bottom margin
        // grows by 30.
        assertEquals(top + 40, (a.binding.cardToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(bottom + 30, (a.binding.cardBottom.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }
}

// Test-only stand-in for Android 16's android.app.wallpaper.WallpaperDescription. Robolectric 4.18.1's
// ShadowWallpaperManager names it in method signatures and SDK 35's android-all lacks it, so without it
// WallpaperManager fails to load (NoClassDefFoundError). Nothing creates one on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}

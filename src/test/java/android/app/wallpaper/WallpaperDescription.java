package android.app.wallpaper;

/**
 * Test stand-in: Robolectric's WallpaperManager shadow names this SDK 36 class, which the SDK 35
 * android-all jar lacks. An empty class lets WallpaperManager load under the tests.
 */
public class WallpaperDescription {
}

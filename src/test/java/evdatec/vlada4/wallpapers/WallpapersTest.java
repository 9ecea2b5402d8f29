/*
 * Robolectric tests that drive the app end to end. Each helper clicks on one screen, then builds
 * the next activity from the intent the previous one actually started, so the extras passed
 * between screens are exercised rather than faked. Glide loads images off the main thread, so the
 * tests wait for its bitmaps by idling the main looper. Glide is torn down after every test, and
 * files written by download and share are checked under the external Wallpapers folder.
 */
package evdatec.vlada4.wallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import evdatec.vlada4.wallpapers.Activites.MainActivity;
import evdatec.vlada4.wallpapers.Activites.WallpaperPreviewActivity;
import evdatec.vlada4.wallpapers.Activites.WallpapersListActivity;
import evdatec.vlada4.wallpapers.Adapters.CategoriesAdapter;
import evdatec.vlada4.wallpapers.Adapters.ImagesListAdapter;
import evdatec.vlada4.wallpapers.Adapters.WallpaperPreviewAdapter;
import evdatec.vlada4.wallpapers.Entities.Images;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Walks the app from the launcher on, each screen started by the intent the previous one sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @After
    public void tearDown() {
        // Resets Glide's singleton so caches and pending loads from one test don't reach the next.
        Glide.tearDown();
    }

    /** Idles the main looper until Glide has drawn a bitmap into the view. */
    private static void awaitImage(View image) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds, since Glide posts its result
        // to the main looper and each idle runs what has been posted.
        for (int i = 0; i < 200 && !(((ImageView) image).getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The check is repeated so a timeout fails with a message instead of returning silently.
        assertTrue("Glide drew no bitmap", ((ImageView) image).getDrawable() instanceof BitmapDrawable);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Pulls the intent the source activity started off the shadow's queue, so each intent is
        // read once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with that same intent attached, so getIntent
        // returns its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView openCategory(int i) {
        ListView list = (ListView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.categories_list);
        // The click listener in MainActivity reads only the position.
        list.performItemClick(list.getChildAt(i), i, i);
        // The list's context is the launcher activity, which recorded the started intent.
        return (RecyclerView) startNext((Activity) list.getContext(), WallpapersListActivity.class).findViewById(R.id.wallpapers_list);
    }

    private static WallpaperPreviewActivity openPreview(int i, int k) {
        RecyclerView thumbnails = openCategory(i);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so k must
        // be on screen in the grid.
        thumbnails.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.category_img).performClick();
        return startNext((Activity) thumbnails.getContext(), WallpaperPreviewActivity.class);
    }

    /** The pager's page of the given path: its download button is tagged with the path. */
    private static View page(WallpaperPreviewActivity preview, String path) {
        // Climbs exactly two parents, so this relies on the tagged button sitting two levels below
        // the page root.
        return (View) preview.findViewById(R.id.wallpapers_pager).findViewWithTag(path).getParent().getParent();
    }

    /** Opens wallpaper k of category i (its paths: category) and taps a button once it is drawn. */
    private static WallpaperPreviewActivity tapOnShownImage(String[] category, int i, int k, int button) throws InterruptedException {
        WallpaperPreviewActivity preview = openPreview(i, k);
        View page = page(preview, category[k]);
        // Waiting first matters: with no drawn image the buttons only toast a failure, as the last
        // test shows.
        awaitImage(page.findViewById(R.id.imgDisplay));
        page.findViewById(button).performClick();
        return preview;
    }

    private static File appFile(String name) {
        // An empty name gives the Wallpapers folder itself, which the last test lists.
        return new File(Environment.getExternalStorageDirectory(), "Wallpapers/" + name);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void launcherListsTheFiveCategoriesWithTheirCovers() throws InterruptedException {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) launcher.findViewById(R.id.categories_list);
        assertTrue(list.getAdapter() instanceof CategoriesAdapter);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.category_name);
            assertEquals(View.VISIBLE, name.getVisibility());
            // Comparing with a plain TextView's default typeface shows that the adapter set a
            // different one.
            assertNotEquals(new TextView(launcher).getTypeface(), name.getTypeface());
            awaitImage(list.getChildAt(i).findViewById(R.id.category_img));
        }
    }

    @Test
    public void tappingACategoryShowsItsThumbnails() throws InterruptedException {
        // Expected path counts per category, in list order.
        int[] sizes = {8, 7, 6, 6, 6};
        for (int i = 0; i < sizes.length; i++) {
            RecyclerView thumbnails = openCategory(i);
            assertTrue(thumbnails.getAdapter() instanceof ImagesListAdapter);
            assertEquals(sizes[i], thumbnails.getAdapter().getItemCount());
        }
        // One thumbnail is also checked to be drawn, not only counted.
        awaitImage(openCategory(2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_img));
    }

    @Test
    public void tappingAThumbnailOpensThePreviewOnIt() {
        WallpaperPreviewActivity preview = openPreview(1, 3);
        assertArrayEquals(Images.VladWallpapers2, preview.getIntent().getStringArrayExtra("wallpapersList"));
        ViewPager pager = (ViewPager) preview.findViewById(R.id.wallpapers_pager);
        assertTrue(pager.getAdapter() instanceof WallpaperPreviewAdapter);
        // Category 2 has 7 paths; the pager starts on the tapped index 3, and page 6 is the last.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(6);
        // Idling lets the pager lay out page 6 so its tagged view exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page(preview, Images.VladWallpapers2[6]));
    }

    @Test
    public void downloadSavesEachShownImageUnderItsOwnPath() throws InterruptedException {
        tapOnShownImage(Images.VladWallpapers1, 0, 0, R.id.download_btn);
        tapOnShownImage(Images.VladWallpapers2, 1, 0, R.id.download_btn);
        // Downloads from two categories get distinct names with a 1-based index, so the second
        // does not overwrite the first.
        assertTrue(appFile("Image-VladWallpapers1-1.jpg").length() > 0);
        // The toast reports the path of the most recent download.
        assertEquals("Downloaded at: " + appFile("Image-VladWallpapers2-1.jpg").getPath(), getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperHandsTheImageToWallpaperManager() throws InterruptedException {
        WallpaperPreviewActivity preview = tapOnShownImage(Images.VladWallpapers5, 4, 0, R.id.set_wallpaper_btn);
        assertEquals("Wallpaper Changed", getTextOfLatestToast());
        // The shadow records the bitmap set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareSavesTheImageAndOffersIt() throws InterruptedException {
        WallpaperPreviewActivity preview = tapOnShownImage(Images.VladWallpapers4, 3, 2, R.id.share_btn);
        // Share writes to one fixed name, whichever image is shown.
        assertTrue(appFile("Image-wallpaper.jpg").length() > 0);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent, which carries the saved file as a file Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(appFile("Image-wallpaper.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void buttonsToastTheirFailureWhenNoImageIsDrawnYet() {
        WallpaperPreviewActivity preview = openPreview(0, 0);
        View page = page(preview, Images.VladWallpapers1[0]);
        ((ImageView) page.findViewById(R.id.imgDisplay)).setImageDrawable(null);
        page.findViewById(R.id.download_btn).performClick();
        assertEquals("Failed to download image", getTextOfLatestToast());
        // The folder must exist yet hold no files, so the failed download wrote nothing.
        assertEquals(0, appFile("").list().length);
        page.findViewById(R.id.set_wallpaper_btn).performClick();
        assertEquals("Unable to set wallpaper", getTextOfLatestToast());
        page.findViewById(R.id.share_btn).performClick();
        assertEquals("Sorry something went wrong, please try later", getTextOfLatestToast());
        // Share failed before starting the chooser, so no activity was started.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}

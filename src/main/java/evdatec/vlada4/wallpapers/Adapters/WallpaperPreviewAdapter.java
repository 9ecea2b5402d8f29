/*
 * Backs a ViewPager that shows one full-screen wallpaper per page, loaded by Glide from assets.
 * Each page has buttons to save the wallpaper as a JPEG, set it as the device wallpaper, or share
 * it. instantiateItem inflates each page, binds its image and wires the three click handlers. Each
 * handler reads the bitmap currently drawn in that page's ImageView, so every action works on the
 * decoded image rather than on the asset file. Saving and sharing both go through getSavedImage,
 * which writes into the folder the constructor creates on external storage. shareIt then hands the
 * written file to a chooser.
 */
package evdatec.vlada4.wallpapers.Adapters;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

import evdatec.vlada4.wallpapers.R;

public class WallpaperPreviewAdapter extends PagerAdapter {

    AppCompatActivity _activity;
    private String[] wallpaperImg;
    LayoutInflater inflater;
    /**
     * Every instantiateItem call reassigns these, so after paging they hold the buttons of the
     * most recently built page. The listeners don't depend on them, because each listener is
     * attached to its own page's button when that page is built.
     */
    ImageButton downloadBtn, setAsWallpaperBtn, shareWallpaperBtn;
    WallpaperManager wallpaperManager;
    Typeface labelFont;
    File appDir;

    public WallpaperPreviewAdapter(AppCompatActivity activity, String[] wallpaperImg) {
        this._activity = activity;
        this.wallpaperImg = wallpaperImg;
        inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wallpaperManager = WallpaperManager.getInstance(activity);
        labelFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/GE_SS_Two_Bold.otf");
        // The folder is created once here so getSavedImage can write without checking. If creation
        // fails, the later write throws and the button's failure toast is shown.
        appDir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
    }

    @Override
    public int getCount() {
        return this.wallpaperImg.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by the inflated root that instantiateItem returns.
        return view == object;
    }

    /**
     * TargetApi only silences lint for Lollipop-level calls and adds no check at runtime.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View viewLayout = inflater.inflate(R.layout.layout_full_screen_img, container, false);
        final ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);
        downloadBtn = (ImageButton) viewLayout.findViewById(R.id.download_btn);
        setAsWallpaperBtn = (ImageButton) viewLayout.findViewById(R.id.set_wallpaper_btn);
        shareWallpaperBtn = (ImageButton) viewLayout.findViewById(R.id.share_btn);
        TextView setAsWallpaperLabel = (TextView) viewLayout.findViewById(R.id.set_wallpaper_txt);
        TextView shareWallpaperLabel = (TextView) viewLayout.findViewById(R.id.share_txt);
        setAsWallpaperLabel.setTypeface(labelFont);
        shareWallpaperLabel.setTypeface(labelFont);
        // A failure here is only logged and leaves the page without an image. The buttons'
        // handlers then fail on the missing drawable and show their failure toasts.
        try {
            Glide.with(_activity).load(Uri.parse("file:///android_asset/wallpapers/" + wallpaperImg[position])).into(imgDisplay);
        } catch (Exception e) {
            Log.d("Response", "Err: " + e.toString());
            e.printStackTrace();
        }
        downloadBtn.setTag(wallpaperImg[position]);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file;
                try {
                    // The bitmap is whatever Glide has drawn. If loading hasn't finished, or the
                    // drawable isn't a BitmapDrawable, the catch shows the failure toast. The file
                    // is named by asset path, so VladWallpapers1/3.png saves
                    // Image-VladWallpapers1-3.jpg and replaces any earlier save of that wallpaper.
                    file = getSavedImage(((BitmapDrawable) imgDisplay.getDrawable()).getBitmap(), wallpaperImg[position].replaceFirst("\\.\\w+$", "").replace('/', '-'));
                    print("Downloaded at: " + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Failed to download image");
                }
            }
        });
        setAsWallpaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // setBitmap replaces the device wallpaper with the decoded bitmap. A missing
                    // drawable or an IOException from the manager ends in the catch.
                    wallpaperManager.setBitmap(((BitmapDrawable) imgDisplay.getDrawable()).getBitmap());
                    print("Wallpaper Changed");
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Unable to set wallpaper");
                }
            }
        });
        shareWallpaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap b = ((BitmapDrawable) imgDisplay.getDrawable()).getBitmap();
                    // Every share writes the same file, Image-wallpaper.jpg, so each share
                    // replaces the file from the previous share.
                    File file = getSavedImage(b, "wallpaper");
                    shareIt(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Sorry something went wrong, please try later");
                }
            }
        });
        // The page must be added to the container before it is returned, and destroyItem later
        // removes the same view.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added and returned as the page key.
        container.removeView((View) object);

    }

    /**
     * Writes the bitmap as Image-<suffix>.jpg in appDir and returns that file. Any I/O error
     * propagates to the click handler that called it, which shows that handler's toast.
     */
    private File getSavedImage(Bitmap image, String suffix) throws Exception {
        String fileName = "Image-" + suffix + ".jpg";
        File file = new File(appDir, fileName);
        // Deleting first means the new JPEG fully replaces an earlier save with the same name.
        if (file.exists()) file.delete();
        FileOutputStream out = new FileOutputStream(file);
        // Encodes at quality 90 of 100. The PNG source is re-encoded as JPEG, which has no alpha
        // channel, so transparency is not kept.
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.flush();
        out.close();
        return file;
    }

    private void shareIt(File file) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");
        sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
        _activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }

    private void print(String message) {
        // Every result or failure message in this adapter goes through this short toast.
        Toast.makeText(_activity, message, Toast.LENGTH_SHORT).show();
    }

}

/*
 * Full-screen pager over one category's wallpaper paths, opened on the tapped wallpaper; both the
 * paths and the start index arrive as intent extras from the thumbnail grid.
 */
package evdatec.vlada4.wallpapers.Activites;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import evdatec.vlada4.wallpapers.Adapters.WallpaperPreviewAdapter;
import evdatec.vlada4.wallpapers.R;

/**
 * Pages through the extra wallpapersList full screen, opened on the extra selected_index.
 */
public class WallpaperPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview);
        ViewPager wallpapersPager = (ViewPager) findViewById(R.id.wallpapers_pager);
        wallpapersPager.setAdapter(new WallpaperPreviewAdapter(this, getIntent().getStringArrayExtra("wallpapersList")));
        // This must follow setAdapter, because the pager has no pages to move to before it; a
        // missing extra falls back to page 0.
        wallpapersPager.setCurrentItem(getIntent().getIntExtra("selected_index", 0));
    }
}

/*
 * Grid screen for one category: it takes the path array passed as wallpapersList and hands it,
 * with this activity as context, to ImagesListAdapter.
 */
package evdatec.vlada4.wallpapers.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import evdatec.vlada4.wallpapers.Adapters.ImagesListAdapter;
import evdatec.vlada4.wallpapers.R;

/**
 * Shows one category's wallpapers, the extra wallpapersList, as a grid of thumbnails.
 */
public class WallpapersListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_list);
        RecyclerView wallpapersList = (RecyclerView) findViewById(R.id.wallpapers_list);
        // Two columns, so the first category's 8 paths fill four rows.
        wallpapersList.setLayoutManager(new GridLayoutManager(this, 2));
        // The extra is passed on as is, and its order sets the thumbnail positions the preview
        // later indexes by.
        wallpapersList.setAdapter(new ImagesListAdapter(getIntent().getStringArrayExtra("wallpapersList"), this));
    }
}

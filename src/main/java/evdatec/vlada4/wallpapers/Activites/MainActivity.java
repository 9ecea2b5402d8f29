/*
 * Launcher screen: it shows the category list and, on a tap, starts WallpapersListActivity with
 * that category's whole path array as the extra wallpapersList.
 */
package evdatec.vlada4.wallpapers.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import evdatec.vlada4.wallpapers.Adapters.CategoriesAdapter;
import evdatec.vlada4.wallpapers.Entities.Images;
import evdatec.vlada4.wallpapers.R;

/**
 * The launcher: lists the categories. Row i is the cover VladWallpapers(i+1)/cover.png of
 * CategoriesAdapter, so tapping it opens the wallpapers of Images.VladWallpapers(i+1).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Entry i is the path array for list position i, so its order and length must match the rows
     * CategoriesAdapter builds; a position past index 4 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final String[][] categoriesWallpapers = new String[][]{
            Images.VladWallpapers1, Images.VladWallpapers2, Images.VladWallpapers3, Images.VladWallpapers4, Images.VladWallpapers5,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView categoriesList = (ListView) findViewById(R.id.categories_list);
        categoriesList.setAdapter(new CategoriesAdapter(this));
        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, WallpapersListActivity.class);
                // The key must match the one WallpapersListActivity reads with
                // getStringArrayExtra.
                intent.putExtra("wallpapersList", categoriesWallpapers[position]);
                startActivity(intent);
            }
        });
    }
}

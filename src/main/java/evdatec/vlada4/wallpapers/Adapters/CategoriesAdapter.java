/*
 * Supplies a list widget with one row per category, each showing a label in a bundled font and a
 * cover image that Glide loads from the app's assets. The row count and the labels come from the
 * names array, and getView takes the cover at the same position, so the two arrays must stay
 * aligned. A row view is inflated only when no recycled view is passed in.
 */
package evdatec.vlada4.wallpapers.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import evdatec.vlada4.wallpapers.R;

public class CategoriesAdapter extends BaseAdapter {

    Context context;
    Typeface labelFont;
    /**
     * Entry i pairs with entry i of the cover array. getCount reads only this array, so a shorter
     * cover array would make getView throw for the missing positions.
     */
    private final String categorieNames[] = new String[]{"", "", "", "", ""};
    private final String categorieCoverImgs[] = new String[]{"VladWallpapers1/cover.png", "VladWallpapers2/cover.png", "VladWallpapers3/cover.png", "VladWallpapers4/cover.png", "VladWallpapers5/cover.png"};

    public CategoriesAdapter(Context context) {
        this.context = context;
        labelFont = Typeface.createFromAsset(context.getAssets(), "Fonts/GE_SS_Two_Bold.otf");
    }

    @Override
    public int getCount() {
        return categorieNames.length;
    }

    @Override
    public Object getItem(int position) {
        return categorieNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.category_list_item, parent, false);
        }
        TextView catName = (TextView) convertView.findViewById(R.id.category_name);
        ImageView catImg = (ImageView) convertView.findViewById(R.id.category_img);
        catName.setTypeface(labelFont);
        catName.setText(categorieNames[position]);
        catName.setVisibility(View.VISIBLE);
        Glide.with(context).load(Uri.parse("file:///android_asset/wallpapers/" + categorieCoverImgs[position])).into(catImg);
        return convertView;
    }
}

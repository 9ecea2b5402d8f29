/*
 * Shows an array of wallpaper asset paths as RecyclerView items and opens the full-screen preview
 * when one is tapped. The constructor builds a single preview Intent that carries the whole path
 * array. Each tap adds the tapped index before starting the preview activity, so the preview
 * receives both the list and the page to start on. Items reuse the category row layout, and only
 * its image view is bound.
 */
package evdatec.vlada4.wallpapers.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import evdatec.vlada4.wallpapers.Activites.WallpaperPreviewActivity;
import evdatec.vlada4.wallpapers.R;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.View_Holder> {

    private String[] wallpaperImgs;
    private Context context;
    LayoutInflater layoutInflater;
    Intent previewIntent;

    public ImagesListAdapter(String[] data, Context context) {
        this.wallpaperImgs = data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // All items share this one Intent. Each click overwrites selected_index, so the index sent
        // is always that of the latest tap.
        previewIntent = new Intent(context, WallpaperPreviewActivity.class);
        previewIntent.putExtra("wallpapersList", data);
    }

    @Override
    public View_Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.category_list_item, parent, false);
        return new View_Holder(view);
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/wallpapers/" + wallpaperImgs[position])).into(holder.wallpaperImgView);
        holder.wallpaperImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewIntent.putExtra("selected_index", position);
                context.startActivity(previewIntent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return wallpaperImgs.length;
    }

    /**
     * Keeps the row's image view so that binding doesn't search the layout again each time.
     */
    class View_Holder extends RecyclerView.ViewHolder {

        ImageView wallpaperImgView;

        public View_Holder(View itemView) {
            super(itemView);
            wallpaperImgView = (ImageView) itemView.findViewById(R.id.category_img);
        }
    }
}

/*
 * Shows local photo paths in a RecyclerView grid, plus an "add_picture" sentinel cell, backed by
 * an ArrayList that the listener classes in this package read and change through package-private
 * fields. setPaths normalizes the sentinel and redraws. bindHolder turns the sentinel into an add
 * button, and each real path into a thumbnail whose preview and delete listeners hold its
 * position. Deleting goes back through setPaths, so the sentinel rule runs after every removal.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.base.BaseRecyclerAdapter;
import com.norralix.app.base.BaseViewHolder;
import com.norralix.app.util.ImageUtil;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseRecyclerAdapter {


    /**
     * Package-private so the listeners can reach it. It also inflates cells and loads images.
     */
    Activity activity;
    /**
     * Shared with the listeners and changed in place. It may hold the sentinel, which getItemCount
     * counts as a cell.
     */
    ArrayList<String> photoPaths;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        bindHolder((BaseViewHolder) holder, p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoGridAdapter(Activity activity, ArrayList<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
    }

    // Keeps an "add_picture" placeholder at the end while there are between 1 and 8 photos.
    public void setPaths(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        // For example, 3 paths with no sentinel become 3 paths plus the sentinel, 9 paths get
        // none, and an empty list stays empty.
        if (photoPaths.size() > 0 && photoPaths.size() != 9 && !photoPaths.contains("add_picture")) {
            photoPaths.add("add_picture");
        } else if (photoPaths.contains("add_picture")) {
            photoPaths.remove("add_picture");
            if (photoPaths.size() < 9 && photoPaths.size() > 0) {
                photoPaths.add("add_picture");
            }
        }
        notifyDataSetChanged();
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with no parent, so layout params on the XML root are not applied.
        return new PhotoViewHolder(View.inflate(activity, R.layout.layout_photos_show_grid_item, null));
    }

    public void bindHolder(BaseViewHolder holder, final int position) {
        PhotoViewHolder holder2 = (PhotoViewHolder) holder;
        if (photoPaths.get(position).equals("add_picture")) {
            holder2.picLayout.setVisibility(View.GONE);
            holder2.addButton.setVisibility(View.VISIBLE);
            holder2.addButton.setOnClickListener(new CommentAddPhotoListener(this));
        } else {
            // Both branches set visibility because RecyclerView reuses holders, so a holder last
            // used as the add cell must get its photo views back.
            holder2.picLayout.setVisibility(View.VISIBLE);
            holder2.addButton.setVisibility(View.GONE);
            holder2.deleteButton.setVisibility(View.VISIBLE);
            holder2.imageView.setVisibility(View.VISIBLE);
            ImageUtil.setLoaclImg(activity, photoPaths.get(position), holder2.imageView);
            // Listeners keep the position they were bound with. setPaths calls
            // notifyDataSetChanged, so rows are rebound with current positions after each change.
            holder2.imageView.setOnClickListener(new PhotoPreviewListener(this, position));
            holder2.deleteButton.setOnClickListener(new PhotoDeleteListener(this, position));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return photoPaths == null ? 0 : photoPaths.size();
    }


    class PhotoViewHolder extends BaseViewHolder {
        private RelativeLayout picLayout;
        private ImageButton deleteButton;
        private ImageView imageView;
        private ImageView addButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            picLayout = (RelativeLayout) itemView.findViewById(R.id.rllpic);
            addButton = (ImageView) itemView.findViewById(R.id.add);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            deleteButton = (ImageButton) itemView.findViewById(R.id.ib_item_delete);
        }
    }
}

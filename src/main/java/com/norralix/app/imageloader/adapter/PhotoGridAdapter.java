/*
 * Grid adapter for picking photos: each cell loads its image with Glide and shows a selected or
 * unselected mark. Taps toggle the path in selectedPaths, a list shared with the activity and
 * changed in place, up to MAX_SELECTED entries. After each change it refreshes the activity's
 * submit text and notifies the optional listener.
 */
package com.norralix.app.imageloader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.imageloader.ImageInfo;
import com.norralix.app.imageloader.PhotosSelectActivity;
import com.norralix.app.util.ToastUtil;

import java.util.List;

/**
 * 选图的九宫格：点图片选中或取消（最多 9 张），选中的路径直接写进界面的列表。
 */
public class PhotoGridAdapter extends BaseAdapter {

    /**
     * The cap applies only to adding; deselecting always works, even when the list is full.
     */
    public static final int MAX_SELECTED = 9;

    private final PhotosSelectActivity activity;
    private List<ImageInfo> images;
    /**
     * Mutated directly by clicks, so the activity's copy changes with no extra hand-off.
     */
    private List<String> selectedPaths;
    private final PhotosSelectActivity.OnPhotosSelected listener;

    public PhotoGridAdapter(PhotosSelectActivity activity, List<ImageInfo> images, List<String> selectedPaths,
                            PhotosSelectActivity.OnPhotosSelected listener) {
        this.activity = activity;
        this.images = images;
        this.selectedPaths = selectedPaths;
        this.listener = listener;
    }

    /**
     * 预览回来后换成新的图片列表和选中列表
     */
    public void updateData(List<ImageInfo> images, List<String> selectedPaths) {
        // Both references are replaced, not copied, so later clicks change the newly passed list.
        this.images = images;
        this.selectedPaths = selectedPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their old views, but the image, the mark and the click listener
        // below are all set again for the new position.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_photo_grid, parent, false);
        }
        // Selection is tracked by file path, so two entries with the same path share one selected
        // state.
        final String path = getItem(position).getFilePath();
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.id_item_image);
        final ImageView selectView = (ImageView) convertView.findViewById(R.id.id_item_select);
        Glide.with(activity).load(path).centerCrop().into(imageView);
        showSelected(selectView, selectedPaths.contains(path));
        // The listener captures this cell's path and mark view; it is replaced on every bind, so a
        // recycled cell never acts on its old path.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() >= MAX_SELECTED) {
                    ToastUtil.showShort("最多选择" + MAX_SELECTED + "张图片");
                    return;
                } else {
                    // The contains check above means a path is added only when absent, so clicks
                    // never create duplicates.
                    selectedPaths.add(path);
                }
                // Re-reads the list instead of flipping the mark, so the mark always matches what
                // is actually stored.
                showSelected(selectView, selectedPaths.contains(path));
                activity.updateSubmitText();
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
        return convertView;
    }

    private void showSelected(ImageView selectView, boolean selected) {
        selectView.setImageResource(selected ? R.drawable.pictures_selected : R.drawable.picture_unselected);
    }
}

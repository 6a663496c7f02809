/*
 * Shows a grid of comment pictures in a RecyclerView, one square ImageView per URL or local path
 * in pictures. onCreateViewHolder inflates the item layout through createPictureHolder, and
 * onBindViewHolder passes to bindPicture, which sizes the tile, loads the image and attaches a
 * preview click listener. Remote pictures go through Glide into WatermarkTarget when watermark is
 * set, and through ImageUtil.setImg otherwise. Local ones use ImageUtil.setLoaclImg. The click
 * listeners and WatermarkTarget read activity, pictures and watermark directly from this adapter.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.base.BaseRecyclerAdapter;
import com.norralix.app.base.BaseViewHolder;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;

public class CommentPictureAdapter extends BaseRecyclerAdapter {
    Activity activity;
    /**
     * When true, pictures holds local paths: no URL suffix and no watermark are applied, and the
     * local preview listener is attached.
     */
    private boolean isLocal = false;
    /**
     * Compact mode fixes tiles at 78 dp instead of a third of the screen width.
     */
    private boolean isCompact = false;
    ArrayList<String> pictures;
    /**
     * Non-null only with the three-argument constructor; bindPicture uses it to choose the
     * watermarking load path.
     */
    Bitmap watermark;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicture((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPictureHolder(parent, viewType);
    }

    public CommentPictureAdapter(Activity activity, ArrayList<String> pictures, boolean isLocal) {
        this.activity = activity;
        this.pictures = pictures;
        this.isLocal = isLocal;
        //水印bitmap
        this.watermark = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.water_bitmap);
    }

    /**
     * This constructor leaves watermark null, so remote pictures load through ImageUtil.setImg
     * without a watermark.
     */
    public CommentPictureAdapter(Activity activity, ArrayList<String> pictures, boolean isLocal, boolean isCompact) {
        this.activity = activity;
        this.pictures = pictures;
        this.isLocal = isLocal;
        this.isCompact = isCompact;
    }

    public BaseViewHolder createPictureHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(View.inflate(this.activity, R.layout.comment_list_picture_item, null));
    }

    public void bindPicture(BaseViewHolder holder, int position) {
        //视图width和height
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureViewHolder.imageView.getLayoutParams();
        // Non-compact example: on a 1080 px screen where dpToPx(18) gives 54, width is (1080 - 54)
        // / 3 = 342 px, using integer division.
        if (this.isCompact)
            layoutParams.width = (int) TextUtil.dpToPx(this.activity, 78.0F);
        else
            layoutParams.width = ((DeviceUtil.getScreenWidth(this.activity) - TextUtil.dpToPx(18)) / 3);
        // Height copies width so every tile is square.
        layoutParams.height = layoutParams.width;
        pictureViewHolder.imageView.setLayoutParams(layoutParams);

        if (!this.isLocal) {
            if (this.watermark != null) {//需要添加水印
                // The fixed query suffix is appended to every remote URL, and the decoded bitmap
                // is sized to the tile. WatermarkTarget then draws the watermark and sets the
                // result on this holder's ImageView.
                com.bumptech.glide.Glide.with(this.activity).load(this.pictures.get(position) + "?imageView2/2/w/400/h/600/70!").asBitmap().animate(R.anim.item_alpha_in).placeholder(R.drawable.pictures_no).fitCenter().error(R.drawable.pictures_no).override(layoutParams.height, layoutParams.width).into(new WatermarkTarget(this, pictureViewHolder));
            } else {//不需要添加水印
                ImageUtil.setImg(this.activity, this.pictures.get(position) + "?imageView2/2/w/400/h/600/70!", pictureViewHolder.imageView);
            }
            //远程 图片预览
            pictureViewHolder.imageView.setOnClickListener(new RemotePictureClickListener(this, position));
        } else {//如果是本地图片预览
            ImageUtil.setLoaclImg(activity, pictures.get(position), pictureViewHolder.imageView);
            pictureViewHolder.imageView.setOnClickListener(new LocalPictureClickListener(this, position));
        }
    }

    public int getItemCount() {
        // A null list reports zero items rather than failing.
        return this.pictures == null ? 0 : this.pictures.size();
    }

    class PictureViewHolder extends BaseViewHolder {
        ImageView imageView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.imageView = ((ImageView) itemView.findViewById(R.id.iv_img_show));
        }
    }
}

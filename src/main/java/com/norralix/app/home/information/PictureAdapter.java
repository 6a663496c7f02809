/*
 * Binds a list of image URL strings to image rows, giving each image a 9dp right margin except the
 * last one.
 */
package com.norralix.app.home.information;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PictureAdapter(@Nullable List<String> data) {
        super(R.layout.fragment_home_information_picture_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Both branches set margins because recycled views keep old params; with three images,
        // positions 0 and 1 get 9dp and position 2 gets none, so no gap trails the last image.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        }else{
            layoutParams.setMargins(0, 0, (int) TextUtil.dpToPx(mContext, 9), 0);
        }
        // mContext is cast to Activity, so the list must be built with an Activity context.
        ImageUtil.setImg((Activity) mContext, item, imageView);
    }
}

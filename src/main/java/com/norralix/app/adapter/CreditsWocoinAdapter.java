/*
 * Shows task banners as a list of rows. Each row has an image sized to nearly the full screen
 * width and 100dp high, loaded by Glide, plus a title. createBaseViewHolder supplies an IconHolder
 * so that convert can cast the holder before bindIcon fills it. Tapping the image goes to a
 * WocoinItemClickListener, which records the click and opens the item's page.
 */
package com.norralix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;

public class CreditsWocoinAdapter extends BaseQuickAdapter{


    public CreditsWocoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        // The cast holds because createBaseViewHolder returns IconHolder; each list item must be a
        // ResponseCreditsGetWocoin.itemBean.
        bindIcon((IconHolder) holder, (ResponseCreditsGetWocoin.itemBean) data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View v) {
        return newIconHolder(v);
    }

    protected void bindIcon(IconHolder holder,final ResponseCreditsGetWocoin.itemBean item){
        // FIT_XY stretches the bitmap to fill the fixed box set below, whatever its aspect ratio.
        holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        // mContext must be an Activity. The int cast applies before doubling: at density 2.625, 12dp is
        // 31.5 and truncates to 31, so 62 px come off the screen width.
        lp.width = DeviceUtil.getScreenWidth((Activity) mContext) - (int)TextUtil.dpToPx(mContext, 12)*2;
        // The height is fixed at 100dp, whatever the size of the loaded image.
        lp.height = (int)TextUtil.dpToPx(mContext, 100);
        holder.icon.setLayoutParams(lp);
        // The placeholder and the error image are both pictures_no, so the box is filled while
        // loading and also when the icon URL fails.
        Glide.with(mContext)
                .load(item.getIcon())
                .asBitmap()
                .animate(R.anim.item_alpha_in)
                .placeholder(R.drawable.pictures_no)
                .error(R.drawable.pictures_no)
                .dontAnimate()
                .into(holder.icon);
        // The title names the task, also where the icon is the placeholder.
        holder.setText(R.id.tv_credits_getwocoin_title, item.getTitle());
        // A new listener replaces the old one on every bind, so a recycled view always opens the
        // item currently bound to it.
        holder.icon.setOnClickListener(new WocoinItemClickListener(this,item));
    }

    protected  IconHolder newIconHolder(View view){
        return new IconHolder(view);
    }

    /**
     * The image view is looked up once per row; the title is written by view id through setText
     * instead.
     */
    static class IconHolder extends BaseViewHolder {
        ImageView icon;
        public IconHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById( R.id.iv_credits_getwocoin);
        }
    }

}

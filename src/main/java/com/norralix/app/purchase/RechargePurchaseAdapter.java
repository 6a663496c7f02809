/*
 * Binds each ResponseRechargePurchase to a recharge list row. The mode set by setMode chooses cash
 * prices (1) or WoBi prices (2). convert sets the due-time text, the paid or unpaid look, the
 * name, description and image, and then the price block for the mode. It attaches
 * RechargeItemBuyListener to the buy button and RechargeItemClickListener to the whole row.
 * getContext() is cast to Activity, and for product 5 in mode 2 to RechargePurchaseActivity, so
 * the adapter must be built with that kind of context.
 */
package com.norralix.app.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ViewHolder;

public class RechargePurchaseAdapter extends BaseListAdapter<ResponseRechargePurchase> {
    public RechargePurchaseAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Read directly by both click listeners and passed on to WebPurchaseActivity. It stays 0 until
     * setMode is called, and with 0 no price branch in convert runs.
     */
    int mode;

    public int getMode() {
        return mode;
    }

    /**
     * @param mode 1：现金 2：沃币
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(int position, ViewHolder helper, ResponseRechargePurchase item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_recharge_item);
        TextView tv_recharge_name = (TextView) helper.getView(R.id.tv_recharge_name);
        TextView tv_recharge_detailmessage = (TextView) helper.getView(R.id.tv_recharge_detailmessage);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        ImageView iv_yigou = (ImageView) helper.getView(R.id.iv_yigou);
        RelativeLayout rll_yigou = (RelativeLayout) helper.getView(R.id.rll_yigou);
        LinearLayout lly1 = (LinearLayout) helper.getView(R.id.lly1);
        TextView tv_expireTime = (TextView) helper.getView(R.id.tv_expireTime);
        TextView tv_danwei = (TextView) helper.getView(R.id.tv_danwei);
        TextView tv_qixian = (TextView) helper.getView(R.id.tv_qixian);
        ImageView iv_zhekou = (ImageView) helper.getView(R.id.iv_zhekou);
        TextView tv_to_buy = (TextView) helper.getView(R.id.tv_tobuy);
        // Shows only the first 10 characters of the due time. Shorter or empty values clear the
        // text.
        if (!TextUtils.isEmpty(item.getDuetime()) && item.getDuetime().length() >= 10) {
            tv_expireTime.setText(item.getDuetime().substring(0, 10) + " 到期");
        } else {
            tv_expireTime.setText("");
        }
        LinearLayout lly_bg = (LinearLayout) helper.getView(R.id.lly_bg);
        //已购
        if (item.ispay() == 1) {
            // Both paid branches give the same look and differ only in the buy button text.
            if (mode == 2 && item.getRechargeid() == 5) {
                // 5号产品不展示续费
                rll_yigou.setVisibility(View.VISIBLE);
                iv_yigou.setVisibility(View.VISIBLE);
                lly1.setVisibility(View.GONE);
                lly_bg.setBackgroundResource(R.drawable.item_white_bg_yigou);
                tv_to_buy.setText("购买");
            } else {
                rll_yigou.setVisibility(View.VISIBLE);
                iv_yigou.setVisibility(View.VISIBLE);
                lly1.setVisibility(View.GONE);
                lly_bg.setBackgroundResource(R.drawable.item_white_bg_yigou);
                tv_to_buy.setText("续费");
            }
        } else {//未购
            rll_yigou.setVisibility(View.GONE);
            iv_yigou.setVisibility(View.GONE);
            lly1.setVisibility(View.VISIBLE);
            lly_bg.setBackgroundResource(R.drawable.item_white_bg);
        }

        // New listeners are created on every bind, so a reused row acts on the item it now shows.
        tv_to_buy.setOnClickListener(new RechargeItemBuyListener(this, item));
        helper.getConvertView().setOnClickListener(new RechargeItemClickListener(this, item));
        tv_recharge_name.setText(item.getName());
        tv_recharge_detailmessage.setText(item.getMiaoshu());
        ImageUtil.setImg((Activity) getContext(), item.getPicurl(), imageView);
        // A mode 1 product shows its price per month. The discount badge appears, loaded from its
        // url, only when a discount image url is present.
        if (mode == 1 && !item.getName().equals(getContext().getString(R.string.recharge_wobi))) {

            tv_price.setText(String.valueOf(item.getJiage()));
            tv_danwei.setText("元/");
            tv_qixian.setText("月");
            tv_qixian.setVisibility(View.VISIBLE);
            iv_zhekou.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getProductDiscountUrl())) {
                iv_zhekou.setVisibility(View.GONE);
            } else {
                iv_zhekou.setVisibility(View.VISIBLE);
                ImageUtil.setImg((Activity) getContext(), item.getProductDiscountUrl(), iv_zhekou);
            }

        } else if (mode == 1 && item.getName().equals(getContext().getString(R.string.recharge_wobi))) {
            tv_danwei.setText("元/");
            tv_qixian.setText("10沃币");
            tv_qixian.setVisibility(View.VISIBLE);
            tv_price.setText("1");
            iv_zhekou.setVisibility(View.GONE);
            Glide.with((Activity) getContext()).load(Integer.valueOf(R.drawable.wobichongzhi_item))
                    .crossFade()
                    .animate(R.anim.item_alpha_in)
                    .error(R.drawable.pictures_no)
                    .centerCrop()
                    .placeholder(R.drawable.pictures_no)
                    .into(imageView);
        } else if (mode == 2) {
            // In mode 2 the price is the item's score per month. Product 5 is priced per week
            // instead, by ControlUtil.getWoBiFromBuyExperience, using the level returned by the
            // activity's hideLoading().
            if (item.getRechargeid() != 5) {
                tv_danwei.setText("沃币/");
                tv_qixian.setText("月");
                tv_qixian.setVisibility(View.VISIBLE);
                tv_price.setText(String.valueOf(item.getScore()));
                iv_zhekou.setVisibility(View.GONE);
            } else {
                int vLevel = ((RechargePurchaseActivity) getContext()).hideLoading();
                tv_danwei.setText("沃币/");
                tv_qixian.setText("周");
                tv_qixian.setVisibility(View.VISIBLE);
                tv_price.setText(String.valueOf(ControlUtil.getWoBiFromBuyExperience(vLevel)));
                iv_zhekou.setVisibility(View.GONE);
            }

        }
    }
}

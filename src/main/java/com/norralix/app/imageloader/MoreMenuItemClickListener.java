/*
 * Handles a choice in PhotosPreviewActivity's more menu. After dismissing the popup, position 0
 * saves the current image through SaveWaterMarkTask and position 1 routes the activity's
 * qrContent. Decoded text that splits into exactly two parts opens the person page. Text listed by
 * AppEnvironment's getSafeUrls opens in the web activity, and anything else goes to showQrContent.
 */
package com.norralix.app.imageloader;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PhotosPreviewActivity activity;

    MoreMenuItemClickListener(PhotosPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.menuPopup.dismiss();
        if (position == 0) {
            new SaveWaterMarkTask(activity).execute(activity.currentUrl);
        } else if (position == 1) {
            // The intent is built before decoding, so both the try branch and the catch can start
            // it.
            Intent in = new Intent(activity, WebNormalActivity.class);
            try{
                in.putExtra("param_show_url", activity.qrContent);
                in.putExtra("param_title", true);
                // Flag 0 is Base64.DEFAULT. If the decoded text splits into exactly two parts
                // around "WodeNorraLix", the person page opens: "42WodeStockEmotionabc" gives
                // 42 and "abc". The first part must parse as an int; the catch below handles only
                // IllegalArgumentException from decoding.
                String dewodeStockAll = new String(Base64.decode(activity.qrContent, 0));
                String[] dewodeStock = dewodeStockAll.split("WodeNorraLix");
                if(dewodeStock.length==2){
                    PersonCenterActivity1.start(activity,Integer.parseInt(dewodeStock[0]),dewodeStock[1]);
                } else if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(activity.qrContent)){
                    activity.startActivity(in);
                } else{
                    activity.showQrContent();
                }
            }catch(IllegalArgumentException e){
                //解码失败不是base64字符串直接验证url
                if(AppEnvironment.getInstance().getSafeUrls()!=null&&AppEnvironment.getInstance().getSafeUrls().contains(activity.qrContent)){
                    // Also reached when parseInt rejects the first part, since
                    // NumberFormatException extends IllegalArgumentException.
                    activity.startActivity(in);
                } else{
                    activity.showQrContent();
                }
            }
        }

    }
}

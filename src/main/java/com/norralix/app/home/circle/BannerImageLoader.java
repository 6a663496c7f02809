/*
 * Builds one banner page by inflating the view_banner layout as an ImageView. Glide then loads the
 * URL into it, center-cropped, with the pictures_no drawable shown while loading and on failure.
 */
package com.norralix.app.home.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;

public class BannerImageLoader {
    public static ImageView  createBannerImage(Context activity,String url){
        // A null context falls back to the application context for both inflating and Glide.
        // Inflating with a null parent leaves the layout params to whichever container the view is
        // later added to.
        ImageView imageView = (ImageView) LayoutInflater.from(activity == null ? BaseApplication.getAppContext() : activity).inflate(R.layout
                .view_banner, null);
        if(activity==null){
            Glide.with
                    (BaseApplication.getAppContext())
                    .load(url)
                    .centerCrop().placeholder(R.drawable.pictures_no)
                    .error(R.drawable.pictures_no)
                    .into(imageView);    	//设置图片显示
        }else if(activity!=null){
            Glide.with(activity)
                    .load(url)
                    .centerCrop().placeholder(R.drawable.pictures_no)
                    .error(R.drawable.pictures_no)
                    .into(imageView);    	//设置图片显示
        }
        return imageView;
    }
    public static ImageView  createAppBannerImage(Context activity,String url){
        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout
                .view_banner, null);
        // Glide is always bound to the application context here, so the load is not tied to the
        // passed context's lifecycle.
        Glide.with(BaseApplication.getAppContext()).load(url).centerCrop().placeholder(R.drawable.pictures_no)
                .error(R.drawable.pictures_no)
                .into(imageView);    	//设置图片显示
        return imageView;
    }
}

/*
 * Supplies home banner slides to an adapter-driven pager: each view shows one banner picture
 * loaded by Glide and gets its own click listener. With looping on, the count becomes
 * Integer.MAX_VALUE and every position is folded back onto the real list by a modulo, so scrolling
 * appears endless. The looping flag starts false and is changed only through the chaining setter.
 */
package com.norralix.app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseHomeBanner;

import java.util.List;

/*首页轮播Adapter*/
public class BannerAdapter extends BaseAdapter {

    Context context;
    private List<ResponseHomeBanner.HomeBanner> banners;
    /**
     * Number of banners captured at construction; it stays 0 when the list is null.
     */
    private int realCount;
    private boolean looping;

    public BannerAdapter(Context context, List<ResponseHomeBanner.HomeBanner> banners) {

        this.context = context;
        this.banners = banners;
        if (banners != null)
            realCount = banners.size();
        looping = false; //default
    }

    @Override
    public int getCount() {
        // Returning 0 first means getRealPosition never divides by zero and a null list is never
        // read.
        if (realCount == 0) return 0;
        return looping ? Integer.MAX_VALUE : banners.size();
    }

    int getRealPosition(int position) {
        // Example: with 3 banners and looping on, position 7 maps to 7 % 3 = 1; with looping off
        // the position is used unchanged.
        return looping ? position % realCount : position;
    }


    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the banner object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder2 holder;
        // A holder is created and tagged only for a fresh view; a recycled view reuses the
        // ImageView stored in its tag.
        if (view == null) {
            holder = new ViewHolder2();
            view = View.inflate(context, R.layout.fragment_home_pager_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.iv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        Glide.with(context).load(banners.get(getRealPosition(position)).getPicture())
                .centerCrop()
                .placeholder(R.drawable.pictures_no)
                .error(R.drawable.pictures_no)
                .into(holder.imageView);
        // The listener gets the raw pager position and maps it through the adapter itself.
        holder.imageView.setOnClickListener(new BannerItemClickListener(this, position));
        return view;
    }

    public boolean isLooping() {
        return looping;
    }

    public BannerAdapter setLooping(boolean looping) {
        // Only the flag changes here; getCount reports the new count the next time it is called.
        this.looping = looping;
        return this;
    }

    private static class ViewHolder2 {
        ImageView imageView;
    }

}

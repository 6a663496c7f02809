/*
 * Binds HomeInformation rows for the information list, choosing per item between an article row
 * and a banner header through MultiTypeSelector. Article rows show either one picture or a
 * three-picture grid. A tap on the row or on the grid goes through openDetail, which starts
 * InformationDetailActivity with the whole data list. The header row hosts one CycleViewPager
 * fragment created in the constructor, and setBanners fills that same pager, so header binding and
 * banner data share it.
 */
package com.norralix.app.home.information;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.home.circle.BannerImageLoader;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<HomeInformation, BaseViewHolder> {
    Context context;
    private int position;
    private String type;
    private PictureAdapter bannerAdapter;
    private FragmentManager fragmentManager;
    private CycleViewPager cycleViewPager;
    private List<ImageView> bannerViews = new ArrayList<>();
    /**
     * Opens the tapped banner's url in WebNormalActivity with its title; the index and size
     * arguments are not used.
     */
    private CycleViewPager.ImageCycleViewListener bannerListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onBannerClick(ResponseHomeBanner.HomeBanner banner, int index, int size) {
            WebNormalActivity.start(context, banner.getUrl(), banner.getTitle());
        }
    };

    /**
     * gestureDetector and clickPosition work as a pair: the grid's touch listener stores the row
     * position in clickPosition just before feeding the event, and onSingleTapUp reads it.
     */
    GestureDetector gestureDetector;
    int clickPosition;

    class ItemGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Returning false here makes the touch listener return false for ACTION_DOWN, so the
         * grid's own touch handling still runs.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * A completed single tap on the picture grid opens the same detail as a tap on the row,
         * and returning true marks the tap as handled.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            openDetail(clickPosition, getItem(clickPosition));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    public InformationAdapter(Context context, List<HomeInformation> items, int position, String type, FragmentManager fragmentManager) {
        super(R.layout.fragment_home_information_item, items);
        this.context = context;
        this.position = position;
        this.type = type;
        this.fragmentManager = fragmentManager;
        // One pager instance lives as long as the adapter; bindHeader re-attaches it and
        // setBanners fills it.
        cycleViewPager = new CycleViewPager();

        gestureDetector = new GestureDetector(context, new ItemGestureListener());
        // typeItem 0 inflates the article layout and typeItem 1 the header layout;
        // InformationFragment inserts a typeItem 1 item as the header placeholder.
        setMultiTypeDelegate(new MultiTypeSelector(this));
        getMultiTypeDelegate().registerItemType(0, R.layout.fragment_home_information_item)
                .registerItemType(1, R.layout.fragment_information_head);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInformation item) {
        // Only typeItem 0 is bound as an article; any other value is bound as the header.
        if (item.getTypeItem() == 0) {
            bindItem(helper, item);
        } else {
            bindHeader(helper);
        }
    }

    private void bindHeader(BaseViewHolder helper) {
        // Each header bind swaps the shared pager into the container; commitAllowingStateLoss
        // avoids the IllegalStateException a plain commit throws after the host's state is saved.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.cycle_viewpager_content, cycleViewPager);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void bindItem(BaseViewHolder helper, HomeInformation item) {
        LinearLayout llAll = helper.getView(R.id.llAll);
        LinearLayout llOne = helper.getView(R.id.llOne);
        LinearLayout llThree = helper.getView(R.id.llThree);

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTitleLong = helper.getView(R.id.tvTitleLong);

        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvTimeLong = helper.getView(R.id.tvTimeLong);

        ImageView ivPic = helper.getView(R.id.ivPic);
        RecyclerView rcPic = helper.getView(R.id.rcPic);

        // Three or more links switch to the grid, which shows only the first three (five links
        // show links 0 to 2); a null list or fewer than three links falls back to the
        // single-picture layout.
        if (item.getImglink() != null && item.getImglink().size() >= 3) {
            llThree.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            rcPic.setLayoutManager(new NonScrollGridLayoutManager(this, context, 3));
            bannerAdapter = new PictureAdapter(item.getImglink().subList(0, 3));
            rcPic.setAdapter(bannerAdapter);
            // The layout position is stored on the grid so the touch listener can recover which
            // row was touched.
            rcPic.setTag(helper.getLayoutPosition());
            rcPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    clickPosition = (int) v.getTag();
                    return gestureDetector.onTouchEvent(event);
                }
            });
        } else {
            llThree.setVisibility(View.GONE);
            llOne.setVisibility(View.VISIBLE);
        }
        // The type check decides whether pictures are shown at all, separately from the
        // one-or-three layout chosen above.
        if (!type.equals("") && !type.equals("")
                && !type.equals("")) {
            ivPic.setVisibility(View.VISIBLE);
            rcPic.setVisibility(View.VISIBLE);
        } else {
            ivPic.setVisibility(View.GONE);
            rcPic.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        tvTitleLong.setText(item.getTitle());

        // Without a publish date, the current time formatted with PATTERN6 is shown instead.
        if (item.getPdate() == null) {
            tvTime.setText(TimeUtil.formatStr(System.currentTimeMillis(), TimeUtil.PATTERN6));
            tvTimeLong.setText(TimeUtil.formatStr(System.currentTimeMillis(), TimeUtil.PATTERN6));
        } else {
            tvTime.setText(item.getPdate());
            tvTimeLong.setText(item.getPdate());
        }
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        ImageUtil.setImg((Activity) context, item.getImage(), ivPic);

        // The position is read at click time rather than bind time, so it stays correct if rows
        // have shifted since binding.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(helper.getLayoutPosition(), item);
            }
        });
    }

    /**
     * The cast needs getData() to be an ArrayList, which InformationFragment supplies. pos indexes
     * that list, while position is the adapter's own tab position, passed through together with
     * type.
     */
    void openDetail(int pos, HomeInformation body) {
        InformationDetailActivity.start(context, (ArrayList<HomeInformation>) getData(), pos, position, type);
        StorageManager.getInstance().trackClickInfo("", "");
    }

    /**
     * Does nothing if context or the pager is missing, and a null list only clears bannerViews.
     */
    public void setBanners(List<ResponseHomeBanner.HomeBanner> list) {
        if (context == null) {
            return;
        }
        if (cycleViewPager == null) {
            return;
        }
        bannerViews.clear();
        if (list != null) {
            if (list.size() == 0) {
                cycleViewPager.setImageViews(bannerViews, list, bannerListener);
            } else if (list.size() == 1) {
                bannerViews.add(BannerImageLoader.createBannerImage(context, list.get(0).getPicture()));
                cycleViewPager.setImageViews(bannerViews, list, bannerListener);
            } else {
                // For more than one banner the views are padded with the last banner in front and
                // the first behind, so A, B, C becomes C, A, B, C, A (five views for three
                // banners). That padded list is what the looping pager receives, and autoplay then
                // advances every 5000 ms.
                bannerViews.add(BannerImageLoader.createBannerImage(context, list.get(list.size() - 1).getPicture()));
                for (int i = 0; i < list.size(); i++) {
                    bannerViews.add(BannerImageLoader.createBannerImage(context, list.get(i).getPicture()));
                }
                bannerViews.add(BannerImageLoader.createBannerImage(context, list.get(0).getPicture()));
                cycleViewPager.setLooping(true);
                cycleViewPager.setImageViews(bannerViews, list, bannerListener);
                cycleViewPager.setAutoPlay(true);
                cycleViewPager.setInterval(5000);
            }
            // Indicators are laid out for every non-null list, including an empty one.
            cycleViewPager.layoutIndicators();
        }
    }
}

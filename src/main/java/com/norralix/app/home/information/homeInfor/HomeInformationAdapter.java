/*
 * Binds HomeInformation records to list rows. Each row shows a title, a date and either one
 * picture or a three-column grid of the first three image links, and tapping a row opens the
 * detail screen. A tap on the row body reaches openDetail through ItemClickListener. A tap inside
 * the picture grid goes through RecyclerTouchListener instead, which first stores the row's
 * position in selectedPosition and then feeds the event to the single shared gestureDetector,
 * whose single-tap callback opens that position. Both paths hand the whole data list to the detail
 * screen.
 */
package com.norralix.app.home.information.homeInfor;

import android.app.Activity;
import android.content.Context;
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
import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.home.information.PictureAdapter;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeInformationAdapter extends BaseQuickAdapter {
    private Context context;
    private int mode;
    private String category;
    private PictureAdapter imageAdapter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions) {
        // The holder is cast to BaseViewHolder before the base adapter binds it, so any other holder type
        // throws ClassCastException here.
        super.onBindViewHolder((BaseViewHolder) holder, positions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Same BaseViewHolder cast as the two-argument overload, applied to binds that carry
        // payloads.
        super.onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    /**
     * context is later cast to Activity for image loading, so an Activity has to be passed here.
     */
    public HomeInformationAdapter(Context context, List<HomeInformation> datas, int mode,String category) {
        super(R.layout.fragment_home_information_item, datas);
        this.context = context;
        this.mode = mode;
        this.category = category;
        // One detector serves every row's picture grid; which row it acts on depends on
        // selectedPosition, which is set just before each event is fed in.
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw, so items arrive as Object; the cast assumes the list holds only
        // HomeInformation.
        convertItem(helper, (HomeInformation) item);
    }

    protected void convertItem(BaseViewHolder helper, HomeInformation item) {
        bindItemViews(helper,item);
    }

    GestureDetector gestureDetector;
    /**
     * Written by RecyclerTouchListener from the grid's tag and read by
     * GestureListener.onSingleTapUp; it holds the row of the most recent grid touch.
     */
    int selectedPosition;

    private void bindItemViews(final BaseViewHolder helper, final HomeInformation item) {
        LinearLayout llAll = (LinearLayout) helper.getView(R.id.llAll);
        LinearLayout llOne = (LinearLayout) helper.getView(R.id.llOne);
        LinearLayout llThree = (LinearLayout) helper.getView(R.id.llThree);
        TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        TextView tvTitleLong = (TextView) helper.getView(R.id.tvTitleLong);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvTimeLong = (TextView) helper.getView(R.id.tvTimeLong);
        ImageView ivPic = (ImageView) helper.getView(R.id.ivPic);
        RecyclerView rcPic = (RecyclerView) helper.getView(R.id.rcPic);
        /**********判断是否展示三张图片**********/
        if (item.getImglink() != null && item.getImglink().size() >= 3) {
            // Three or more links switch to the grid layout and only the first three are shown,
            // e.g. five links show entries 0 to 2; a null list or fewer than three links uses the
            // single-picture layout.
            llThree.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            // The inner grid has three columns and reports that it cannot scroll vertically.
            NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(this, context, 3);
            rcPic.setLayoutManager(gridLayoutManager);
            // subList is a view backed by the item's own link list, not a copy; the imageAdapter
            // field is replaced on every bind, so it only refers to the adapter of the latest
            // bound row.
            imageAdapter = new PictureAdapter(item.getImglink().subList(0,3));
            rcPic.setAdapter(imageAdapter);
            // The tag records the row position at bind time; RecyclerTouchListener unboxes it as
            // an Integer, so it must be set before any touch reaches the grid.
            rcPic.setTag(helper.getLayoutPosition());
            rcPic.setOnTouchListener(new RecyclerTouchListener(this));
        } else {
            llThree.setVisibility(View.GONE);
            llOne.setVisibility(View.VISIBLE);
        }
        /**********判断是否展示图片**********/
        if (category.equals("研究报告") || category.equals("一行三会") || category.equals("原创")){
            // For these three categories both picture views are hidden, even if the grid layout
            // was chosen above; the test calls category.equals, so a null category throws here.
            ivPic.setVisibility(View.GONE);
            rcPic.setVisibility(View.GONE);
            // Both branches pass the Activity cast of context to ImageUtil; this branch passes an
            // empty source instead of the item's image.
            ImageUtil.setImg((Activity) context, "", ivPic);
        }else{
            ivPic.setVisibility(View.VISIBLE);
            rcPic.setVisibility(View.VISIBLE);
            ImageUtil.setImg((Activity) context, item.getImage(), ivPic);
        }


        tvTitle.setText(item.getTitle());
        tvTitleLong.setText(item.getTitle());
        // Without a publication date the row shows the current time formatted with PATTERN6,
        // computed again on each bind.
        if (item.getPdate()==null){
            tvTime.setText(TimeUtil.formatStr(System.currentTimeMillis(),TimeUtil.PATTERN6));
            tvTimeLong.setText(TimeUtil.formatStr(System.currentTimeMillis(),TimeUtil.PATTERN6));
        }else{
            tvTime.setText(item.getPdate());
            tvTimeLong.setText(item.getPdate());
        }


        // A new listener is attached on every bind; it keeps the holder so that the position is
        // read when the click happens.
        llAll.setOnClickListener(new ItemClickListener(this, helper, item));
    }

    /**
     * getData() is cast to ArrayList, so the backing list must be one; position indexes into that
     * same list, and the tap is then recorded through StorageManager.
     */
    void openDetail(int position, HomeInformation item) {
        InformationDetailActivity.start(context, (ArrayList) getData(), position, 1,category);
        StorageManager.getInstance().trackClickInfo("sy_zxdj", "首页");
    }

    //监听器
    class GestureListener implements GestureDetector.OnGestureListener {

        /**
         * The detector's answer to the down event becomes the return value of onTouch, so
         * returning false here leaves the down event to the grid's own handling.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * Uses the position that RecyclerTouchListener saved for this touch sequence, and consumes
         * the up event by returning true.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            HomeInformationAdapter.this.openDetail(selectedPosition, (HomeInformation) HomeInformationAdapter.this.getItem(selectedPosition));
            return true;
        }

        /**
         * Scroll and fling return false, so those gestures are not consumed by this listener.
         */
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
}

/*
 * Fragment that shows banner images in a ViewPager with indicator dots, looping and auto-advancing
 * when there are two or more banners. setData pads the image list with a copy of the last banner
 * at the front and a copy of the first at the end. Landing on a copy is remapped in onPageSelected
 * and snapped to the real page once scrolling goes idle. Autoplay is a chain: the posted
 * AutoScrollRunnable sends a message, and CycleViewPagerHandler advances the page and reposts the
 * task. Those helpers and ItemClickListener share this fragment's package fields, and the pager is
 * only filled if onCreateView has already run.
 */
package com.norralix.app.home.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    Context context;

    /**
     * One dot per real banner; when looping, the two padding pages get none.
     */
    private ImageView[] indicators;

    BaseViewPager viewPager;
    private BaseViewPager scrollablePager;
    private LinearLayout indicatorLayout;
    private FrameLayout contentLayout;

    /**
     * Pages in pager order. With banners A, B, C and looping on, it holds C, A, B, C, A.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>();
    private CyclePagerAdapter pagerAdapter;

    /**
     * Milliseconds between automatic advances; AutoScrollRunnable allows 500 ms of slack against
     * it.
     */
    int interval = 5000;
    /**
     * Pager index of the page last selected. In looping mode onPageSelected keeps it within 1..n
     * by remapping the padding pages.
     */
    int currentPosition = 0;

    /**
     * True while the user drags and cleared by any other scroll state; the handler does not
     * advance while it is set.
     */
    boolean isScrolling = false;
    boolean isLooping = false;
    boolean isAutoPlay = false;

    /**
     * Time of the last settle or automatic advance, compared against interval to postpone autoplay
     * after a manual swipe.
     */
    long lastScrollTime = 0;

    @Override
    public void onAttach(Context activity) {
        Logger.e("cycleview1", "onattach context");
        super.onAttach(activity);
        // Kept for inflating the indicator dots and for creating the handler.
        this.context = activity;
    }

    @Override
    public void onDetach() {
        Logger.e("cycleview1", "onDetach");
        super.onDetach();
    }

    /**
     * A single instance, so removeCallbacks can cancel an earlier post before reposting.
     */
    final Runnable autoScrollTask = new AutoScrollRunnable(this);

    /**
     * Message codes the handler dispatches on: advance one page, or only reschedule.
     */
    int scrollMessage = 100;
    int resetMessage = 101;

    CycleHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.e("cycleview1", "onCreateView");
        View convertView = inflater.inflate(R.layout.view_cycle_viewpager_contet, null);

        viewPager = (BaseViewPager) convertView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) convertView.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) convertView.findViewById(R.id.layout_viewager_content);
        // The handler exists only from here on, so setAutoPlay called earlier posts nothing.
        handler = new CycleViewPagerHandler(this, context);
        return convertView;
    }

    /**
     * Passed back unchanged in every onBannerClick call.
     */
    int bannerType = 1;

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Null data is ignored. Empty data leaves no pages, so the content is hidden. One banner gets
     * a single page with looping off and no autoplay. Two or more banners get padded pages,
     * looping and autoplay.
     */
    public void setData(List<ResponseHomeBanner.HomeBanner> data, ImageCycleViewListener listener) {
        if (data != null) {
            imageViews.clear();
            if (data.size() == 0) {
                initWithBanners(data, listener, 0);
            } else if (data.size() == 1) {
                imageViews.add(BannerImageLoader.createBannerImage(getActivity(), data.get(0).getPicture()));
                setLooping(false);
                initWithBanners(data, listener, 0);
            } else {
                // Front padding is a copy of the last banner, shown when paging back from the
                // first real page.
                imageViews.add(BannerImageLoader.createBannerImage(getActivity(), data.get(data.size() - 1).getPicture()));
                for (int i = 0; i < data.size(); i++) {
                    imageViews.add(BannerImageLoader.createBannerImage(getActivity(), data.get(i).getPicture()));
                }
                // End padding is a copy of the first banner, shown when paging forward from the
                // last real page.
                imageViews.add(BannerImageLoader.createBannerImage(getActivity(), data.get(0).getPicture()));
                setLooping(true);
                initWithBanners(data, listener, 0);
                // This also forces looping on and posts the first tick after the current interval.
                setAutoPlay(true);
                setInterval(5000);
            }
            layoutIndicators();
        }
    }

    public void setImageViews(List<ImageView> imageViewList, List<ResponseHomeBanner.HomeBanner> banners, ImageCycleViewListener listener) {
        initWithImageViews(imageViewList, banners, listener, 0);
    }

    List<ResponseHomeBanner.HomeBanner> banners;
    ImageCycleViewListener listener;

    /**
     * The listener and banners are stored even when the view does not exist yet; the pager is only
     * built once contentLayout is available.
     */
    private void initWithBanners(List<ResponseHomeBanner.HomeBanner> banners, ImageCycleViewListener listener, int position) {
        this.listener = listener;
        this.banners = banners;

        if (contentLayout == null) {
            return;
        }

        if (imageViews.size() <= 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);

            int size = imageViews.size();

            indicators = new ImageView[size];

            if (isLooping) {
                // With looping on, 5 pages for 3 banners give 3 dots.
                indicators = new ImageView[size - 2];
            }

            indicatorLayout.removeAllViews();
            // A single page gets no dots; updateIndicator then returns early because the length is
            // 1.
            if (indicators.length > 1) {
                for (int i = 0; i < indicators.length; i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout
                            .view_cycle_viewpager_indicator, null);
                    indicators[i] = (ImageView) v.findViewById(R.id.image_indicator);
                    indicatorLayout.addView(v);
                }
            }

            pagerAdapter = new CyclePagerAdapter();
            // Highlights the first dot before the adapter is attached.
            updateIndicator(0);

            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(pagerAdapter);

            if (position < 0 || position >= imageViews.size()) {
                position = 0;
            }
            // Skips the front padding page, so position 0 opens on the first real banner at index
            // 1.
            if (isLooping) {
                position = position + 1;
            }

            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 设置要显示的图片View和点击事件
     *
     * @param imageViewList 要显示的View列表
     * @param imp           执行点击事件的接口
     * @param position      当前显示图片的位置
     */
    private void initWithImageViews(List<ImageView> imageViewList, List<ResponseHomeBanner.HomeBanner> banners, ImageCycleViewListener imp, int position) {
        this.listener = imp;
        this.banners = banners;
        // This clears imageViews and copies the caller's list into it. That list must already
        // contain the two padding views when looping is on, since the dot count subtracts two.
        imageViews.clear();

        if (contentLayout == null) {
            return;
        }

        if (imageViewList.size() <= 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);

            for (ImageView iv : imageViewList) {
                imageViews.add(iv);
            }
            int size = imageViewList.size();

            indicators = new ImageView[size];

            if (isLooping) {
                indicators = new ImageView[size - 2];
            }

            indicatorLayout.removeAllViews();
            if (indicators.length > 1) {
                for (int i = 0; i < indicators.length; i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout
                            .view_cycle_viewpager_indicator, null);
                    indicators[i] = (ImageView) v.findViewById(R.id.image_indicator);
                    indicatorLayout.addView(v);
                }
            }

            pagerAdapter = new CyclePagerAdapter();
            updateIndicator(0);

            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(pagerAdapter);

            if (position < 0 || position >= imageViewList.size()) {
                position = 0;
            }

            if (isLooping) {
                position = position + 1;
            }

            viewPager.setCurrentItem(position);
        }
    }

    //手动修改布局
    public void layoutIndicators() {
        // Pins the dot row to the bottom centre; these params only take effect when its parent is
        // a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //中间对齐
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (indicatorLayout != null) {
            indicatorLayout.setLayoutParams(params);
        }
    }

    public void setLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    public boolean isLooping() {
        return isLooping;
    }

    /**
     * Calling this with either value also forces looping on. With true, the first tick is posted
     * after interval.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        this.isLooping = true;
        if (isAutoPlay && (handler != null)) {
            handler.postDelayed(autoScrollTask, interval);
        }
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * 设置高度为match_parent
     */
    public void matchParentHeight() {
        // Requires the fragment's view to exist, because getView is used directly.
        View view = getView();
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refresh();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page.
     */
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void hide() {
        contentLayout.setVisibility(View.GONE);
    }

    public BaseViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
        } else {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (scrollablePager != null) {
                    scrollablePager.setScrollable(true);
                }
                // Recording the settle time makes AutoScrollRunnable postpone the next advance.
                lastScrollTime = System.currentTimeMillis();
                // Jumps without animation from a padding copy to the real page chosen in
                // onPageSelected; on a real page it targets the page already shown.
                viewPager.setCurrentItem(currentPosition, false);
            }
            isScrolling = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * With 3 banners (5 pages, max 4), page 0 maps to currentPosition 3 and dot 2, and page 4 maps
     * to currentPosition 1 and dot 0. Without looping, the page index is the dot index.
     */
    @Override
    public void onPageSelected(int position) {
        int max = imageViews.size() - 1;
        currentPosition = position;
        if (isLooping) {
            if (position == 0) {
                currentPosition = max - 1;
            } else if (position == max) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }

        updateIndicator(position);
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Resets every dot to the unselected drawable and then marks one; an index beyond the dots
     * leaves none marked.
     */
    private void updateIndicator(int selectPosition) {
        if (indicators.length == 1) {
            return;
        }
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.d1_banner);
        }
        if (indicators.length > selectPosition) {
            indicators[selectPosition].setBackgroundResource(R.drawable.d2_banner);
        }
    }

    /**
     * 锁定轮播图的手动拖动
     *
     * @param view
     */
    public void lockPager(BaseViewPager view) {
        if (view != null) {
            view.setScrollable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("cycleview", "ondestroy");
        if (handler != null) {

            // Drops pending ticks and messages so the autoplay chain stops with the fragment.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Serves the prebuilt ImageViews directly instead of creating views.
     */
    class CyclePagerAdapter extends PagerAdapter {
        // Outer fragment, read by the item click listener
        final CycleViewPager owner = CycleViewPager.this;

        private CyclePagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createItemView(ViewGroup container, int position) {
            // The same ImageView instance is reused; destroyItem removes it from the container so
            // it can be added again later.
            View imageView = imageViews.get(position);

            if (listener != null) {
                // The listener reads currentPosition at click time, not this page's position.
                imageView.setOnClickListener(new ItemClickListener(this));
            }

            container.addView(imageView);

            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged discards and recreates all
            // pages.
            return POSITION_NONE;
        }

    }

    /**
     * Receives the clicked banner, a position and the fragment's bannerType.
     */
    public interface ImageCycleViewListener {
        void onBannerClick(ResponseHomeBanner.HomeBanner data, int position, int bannerType);
    }
}

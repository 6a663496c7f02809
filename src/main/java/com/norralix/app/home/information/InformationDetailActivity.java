/*
 * Shows a swipeable series of news detail pages, one InformationDetailFragment per HomeInformation
 * item in a list passed in the launch intent. The start overloads put the items, the start index,
 * a type and optionally a title or theme flag into a bundle stored under "bundle". onCreate
 * unpacks that bundle, adjusts the title, may drop the first item, and applies the dark or white
 * theme before inflating the layout. A slide switch chooses between two text-size codes, saves the
 * choice under "UserTextSize" and asks the adapter to refresh every page.
 */
package com.norralix.app.home.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.SlideSwitch;

import java.util.ArrayList;

/**
 * 财经资讯详情 Activity
 */

public class InformationDetailActivity extends BaseStatusBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SlideSwitch.SlideListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ss_textSize)
    SlideSwitch slideSwitch;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.information_title)
    RelativeLayout rlTop;
    /**
     * Bundle keys shared by the start methods and onCreate. The value under showUrlKey is the
     * whole item list.
     */
    public static String showUrlKey = "param_show_url";

    public static String positionKey = "param_position";

    public static String typeKey = "param_type";

    public static String huanfuKey = "param_huanfu";

    public static String titleKey = "param_title";

    /**
     * Used when the launch bundle carries no title.
     */
    private String title = "财经资讯";
    private InformationDetailActivity.DetailPagerAdapter pagerAdapter;

    /**
     * 为0且首条 typeItem 为1时去掉首条
     */
    private int channelType;
    /**
     * 加载的资讯数据集合
     */
    private ArrayList<HomeInformation> items = new ArrayList<>();

    /**
     * This overload sets no title or theme flag, so onCreate falls back to the default title and
     * the dark theme.
     */
    public static void start(Context context, ArrayList<HomeInformation> items, int currentIndex, int type) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(showUrlKey, items);
        bundle.putInt(positionKey, currentIndex);
        bundle.putInt(typeKey, type);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, ArrayList<HomeInformation> items, int currentIndex, int type, String title) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(showUrlKey, items);
        bundle.putInt(positionKey, currentIndex);
        bundle.putInt(typeKey, type);
        bundle.putString(titleKey, title);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Passing false makes onCreate apply the white theme instead of the dark one.
     */
    public static void start(Context context, ArrayList<HomeInformation> items, int currentIndex, int type, boolean darkTheme) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(showUrlKey, items);
        bundle.putInt(positionKey, currentIndex);
        bundle.putInt(typeKey, type);
        bundle.putBoolean(huanfuKey, darkTheme);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 默认显示页签位置
     */
    private int currentIndex = 0;

    /**
     * These codes are stored in SPUtil. A stored 0 is treated as unset and read as
     * TEXT_SIZE_NORMAL.
     */
    public static final int TEXT_SIZE_LARGE = 100;
    public static final int TEXT_SIZE_NORMAL = 101;
    protected int newsTextSize;

    /**
     * Set to 1 only when the dark theme is in use and the stored ThemeMode is 1.
     */
    private int themeMode = 0; // 当前主题模式

    private boolean darkTheme = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                // The serialized list is cast back without a check, so callers must put an
                // ArrayList of HomeInformation under this key.
                items = (ArrayList) bundle.getSerializable(showUrlKey);
                currentIndex = bundle.getInt(positionKey);
                channelType = bundle.getInt(typeKey);
                darkTheme = bundle.getBoolean(huanfuKey, true);
                // getString returns null when the key is absent, which selects the default title.
                title = bundle.getString(titleKey) == null ? "财经资讯" : bundle.getString(titleKey);
                // Appends a suffix to these two titles only; for example, "财经" becomes "财经新闻".
                if (title.equals("股市") || title.equals("财经")) {
                    this.title += "新闻";
                }
                // When the type is 0 and the first item has typeItem 1, that item is removed and
                // the index is moved back one, so the same article stays selected. For example, an
                // index of 3 becomes 2, which now points to the same item.
                if (channelType == 0 && items.get(0).getTypeItem() == 1) {
                    items.remove(0);
                    currentIndex--;
                }
            }
        }
        // The theme must be applied before setContentView so the layout inflates with it.
        if (darkTheme) {
            ControlUtil.setTheme(this);
            if (1 == SPUtil.getInt("ThemeMode")) themeMode = 1;
        } else {
            ControlUtil.setWhiteTheme(this);
        }
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A stored 0 means no size was ever saved, so the size falls back to normal.
        newsTextSize = SPUtil.getInt("UserTextSize");
        if (newsTextSize == 0) {
            newsTextSize = TEXT_SIZE_NORMAL;
        }
        // The exit text uses its own listener, while the back icon goes through this activity's
        // onClick, which calls finish.
        tvExit.setOnClickListener(new DetailBackClickListener(this));
        ivBack.setOnClickListener(this);
        slideSwitch.setSlideListener(this);
        tvTitle.setText(title);
        pagerAdapter = new InformationDetailActivity.DetailPagerAdapter(getSupportFragmentManager(), items);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(this);
        // Keeps up to five pages on each side of the current page alive while swiping.
        pager.setOffscreenPageLimit(5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the pages after any returned result; the request and result codes are not
        // checked.
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getContext2Activity(), "财经资讯--内容", "15");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext2Activity(), "财经资讯--内容", "15");
    }

    @Override
    public void onOpened() {
        // Saves the size first so it is kept after the screen closes, then updates the field and
        // refreshes the pages.
        SPUtil.putInt("UserTextSize", TEXT_SIZE_LARGE);
        newsTextSize = TEXT_SIZE_LARGE;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClosed() {
        SPUtil.putInt("UserTextSize", TEXT_SIZE_NORMAL);
        newsTextSize = TEXT_SIZE_NORMAL;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Works on the activity's item list and caches fragments by position. Once a fragment is
     * created, it is reused for that index.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<HomeInformation> items = new ArrayList<HomeInformation>();
        private SparseArray<InformationDetailFragment> cachedFragments = new SparseArray<>();

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public DetailPagerAdapter(FragmentManager fm, ArrayList<HomeInformation> items) {
            super(fm);
            this.items = items;
        }

        /**
         * Creates a fragment only on the first request for a position; after that, the same
         * instance is returned. Each fragment gets its item's URL and a fixed label.
         */
        public InformationDetailFragment getFragment(int key) {
            InformationDetailFragment cacheFragment = cachedFragments.get(key);
            if (cacheFragment == null) {
                // newInstance is static, so calling it through the still-null local simply runs it
                // on the class.
                cacheFragment = cacheFragment.newInstance(items.get(key).getUrl(), "财经资讯");
                cachedFragments.put(key, cacheFragment);
            }
            return cacheFragment;
        }


        @Override
        public int getCount() {
            // A null item list gives a pager with no pages instead of an exception.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged treat all pages as changed,
            // so a text-size switch reaches each page.
            return POSITION_NONE;
        }

        public SparseArray<InformationDetailFragment> getCachedFragments() {
            return cachedFragments;
        }
    }
}

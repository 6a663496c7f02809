/*
 * Hosts three PlateHotFragment pages of hot plates in a ViewPager with a tab indicator, plus back,
 * search, share and go-to-top controls. onCreate reads the launch extras and picks the start tab
 * by matching the name extra against plateTypeNames. It then looks up views in initViews and
 * builds the pages in initPages, where PlateFragmentAdapter creates and caches one fragment per
 * tab. While resumed, each one-minute TimeInterval event posted on EventBus reloads the page being
 * shown. Sharing takes the first plates of the shown page to build the share text and link.
 */
package com.norralix.app.home.board.PlateHot;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.board.PlateBoardAdapter;
import com.norralix.app.home.menu.ShareItem;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlateHotNewActivity extends BaseStatusBarActivity implements View.OnClickListener, ScrollStateChangeInterface {

    /**
     * This order must match pageTypes and tabTitles in initPages: index i here is tab i there.
     */
    private String[] plateTypeNames = {"沃德热点行业", "沃德热点概念", "沃德热点地区"};
    public static final int TYPE_AREA = 0;
    public static final int TYPE_INDUSTRY = 1;
    public static final int TYPE_CONCEPT = 2;

    /**
     * Intent extra keys: PARAM_TYPE holds an int, and PARAM_NAME holds a String matched against
     * plateTypeNames.
     */
    public static final String PARAM_TYPE = "param_type";
    public static final String PARAM_NAME = "param_name";

    /**
     * Stays -1 when the launch Intent has no PARAM_TYPE; loadData maps that to an empty board
     * type.
     */
    int paramType;
    private String paramName;

    private ImageView searchButton;
    private TextView titleView;
    private TextView subtitleView;
    TextView labelView;
    private ImageView shareButton;
    ImageView refreshButton;
    ImageView sortArrow;

    private RotateAnimation refreshAnimation;
    private ListView listView;
    private UserApiService apiService;
    PlateBoardAdapter sorter;
    private Handler handler = null;

    ViewPager viewPager;

    private ViewPagerIndicator indicator;

    List<String> tabTitles;
    List<Integer> pageTypes;

    private ArrayList<View> pageViews;
    PlateFragmentAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme setup comes before setContentView because views read theme attributes when they
        // are inflated. EventBus registration here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_hot_plant_new);
        refreshAnimation = Utility.getRotateAnimation();
        paramType = getIntent().getIntExtra(PARAM_TYPE, -1);
        paramName = getIntent().getStringExtra(PARAM_NAME);
        apiService = ApiClient.getUserServiceAtUrl("https://data.market-app.example/");
        // With no break, the last matching name wins; with no match, initialTab keeps its default
        // 0, the first tab.
        for (int i = 0; i < plateTypeNames.length; i++) {
            if (paramName.equals(plateTypeNames[i])) {
                initialTab = i;
            }
        }
        // Must run before initPages, because it looks up viewPager and indicator, which
        // initPages uses.
        initViews();
        initPages();
        handler=new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void TimerDeal(TimeInterval timeInterval){
        if(resumed){
            switch (timeInterval){
                case ONEMINUTE:
                    reloadCurrentPage();
                    break;
            }
        }
    }

    private void reloadCurrentPage() {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already held for that
        // position or builds one through getItem, so this reaches the page being shown.
        PlateHotFragment item = (PlateHotFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if(item != null){
            item.loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Builds two parallel lists in the order industry, concept, area: pageTypes.get(i) is the
     * plate type of tab i and tabTitles.get(i) is its title.
     */
    private void initPages() {
        pageTypes = new ArrayList<>();
        pageTypes.add(TYPE_INDUSTRY);
        pageTypes.add(TYPE_CONCEPT);
        pageTypes.add(TYPE_AREA);

        tabTitles = new ArrayList<>();
        tabTitles.add("热点行业");
        tabTitles.add("热点概念");
        tabTitles.add("热点地区");

        pagerAdapter = new PlateFragmentAdapter(getSupportFragmentManager(),pageTypes);
        // A limit of 4 covers more than the two neighbours that three pages can have, so all three
        // fragments stay alive when tabs change.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PlateHotPageChangeListener(this));

        indicator.setDatas(tabTitles);
        indicator.setViewPager(viewPager);

        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        viewPager.setCurrentItem(initialTab);
    }

    int initialTab;
    @Override
    public void onScrollStateChanged(boolean scrollToTop) {
        if (scrollToTop) {
            goTopView.setVisibility(View.VISIBLE);
        } else {
            goTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the back, share and search buttons and goTopView get listeners here, and the back
     * button uses its own BackClickListener rather than onClick.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.hot_vp);
        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);

        findViewById(R.id.bt_plant_hot_back).setOnClickListener(new BackClickListener(this));

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.golden_stock_search);
        searchButton.setOnClickListener(this);
        goTopView = (GoTopView) findViewById(R.id.plant_gotop);
        // Stays hidden until onScrollStateChanged reports true.
        goTopView.setVisibility(View.GONE);

        goTopView.setOnClick(new GoTopClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_plant_hot_back:
                ShareItem shareItem =new ShareItem();
                shareItem.name = paramName;
                EventBus.getDefault().post(shareItem);
                finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.launch(this,0,"热点榜单");
                break;
            case R.id.golden_stock_refresh:
                refreshButton.clearAnimation();
                refreshButton.setAnimation(refreshAnimation);
                refreshAnimation.startNow();
                loadData();
                break;
            case R.id.classify_increase:
                if (sorter.getItems() == null) {
                    return;
                }
                // Both icons are resolved from the theme first. After sortByIncrease, the arrow
                // shows sort_ico_sheng if increaseSorted is true and sort_ico_jiang otherwise, and
                // then becomes visible.
                TypedValue type_sheng = new TypedValue();
                this.getTheme().resolveAttribute(R.attr.sort_ico_sheng, type_sheng, true);
                TypedValue type_jiang = new TypedValue();
                this.getTheme().resolveAttribute(R.attr.sort_ico_jiang, type_jiang, true);

                sorter.sortByIncrease();
                if (sorter.increaseSorted) {
                    sortArrow.setImageResource(type_sheng.resourceId);

                } else {
                    sortArrow.setImageResource(type_jiang.resourceId);
                }
                sortArrow.setVisibility(View.VISIBLE);
                break;
            case R.id.share:
                // Stops when the current page has no fragment. When getPlates returns null, no
                // dialog is shown and no share click is logged.
                PlateHotFragment fragment = (PlateHotFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                String desc = "";
                List<ResponsePlateHot.PlateHot> items = fragment.getPlates();
                if (items != null) {
                    int i = 0;
                    // Takes at most the first three plate names, each ending in a newline: five
                    // plates give three lines, two plates give two, and an empty list gives "".
                    int dataLen = 3;
                    if (items.size() < 3) {
                        dataLen = items.size();

                    }
                    for (; i < dataLen; i++) {
                        desc = desc + items.get(i).getPlate_name() + "\n";
                    }
                    // The link and the title both use the tab currently shown.
                    String shareUrl = ApiClient.getM3Url() + "board?id=" + pageTypes.get(viewPager.getCurrentItem()) + "&type=platehot&share=true";
                    // For tab 0, pageTypes.get(0) is TYPE_INDUSTRY, so the link carries id=1 and
                    // the title passed is 热点行业.
                    String texts = UmShareUtils.getHotDescription(tabTitles.get(viewPager.getCurrentItem()), shareUrl);
                    final String finalDesc = desc;
                    // The dialog shows texts, while the touch listener receives the link and the
                    // plate-name lines.
                    ShareDialog.createWithDescription(texts)
                            .setTouchListener(new PlateHotShareTouchListener(this,shareUrl, finalDesc)) //设置点击的事件
                            .show(getSupportFragmentManager());
                    StorageManager.getInstance().trackClickInfo("share","热点榜单");
                }
                break;
        }
    }

    private void loadData() {
        // Maps paramType to the board name the service takes: 0 is area, 1 is industry, 2 is
        // concept, and any other value, such as the default -1, gives an empty string.
        String boardType = paramType == TYPE_AREA ? "area" : paramType == TYPE_INDUSTRY ? "industry" : paramType == TYPE_CONCEPT ? "concept" : "";
        // The response is handled asynchronously by PlateHotRefreshCallback, which is given this
        // activity.
        apiService.getPlateHot(boardType).enqueue(new PlateHotRefreshCallback(this));
    }


    /**
     * Keeps one PlateHotFragment per position in fragmentCache, so getItem hands back the same
     * instance when the pager asks again after a page was destroyed.
     */
    class PlateFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Integer> pageTypes;

        private SparseArray<PlateHotFragment> fragmentCache;
        public PlateFragmentAdapter(FragmentManager fm, List<Integer> pageTypes) {
            super(fm);
            fragmentCache = new SparseArray<>();
            this.pageTypes = pageTypes;
        }
        @Override
        public Fragment getItem(int position) {
            PlateHotFragment rankFragment = fragmentCache.get(position);
            if (rankFragment == null) {
                // The page's plate type comes from pageTypes; for example, position 2 gives
                // TYPE_AREA, which is 0.
                rankFragment = PlateHotFragment.newInstance(pageTypes.get(position));
                fragmentCache.put(position, rankFragment);
            }
            return rankFragment;
        }
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pageTypes == null ? 0 : pageTypes.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
        /**
         * Returns the live cache itself, not a copy, so callers see and can change the same
         * SparseArray.
         */
        public SparseArray<PlateHotFragment> getCachedFragments() {
            return fragmentCache;
        }
    }
    GoTopView goTopView;
    long lastUpdateTime;

}

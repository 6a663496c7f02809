/*
 * Hosts a two-tab search screen, stocks first and users second, as a ViewPager of SearchFragment
 * and PersonSearchFragment. onCreate reads the index, isEdit and from extras before setupTabs,
 * which needs them: isEdit goes to both fragments' newInstance, and index picks the starting page.
 * Two inputs share one slot in the header. onPageSelected shows the auto-complete box on page 0
 * and the plain EditText on page 1, and the shared delete button clears whichever is visible. Page
 * time, tab switches and button taps are reported through StorageManager, and public getters
 * expose the two inputs and the delete button.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.home.pager.FragmentListAdapter;
import com.norralix.app.mvp.View.ViewImpl.importstock.ImportPhotoActivity;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.KeyboardManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity1 extends BaseStatusBarActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    EditText editText;
    private TextView importButton;
    private ImageView deleteButton;
    private int tabIndex;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private AutoCompleteTextView searchAutoComplete;
    /**
     * ButterKnife.bind in onCreate assigns this through SearchActivity1_ViewBinding, which writes
     * the field directly. That is why it is not private, and it is null until that call.
     */
    @BindView(R.id.iv_search_back)
    ImageView mIvSearchBack;

    public static final String EXTRA_STOCK_CODE = "stock_code";
    public static final String EXTRA_STOCK_NAME = "stock_name";
    /**
     * Set only by launchForResult; launch leaves it false, so its fragments are created with
     * isEdit false.
     */
    private boolean isEdit = false;
    /**
     * onCreate overwrites this with getStringExtra, which yields null when no from extra exists,
     * as with launchForResult; recordSource treats null and empty alike.
     */
    private String fromPage = "";


    /**
     * index 0 opens the stock tab and 1 the user tab, following the fragment order in setupTabs.
     */
    public static void launch(Activity activity, int index, String from) {
        Intent intent = new Intent(activity, SearchActivity1.class);
        intent.putExtra("index", index);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * isEdit is passed to both fragments, and no from extra is set.
     */
    public static void launchForResult(Activity activity, int index) {
        Intent intent = new Intent(activity, SearchActivity1.class);
        intent.putExtra("index", index);
        intent.putExtra("isEdit", true);
        // The caller gets the reply under CommentEditActivity.REQUEST_CODE_SEARCH;
        // StockSearchAdapter.returnStockResult sets the result code RESULT_SEARCH_STOCK.
        activity.startActivityForResult(intent, CommentEditActivity.REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_search1);
        // Runs after setContentView so mIvSearchBack exists before initViews attaches its click
        // listener.
        ButterKnife.bind(this);
        tabIndex = getIntent().getIntExtra("index", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        fromPage = getIntent().getStringExtra("from");
        initViews();
        setupTabs();
        recordSource();
    }

    private void recordSource() {
        if (!TextUtils.isEmpty(fromPage)) {
            // Recorded once per creation, not on every resume.
            StorageManager.getInstance().trackClickInfo("sy_ss", fromPage);
        }
    }

    public void hideKeyboard() {
        KeyboardManager.hideKeyboard(this, searchAutoComplete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endPage in onPause using the same arguments, so each visible period is
        // opened and closed.
        StorageManager.getInstance().startPage(getTrackContext(), "搜索页", "12");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getTrackContext(), "搜索页", "12");
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tl_search);
        viewPager = (ViewPager) findViewById(R.id.vp_search);
        editText = (EditText) findViewById(R.id.et_search);
        searchAutoComplete = (AutoCompleteTextView) findViewById(R.id.act_search);
        // Suggestions drop below the tab bar rather than directly under the input;
        // getDropDownAnchorId returns the same id.
        searchAutoComplete.setDropDownAnchor(R.id.tl_search);
        importButton = (TextView) findViewById(R.id.tv_import);
        deleteButton = (ImageView) findViewById(R.id.iv_search_delete);
        importButton.setOnClickListener(this);
        mIvSearchBack.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editText.setOnEditorActionListener(new KeyboardHideOnSearchAction(this));
        searchAutoComplete.setOnEditorActionListener(new KeyboardHideOnSearchActionAlt(this));
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(AppEnvironment.getInstance().getString2(R.string.search_stock));
        tabTitles.add(AppEnvironment.getInstance().getString2(R.string.search_stock_user));

        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        // Fragment order must match tabTitles, because onPageSelected treats position 0 as the
        // stock page with the auto-complete input.
        fragments.add(SearchFragment.newInstance(isEdit));
        fragments.add(PersonSearchFragment.newInstance(isEdit));
        //设置viewPager的adapter，配合之前创建的Tab
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments, tabTitles));
        //tab的点击切换配置
        tabLayout.setOnTabSelectedListener(this);
        //将tab和viewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        //viewPager的页面切换监听
        viewPager.addOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // The page-change listener is already registered, so starting on page 1 runs
        // onPageSelected and swaps the inputs. Starting on page 0 is no change of page, so the
        // layout's initial visibility stays.
        viewPager.setCurrentItem(tabIndex);
        searchAutoComplete.setFocusable(true);
    }

    public int getDropDownAnchorId() {
        return R.id.tl_search;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Counted on every page change, including the initial switch above when tabIndex is 1.
        StorageManager.getInstance().trackClick("ss_qh");
        if (position == 0) {
            searchAutoComplete.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            // The delete button appears only if the input now on screen holds text; each input
            // keeps its own text across switches.
            if (!searchAutoComplete.getText().toString().equals("")) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        } else {
            searchAutoComplete.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            if (!editText.getText().toString().equals("")) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_import:
                // Without a logged-in state, the tap is neither tracked nor opens the import
                // screen.
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClick("ss_dr");
                    startActivity(new Intent(this, ImportPhotoActivity.class));
                }
                break;
            case R.id.iv_search_delete:
                // editText's visibility shows which page is active, as set by onPageSelected.
                if (editText.getVisibility() == View.VISIBLE) {
                    editText.setText("");
                } else {
                    searchAutoComplete.setText("");
                }
                break;
        }
    }

    public AutoCompleteTextView getSearchInput() {
        return searchAutoComplete;
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getDeleteButton() {
        return deleteButton;
    }
}

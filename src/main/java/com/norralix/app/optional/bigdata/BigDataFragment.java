/*
 * Builds a stock screener screen: a list of condition rows, each a title with fixed choices, plus
 * three sector rows (industry, concept, area) whose names are picked in a side drawer of the host
 * activity. submitCondition turns the chosen rows into a RequestBigData whose fields hold each
 * row's selected index. With blist 0 it sends a count query, and with blist 1 it sends a full
 * stock search; the callback and listener classes receive this fragment so they can update the
 * view. A result screen (child fragment container, header and list) takes the place of the
 * condition list, and the clear and submit buttons act differently depending on which of the two
 * is visible. Static sector fields and text views are shared with other code, and EventBus events
 * trigger privilege reloads, logout resets and repeats of the last search.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.board.fragment.XiaoWoFragment2;
import com.norralix.app.data.StockConfig;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventType;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestBigData;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the privilege view contract, so PrivilegePresenterImpl reports purchases through
 * showPrivileges and gets a Context through getContext2, and the scroll interface, so a scroll
 * listener can toggle the go-top button.
 */
public class BigDataFragment extends RxSupportFragment implements View.OnClickListener,
        ScrollStateChangeInterface, TaskDetailContract.PrivilegeView {

    /**
     * Non-cancelable progress dialog that submitCondition shows just before the full search is
     * sent.
     */
    LoadingDialog loadingDialog;

    ListDialog extraFragment;

    XiaoWoFragment2 boardFragment;

    /**
     * Stocks that addToFavorites sends to the favorites service, one code and name pair each;
     * clearing conditions does not empty it.
     */
    ArrayList<StockBoardValue> stockList = new ArrayList<>();
    /**
     * Condition rows in display order; a row whose index is -1 has no choice made, which is how
     * clearConditions resets it and how submitCondition and hasAnyCondition detect it.
     */
    ArrayList<StockConfig> conditionItems = new ArrayList<>();

    /**
     * Condition list; its footer holds the three sector rows.
     */
    ListView bigDataListView;

    /**
     * Search result list, shown in place of the condition list and exposed through
     * getResultListView.
     */
    ListView resultListView;

    // 股票列表
    BigDataListAdapter resultAdapter;

    // 顶部的选股数量提示
    TextView resultHeadText;

    // 筛选的条件View,筛选结果的底部栏
    Button clearButton;

    /**
     * Its label is set back to the submit text by resetToList and addToFavorites; its click sends
     * the search, or on the result screen asks to add the results to favorites.
     */
    Button submitButton;

    /**
     * Header row above the results, holding the price and change column controls.
     */
    private View resultHeadView;

    // 结果Fragment的容器
    FrameLayout resultFragmentContainer;

    /**
     * Divider for the result screen; made visible at setup and hidden again when returning to the
     * conditions.
     */
    View resultLineView;

    // 看涨看跌对话框筛选数据
    private String[] emotionKeys;

    /**
     * Choice labels for the emotion rows; each emotion row shows the first four entries.
     */
    private String[] emotionValues;

    // 筛选列表适配器
    private BigDataAdapter conditionAdapter;

    // 请求集合
    RequestBigData request = null;

    //  行业侧拉
    public static TextView industrySectorText;

    /**
     * Arrow beside the industry row; clicking it clears the industry choice and recounts, and
     * clearIndustryCondition sets its background back to the default arrow.
     */
    ImageView industryArrowView;

    //  概念侧拉
    public static TextView conceptSectorText;

    /**
     * Arrow beside the concept row, handled like the industry arrow but also ignored while the row
     * shows its placeholder label.
     */
    ImageView conceptArrowView;

    //  地域侧拉
    public static TextView areaSectorText;

    /**
     * Arrow beside the area row, handled like the industry arrow.
     */
    ImageView areaArrowView;

    // 侧拉板块类型 0:地域 1:行业 2:概念
    public static String sectorType = "0";

    /**
     * Name picked in the drawer; emptied each time a sector row opens the drawer, before the
     * refresh broadcast.
     */
    public static String sectorName = "";

    /**
     * Latest stock count for the current filter; clearConditions resets it to zero, and zero
     * blocks both the full search and the add-to-favorites prompt.
     */
    public static int selectedCount;

    /**
     * Set by showPrivileges when a qualifying purchase is active and cleared on logout; without
     * it, submit opens the purchase page instead of searching.
     */
    private boolean hasPrivilege = false;

    // 行业
    public static String industryName = "";

    // 概念
    public static String conceptName = "";

    // 地区
    public static String areaName = "";

    /**
     * Bottom tabs of the host activity, enabled and disabled together by setTabsEnabled.
     */
    private RadioButton homeTab;
    private RadioButton optionalTab;
    private RadioButton meTab;

    /**
     * Host activity's drawer that holds the sector picker; bindViews looks it up, so the host
     * layout must contain it.
     */
    DrawerLayout drawerLayout;

    private RelativeLayout drawerContent;

    /**
     * Used only for the single commit in initResultViews.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Button shown when the result list reports reaching the bottom, through onScrollStateChanged;
     * resetToList hides it.
     */
    GoTopView goTopView;

    /**
     * Created in onViewCreated before the first load; privileges are reloaded at start, on login
     * and on the close event.
     */
    private PrivilegePresenterImpl privilegePresenter;

    /**
     * Only inflates the layout; every lookup and all wiring happen in onViewCreated once the view
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_data, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the three @Subscribe handlers run
        // only while the view exists.
        EventBus.getDefault().register(this);
        privilegePresenter = new PrivilegePresenterImpl(this);
        // Starts the privilege load early; hasPrivilege stays false until showPrivileges finds a
        // matching purchase.
        this.privilegePresenter.loadPrivileges(true);
        this.loadingDialog = new LoadingDialog(getActivity(), R.style.FullHeightDialog);
        this.loadingDialog.setCancelable(false);
        // Order matters: bindViews sets resultHeadText, and initConditionData fills emotionKeys,
        // emotionValues and conditionItems, all of which initConditionList passes to the adapter;
        // initResultViews must find resultListView before initResultList sets its adapter.
        bindViews(view);
        initResultViews(view);
        initConditionData();
        initConditionList();
        initResultList();
    }

    /**
     * Wires the result list; the scroll and long-click listeners receive this fragment so they can
     * call back into it.
     */
    private void initResultList() {
        resultAdapter = new BigDataListAdapter(getActivity());
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnScrollListener(new ResultScrollListener(this));
        resultListView.setOnItemLongClickListener(new BigDataLongClickListener(this));
    }

    /**
     * Puts a new XiaoWoFragment2 into the result container each time the view is created, then
     * looks up the result list, its header and the divider.
     */
    private void initResultViews(View view) {
        this.resultFragmentContainer = (FrameLayout) view.findViewById(R.id.resultFragment);
        this.boardFragment = new XiaoWoFragment2();
        this.fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        this.fragmentTransaction.replace(R.id.resultFragment, this.boardFragment);
        this.fragmentTransaction.commit();
        this.resultLineView = view.findViewById(R.id.big_data_result_line);
        this.resultListView = (ListView) view.findViewById(R.id.big_data_result_lv);
        this.resultHeadView = view.findViewById(R.id.big_data_result_head);
        this.resultHeadView.findViewById(R.id.classify_price).setOnClickListener(this);
        this.resultHeadView.findViewById(R.id.classify_increase).setOnClickListener(this);
        this.resultLineView.setVisibility(View.VISIBLE);
    }

    private void initConditionList() {
        // The adapter receives resultHeadText and the emotion arrays, so it must be built after
        // bindViews and initConditionData.
        conditionAdapter = new BigDataAdapter(getActivity(), resultHeadText, emotionKeys, emotionValues);
        // 设置adapter
        bigDataListView.setAdapter(conditionAdapter);
        // 设置数据
        conditionAdapter.setItems(conditionItems);
    }

    /**
     * Rebuilds conditionItems from string resources, clearing it first so a recreated view does
     * not duplicate rows. The rows end up in this order: wd, money, emotion keys 3 and 0, data
     * close, total profit, total ratio, total value, total stock, then emotion keys 2, 1 and 4,
     * twelve rows in all.
     */
    private void initConditionData() {
        conditionItems.clear();

        StockConfig stockConfig = new StockConfig();
        ArrayList<String> stockSectorList = new ArrayList<>();
        stockConfig.setTitle(getString(R.string.big_data_wd_key));
        stockSectorList.add(getString(R.string.big_data_wd_data3));
        stockSectorList.add(getString(R.string.big_data_wd_data4));
        stockSectorList.add(getString(R.string.big_data_wd_data1));
        stockSectorList.add(getString(R.string.big_data_wd_data2));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_money));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_money_data1));
        stockSectorList.add(getString(R.string.big_data_money_data2));
        stockSectorList.add(getString(R.string.big_data_money_data3));
        stockSectorList.add(getString(R.string.big_data_money_data4));
        stockSectorList.add(getString(R.string.big_data_money_data5));
        stockSectorList.add(getString(R.string.big_data_money_data6));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        // Loaded here because addEmotionCondition reads emotionValues and the calls below index
        // keys up to 4, so the key array needs at least five entries and the value array at least
        // four.
        emotionKeys = getResources().getStringArray(R.array.big_data_emotion_key);
        emotionValues = getResources().getStringArray(R.array.big_data_emotion_datas);

        // addEmotionCondition builds its own row objects, so passing the money row's objects here
        // leaves that row as it was already added.
        addEmotionCondition(stockConfig, stockSectorList, emotionKeys[3]);
        addEmotionCondition(stockConfig, stockSectorList, emotionKeys[0]);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_data_close));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_data_close_data1));
        stockSectorList.add(getString(R.string.big_data_data_close_data2));
        stockSectorList.add(getString(R.string.big_data_data_close_data3));
        stockSectorList.add(getString(R.string.big_data_data_close_data4));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_total_profit));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_total_profit_data1));
        stockSectorList.add(getString(R.string.big_data_total_profit_data2));
        stockSectorList.add(getString(R.string.big_data_total_profit_data3));
        stockSectorList.add(getString(R.string.big_data_total_profit_data4));
        stockSectorList.add(getString(R.string.big_data_total_profit_data5));
        stockSectorList.add(getString(R.string.big_data_total_profit_data6));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_total_ratio));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_total_ratio_data1));
        stockSectorList.add(getString(R.string.big_data_total_ratio_data2));
        stockSectorList.add(getString(R.string.big_data_total_ratio_data3));
        stockSectorList.add(getString(R.string.big_data_total_ratio_data4));
        stockSectorList.add(getString(R.string.big_data_total_ratio_data5));
        stockSectorList.add(getString(R.string.big_data_total_ratio_data6));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_total_value));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_total_value_data1));
        stockSectorList.add(getString(R.string.big_data_total_value_data2));
        stockSectorList.add(getString(R.string.big_data_total_value_data3));
        stockSectorList.add(getString(R.string.big_data_total_value_data4));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        stockConfig = new StockConfig();
        stockConfig.setTitle(getString(R.string.big_data_total_stock));
        stockSectorList = new ArrayList<>();
        stockSectorList.add(getString(R.string.big_data_total_stock_data1));
        stockSectorList.add(getString(R.string.big_data_total_stock_data2));
        stockSectorList.add(getString(R.string.big_data_total_stock_data3));
        stockSectorList.add(getString(R.string.big_data_total_stock_data4));
        stockSectorList.add(getString(R.string.big_data_total_stock_data5));
        stockSectorList.add(getString(R.string.big_data_total_stock_data6));
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);

        // Three more emotion rows close the list; submitCondition matches their titles against
        // emotionKeys 2, 1 and 4.
        addEmotionCondition(stockConfig, stockSectorList, emotionKeys[2]);
        addEmotionCondition(stockConfig, stockSectorList, emotionKeys[1]);
        addEmotionCondition(stockConfig, stockSectorList, emotionKeys[4]);
    }

    /**
     * Appends a row titled bp whose five choices are the first five entries of big_data_day_datas;
     * the stockConfig and stockSectorList arguments are replaced by new objects before use.
     */
    private void addDayCondition(StockConfig stockConfig, ArrayList<String> stockSectorList, String bp) {
        stockConfig = new StockConfig();
        stockSectorList = new ArrayList<>();
        String[] datas = getResources().getStringArray(R.array.big_data_day_datas);
        stockConfig.setTitle(bp);
        stockSectorList.add(datas[0]);
        stockSectorList.add(datas[1]);
        stockSectorList.add(datas[2]);
        stockSectorList.add(datas[3]);
        stockSectorList.add(datas[4]);
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);
    }

    /**
     * Page tracking starts here and ends in onPause with the same name and tag, so each visible
     * span is reported as one visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getContext(), "智能选股", "5");
    }

    @Override
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext(), "智能选股", "5");
    }

    /**
     * Like addDayCondition, but the choices are the first four entries of big_data_history_datas.
     */
    private void addHistoryCondition(StockConfig stockConfig, ArrayList<String> stockSectorList, String bp) {
        stockConfig = new StockConfig();
        stockSectorList = new ArrayList<>();
        String[] datas = getResources().getStringArray(R.array.big_data_history_datas);
        stockConfig.setTitle(bp);
        stockSectorList.add(datas[0]);
        stockSectorList.add(datas[1]);
        stockSectorList.add(datas[2]);
        stockSectorList.add(datas[3]);
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);
    }


    /**
     * Appends an emotion row titled bp with the first four emotionValues as choices, so
     * emotionValues must be loaded before any call.
     */
    private void addEmotionCondition(StockConfig stockConfig, ArrayList<String> stockSectorList, String bp) {
        stockConfig = new StockConfig();
        stockSectorList = new ArrayList<>();
        stockConfig.setTitle(bp);
        stockSectorList.add(emotionValues[0]);
        stockSectorList.add(emotionValues[1]);
        stockSectorList.add(emotionValues[2]);
        stockSectorList.add(emotionValues[3]);
        stockConfig.setItems(stockSectorList);
        conditionItems.add(stockConfig);
    }

    /**
     * Finds the fragment's own views and also the host activity's tabs and drawer; those activity
     * lookups need the fragment to be attached to an activity whose layout holds them.
     */
    private void bindViews(View view) {
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        bigDataListView = (ListView) view.findViewById(R.id.big_data_lv);
        resultHeadText = (TextView) view.findViewById(R.id.big_data_tv_head);
        // The header starts at a count of zero, wrapped in an HTML font tag so Html.fromHtml
        // renders the number large and colored.
        resultHeadText.setText(Html.fromHtml("小沃找到" +
                " <font color=\"#ea5757\"><big>0</big></font>" + " 支牛股"));
        clearButton = (Button) view.findViewById(R.id.footer_clear);
        submitButton = (Button) view.findViewById(R.id.footer_submit);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_big_data_lv_footer, null);
        // The sector rows live in a list footer, so their views are looked up in footerView rather
        // than in the fragment view.
        bigDataListView.addFooterView(footerView);
        // These go into static fields, which onDestroyView sets to null.
        industrySectorText = (TextView) footerView.findViewById(R.id.footer_industry_sector_value);
        conceptSectorText = (TextView) footerView.findViewById(R.id.footer_concept_sector_value);
        areaSectorText = (TextView) footerView.findViewById(R.id.footer_area_sector_value);
        industryArrowView = (ImageView) footerView.findViewById(R.id.footer_industry_sector_iv);
        conceptArrowView = (ImageView) footerView.findViewById(R.id.footer_concept_sector_iv);
        areaArrowView = (ImageView) footerView.findViewById(R.id.footer_area_sector_iv);
        this.homeTab = (RadioButton) this.getActivity().findViewById(R.id.rb_main_home);
        this.optionalTab = (RadioButton) this.getActivity().findViewById(R.id.rb_main_optional);
        this.meTab = (RadioButton) this.getActivity().findViewById(R.id.rb_main_me);
        this.drawerLayout = (DrawerLayout) this.getActivity().findViewById(R.id.drawer_layout);
        this.drawerContent = (RelativeLayout) getActivity().findViewById(R.id.drawer_content);
        // Alpha 90 of 255, about 35 percent, dims the content behind the open drawer.
        this.drawerLayout.setScrimColor(Color.argb(90, 81, 77, 77));
        // 设置监听
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        industrySectorText.setOnClickListener(this);
        conceptSectorText.setOnClickListener(this);
        areaSectorText.setOnClickListener(this);
        industryArrowView.setOnClickListener(this);
        conceptArrowView.setOnClickListener(this);
        areaArrowView.setOnClickListener(this);
        this.goTopView = (GoTopView) view.findViewById(R.id.big_data_gotop);
        // The go-top view and the drawer listener receive this fragment so they can call back into
        // it.
        this.goTopView.setOnClick(new BigDataClearClickListener(this));
        this.drawerLayout.setDrawerListener(new BigDataDrawerListener(this));
    }

    /**
     * A single handler for every clickable view, with the branch picked by view id; the clear and
     * submit buttons branch again on whether the condition list is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_area_sector_value:
                // Each sector row disables the tabs, sets sectorType to its code, clears
                // sectorName, broadcasts the BigData_sector_fresh action and then opens the
                // drawer; for the area row sectorType becomes "0".
                setTabsEnabled(false);
                sectorType = "0";
                sectorName = "";
                Intent intent1 = new Intent();
                intent1.setAction("BigData_sector_fresh");
                this.getActivity().sendBroadcast(intent1);
                // 打开侧滑
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.footer_industry_sector_value:
                setTabsEnabled(false);
                sectorType = "1";
                sectorName = "";
                Intent intent2 = new Intent();
                intent2.setAction("BigData_sector_fresh");
                this.getActivity().sendBroadcast(intent2);
                // 打开侧滑
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.footer_concept_sector_value:
                setTabsEnabled(false);
                sectorType = "2";
                sectorName = "";
                Intent intent3 = new Intent();
                intent3.setAction("BigData_sector_fresh");
                this.getActivity().sendBroadcast(intent3);
                // 打开侧滑
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.footer_clear:
                resultHeadText.setText(Html.fromHtml("小沃找到" +
                        " <font color=\"#f22c3f\"><big>0</big></font>" + " 支牛股"));
                // A visible condition list means the user is still choosing, so the choices are
                // reset; otherwise the result screen is showing and resetToList returns to the
                // conditions. Each branch logs its own click key.
                if (bigDataListView.getVisibility() == View.VISIBLE) {
                    clearConditions();
                    StorageManager.getInstance().trackClick("znxg_cz");
                } else {
                    resetToList();
                    StorageManager.getInstance().trackClick("znxg_cxsx");
                }
                break;
            case R.id.footer_submit:
                if (this.bigDataListView.getVisibility() == View.VISIBLE) {// 如果显示筛选列表
                    // Nothing happens when the user is not logged in. With a privilege the full
                    // search runs; without one, the chosen rows are logged and the purchase page
                    // opens.
                    if (AccountUtil.checkLoginState()) {
                        if (this.hasPrivilege) {
                            submitCondition(1);
                        } else {
                            // Summary text lists each chosen row as title_subtitle followed by a
                            // comma, then a space and the count; for example, rows A with choice x
                            // and B with choice y and a count of 12 give "A_x,B_y, 12".
                            StringBuilder sb = new StringBuilder();
                            for (StockConfig bean : conditionItems) {
                                String title = bean.getTitle();
                                if (bean.getIndex() != -1) {
                                    sb.append(title + "_" + bean.getSubtitle() + ",");
                                }
                            }
                            StorageManager.getInstance().trackClickInfo("znxg_qr2", sb.toString() + " " + selectedCount);
                            WebPurchaseActivity.start(getContext(), null, "智能选股", 3, 1);
                        }
                    }
                } else {
                    // On the result screen the count is checked before asking to add the stocks to
                    // favorites; the dialog's listener receives this fragment.
                    if (selectedCount == 0) {
                        ToastUtil.showShort(getString(R.string.big_data_toast));
                    } else {
                        DialogUtils.showMetrailDialog1(getContext(), "提示", "确定将" + String.valueOf(selectedCount) + "支股票加入自选吗？", new BigDataCancelListener(this));
                    }
                }
                break;
            case R.id.iv_search:
                SearchActivity1.launch(getActivity(), 0, "智能选股");
                break;
            case R.id.footer_industry_sector_iv:
                // Arrow clicks clear one sector and recount with blist 0, but only when that
                // sector holds text, so the arrow of an empty row does nothing.
                if (!TextUtils.isEmpty(industrySectorText.getText().toString())) {
                    clearIndustryCondition();
                    submitCondition(0);
                }
                break;
            case R.id.footer_concept_sector_iv:
                // The concept row counts as unset when its text is empty or equals the placeholder
                // label.
                if (!TextUtils.isEmpty(conceptSectorText.getText().toString())
                        && !conceptSectorText.getText().toString().equals(getString(R.string.big_data_concept_sector_value))) {
                    clearConceptCondition();
                    submitCondition(0);
                }
                break;
            case R.id.footer_area_sector_iv:
                if (!TextUtils.isEmpty(areaSectorText.getText().toString())) {
                    clearAreaCondition();
                    submitCondition(0);
                }
                break;
        }
    }

    /**
     * Applies the same enabled state to all three host tabs; called with false before the drawer
     * opens.
     */
    void setTabsEnabled(boolean enable) {
        this.homeTab.setEnabled(enable);
        this.optionalTab.setEnabled(enable);
        this.meTab.setEnabled(enable);
    }

    /**
     * Returns to the condition screen like resetToList, but leaves goTopView as it is, then sends
     * each stock in stockList as a code and name pair to the favorites service; BigDataAddCallback
     * receives the response.
     */
    final void addToFavorites() {
        // clearConditions does not touch stockList, so the stocks to add are still there for the
        // loop below.
        this.clearConditions();
        this.resultFragmentContainer.setVisibility(View.GONE);
        this.resultHeadView.setVisibility(View.GONE);
        this.resultLineView.setVisibility(View.GONE);
        this.bigDataListView.setVisibility(View.VISIBLE);
        this.clearButton.setText(this.getString(R.string.big_data_clear));
        this.submitButton.setText(this.getString(R.string.big_data_submit));
        RequestFavorite array = new RequestFavorite();
        List<ReqFavoriteItem> stocks = new ArrayList<>();
        for (StockBoardValue rp : stockList) {
            ReqFavoriteItem rsi = new ReqFavoriteItem();
            rsi.setStockCode(rp.getStock_code());
            rsi.setStockName(rp.getStock_name());
            stocks.add(rsi);
        }

        array.setStockList(stocks);
        ApiClient.getUserService().addFavorStock(array).enqueue(new BigDataAddCallback(this));
    }

    /**
     * Shows the condition list again with every choice cleared and the button labels restored,
     * hiding the result container, header, divider and go-top button.
     */
    public void resetToList() {
        clearConditions();
        resultFragmentContainer.setVisibility(View.GONE);
        this.resultHeadView.setVisibility(View.GONE);
        this.resultLineView.setVisibility(View.GONE);
        this.bigDataListView.setVisibility(View.VISIBLE);
        this.goTopView.setVisibility(View.GONE);
        this.clearButton.setText(this.getString(R.string.big_data_clear));
        this.submitButton.setText(this.getString(R.string.big_data_submit));
    }

    /**
     * Returns every row to unselected and hands the rows back to the adapter so the list redraws,
     * then zeroes the count and header and empties all three sectors.
     */
    private void clearConditions() {
        if (conditionItems != null) {
            for (StockConfig bean : conditionItems) {
                bean.setSubtitle("");
                // -1 is the unselected marker read by submitCondition and hasAnyCondition.
                bean.setIndex(-1);
                bean.setLimit(0);
                bean.setOffset(0);
                bean.setFooter("");
                bean.setVisible(true);
            }
            conditionAdapter.setItems(conditionItems);
        }
        selectedCount = 0;
        resultHeadText.setText(Html.fromHtml("小沃找到" +
                " <font color=\"#f22c3f\"><big>0</big></font>" + " 支牛股"));
        clearIndustryCondition();
        clearConceptCondition();
        clearAreaCondition();
    }

    /**
     * On a BIGDATARESULT event, repeats the full search with the request last built by
     * submitCondition, so the same filter and blist value are sent again.
     */
    @Subscribe
    public void refreshResult(BoardAction action) {
        if (action == BoardAction.BIGDATARESULT) {
            RequestBigData request = this.request;
            this.requestBigDataResult(request);
        }
    }

    /**
     * A login reloads privileges; a logout drops the privilege and clears the choices, leaving the
     * result screen if it is showing.
     */
    @Subscribe
    public void upDatePrivilege(EventType eventType) {
        switch (eventType) {
            case LOGIN:
                this.privilegePresenter.loadPrivileges(false);
                break;
            case LOGINOUT:
                this.hasPrivilege = false;
                this.resultHeadText.setText(Html.fromHtml("小沃找到" +
                        " <font color=\"#f22c3f\"><big>0</big></font>" + " 支牛股"));
                if (this.bigDataListView.getVisibility() == View.VISIBLE) {
                    this.clearConditions();
                } else {
                    this.resetToList();
                }
                break;
        }

    }

    /**
     * Builds a new request from the rows and sectors, stores it in request for refreshResult, and
     * sends it. blist 1 is the full search through requestBigDataResult, which is blocked when
     * selectedCount is zero; any other value sends the count query through requestBigDataList.
     */
    public void submitCondition(final int blist) {
        request = new RequestBigData();
        StringBuilder sb = new StringBuilder();
        for (StockConfig bean : conditionItems) {
            String title = bean.getTitle();
            // Rows are matched to request fields by title text, so a row whose title matches none
            // of the strings below sets nothing. Unchosen rows pass -1: a chosen money row at
            // index 2 sets cashflow to 2, while an untouched wd row sets wdsignal to -1.
            int index = bean.getIndex();
            if (index != -1) {
                sb.append(title + "_" + bean.getSubtitle() + ",");
            }
            if (title.equals(getString(R.string.big_data_wd_key))) {
                request.setWdsignal(index);
            } else if (title.equals(getString(R.string.big_data_money))) {
                request.setCashflow(index);
            } else if (title.equals(emotionKeys[0])) {
                request.setMarketBuy(index);
            } else if (title.equals(emotionKeys[1])) {
                request.setMarketSell(index);
            } else if (title.equals(emotionKeys[2])) {
                request.setGw(index);
            } else if (title.equals(emotionKeys[3])) {
                request.setBp(index);
            } else if (title.equals(emotionKeys[4])) {
                request.setTl(index);
            } else if (title.equals(getString(R.string.big_data_data_close))) {
                request.setDataClose(index);
            } else if (title.equals(getString(R.string.big_data_total_value))) {
                request.setTotalMarketCapital(index);
            } else if (title.equals(getString(R.string.big_data_total_stock))) {
                request.setTotalShare(index);
            } else if (title.equals(getString(R.string.big_data_total_profit))) {
                request.setPeRatio(index);
            } else if (title.equals(getString(R.string.big_data_total_ratio))) {
                request.setPbRatio(index);
            } else if (title.equals(getString(R.string.big_data_history_up))) {
                request.setNewHigh(index);
            } else if (title.equals(getString(R.string.big_data_history_down))) {
                request.setNewLow(index);
            } else if (title.equals(getString(R.string.big_data_day_up))) {
                request.setUpDay(index);
            } else if (title.equals(getString(R.string.big_data_day_down))) {
                request.setDropDay(index);
            }
        }
        // Sector names come from the static fields and are empty when no sector is chosen.
        request.setIndustry(industryName);
        request.setConcept(conceptName);
        request.setArea(areaName);
        request.setBlist(blist);

        // With nothing chosen, nothing is sent and the header goes back to zero; only the submit
        // path shows the reminder toast, so clearing the last sector by its arrow is silent.
        if (hasAnyCondition(request)) {
            if (blist == 1) {
                if (selectedCount == 0) {
                    ToastUtil.showShort(getString(R.string.big_data_head));
                } else {
                    this.loadingDialog.show();
                    // Logs the same title_subtitle summary as the no-privilege path, followed by a
                    // space and the count.
                    StorageManager.getInstance().trackClickInfo("znxg_qr1", sb.toString() + " " + selectedCount);
                    this.requestBigDataResult(request);
                }
            } else {
                this.requestBigDataList(request);
            }
        } else {
            resultHeadText.setText(Html.fromHtml("小沃找到" +
                    " <font color=\"#f22c3f\"><big>0</big></font>" + " 支牛股"));
            if (blist == 1) {
                ToastUtil.showShort("请至少选择一个条件！");
            }
        }
    }

    private void requestBigDataList(RequestBigData request) {
        // Logs the request as JSON, then asks for the count for it; BigDataSumCallback receives
        // the response.
        Logger.e("找牛股", new Gson().toJson(request));
        ApiClient.getUserServiceAtUrl("https://data.quotes.example/").searchStockSum(request).enqueue(new BigDataSumCallback(this));
    }

    /**
     * Full search, called by both submitCondition and refreshResult; BigDataQueryCallback receives
     * the response.
     */
    private void requestBigDataResult(RequestBigData request) {
        ApiClient.getUserServiceAtUrl("https://data.quotes.example/").searchStock(request).enqueue(new BigDataQueryCallback(this));
    }


    /**
     * True when any index field differs from -1 or any sector name is non-empty; TextUtils.isEmpty
     * treats null as empty.
     */
    private boolean hasAnyCondition(RequestBigData request) {
        // 是否至少选择了一个条件
        return request.getWdsignal() != -1 ||
                request.getCashflow() != -1 ||
                request.getMarketBuy() != -1 ||
                request.getMarketSell() != -1 ||
                request.getGw() != -1 ||
                request.getBp() != -1 ||
                request.getTl() != -1 ||
                request.getTotalMarketCapital() != -1 ||
                request.getDataClose() != -1 ||
                request.getTotalShare() != -1 ||
                request.getPeRatio() != -1 ||
                request.getPbRatio() != -1 ||
                request.getNewHigh() != -1 ||
                request.getNewLow() != -1 ||
                request.getUpDay() != -1 ||
                request.getDropDay() != -1 ||
                !TextUtils.isEmpty(request.getIndustry()) ||
                !TextUtils.isEmpty(request.getConcept()) ||
                !TextUtils.isEmpty(request.getArea());
    }

    /**
     * Each clear helper empties the row text and its static name and sets the arrow back to the
     * default drawable, so the next submitCondition sends that sector as empty.
     */
    private void clearAreaCondition() {
        areaSectorText.setText("");
        areaName = "";
        areaArrowView.setBackgroundResource(R.drawable.qianjinjiantou);
    }

    private void clearConceptCondition() {
        conceptSectorText.setText("");
        conceptName = "";
        conceptArrowView.setBackgroundResource(R.drawable.qianjinjiantou);
    }

    private void clearIndustryCondition() {
        industrySectorText.setText("");
        industryName = "";
        industryArrowView.setBackgroundResource(R.drawable.qianjinjiantou);
    }

    /**
     * Gives code outside this class access to the result list.
     */
    public ListView getResultListView() {
        return this.resultListView;
    }

    public FrameLayout getResultContainer() {
        return this.resultFragmentContainer;
    }

    /**
     * Unregisters from EventBus to match onViewCreated, and sets the static sector text views to
     * null so they no longer keep the destroyed view hierarchy reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        industrySectorText = null;
        conceptSectorText = null;
        areaSectorText = null;
    }

    /**
     * A string event equal to param_broad_close_this reloads privileges; any other string is
     * ignored.
     */
    @Subscribe
    public void finish1(String str) {
        if (str.equals("param_broad_close_this")) {
            this.privilegePresenter.loadPrivileges(false);
        }
    }

    /**
     * Lets the presenter get a Context through the contract.
     */
    @Override
    public Context getContext2() {
        return this.getContext();
    }

    /**
     * Sets hasPrivilege when any purchase has type 3 or 5 with state 1, stopping at the first
     * match. It never sets false, so a null or empty list, or one with no match, leaves the
     * earlier value, which only a logout clears.
     */
    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> data) {
        if (data != null && data.size() > 0) {
            for (ResponsePurchase.Purchase responsePurchase : data) {
                if (responsePurchase.getPrivilegeType() == 3 && responsePurchase.getState() == 1) {
                    this.hasPrivilege = true;
                    break;
                } else if (responsePurchase.getPrivilegeType() == 5 && responsePurchase.getState() == 1) {
                    this.hasPrivilege = true;
                    break;
                }
            }
        }
    }

    /**
     * The go-top button is shown while the list reports being at the bottom and hidden otherwise.
     */
    @Override
    public void onScrollStateChanged(boolean bottom) {
        if (bottom) {
            this.goTopView.setVisibility(View.VISIBLE);
        } else {
            this.goTopView.setVisibility(View.GONE);
        }
    }
}

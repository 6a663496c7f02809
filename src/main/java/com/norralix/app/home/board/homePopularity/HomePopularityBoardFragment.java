/*
 * Shows the popularity board on the home screen: three tiles (morning, afternoon, now) filled from
 * the best-list API, plus a link that opens the board. onCreate registers for EventBus events,
 * builds the user API service and asks the privilege presenter for purchases; showPrivileges then
 * sets hasPrivilege, which decides whether a tap opens the board detail or a purchase page. The
 * list request is sent from onActivityCreated and answered through BestListCallback into
 * showBoardItems. destroyed is set in onDestroyView and cleared in onCreateView, and it keeps late
 * replies and theme calls away from released views.
 */
package com.norralix.app.home.board.homePopularity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBestList;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.TextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePopularityBoardFragment extends Fragment implements TaskDetailContract.PrivilegeView {
    /**
     * Built in onCreate against a fixed base URL; loadBestList depends on it, so it cannot run
     * before onCreate.
     */
    private UserApiService userApiService;
    private PrivilegePresenterImpl privilegePresenter;
    @BindView(R.id.tvBoardTitle)
    TextView tvBoardTitle;
    @BindView(R.id.board_morning)
    HomeBoardItem boardMorning;
    @BindView(R.id.board_afternoon)
    HomeBoardItem boardAfternoon;
    @BindView(R.id.board_now)
    HomeBoardItem boardNow;
    @BindView(R.id.VLineL)
    View VLineL;
    @BindView(R.id.VLineR)
    View VLineR;
    @BindView(R.id.tv_kaitong)
    TextView tv_kaitong;

    /**
     * Each tile's full update_time from the last reply, handed to openBoardDetail when that tile
     * is tapped.
     */
    private String morningTime = "";
    private String afternoonTime = "";
    String nowTime = "";
    boolean destroyed = false;
    /**
     * Starts true, so taps go to the detail page until showPrivileges reports that no matching
     * purchase exists.
     */
    boolean hasPrivilege = true;

    /**
     * Filled from the board_color theme attribute in onCreate and passed to StockBoardUtil to
     * colour each tile's percent text.
     */
    protected TypedValue boardColorValue = new TypedValue();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the matching EventBus call in onDestroy. finish1 receives String events
        // through it.
        EventBus.getDefault().register(this);
        userApiService = ApiClient.getUserServiceByUrl("https://data.quotes.example/stock/api/");
        privilegePresenter = new PrivilegePresenterImpl(this);
        privilegePresenter.loadPrivileges(true);
        //设置样式
        getContext().getTheme().resolveAttribute(R.attr.board_color, boardColorValue, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_popularity_board, null);
        ButterKnife.bind(this, view);
        // Reset here because the fragment can get a new view after an earlier onDestroyView set
        // the flag.
        destroyed = false;
        bindListeners();
        return view;
    }

    private void bindListeners() {
        tv_kaitong.setOnClickListener(new PurchaseStatusClickListener(this));
        // Each tile sends its own type string and logs a click under the same event key, with a
        // label for its slot.
        boardMorning.setOnClickListener(v -> {
            openBoardDetail("morning", morningTime);
            StorageManager.getInstance().trackClickInfo("sy_ckgd", "早盘");
        });
        boardAfternoon.setOnClickListener(v -> {
            openBoardDetail("noon", afternoonTime);
            StorageManager.getInstance().trackClickInfo("sy_ckgd", "午盘");
        });
        boardNow.setOnClickListener(v -> {
            openBoardDetail("human", nowTime);
            StorageManager.getInstance().trackClickInfo("sy_ckgd", "实时");
        });
    }


    /**
     * Does nothing when AccountUtil reports no login. A logged-in user with privilege opens
     * StockBoardDetailActivity with the given type, and one without opens WebPurchaseActivity with
     * a fixed title.
     */
    final void openBoardDetail(String type, String time) {
        if (AccountUtil.checkLoginState()) {
            if (hasPrivilege) {
                StockBoardDetailActivity.start(getContext(), type, null);
            } else {
                String title = "人气榜单";
                WebPurchaseActivity.start(getContext(), null, title, 1, 1);
            }
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has bound the tiles that showBoardItems writes into.
        loadBestList();
    }


    public void loadBestList() {
        userApiService.getBestList().enqueue(new BestListCallback(this));
    }

    final void showBoardItems(final List<ResponseBestList.BestList> list) {
        // A two-item reply hides the now tile and the right divider. Any other count shows them,
        // which undoes a hide from an earlier reply.
        if(list.size() == 2) {
            boardNow.setVisibility(View.GONE);
            VLineR.setVisibility(View.GONE);
        }else {
            VLineR.setVisibility(View.VISIBLE);
            boardNow.setVisibility(View.VISIBLE);
        }
        for (ResponseBestList.BestList bestList : list)
        {
            if(bestList == null)continue;
            String time = bestList.getUpdate_time();
            // Characters from index 11 onward are shown: a 19-character value laid out as
            // yyyy-MM-dd HH:mm:ss becomes HH:mm:ss. Shorter values are shown whole, and a value of
            // exactly 11 characters becomes empty.
            if (time.length() >= 11) time = bestList.getUpdate_time().substring(11, time.length());
            // Checked for each entry, so writing stops as soon as the view is destroyed.
            if(destroyed)break;
            // GOLDEN8 fills the morning tile, GOLDEN11 the afternoon tile, and every other type
            // the now tile; a later entry of the same type overwrites an earlier one.
            if(bestList.getType().equals("GOLDEN8")){
                morningTime = bestList.getUpdate_time();
                boardMorning.getTvTime().setText(time);
                // The percent is cut to two decimals and coloured by StockBoardUtil with the board
                // colour resolved in onCreate.
                StockBoardUtil.setChangeTextColor(boardMorning.getTvPercent(), TextUtil.get2decimal(bestList.getData_percent()), boardColorValue,true);
                boardMorning.getTvName().setText(bestList.getStock_name());
            }else if(bestList.getType().equals("GOLDEN11")){
                afternoonTime = bestList.getUpdate_time();
                boardAfternoon.getTvTime().setText(time);
                StockBoardUtil.setChangeTextColor(boardAfternoon.getTvPercent(), TextUtil.get2decimal(bestList.getData_percent()), boardColorValue,true);
                boardAfternoon.getTvName().setText(bestList.getStock_name());
            }else {
                nowTime = bestList.getUpdate_time();
                boardNow.getTvTime().setText(time);
                StockBoardUtil.setChangeTextColor(boardNow.getTvPercent(), TextUtil.get2decimal(bestList.getData_percent()), boardColorValue,true);
                boardNow.getTvName().setText(bestList.getStock_name());
            }
        }
    }


    /**
     * Recolours the title, the purchase link, the three tiles and both dividers from the current
     * theme. One TypedValue is shared, and each tile's applyTheme leaves the divider colour in it;
     * each tile therefore resolves home_module_color again itself, and market_line_view is
     * resolved last for the dividers.
     */
    public void applyBoardTheme(){
       if(destroyed)return;
        TypedValue value  = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, value, true);
        tvBoardTitle.setTextColor(getResources().getColor(value.resourceId));
        tv_kaitong.setTextColor(getResources().getColor(value.resourceId));
        boardMorning.applyTheme(value);
        boardAfternoon.applyTheme(value);
        boardNow.applyTheme(value);

        getContext().getTheme().resolveAttribute(R.attr.market_line_view, value, true);
        VLineL.setBackgroundColor(getResources().getColor(value.resourceId));
        VLineR.setBackgroundColor(getResources().getColor(value.resourceId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set here, so a late list reply or theme call returns without touching
        // views.
        destroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the privilege presenter this fragment's context through the PrivilegeView contract.
     */
    @Override
    public Context getContext2() {
        return getContext();
    }

    public void refreshPrivilege() {
        privilegePresenter.loadPrivileges(false);//刷新权限
    }

    /**
     * EventBus delivers every posted String here; only param_broad_close_this reloads the
     * privileges, and other strings are ignored.
     */
    @Subscribe
    public void finish1(String s) {
        if (s.equals("param_broad_close_this")) {
            privilegePresenter.loadPrivileges(false);//刷新权限
        }
    }

    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> privileges) {
        // Access is granted when any purchase has privilege type 1 or 5 with state 1. Because &&
        // binds tighter than ||, each type is checked together with its own state test. An empty
        // list sets hasPrivilege to false.
        for (ResponsePurchase.Purchase privilege : privileges) {
            if (privilege.getPrivilegeType() == 1 && privilege.getState() == 1 || privilege.getPrivilegeType() == 5 && privilege.getState() == 1) {
                hasPrivilege = true;
                return;
            }
        }
        hasPrivilege = false;
    }
}

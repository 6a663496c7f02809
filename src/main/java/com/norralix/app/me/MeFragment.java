package com.norralix.app.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.activity.BindPhoneActivity;
import com.norralix.app.activity.FeedBackActivity;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ui.CollectActivity;
import com.norralix.app.articles.ui.FollowersListActivity;
import com.norralix.app.articles.ui.FollowingListActivity;
import com.norralix.app.articles.ui.MyInfoActivity1;
import com.norralix.app.articles.ui.OptionalActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.ui.ContactActivity;
import com.norralix.app.event.EventText;
import com.norralix.app.event.EventType;
import com.norralix.app.event.RefreshFlag;
import com.norralix.app.home.presenter.message.MessageUnreadPresenter;
import com.norralix.app.main.MainActivity;
import com.norralix.app.me.view.QRCodeActivity;
import com.norralix.app.message.MessageStateObservable;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.purchase.MyRechargePurchaseActivity;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AlterWindowUtil;
import com.norralix.app.util.BadgeUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.GlideCacheUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.MeItem;
import com.norralix.app.widget.ObservableScrollView;
import com.norralix.app.widget.nicedialog.DensityUtil;
import com.norralix.app.widget.nicedialog.ShareDialog;

import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 我的fragment
 */
public class MeFragment extends RxSupportFragment implements View.OnClickListener, PopupWindow.OnDismissListener,
        TaskDetailContract.MessageUnreadView, Observer {

    @BindView(R.id.os_me)
    ObservableScrollView mOsMe;

    @BindView(R.id.iv_me_qrcode)
    ImageView mIvMeQrcode;

    public static final int qrRequestCode = 101;

    private NewPushReceiver newPushReceiver;
    Unbinder unbinder;
    //收到新消息的广播
    class NewPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LoginEvent.NewPush")) {
                EventBus.getDefault().post(EventType.MESSAGEREAD);
            }
        }
    }

    private final String tag = "MeFragment";

    private LinearLayout loginLayout;

    private LinearLayout notLoginLayout;

    TextView balanceView;

    private ImageView portraitView;

    private ImageView vipIconView;

    private TextView nicknameView;

    private LinearLayout optionalLayout;

    TextView optionalCountView;

    private LinearLayout attentionLayout;

    private TextView attentionCountView;

    private LinearLayout fansLayout;

    private TextView fansCountView;

    private TextView friendsCountView;

    private TextView unreadCountView;

    UserApiService newsApi;
    private UserApiService userApi;
    private UserApiService payApi;

    private MessageUnreadPresenter presenter;

    MeItem bindPhoneItem;

    private MeItem purchaseItem;

    @BindView(R.id.me_item_my_card)
    MeItem my_card;

    public MessageStateObservable messageManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messageManager = MessageStateObservable.getInstance();

        newPushReceiver = new NewPushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("LoginEvent.NewPush");
        BaseDialogActivity.registerAppReceiver(getActivity(), newPushReceiver, filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtil.putBoolean("isnotice_bindphone", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        FriendshipManager.getInstance().addObserver(this);
        presenter = new MessageUnreadPresenter(this);
        userApi = ApiClient.getUserService();
        payApi = ApiClient.getUserServiceAlt("https://pay.finapp.example/");
        newsApi = ApiClient.getUserServiceAt("http://news.finapp.example/");
        initViews(view);
        updateLoginState();
        return view;
    }

    private void initViews(View view) {
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        loginLayout = (LinearLayout) view.findViewById(R.id.ll_login);
        notLoginLayout = (LinearLayout) view.findViewById(R.id.rl_login);
        balanceView = (TextView) view.findViewById(R.id.tv_me_count_balance);
        vipIconView = (ImageView) view.findViewById(R.id.imageV);
        portraitView = (ImageView) view.findViewById(R.id.iv_person_portrait);
        nicknameView = (TextView) view.findViewById(R.id.tv_me_user_name);
        optionalLayout = (LinearLayout) view.findViewById(R.id.ll_optional);
        optionalCountView = (TextView) view.findViewById(R.id.tv_optional_count);
        attentionLayout = (LinearLayout) view.findViewById(R.id.ll_attention);
        attentionCountView = (TextView) view.findViewById(R.id.tv_attention_count);
        fansLayout = (LinearLayout) view.findViewById(R.id.ll_fans);
        fansCountView = (TextView) view.findViewById(R.id.tv_fans_count);
        friendsCountView = (TextView) view.findViewById(R.id.tv_friends_count);
        mIvMeQrcode.setOnClickListener(this);
        optionalLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        view.findViewById(R.id.ll_friends).setOnClickListener(this);
        unreadCountView = (TextView) view.findViewById(R.id.tv_message_unread_count);
        purchaseItem = (MeItem) view.findViewById(R.id.me_item_has_purchase);
        bindPhoneItem = (MeItem) view.findViewById(R.id.me_item_bindphone);
        purchaseItem.setOnClickListener(this);
        view.findViewById(R.id.llEdit).setOnClickListener(this);
        portraitView.setOnClickListener(this);
        notLoginLayout.setOnClickListener(this);
        view.findViewById(R.id.me_item_message).setOnClickListener(this);
        view.findViewById(R.id.me_item_set).setOnClickListener(this);
        view.findViewById(R.id.me_item_yaoqing).setOnClickListener(this);
        view.findViewById(R.id.me_item_collect).setOnClickListener(this);
        view.findViewById(R.id.me_item_yijianfankui).setOnClickListener(this);
        view.findViewById(R.id.me_item_job).setOnClickListener(this);
        my_card.setOnClickListener(this);
    }

    private void updateLoginState() {
        if (AccountUtil.isLogin()) {
            purchaseItem.setVisibility(View.VISIBLE);
            //已登录
            loginLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            User user = SPUtil.getObject("key_store_user_info", User.class);
            if (null != user) {
                if (user.getPictureUrl() != null) {
                    ImageUtil.setPortrait(getActivity(), user.getPictureUrl(), portraitView);
                } else {
                    portraitView.setImageResource(R.drawable.person_default);
                }
                ImageUtil.setImageViewV(getActivity(), vipIconView, user.getPrivilege());
                if (TextUtils.isEmpty(user.getCellphone())) {
                    bindPhoneItem.setVisibility(View.VISIBLE);
                    bindPhoneItem.setContentText("未绑定");
                } else {
                    bindPhoneItem.setVisibility(View.GONE);
                }
            } else {
                portraitView.setImageResource(R.drawable.person_default);
                bindPhoneItem.setVisibility(View.GONE);
            }

            if (null != user) {
                nicknameView.setText(user.getNickName());
                attentionCountView.setText("" + user.getFollowing());
                fansCountView.setText("" + user.getFollower());
            }

            friendsCountView.setText(FriendshipManager.getInstance().getFriends().size() + "");

        } else {
            purchaseItem.setVisibility(View.GONE);
            portraitView.setImageResource(R.drawable.person_default);
            friendsCountView.setText("0");
            bindPhoneItem.setVisibility(View.GONE);
            //未登录
            loginLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    private void bindPhoneIfNeeded() {
        RequestLoginByThirdplatform thirdplatform = SPUtil.getObject("thirdplatform",
                RequestLoginByThirdplatform.class);
        if (null != thirdplatform) {
            Intent in = new Intent(getContext(), BindPhoneActivity.class);
            in.putExtra("type", 1);
            getActivity().startActivity(in);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        StorageManager.getInstance().startPage(getContext(), "我", "9");
        refreshUserInfo();
        bindPhoneIfNeeded();
        loadBalance();
        presenter.loadData();
    }

    /**
     * 显示VIP卡
     *
     * @param type
     */
    public void updateVipBadge(int type) {
        if (type > 0) {
            my_card.getTvContact().setBackgroundResource(R.drawable.round_viplist_red);
            my_card.getTvContact().setHeight(DensityUtil.dp2px(getContext(), 8.0F));
            my_card.getTvContact().setWidth(DensityUtil.dp2px(getContext(), 8.0F));
            my_card.getTvContact().setVisibility(View.VISIBLE);
        } else {
            my_card.getTvContact().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext(), "我", "9");
    }

    private void refreshUserInfo() {
        User user = SPUtil.getObject("key_store_user_info", User.class);
        if (null != user) {
            loadUserDetail(user.getUserId());
            userApi.getUserInfo().enqueue(new UserInfoCallback(this));
        } else {
            bindPhoneItem.setVisibility(View.GONE);
        }
    }

    final void loadCoinBalance() {
        newsApi.getCoinBalanceCall().enqueue(new BalanceCallback(this));
    }


    private void loadUserDetail(int userId) {
        userApi.getFavorStockList(userId, 1).enqueue(new OptionalCountCallback(this));
    }

    private void loadBalance() {
        if (AccountUtil.isLogin()) {
            payApi.getPurchasePrivilege().enqueue(new PrivilegeCallback(this));
        }
    }

    @Override
    public void showUnreadCounts(int count, int dynamicCount) {
        if (count > 0) {
            unreadCountView.setText(count > 99 ? "99" : count + "");
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            unreadCountView.setVisibility(View.GONE);
            messageManager.publish(0);
        }
        BadgeUtil.sendBadge(count + dynamicCount);
        messageManager.publish(count + dynamicCount);
    }

    @Override
    public Context getContext2() {
        return null;
    }

    //绑定手机号修改UI
    @Subscribe
    public void BindPhoneSuccessEventBus(EventText mEventtext) {
        bindPhoneItem.setVisibility(View.GONE);
    }


    @Subscribe
    public void upDateUserInfo(EventType eventType) {
        switch (eventType) {
            case LOGIN_AFTER:
                if (AccountUtil.isLogin()) {
                    User user = SPUtil.getObject("key_store_user_info", User.class);
                    updateUserInfo(user);
                    if (null != user) {
                        loadUserDetail(user.getUserId());
                    }
                } else {
                    portraitView.setImageResource(R.drawable.person_default);
                }
                purchaseItem.setVisibility(View.VISIBLE);
                if (AccountUtil.isLogin()) {
                    presenter.loadData();
                    loadBalance();
                }
                break;
            case UPDATEICONANDNAME:
                if (AccountUtil.isLogin()) {
                    User user1 = SPUtil.getObject("key_store_user_info", User.class);
                    updateUserInfo(user1);
                    if (!TextUtils.isEmpty(user1.getCellphone())) {
                        if (!TextUtil.isMobileNO(user1.getCellphone())) {
                            Call<ResponseBody> call = ApiClient.getUserService().logout();
                            if (AccountUtil.getToken() != null) {
                                call.enqueue(new LogoutCallback2(this));
                                AccountUtil.clearLoginState();
                                SPUtil.putObject("thirdplatform", null);
                                SPUtil.putObject("key_store_push_content", null);
                                SPUtil.putString("user_privilege", "");//清除VIP
                                EventBus.getDefault().post(EventType.LOGINOUT);
                                IMManager.getInstance().logout2();
                                if (!AlterWindowUtil.isMiui()) {
                                    BadgeUtil.resetBadgeCount();
                                }
                            }
                        }
                    }
                } else {
                    portraitView.setImageResource(R.drawable.person_default);
                    ImageUtil.setImageViewV(getActivity(), vipIconView, -1);
                    friendsCountView.setText("0");
                }
                break;
            case LOGINOUT:
                ImageUtil.setPortrait(getActivity(), "", portraitView);
                nicknameView.setText("");
                balanceView.setText("0");
                friendsCountView.setText("0");
                fansCountView.setText("0");
                attentionCountView.setText("0");
                loginLayout.setVisibility(View.GONE);
                notLoginLayout.setVisibility(View.VISIBLE);
                unreadCountView.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setMeUnreadCount(0);
                ImageUtil.setImageViewV(getActivity(), vipIconView, -1);
                purchaseItem.setVisibility(View.VISIBLE);
                bindPhoneItem.setVisibility(View.GONE);
                my_card.getTvContact().setVisibility(View.GONE);
                break;
            case LOGIN:
                loadCoinBalance();
                break;
            case MESSAGEREAD:
                presenter.loadData();
            default:
                break;
        }

    }

    private void updateUserInfo(User mUser) {
        loginLayout.setVisibility(View.VISIBLE);
        notLoginLayout.setVisibility(View.GONE);
        if (null != mUser) {
            if (mUser.getPictureUrl() != null) {
                ImageUtil.setPortrait(getActivity(), mUser.getPictureUrl(), portraitView);
            } else {
                portraitView.setImageResource(R.drawable.person_default);
            }

            if (TextUtils.isEmpty(mUser.getCellphone())) {
                bindPhoneItem.setVisibility(View.VISIBLE);
                bindPhoneItem.setContentText("未绑定");
            } else {
                bindPhoneItem.setVisibility(View.GONE);
            }
            ImageUtil.setImageViewV(getActivity(), vipIconView, mUser.getPrivilege());
            nicknameView.setText(mUser.getNickName());
            attentionCountView.setText("" + mUser.getFollowing());
            fansCountView.setText("" + mUser.getFollower());
            friendsCountView.setText(FriendshipManager.getInstance().getFriends().size() + "");
        } else {
            portraitView.setImageResource(R.drawable.person_default);
            ImageUtil.setImageViewV(getActivity(), vipIconView, -1);
            friendsCountView.setText("0");
            bindPhoneItem.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void updateMessgeCount(RefreshFlag flag) {
        refreshUserInfo();
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_me_qrcode:
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClickInfo("wo_smewm", "我");
                    Intent in = new Intent(getContext(), QRCodeActivity.class);
                    startActivityForResult(in, qrRequestCode);
                }
                break;
            case R.id.tv_me_count_balance:
                StorageManager.getInstance().trackClickInfo("sy_wbrw", "我-沃币");
                if (AccountUtil.checkLoginState()) {
                    Intent in = new Intent(getActivity(), CreditsActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.ll_optional:
                OptionalActivity.start(getActivity(), -1, null);
                break;
            case R.id.ll_attention:
                StorageManager.getInstance().trackClickInfo("wo_gz", "我");
                FollowingListActivity.start(getActivity(), -1, null);
                break;
            case R.id.ll_fans:
                StorageManager.getInstance().trackClickInfo("wo_fs", "我");
                FollowersListActivity.start(getActivity(), -1, null);
                break;
            case R.id.ll_friends:
                StorageManager.getInstance().trackClick("wo_hy");
                ContactActivity.start(getActivity());
                break;
            case R.id.iv_search:
                SearchActivity1.launch(getActivity(), 0, "我");
                break;
            case R.id.llEdit:
                StorageManager.getInstance().trackClickInfo("wo_bjzl", "我");
                Intent it = new Intent(getActivity(), MyInfoActivity1.class);
                startActivity(it);
                break;
            case R.id.iv_person_portrait:
                StorageManager.getInstance().trackClickInfo("gr", "我");
                PersonCenterActivity1.start(getActivity(), -1, nicknameView.getText().toString());
                break;
            case R.id.rl_login:
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuickloginActivity.class);
                intent.putExtra("param_to_index", 4);
                startActivity(intent);
                break;
            case R.id.me_item_bindphone:
                if (AccountUtil.isLogin()) {
                    Intent i = new Intent(getActivity(), BindPhoneActivity.class);
                    i.putExtra("type", 0);
                    startActivity(i);
                } else {
                    Intent inte = new Intent();
                    inte.setClass(getActivity(), QuickloginActivity.class);
                    inte.putExtra("param_to_index", 4);
                    startActivity(inte);
                }
                break;
            case R.id.me_item_has_purchase:
                if (AccountUtil.isLogin()) {
                    StorageManager.getInstance().trackClick("wo_wdfw");
                    Intent intent1 = new Intent(getActivity(), MyRechargePurchaseActivity.class);
                    startActivity(intent1);
                } else {
                    Intent inte = new Intent();
                    inte.setClass(getActivity(), QuickloginActivity.class);
                    inte.putExtra("param_to_index", 4);
                    startActivity(inte);
                }
                break;
            case R.id.me_item_message:
                if (AccountUtil.checkLoginState(4, null)) {
                    MessageActivityImp.start(getActivity(), "我");
                }
                break;
            case R.id.me_item_yijianfankui:
                StorageManager.getInstance().trackClick("wo_wytc");
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.me_item_yaoqing:
                StorageManager.getInstance().trackClick("wo_yqhy");
                ShareDialog.create().setTouchListener(new ShareListener(this)).show(getFragmentManager());
                break;
            case R.id.me_item_set:
                StorageManager.getInstance().trackClick("wo_xtsz");
                Intent intent2 = new Intent(getActivity(), SetActivity.class);
                startActivity(intent2);
                break;
            case R.id.me_item_job:
                StorageManager.getInstance().trackClickInfo("sy_wbrw", "我");
                if (AccountUtil.checkLoginState()) {
                    Intent in = new Intent(getActivity(), CreditsActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.me_item_collect:
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClick("wo_wdsc");
                    Intent intent3 = new Intent(getContext(), CollectActivity.class);
                    getContext().startActivity(intent3);
                }
                break;
            case R.id.me_item_my_card:
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClick("hbhd_wdkq");
                    WebNormalActivity.start(getContext(), "http://news.finapp.example/lottery/viplist.html", true);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void showDialog(EventType event) {
        if (isVisible()) {
            if (event == EventType.TASKCOMPLETEME) {
                DialogUtils.showWoBiDialog(mContext, R.drawable.task_complete, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss() {
        // PopoupWindow消失的时候还原成正常的颜色。
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlideCacheUtil.getInstance().clearImageMemoryCache(getContext());
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if (null != newPushReceiver) {
            getActivity().unregisterReceiver(newPushReceiver);
        }
        unbinder.unbind();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FriendshipManager) {
            friendsCountView.setText(FriendshipManager.getInstance().getFriends().size() + "");
        }
    }
}

/*
 * Shows one shop item's detail and lets the user buy it. onCreate reads the item id, price and
 * name from the arguments. onCreateView then requests the detail through ShopDetailCallback, and
 * the buy button shows a loading dialog and sends a purchase through ShopBuyCallback. Both calls
 * are kept in fields and canceled in onDestroyView. showConvertDialog shows one of two dialog
 * fragments under a single tag.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseShopDetail;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.widget.LoadingDialog;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShopDetailFragment extends SupportFragment {
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_title_describe)
    TextView mTvTitleDescribe;
    @BindView(R.id.tv_shop_price)
    TextView mTvShopPrice;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_pay_submit)
    TextView mTvPaySubmit;
    Unbinder unbinder;
    private Call<ResponseShopDetail> detailCall;
    private Call<ResponseBody> payCall;
    private UserApiService apiService;
    int price;
    String shopName;
    private int shopId;
    LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        // getArguments must be non-null and hold "id", "price" and "shopName"; a missing int key
        // reads as 0.
        Bundle bundle = getArguments();
        apiService = ApiClient.getUserServiceAlt("https://pay.service.example/");
        shopId = bundle.getInt("id");
        price = bundle.getInt("price");
        shopName = bundle.getString("shopName");
        // The loading dialog is built once per fragment and reused for each purchase.
        loadingDialog = new LoadingDialog(getContext(),R.style.BlackFullHeightDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_detail, null);
        unbinder = ButterKnife.bind(this, view);
        active = true;
        // The detail is requested again each time the view is created, because this runs from
        // onCreateView.
        loadDetail();
        return view;
    }


    public void loadDetail() {
        detailCall = apiService.getShopItemDetail(shopId);
        // The callback gets this fragment; detailCall holds only the latest request.
        detailCall.enqueue(new ShopDetailCallback(this));
    }

    /**
     * True from onCreate, and again from each onCreateView, until onDestroyView, where it is
     * cleared after both requests are canceled.
     */
    boolean active = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        if (payCall != null && !payCall.isCanceled()) {
            payCall.cancel();
        }
        // Both calls are canceled before active is cleared and the views are unbound.
        active = false;
        unbinder.unbind();
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.tv_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_pay_submit:
                // The loading dialog is shown and the click is tracked before the request goes
                // out.
                loadingDialog.show();
                StorageManager.getInstance().trackClick("wbrw_ljdh");
                payCall = apiService.buyShopItem(shopId);
                payCall.enqueue(new ShopBuyCallback(this));
                break;
        }
    }

    void showConvertDialog(String msg) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // An earlier dialog under the same tag is removed in the same transaction, so only one is
        // shown at a time.
        Fragment prev = fragmentManager.findFragmentByTag("dialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding the transaction to the back stack lets a back press remove the dialog.
        ft.addToBackStack(null);
        // Create and show the dialog.
        if (msg.equals("兑换失败")) {
            // msg must be non-null: a match with the literal in the condition above shows
            // ConvertFailurDialog for shopId, and any other text shows ConvertDialog.
            ConvertFailurDialog tempFragment = ConvertFailurDialog.newInstance(shopId);
            // show with a transaction commits that transaction, including the removal of the
            // earlier dialog.
            tempFragment.show(ft, "dialogFragment");
        } else {
            DialogFragment dialogFragment = ConvertDialog.newInstance();
            dialogFragment.show(ft, "dialogFragment");
        }
    }

}

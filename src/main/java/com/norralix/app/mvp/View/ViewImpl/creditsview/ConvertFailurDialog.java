/*
 * Shows a failed exchange and lets the user retry buying the item whose id was passed to
 * newInstance. Creation reads that id from the arguments and obtains a user service built for a
 * separate base URL. A tap on retry enqueues buyShopItem and keeps the pending Call in repayCall,
 * which lets onDestroyView cancel it. showResultDialog swaps whatever dialog is tagged
 * "dialogFragment" for either another failure dialog or the address dialog, depending on the
 * status string it receives.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiService;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ConvertFailurDialog extends DialogFragment {
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_purchase_success_title)
    TextView mTvPurchaseSuccessTitle;
    @BindView(R.id.tv_repay)
    TextView mTvRepay;
    @BindView(R.id.lly_pay_error_control)
    LinearLayout mLlyPayErrorControl;
    @BindView(R.id.iv_close2)
    ImageView mIvClose2;
    @BindView(R.id.lly_pay_havephonecode)
    RelativeLayout mLlyPayHavephonecode;
    Unbinder unbinder;
    /**
     * Holds the item id from the "id" argument; it is reused for every retry and for any follow-up
     * failure dialog.
     */
    private int dialogId;
    private UserApiService apiService;
    /**
     * This is non-null while a retry request is outstanding.
     */
    Call<ResponseBody> repayCall;

    public static ConvertFailurDialog newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        ConvertFailurDialog fragment = new ConvertFailurDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_credits_convert_fail, null);
        unbinder = ButterKnife.bind(this, view);
        // newInstance always stores "id". A dialog created any other way has no arguments, and
        // getArguments() would then return null here.
        dialogId = getArguments().getInt("id");
        apiService = ApiClient.getUserServiceAlt("https://pay.example/");
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An unfinished retry request is cancelled when the view is torn down, and this happens
        // before the bindings are cleared.
        if (repayCall != null && !repayCall.isCanceled())
            repayCall.cancel();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close2, R.id.tv_repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close2:
                dismiss();
                break;
            case R.id.tv_repay:
                // A tap while the previous retry is pending is ignored; its callback clears
                // repayCall.
                if (repayCall != null)
                    break;
                repayCall = apiService.buyShopItem(dialogId);
                repayCall.enqueue(new ConvertFailurBuyCallback(this));
                break;
        }
    }

    /**
     * Runs as a single transaction: it removes any fragment tagged "dialogFragment" and shows a
     * replacement under the same tag. Only an exact match of the failure status string opens a new
     * ConvertFailurDialog for the same dialogId; any other value opens ConvertDialog. A null
     * orderStatus throws at equals.
     */
    void showResultDialog(String orderStatus) {
        FragmentManager fmg = getFragmentManager();
        FragmentTransaction ft = fmg.beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Because the transaction is on the back stack, pressing back pops it, which removes the
        // new dialog and restores the removed one.
        ft.addToBackStack(null);
        if (orderStatus.equals("兑换失败")) {
            ConvertFailurDialog convertFailurDialog = ConvertFailurDialog.newInstance(dialogId);
            convertFailurDialog.show(ft, "dialogFragment");
        } else {
            ConvertDialog convertDialog = ConvertDialog.newInstance();
            convertDialog.show(ft, "dialogFragment");
        }
    }
}

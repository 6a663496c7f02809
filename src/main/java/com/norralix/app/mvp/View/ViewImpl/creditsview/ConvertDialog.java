/*
 * Collects a recipient name, phone number and delivery address and posts them through the user
 * API. onCreateDialog inflates and binds the layout and obtains the service. Each onResume starts
 * a fetch of the stored address. A tap on submit validates the three fields, builds a
 * RequestUserAddress and hands it to submitAddress. Both requests report to callback objects that
 * receive this dialog, and the bound view fields are usable only between onCreateDialog and
 * onDestroyView.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestUserAddress;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;

public class ConvertDialog extends DialogFragment {
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_user_address)
    EditText mEtUserAddress;
    @BindView(R.id.tv_complete_submit)
    TextView mTvCompleteSubmit;
    @BindView(R.id.ll_convert_success)
    LinearLayout mLlConvertSuccess;
    Unbinder unbinder;
    UserApiService apiService;

    /**
     * The Bundle is empty but is still attached, so getArguments() returns a Bundle rather than
     * null.
     */
    public static ConvertDialog newInstance() {
        Bundle args = new Bundle();
        ConvertDialog fragment = new ConvertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.credits_convert_dialog, null);
        // Views are bound against the inflated dialog content rather than a fragment view; the
        // returned unbinder must be released exactly once, which onDestroyView does.
        unbinder = ButterKnife.bind(this, view);
        apiService = ApiClient.getUserService();
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        // Only outside touches are blocked; setCancelable is not called, so the back key can still
        // cancel the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so returning to the dialog issues a fresh address
        // request each time.
        apiService.getUserAddress().enqueue(new ConvertDialogAddressCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_complete_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_complete_submit:
                // The checks run in a fixed order: empty name, empty phone, empty address, then
                // phone format. The first failure shows its toast and returns without sending
                // anything; for example, an empty name and an empty phone show only the name
                // message.
                if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                    ToastUtil.showShort("收货人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtUserPhone.getText().toString())) {
                    ToastUtil.showShort("收货人手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtUserAddress.getText().toString())) {
                    ToastUtil.showShort("收货人地址不能为空");
                    return;
                }
                if (!TextUtil.isMobileNO(mEtUserPhone.getText().toString())) {
                    ToastUtil.showShort("请填写正确的手机号");
                    return;
                }
                // The phone text is converted with Long.parseLong only after the isMobileNO check
                // has passed; all three values are read again from the fields here.
                RequestUserAddress address = new RequestUserAddress(mEtUserName.getText().toString(),
                        Long.parseLong(mEtUserPhone.getText().toString()), mEtUserAddress.getText().toString());
                submitAddress(address);
                break;
        }
    }

    /**
     * This is public, so any caller holding the dialog can send an address. The result goes to
     * ConvertDialogUploadCallback, which is given this dialog.
     */
    public void submitAddress(RequestUserAddress address) {
        apiService.addUserAddress(address).enqueue(new ConvertDialogUploadCallback(this));
    }
}

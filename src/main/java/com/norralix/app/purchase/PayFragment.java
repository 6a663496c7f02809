/*
 * Builds a payment panel where the user picks one of two payment methods, ticks an agreement box
 * and sees either a cash section or a wobi credit section. selectAli and selectWeixin keep
 * aliSelected and weixinSelected opposite each other and swap the two icon backgrounds. The host
 * reads the choice through isAliSelected and the agreement through isAgreed, and sets content with
 * showPayMode and setWobiText after the view exists.
 */
package com.norralix.app.purchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;

public class PayFragment extends Fragment implements View.OnClickListener {
    private ImageView weixinIcon;
    private ImageView aliIcon;
    private CheckBox agreeCheck;
    private TextView protocolView;
    private TextView disclaimerView;
    private LinearLayout cashLayout;
    private LinearLayout wobiLayout;
    private TextView wobiView;
    /**
     * weixin starts as the selected method, so isAliSelected returns false until the ali row is
     * clicked.
     */
    boolean aliSelected = false;
    boolean weixinSelected = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the fragment manager attaches the returned root.
        View rootView = inflater.inflate(R.layout.layout_purchase_pay, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        wobiView = (TextView) rootView.findViewById(R.id.tv_wobi);
        cashLayout = (LinearLayout) rootView.findViewById(R.id.lly_cash);
        wobiLayout = (LinearLayout) rootView.findViewById(R.id.lly_wobi);
        rootView.findViewById(R.id.ll_pay_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.ll_pay_ali).setOnClickListener(this);
        rootView.findViewById(R.id.pay_submit).setOnClickListener(this);
        weixinIcon = (ImageView) rootView.findViewById(R.id.iv_pay_weixin);
        aliIcon = (ImageView) rootView.findViewById(R.id.iv_pay_ali);
        agreeCheck = (CheckBox) rootView.findViewById(R.id.ivselect);
        agreeCheck.setOnClickListener(new PayConfirmClickListener(this));
        protocolView = (TextView) rootView.findViewById(R.id.tv_user_protocal);
        protocolView.setOnClickListener(new AgreementClickListener(this));
        disclaimerView = (TextView) rootView.findViewById(R.id.tv_disclaimer);
        disclaimerView.setOnClickListener(new DisclaimerClickListener(this));
    }

    public void setWobiText(int creditsValue) {
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource id.
        wobiView.setText(String.valueOf(creditsValue));
    }

    public void showPayMode(String paymode) {
        // A null or empty paymode leaves both sections as they are. "1" shows cash, and any other
        // value shows wobi.
        if (!TextUtils.isEmpty(paymode)) {
            if (paymode.equals("1")) {
                cashLayout.setVisibility(View.VISIBLE);
                wobiLayout.setVisibility(View.GONE);
            } else {
                cashLayout.setVisibility(View.GONE);
                wobiLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final void toggleAgreement() {
        // Agreement is tracked through the view's selected state, not its checked state, and
        // isAgreed reads that same flag.
        if (agreeCheck.isSelected()) {
            agreeCheck.setSelected(false);
        } else {
            agreeCheck.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two method rows change state here.
        switch (v.getId()) {
            case R.id.ll_pay_ali:
                selectAli();
                break;
            case R.id.ll_pay_weixin:
                selectWeixin();
                break;
            default:
                break;
        }
    }

    private void selectAli() {
        aliSelected = true;
        weixinSelected = false;
        weixinIcon.setBackgroundResource(R.drawable.purchase_normal);
        aliIcon.setBackgroundResource(R.drawable.purchase_select);
    }

    private void selectWeixin() {
        weixinSelected = true;
        aliSelected = false;
        aliIcon.setBackgroundResource(R.drawable.purchase_normal);
        weixinIcon.setBackgroundResource(R.drawable.purchase_select);
    }

    public boolean isAliSelected() {
        return aliSelected;
    }

    public boolean isAgreed() {
        return agreeCheck.isSelected();
    }
}

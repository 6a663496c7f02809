/*
 * ClickableSpan that opens RechargePurchaseActivity from the activity it was given when the link
 * text is tapped.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norralix.app.purchase.RechargePurchaseActivity;

/**
 * 支付消息为空时的“VIP服务”链接：打开 VIP 产品列表。
 */
class VipServiceClickableSpan extends ClickableSpan {
    final MessageDetailActivityImp activity;

    VipServiceClickableSpan(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, RechargePurchaseActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so besides dropping the underline the span does not set the link
        // colour, and the text keeps its own colour.
        ds.setUnderlineText(false);
    }
}

/*
 * Makes a span of text clickable: tapping it starts MyInfoActivity1 from the given
 * PersonCenterActivity1.
 */
package com.norralix.app.articles.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MyInfoLinkSpan extends ClickableSpan {

    final PersonCenterActivity1 activity;

    MyInfoLinkSpan(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, MyInfoActivity1.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This runs after the superclass has set the link colour and underline, so turning the
        // underline off here wins while the link colour stays.
        ds.setUnderlineText(false);
    }
}

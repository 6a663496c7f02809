/*
 * Offers four ways to add a friend: opening SearchActivity1 with mode 1 and a title, opening
 * AddPhoneFriendActivity, or sharing an invite web link to the WEIXIN or QQ platform through
 * ShareAction. onCreate registers this activity as the click listener of the four rows, and
 * onClick routes each click by view id.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class AddFriendActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddFriendActivity.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        setTheme(R.style.AppBaseThemeDark);
        findViewById(R.id.ll_new_friend_search).setOnClickListener(this);
        findViewById(R.id.ll_cell_phone).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built on every click, even for the search and phone rows that never use it; the same
        // object is shared to both platforms.
        final UMWeb umWebOrdinary = UmShareUtils.getUmWebOrdinary(getResources().getString(R.string.share_title));
        switch (view.getId()) {
            case R.id.ll_new_friend_search:
                SearchActivity1.launch(this, 1, "添加朋友");
                break;
            case R.id.ll_cell_phone:
                AddPhoneFriendActivity.start(this);
                break;
            case R.id.ll_wx:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWebOrdinary)
                        .share();
                break;
            case R.id.ll_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWebOrdinary)
                        .share();
                break;
        }
    }
}

/*
 * Shows a user's profile with one control button. If FriendshipManager reports the user as a
 * friend, the button deletes the friend; otherwise it opens VerifyFriendActivity to send a
 * request. The id and name come from the extras set by start. Deletion goes through
 * FriendshipPresenter, which reports back via onFriendDeleted. On success it posts the string
 * "finishChat" to the default EventBus and closes this screen.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipManageView;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是个profile页面展示profile信息
 */
public class ProfileActivity extends BaseStatusBarActivity implements View.OnClickListener, FriendshipManageView {
    private FriendshipPresenter friendshipManager;
    private TextView controlFriendView;
    private String identify;
    private String userName;

    /**
     * Puts the id under "identify" and the name under "user_name", the keys onCreate reads back.
     */
    public static void start(Activity activity, String id, String userName) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("identify", id);
        intent.putExtra("user_name", userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setTheme(R.style.AppBaseThemeDark);

        identify = getIntent().getStringExtra("identify");
        userName = getIntent().getStringExtra("user_name");
        friendshipManager = new FriendshipPresenter(this);
        controlFriendView = (TextView) findViewById(R.id.tv_control_friend);
        findViewById(R.id.tv_clear_stats).setOnClickListener(this);
        controlFriendView.setOnClickListener(this);
        // The label is chosen once, from the friend state when the screen opens.
        if (FriendshipManager.getInstance().isFriend(identify)) {
            controlFriendView.setText(getString(R.string.profile_del));
        } else {
            controlFriendView.setText(getString(R.string.add_friend));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_control_friend:
                // The friend state is read again at click time rather than taken from the label
                // set in onCreate.
                if (FriendshipManager.getInstance().isFriend(identify)) {
                    friendshipManager.deleteFriend(identify);
                } else {
                    VerifyFriendActivity.start(this, identify, userName);
                }
                break;
        }
    }

    @Override
    public void onFriendDeleted(TIMFriendStatus status) {
        // Only the success and unknown statuses act; any other status leaves the screen as is with
        // no message.
        switch (status) {
            case TIM_FRIEND_STATUS_SUCC:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_succeed));
                // Any subscriber to String events on the default bus receives "finishChat" before
                // this screen closes.
                EventBus.getDefault().post("finishChat");
                finish();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_fail));
                break;
        }
    }

    /**
     * This screen only deletes; adding goes through VerifyFriendActivity, so the add callbacks are
     * empty.
     */
    @Override
    public void onFriendAdded(TIMFriendStatus status, String message) {

    }

    @Override
    public void onAddFriendError(TIMFriendStatus status, String message) {

    }
}

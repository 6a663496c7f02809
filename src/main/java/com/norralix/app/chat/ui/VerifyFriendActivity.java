/*
 * Sends a friend request with a greeting the user can edit. start passes the target's id and name,
 * and onCreate reads them and builds the views. The text field is prefilled with "我是" plus the
 * current user's nickname, and a clear button shows only while the field holds text. Tapping the
 * title bar's more text sends the request through FriendshipPresenter when the login check passes.
 * onFriendAdded maps the returned status to a toast and finishes the screen for the outcomes that
 * end the attempt.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipManageView;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

public class VerifyFriendActivity extends BaseStatusBarActivity implements TextWatcher, View.OnClickListener, FriendshipManageView {
    private FriendshipPresenter friendshipManager;
    private EditText verifyEdit;
    private ImageView clearButton;
    private String userId;
    private String userName;

    /**
     * Stores the extras under "userId" and "userName", the keys onCreate reads; ProfileActivity
     * opens this screen through here.
     */
    public static void start(Activity activity, String id, String userName) {
        Intent intent = new Intent(activity, VerifyFriendActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_friend);
        setTheme(R.style.AppBaseThemeDark);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        friendshipManager = new FriendshipPresenter(this);

        initViews();

    }

    private void initViews() {
        TemplateTitle titleBar = (TemplateTitle) findViewById(R.id.verify_title);
        titleBar.setMoreTextAction(this);
        verifyEdit = (EditText) findViewById(R.id.et_verify);
        clearButton = (ImageView) findViewById(R.id.iv_verify_delete);
        // With no current user only the bare prefix is used, so getNickName is never called on
        // null.
        verifyEdit.setText(FriendshipManager.getInstance().getCurrentUser() == null ? "我是" : "我是" + FriendshipManager.getInstance().getCurrentUser().getNickName());
        clearButton.setOnClickListener(this);
        verifyEdit.addTextChangedListener(this);
        // Moves the cursor to the end of the prefilled text. The watcher is added after setText,
        // so the prefill does not run afterTextChanged, and the clear button keeps its layout
        // visibility until the first edit.
        verifyEdit.setSelection(verifyEdit.getText().toString().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit, including the empty setText from the clear button, which hides the
     * button again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_verify_delete:
                verifyEdit.setText("");
                break;
            case R.id.txt_more:
                // When checkLoginState returns false, no request is sent and the screen stays
                // open.
                if (AccountUtil.checkLoginState()) {
                    // The third argument is always an empty string; the fourth is the greeting as
                    // currently typed, which may be empty.
                    friendshipManager.addFriend(userId, userName, "", verifyEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * No delete action exists on this screen, so this callback is empty.
     */
    @Override
    public void onFriendDeleted(TIMFriendStatus status) {

    }

    @Override
    public void onFriendAdded(TIMFriendStatus status, String message) {
        // Every add outcome is handled here, including PENDING and SUCC.
        Logger.e("verify", "" + status);
        // Forbid-add, in-the-other-side's-black-list, pending and success close the screen.
        // In-self-black-list, unknown and any other status only show a toast and keep the screen
        // open, so the user can send again.
        switch (status) {
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD: //对方设置拒绝所有人加好友
                Toast.makeText(this,getResources().getString(R.string.add_friend_refuse_all), Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                ToastUtil.showShort(getResources().getString(R.string.add_friend_error));
                this.finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST: //对方已在自己的黑名单中
                ToastUtil.showShort("添加失败，您已将该用户拉黑（您需要在取消拉黑成功后重发添加好友请求");
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                ToastUtil.showShort(getResources().getString(R.string.add_friend_error));
                break;
            case TIM_ADD_FRIEND_STATUS_PENDING: //等待好友审批
                // Pending approval shows the add_friend_succeed text, while an immediate success
                // shows add_friend_added.
                Toast.makeText(this,getResources().getString(R.string.add_friend_succeed), Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this,getResources().getString(R.string.add_friend_added), Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            default:
                Toast.makeText(this,getResources().getString(R.string.add_friend_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onAddFriendError(TIMFriendStatus status, String message) {

    }
}

/*
 * Shows an incoming friend request from intent extras (id, name, message word and face URL) and
 * lets the user answer it. Agree and reject go to FriendshipPresenter with callbacks that receive
 * this activity; tapping the avatar opens the requester's profile and closes this screen.
 */
package com.norralix.app.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.util.ImageUtil;

public class FriendshipHandleActivity extends BaseStatusBarActivity implements View.OnClickListener {
    private String friendId, friendName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_handle);
        setTheme(R.style.AppBaseThemeDark);

        friendId = getIntent().getStringExtra("id");
        friendName = getIntent().getStringExtra("name");

        ((TextView) findViewById(R.id.name)).setText(TextUtils.isEmpty(friendName) ? friendId : friendName);

        String word = getIntent().getStringExtra("word");
        // Without a message a fixed request line is shown; otherwise the message is formatted into
        // friendship_handle_word.
        word = TextUtils.isEmpty(word) ? "请求添加您为好友" : getString(R.string.friendship_handle_word, word);
        ((TextView) findViewById(R.id.word)).setText(word);

        String faceUrl = getIntent().getStringExtra("faceUrl");
        ImageView faceView = (ImageView) findViewById(R.id.avatar);

        ImageUtil.setPortrait(FriendshipHandleActivity.this, faceUrl, faceView);

        faceView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAgree:
                // Both answers pass friendId, and each callback receives this activity.
                FriendshipPresenter.acceptFriendRequest(friendId, new FriendshipAcceptCallback(this));
                break;

            case R.id.btnReject:
                FriendshipPresenter.rejectFriendRequest(friendId, new FriendshipRejectCallback(this));
                break;
            case R.id.avatar:
                // The profile screen takes a numeric ID, so friendId must parse as an int or this
                // throws NumberFormatException.
                PersonCenterActivity1.start(this, Integer.parseInt(friendId), friendName);
                finish();
                break;
            default:
                break;
        }
    }
}

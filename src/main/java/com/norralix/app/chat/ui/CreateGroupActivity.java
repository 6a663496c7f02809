/*
 * Collects a group name and an optional avatar, then hands off to ChooseFriendActivity to pick
 * members and, when an avatar was chosen, upload it. When that activity returns OK, the group is
 * created through GroupManagePresenter with the entered name, the returned face URL, the type
 * extra this activity was started with and the selected IDs. Avatar picks come back under request
 * codes 1001 and 1003 and replace the stored local path.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norralix.app.R;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.presenter.GroupManagePresenter;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ToastUtil;

import java.io.File;

public class CreateGroupActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Kept apart from 1001 and 1003 so onActivityResult can tell a member pick from an avatar
     * pick.
     */
    private final int requestCodeChoose = 100;
    private ListDialog imgDialog;
    private EditText nameEdit;
    private ImageView avatarView;
    private String type;
    private String facePath =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        setTheme(R.style.AppBaseThemeDark);
        type = getIntent().getStringExtra("type");
        initViews();
        initImageDialog();
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_group_name);
        findViewById(R.id.tv_add_group_number).setOnClickListener(this);

        avatarView =(ImageView)findViewById(R.id.imageView2);
        avatarView.setOnClickListener(this);
    }

    private void initImageDialog() {
        imgDialog = DialogUtils.getImgDialog(this, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_group_number:
                // The name must be non-empty and at most 10 characters: "abcdefghij" passes, an
                // 11-character name is rejected. Whitespace alone passes the empty check.
                if(nameEdit.getText().toString().equals("")) {
                    ToastUtil.showShort(getString(R.string.create_group_need_name));
                } else if (nameEdit.getText().toString().length()>10) {
                    ToastUtil.showShort(getString(R.string.create_group_words_number));
                }else
                    ChooseFriendActivity.start2(this, facePath, null, requestCodeChoose);
                break;

            case R.id.imageView2:
                imgDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so a backed-out member pick creates no group.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case requestCodeChoose:
                GroupManagePresenter.createGroup(nameEdit.getText().toString(), data.getStringExtra("faceUrl"), type, data.getStringArrayListExtra("select"), new CreateGroupCallback(this));
                break;
            case 1001:
            case 1003:
                // The previously chosen avatar file is deleted before the new path is stored, so
                // replaced picks do not stay on disk.
                if (facePath != null) {
                    File deleteFile = new File(facePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }
                facePath = data.getStringExtra("result_saved_file_path");
                // An empty path leaves the avatar view unchanged.
                if (!TextUtils.isEmpty(facePath)) {
                    ImageUtil.setLoaclImg(this,facePath,avatarView);
                }
                break;
        }
    }
}

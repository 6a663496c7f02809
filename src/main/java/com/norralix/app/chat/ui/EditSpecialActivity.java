/*
 * Edits a text under a read-only header showing the current user's avatar and nickname and a
 * creation time. As in EditActivity, start stores the initial text, submit callback and time in
 * static fields before the screen starts, and the confirm action passes the text to the callback
 * with this activity as the TIMCallBack. onSuccess returns the text under RESULT_KEY; onError only
 * shows a toast. There is no length limit or delete button.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.tencent.imsdk.TIMCallBack;

public class EditSpecialActivity extends BaseStatusBarActivity implements View.OnClickListener, TIMCallBack {
    public static final String RESULT_KEY = "result";
    private static String initialText;
    private static EditInterface callback;
    /**
     * Multiplied by 1000 before formatting in onCreate.
     */
    private static long createTime;
    private String title;

    private EditText contentEdit;
    private User owner;

    private TextView ownerName;
    private ImageView ownerAvatar;
    private TextView createTimeText;

    public interface EditInterface {
        void submit(String value, TIMCallBack callback);
    }

    public static void start(Activity activity, String title, String value, int requestCode, EditInterface callback,long createTime) {
        Intent intent = new Intent(activity, EditSpecialActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
        initialText = value;
        EditSpecialActivity.callback = callback;
        EditSpecialActivity.createTime=createTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_special);
        setTheme(R.style.AppBaseThemeDark);

        title = getIntent().getStringExtra("title");
        // The user is read from stored preferences under key_store_user_info; if that yields null,
        // the avatar and name views keep their layout defaults.
        owner= SPUtil.getObject("key_store_user_info", User.class);
        initViews();
        if (initialText !=null){
            contentEdit.setText(initialText);
            contentEdit.setSelection(initialText.length());
        }
        if (owner!=null){
            ImageUtil.setPortrait(this,owner.getPictureUrl(),ownerAvatar);
            ownerName.setText(owner.getNickName());
        }
        // createTime is not reset in onDestroy, so without a new start() call it keeps the last
        // value.
        createTimeText.setText(TimeUtil.formatStr(createTime*1000,TimeUtil.PATTERN6));
    }

    private void initViews() {
        TemplateTitle titleview = (TemplateTitle) findViewById(R.id.editTitle);
        titleview.setTitleText(title);
        titleview.setMoreTextAction(this);

        ownerAvatar = (ImageView) findViewById(R.id.ivOwner);
        ownerName = (TextView) findViewById(R.id.tv_owner_name);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        contentEdit = (EditText) findViewById(R.id.et_special);
        //设置contentEdit获取焦点
        contentEdit.setFocusable(true);

        contentEdit.setFocusableInTouchMode(true);

        contentEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The text and callback are cleared so the next launch does not reuse them. A recreated
        // editor still needs them.
        if (isFinishing()) {
            initialText =null;
            callback = null;
        }
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(this,getResources().getString(R.string.edit_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, contentEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_more:
                // This activity is passed as the TIMCallBack, so the outcome arrives in onSuccess
                // or onError.
                callback.submit(contentEdit.getText().toString(), this);
                break;

            default:
                break;
        }
    }
}

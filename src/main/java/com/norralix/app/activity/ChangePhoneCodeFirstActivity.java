/*
 * Shows the stored user's phone number and routes the close icon and the change text to listener
 * objects that are each given this activity.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;

public class ChangePhoneCodeFirstActivity extends BaseStatusBarActivity {

    private TextView changeView;
    TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargephonecode_first);
        phoneText = (TextView) findViewById(R.id.tv_phonecode);
        changeView = (TextView) findViewById(R.id.tv_tochange);
        //返回键
        findViewById(R.id.iv_close).setOnClickListener(
                new ChangePhoneCodeFirstCloseClickListener(this));

        User info = SPUtil.getObject("key_store_user_info", User.class);
        // Without a stored user the number view keeps whatever text the layout sets.
        if (info != null) {
            String phone = info.getCellphone();
            phoneText.setText(phone);
        }
        //点击事件
        changeView.setOnClickListener(new UnboundPhoneClickListener(this));
    }
}

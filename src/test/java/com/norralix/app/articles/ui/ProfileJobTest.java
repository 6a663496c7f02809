package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit my profile: a taken nickname is refused; a free one is saved with the introduction written on its own page,
 * and the stored profile follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private AppHost host;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        me = host.backend.accounts.loginByThirdParty("qq", "profile-me", "小明");
        me.pictureUrl = "https://img.example/me.png";
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\",\"pictureUrl\":\"https://img.example/me.png\",\"age\":-1,\"stockAge\":-1}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aTakenNicknameIsRefusedAndAFreeOneIsSavedWithTheIntroduction() throws Exception {
        host.backend.accounts.loginByThirdParty("qq", "profile-other", "老张");
        Activity start = host.launch();
        MyInfoActivity1 info = host.open(MyInfoActivity1.class, new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity1.class));
        EditText name = info.findViewById(R.id.et_my_info_name);
        // the tap rows leave room for the texts under them
        assertTrue(info.findViewById(R.id.tv_age_task).getHeight() > 0);
        // the rows scroll, so the save button under them has room; the back button shows
        assertTrue(info.findViewById(R.id.tv_my_info_save).getHeight() > 0 && info.findViewById(R.id.iv_back).getHeight() > 0);
        // the QR card row shows its word; save, and the age fields' hints, say what they are
        assertTrue(info.findViewById(R.id.ll_personal_qr).getGlobalVisibleRect(new android.graphics.Rect()));
        AppHost.word(info.getWindow().getDecorView(), "我的二维码");
        AppHost.word(info.getWindow().getDecorView(), "保存");
        assertEquals("年龄", info.<EditText>findViewById(R.id.et_my_info_age).getHint().toString());
        assertEquals("股龄", info.<EditText>findViewById(R.id.et_my_info_stock_age).getHint().toString());
        // 等级, 性别 and 个人简介 each stand in the row that holds their value
        assertEquals(R.id.ll_my_info_info_level, ((android.view.View) info.findViewById(R.id.tv_my_info_level).getParent()).getId());
        assertEquals(R.id.ll_my_info_info_sex, ((android.view.View) info.findViewById(R.id.tv_my_info_sex).getParent()).getId());
        assertEquals(R.id.ll_personal_introduce, ((android.view.View) info.findViewById(R.id.tv_introduce).getParent()).getId());

        name.setText("老张");
        info.findViewById(R.id.tv_my_info_save).performClick();
        BoardTesting.until(() -> "昵称重复,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", me.nickName);

        // the introduction is written on its own page and handed back
        AppHost.tap(AppHost.word(info.getWindow().getDecorView(), "个人简介"));
        MyIntroduceActivity intro = BoardTesting.follow(host, info, MyIntroduceActivity.class);
        assertTrue(intro.findViewById(R.id.tv_words_number).getHeight() > 0);
        ((EditText) intro.findViewById(R.id.et_introduce)).setText("价值投资，长期持有");
        intro.findViewById(R.id.iv_back).performClick();
        assertTrue(intro.isFinishing());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("价值投资，长期持有", ((TextView) info.findViewById(R.id.tv_introduce)).getText().toString());

        name.setText("小明哥");
        info.findViewById(R.id.tv_my_info_save).performClick();
        BoardTesting.until(info::isFinishing);
        assertEquals("小明哥", me.nickName);
        assertEquals("价值投资，长期持有", me.introduce);
        assertEquals("小明哥", SPUtil.getObject("key_store_user_info", User.class).getNickName());
    }
}

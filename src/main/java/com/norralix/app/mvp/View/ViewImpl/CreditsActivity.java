/*
 * Hosts a CreditsFragment in credits_root_Layout after applying the user's theme. Whenever the
 * activity receives a new intent, it trims the fragment back stack down to its bottom entry. It
 * also passes every activity result on to UMShareAPI.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment;
import com.norralix.app.util.ControlUtil;
import com.umeng.socialize.UMShareAPI;

public class CreditsActivity extends BaseStatusBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_credits);
        addFragment(R.id.credits_root_Layout, new CreditsFragment());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The loop stops once one entry or none is left, so a stack that already has a single
        // entry is left as it is.
        while (getSupportFragmentManager().getBackStackEntryCount() > 1) {    // 只保留栈底的Fragment
            popFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows report back through onActivityResult, so each request code, result code and
        // data intent is handed on unchanged.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

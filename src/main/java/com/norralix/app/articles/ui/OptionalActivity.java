/*
 * Hosts a fragment for one user. start() packs the user id and name into the intent. onCreate
 * applies the white theme before inflating the layout, reads both extras back, and puts an
 * OptionalFragment built from them into the fragment container.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.fragment.OptionalFragment;
import com.norralix.app.util.ControlUtil;

public class OptionalActivity extends BaseStatusBarActivity {

    public static final String EXTRA_USER_ID = "param_user_id";
    public static final String EXTRA_USER_NAME = "param_user_name";

    private int userId;
    private String userName;

    /**
     * Use this helper to launch the screen so that both extras are set under the keys onCreate
     * reads.
     */
    public static void start(Activity activity, int userId, String userName) {
        Intent intent = new Intent(activity, OptionalActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ControlUtil.setWhiteTheme(this);

        setContentView(R.layout.activity_my_optional);

        // The id falls back to -1 when the extra is missing; the name is null in that case.
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces whatever is already in the container.
        transaction.replace(R.id.fragment_container, OptionalFragment.newInstance(userId, userName));
        transaction.commit();
    }

}

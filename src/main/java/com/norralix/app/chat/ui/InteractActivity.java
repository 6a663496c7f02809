/*
 * Hub for interaction notices: three rows open the mention, comment and like lists, and three
 * TextViews hold unread counts. The count request is sent on every onResume and answered by
 * InteractReadCallback, so counts refresh each time the screen returns to the foreground.
 */
package com.norralix.app.chat.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.ControlUtil;

public class InteractActivity extends BaseStatusBarActivity {

	private UserApiDataService apiService;
	
	TextView atUnreadCount;
	TextView commentUnreadCount;
	TextView likeUnreadCount;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ControlUtil.setWhiteTheme(this);
		setContentView(R.layout.activity_interact);
		// Built once per activity instance and reused by each onResume request.
		apiService = ApiClient.getUserDataService("https://social.example/wd/forum/");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUnreadCounts();
	}

	private void initViews(){
		atUnreadCount = (TextView) findViewById(R.id.tv_at_unread_count);
		commentUnreadCount = (TextView) findViewById(R.id.tv_comment_unread_count);
		likeUnreadCount = (TextView) findViewById(R.id.tv_like_unread_count);
		//进入@列表
		findViewById(R.id.ll_at).setOnClickListener(new OpenAtListClickListener(this));
		//进入评论列表
		findViewById(R.id.ll_comment).setOnClickListener(new OpenCommentListClickListener(this));
		//进入点赞列表
		findViewById(R.id.ll_thumb).setOnClickListener(new OpenLikeListClickListener(this));

	}
	
	private void loadUnreadCounts() {
		//请求未读数量
		apiService.getNotifyCount().enqueue(new InteractReadCallback(this));
	}


	
}

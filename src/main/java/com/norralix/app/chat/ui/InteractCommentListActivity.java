/*
 * Shows comments addressed to the user in a single list backed by commentAdapter. initList
 * requests the first page of 15 through loadComments and the latest messageType 6 view.
 * CommentLoadMoreListener and CommentListRefreshHandler drive further pages and refreshes. Replies
 * can be cached as JSON per type with saveMessage and read back as detail beans by
 * getCachedComments.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.chat.adapter.InteractAdapter;
import com.norralix.app.db.dao.MessageDao;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论提到我的
 */
public class InteractCommentListActivity extends InteractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first: it creates messageDb, gson and the refresh handler before
		// initList sends requests.
		initViews();
		initList();
	}

	InteractAdapter commentAdapter;

	private void initViews(){
		// This screen has a single list type, so the title menu is turned off.
		titleBar.disableTitleMenu();
		emptyText.setText("还没有人为你评论");
		Drawable top = getResources().getDrawable(R.mipmap.interact_comment_empty);
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
		// drawable's minimum size first.
		top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
		emptyText.setCompoundDrawables(null, top, null, null);
		messageDb = new MessageDao(this);
		gson = new Gson();
		refreshLayout.setPtrHandler(new CommentListRefreshHandler(this));
	}

	List<Interact> comments = new ArrayList<Interact>();
	
	private void initList() {
		titleBar.setTitleText("所有评论");
		commentAdapter = new InteractAdapter(this ,comments,null,false);
		recyclerView.setAdapter(commentAdapter);
		loadComments(1,15);
		loadLatestMessage();
		commentAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), recyclerView);
	}


	private int messageType = 6;

	final void loadLatestMessage() {
		// 获得消息
		apiService.getMessageView(messageType).enqueue(new CommentContentCallback(this));
	}
	
	void loadComments(int page, int pageSize) {
		dataService.getCommentsToMe(page, pageSize).enqueue(new CommentListCallback(this,page));
	}

	String lastMessage;
	@Override
	public void finish() {
		Intent data = new Intent();
		// When lastMessage is null, the activity closes without setting a result.
		if (lastMessage!=null) {
			data.putExtra("LastMessage", lastMessage);
			setResult(200, data);
		}
		super.finish();
	}

	private MessageDao messageDb;
	private Gson gson;

	/**
	 * Returns null when nothing is cached for the type; otherwise returns the getData() list from
	 * the parsed JSON.
	 */
	private List<ResponseViewMessage.MessageDetailBean> getCachedComments(int type) {
		MessageDB cacheMessage = messageDb.getMessage(type);
		if (cacheMessage != null) {
			return gson.fromJson(cacheMessage.getValue(),
					ResponseViewMessage.class).getData();
		}
		return null;
	}

	/**
	 * 缓存评论消息
	 * 
	 * @return 缓存是否成功
	 */
	boolean saveMessage(String type, ResponseViewMessage comments) {
		MessageDB cacheMessage = new MessageDB();
		if (comments != null) {
			cacheMessage.setUserId(AccountUtil.getUserId());
			cacheMessage.setMessageType(type);
			cacheMessage.setValue(gson.toJson(comments));
			return messageDb.saveMessage(type, cacheMessage);
		}
		return false;
	}
}

/*
 * Shows likes the user received, filtered into four list types from a popup. onCreate loads the
 * stored user first, since both adapters are built with it. initLists then requests page 1 of all
 * likes plus the messageType 7 view, and initPopupTitles labels the popup. Type 3 replies feed
 * commentAdapter and the others likeAdapter, so showAdapterForListType swaps adapters after a type
 * change.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.chat.adapter.InteractAdapter;
import com.norralix.app.chat.adapter.InteractListAdapter;
import com.norralix.app.db.dao.MessageDao;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  点赞提到我的
 *
 */
public class InteractLikeListActivity extends InteractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = SPUtil.getObject("key_store_user_info", User.class);
		// initViews creates messageDb, gson and the refresh handler before initLists sends the
		// first requests.
		initViews();
		initLists();
		initPopupTitles();
	}
	
	private void initPopupTitles(){
		// The titles follow the listType cases of loadPage: index 0 is all likes, 1 original, 2
		// reposts and 3 comments.
		popTitles[0] = "所有赞";
		popTitles[1] = "原创";
		popTitles[2] = "转发";
		popTitles[3] = "评论";
		popAdapter.notifyDataSetChanged();
		popList.setOnItemClickListener(new PopupItemClickListener(this));
	}

	InteractListAdapter likeAdapter;
	InteractAdapter commentAdapter;
	int listType;
	
	final void showAdapterForListType() {
		if (listType == 3) {
			recyclerView.setAdapter(commentAdapter);
		} else {
			recyclerView.setAdapter(likeAdapter);
		}
	}

	private void initViews() {
		titleBar.setTitleText("所有赞");
		emptyText.setText("还没有人为你点赞");
		Drawable top = getResources().getDrawable(R.mipmap.interact_thumb_empty);
		top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
		emptyText.setCompoundDrawables(null, top, null, null);
		messageDb = new MessageDao(this);
		gson = new Gson();
		refreshLayout.setPtrHandler(new RefreshHandler(this));
	}
	
	void loadPage(int listType, int page) {
		// The page size is fixed at 15; listType values outside 0–3 send nothing.
		int size = 15;
		switch (listType) {
		case 0:
			loadAll(page, size);
			break;
		case 1:
			loadOriginal(page, size);
			break;
		case 2:
			loadForwards(page, size);
			break;
		case 3:
			loadReplies(page, size);
			break;

		default:
			break;
		}
	}
	
	ArrayList<Interact> likes = new ArrayList<Interact>();
	List<Interact> comments = new ArrayList<>();
	private User user;

	private void initLists() {
		titleBar.setTitleText("所有赞");
		likeAdapter = new InteractListAdapter(this,likes,user,true);
		recyclerView.setAdapter(likeAdapter);
		// listType is still at its default 0, so this matches loadPage with listType 0 and page 1.
		loadAll(1, 15);
		loadLatestMessage();
		commentAdapter = new InteractAdapter(this,comments,user,true);
		likeAdapter.setOnLoadMoreListener(new LikeLoadMoreListener(this), recyclerView);
		commentAdapter.setOnLoadMoreListener(new LikeRecyclerLoadMoreListener(this), recyclerView);
	}
	
	/**
	 * 所有赞
	 */
	private void loadAll(int page, int pageSize) {
		dataService.getLikeUsers(page, pageSize).enqueue(new LikeListLoadCallback(this, page));
	}
	
	/**
	 * 原创赞
	 */
	private void loadOriginal(int page, int pageSize) {
		dataService.getFeedLikes(page, pageSize).enqueue(new LikeListRefreshCallback(this,page));
	}

	/**
	 * 转发赞
	 */
	private void loadForwards(int page, int pageSize) {
		dataService.getRepostLikes(page, pageSize).enqueue(new LikeListMoreCallback(this, page));
	}

	/**
	 * 回复赞
	 */
	private void loadReplies(int page, int pageSize) {
		dataService.getCommentLikes(page, pageSize).enqueue(new LikeListNetworkCallback(this ,page));
	}

	String lastMessage;
	@Override
	public void finish() {
		Intent data = new Intent();
		// Unlike the other list screens, the extra is always put, even when null. The result with
		// code 200 is set only when lastMessage is non-null.
		data.putExtra("LastMessage", lastMessage);
		if (lastMessage!=null) {
			setResult(200, data);
		}
		super.finish();
	}

	// 获取消息
	private int messageType = 7;

	final void loadLatestMessage() {
		apiService.getMessageView(messageType).enqueue(new MessageDetailCallback2(this));
	}

	private MessageDao messageDb;
	private Gson gson;

	/**
	 * Returns null when nothing is cached for the type; otherwise returns getData() from the
	 * stored JSON.
	 */
	private List<ResponseViewMessage.MessageDetailBean> getCachedMessage(int type) {
		MessageDB cacheMessage = messageDb.getMessage(type);
		if (cacheMessage != null) {
			return gson.fromJson(cacheMessage.getValue(),
					ResponseViewMessage.class).getData();
		}
		return null;
	}

	/**
	 * 缓存消息
	 * 
	 * @return 缓存是否成功
	 */
	boolean saveMessage(String type, ResponseViewMessage message) {
		MessageDB cacheMessage = new MessageDB();
		// A null message returns false without touching MessageDao.
		if (message != null) {
			cacheMessage.setUserId(AccountUtil.getUserId());
			cacheMessage.setMessageType(type);
			cacheMessage.setValue(gson.toJson(message));
			return messageDb.saveMessage(type, cacheMessage);
		}
		return false;
	}

	/**
	 * 所有赞成功
	 */
	void onLikesLoaded(ResponseInteract responsePosts) {
		// Expects getData() to be non-null, and appends new likes to likes. The empty layout
		// follows the server's totalCount rather than the list size, so a reply with totalCount 0
		// hides the list even after earlier pages were appended.
		List<Interact> likelist = responsePosts.getData().getListDTO();
		totalCount = responsePosts.getData().getTotalNumber();
		if (likelist != null && likelist.size() > 0) {
			likes.addAll(likelist);
		}
		likeAdapter.notifyDataSetChanged();
		refreshLayout.setLastUpdateTimeKey(getClass().getName());
		if (totalCount == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}


}

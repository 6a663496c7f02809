/*
 * Lists posts and comments that mention the user, split into four list types by listType. loadPage
 * maps a type to a dataService request, and each reply goes to its own callback along with the
 * page number. onTopicsLoaded appends topic pages and switches between the list and the empty
 * layout. A messageType 9 message-view request also runs at start, and saveMessage caches such
 * replies as JSON through MessageDao.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.chat.adapter.InteractAdapter;
import com.norralix.app.chat.adapter.TopicListAdapter;
import com.norralix.app.db.dao.MessageDao;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractAtListActivity extends InteractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews creates messageDb, gson and the refresh handler before initLists sends
		// the first requests.
		initViews();
		initLists();
		popList.setOnItemClickListener(new TopicItemClickListener(this));
	}


	TopicListAdapter topicAdapter;
	InteractAdapter interactAdapter;
	int listType;
	
	/**
	 * Type 3 results fill interacts while the other types fill topics, so the adapter must follow
	 * listType for new rows to appear.
	 */
	void showAdapterForListType(){
		if (listType == 3) {
			recyclerView.setAdapter(interactAdapter);
		} else {
			recyclerView.setAdapter(topicAdapter);
		}
	}
	
	List<Topic> topics = new ArrayList<Topic>();
	List<Interact> interacts = new ArrayList<Interact>();
	
	
	private void initViews() {
		titleBar.setTitleText("所有@我");
		emptyText.setText("还没有人@提到你");
		messageDb = new MessageDao(this);
		gson = new Gson();
		refreshLayout.setPtrHandler(new AtListRefreshHandler(this));
	}
	
	void loadPage(int listType, int page) {
		int size = 15;
		// The page size is fixed at 15; listType values outside 0–3 send no request.
		switch (listType) {
		case 0:
			loadAllMentions(page, size);
			break;
		case 1:
			loadFeedMentions(page, size);
			break;
		case 2:
			loadRepostMentions(page, size);
			break;
		case 3:
			loadCommentMentions(page, size);
			break;

		default:
			break;
		}
	}

	private void loadAllMentions(int page, int pageSize) {
		dataService.getAllMentions(page, pageSize).enqueue(new TopicPageCallback(this, page));
	}
	
	int messageType = 9;

	/**
	 * The first request is listType 0, page 1. Both adapters get load-more listeners on the same
	 * RecyclerView, but only the attached one is visible.
	 */
	private void initLists() {
		listType = 0;
		topicAdapter = new TopicListAdapter(this,topics,false);
		recyclerView.setAdapter(topicAdapter);
		loadPage(listType, 1);
		loadMessages(messageType);
		interactAdapter = new InteractAdapter(this,interacts,null,false);
		topicAdapter.setOnLoadMoreListener(new AtListLoadMoreListener(this), recyclerView);
		interactAdapter.setOnLoadMoreListener(new InteractListLoadMoreListener(this), recyclerView);
	}
	
	String lastMessage;
	@Override
	public void finish() {
		Intent data = new Intent();
		// The result carries "LastMessage" with code 200 only when lastMessage was set; otherwise
		// the activity closes without setting a result.
		if (lastMessage!=null) {
			data.putExtra("LastMessage", lastMessage);
			setResult(200, data);
		}
		super.finish();
	}

	// 消息请求
	private void loadMessages(int messageType) {
		apiService.getMessageView(messageType).enqueue(new MessageDetailCallback(this,messageType));
	}

	private MessageDao messageDb;
	private Gson gson;

	/**
	 * Returns null when MessageDao has no row for the type; otherwise rebuilds the response from
	 * the stored Gson JSON.
	 */
	private ResponseViewMessage getCachedMessage(int type) {
		MessageDB cacheMessage = messageDb.getMessage(type);
		if (cacheMessage != null) {
			return gson.fromJson(cacheMessage.getValue(),
					ResponseViewMessage.class);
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
		// A null message returns false without writing. Otherwise the row stores the current user
		// ID and the JSON under the given type, and the DAO's result is returned.
		if (message != null) {
			cacheMessage.setUserId(AccountUtil.getUserId());
			cacheMessage.setMessageType(type);
			cacheMessage.setValue(gson.toJson(message));
			return messageDb.saveMessage(type, cacheMessage);
		}
		return false;
	}

	private void loadFeedMentions(int page, int pageSize) {
		dataService.getFeedMentions(page, pageSize).enqueue(new TopicRefreshCallback(this, page));
	}

	/**
	 * 获得已@转发数据
	 */
	private void loadRepostMentions(int page, int pageSize) {
		dataService.getRepostMentions(page, pageSize).enqueue(new TopicListCallback(this,page));
	}
	
	void onTopicsLoaded(ResponseTopic responseTopics) {
		// Expects getData() to be non-null. Pages are appended without clearing topics, and the
		// empty layout depends on the accumulated list size, so an empty later page keeps earlier
		// rows visible.
		List<Topic> topicList = responseTopics.getData().getListDTO();
		totalCount = responseTopics.getData().getTotalNumber();
		if (topicList != null && topicList.size() > 0) {
			topics.addAll(topicList);
		}
		topicAdapter.notifyDataSetChanged();
		refreshLayout.setLastUpdateTimeKey(getClass().getName());
		if (topics.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * listType 3 requests getCommentMentions, which is shown through interactAdapter.
	 */
	private void loadCommentMentions(int page, int pageSize) {
		dataService.getCommentMentions(page, pageSize).enqueue(new InteractListCallback(this,page));
	}

}

/*
 * Lists incoming friend requests and links to ways of adding friends. onCreate builds the adapter
 * over futureItems, and the presenter then loads the latest request and the request list.
 * showFriendRequests wraps each item in FriendRequest and marks requests read. onActivityResult
 * applies the outcome of a handled request to the selected row.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.FriendRequestAdapter;
import com.norralix.app.chat.tencentim.model.FriendRequest;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipMessageView;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.search.SearchActivity1;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseStatusBarActivity implements View.OnClickListener,
    FriendshipMessageView {

  private FriendshipPresenter friendshipPresenter;

  private ListView listView;
  private FriendRequestAdapter adapter;

  /**
   * 启动Activity
   */
  public static void start(Activity context) {
    Intent intent = new Intent(context, NewFriendActivity.class);
    context.startActivity(intent);
  }
  
  List<FriendRequest> futureItems = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_friend);
    setTheme(R.style.AppBaseThemeDark);
    TemplateTitle title = (TemplateTitle) findViewById(R.id.new_friend_title);
    title.setMoreTextAction(this);
    findViewById(R.id.ll_new_friend_search).setOnClickListener(this);
    findViewById(R.id.ll_new_friend_phone).setOnClickListener(this);
    listView = (ListView) findViewById(R.id.lv_new_friend);
    adapter = new FriendRequestAdapter(this, R.layout.item_two_line, futureItems,true);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new NewFriendItemClickListener(this));
    

    friendshipPresenter = new FriendshipPresenter(this);
    // Results come back through the FriendshipMessageView callbacks this activity implements.
    friendshipPresenter.loadLatestFriendRequest();
    friendshipPresenter.loadFriendRequests();
  }
  
  /**
   * onActivityResult reads this field as this.requestCode because its parameter has the same name.
   */
  private final int requestCode = 100;

  @Override
  public void showFriendRequest(TIMFriendFutureItem item, final long read) {
  }

  @Override
  public void showFriendRequests(List<TIMFriendFutureItem> items) {
    // Items are added to whatever futureItems already holds, and read marking uses the first
    // item's add time. A null or empty list still refreshes the adapter but marks nothing read.
    if (items != null && items.size() != 0) {
      for (TIMFriendFutureItem item : items) {
        futureItems.add(new FriendRequest(item));
      }
      friendshipPresenter.markFriendRequestsRead(items.get(0).getAddTime());
    }
    adapter.notifyDataSetChanged();
  }

  int selectedPosition;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      // The bounds check skips a position that no longer exists. Because "operate" defaults to
      // true, a missing flag counts as agreed and the row takes the decided type; false removes
      // the row and shifts later rows up.
      if (selectedPosition >= 0 && selectedPosition < futureItems.size()) {
        boolean isAgreed = data.getBooleanExtra("operate", true);
        if (isAgreed) {
					futureItems.get(selectedPosition)
							.setFriendType(
									TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
        } else {
          futureItems.remove(selectedPosition);
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.txt_more:
        AddFriendActivity.start(this);
        break;
      case R.id.ll_new_friend_phone:
        AddPhoneFriendActivity.start(this);
        break;
      case R.id.ll_new_friend_search:
			SearchActivity1.launch(this, 1, "新的朋友");
        break;
    }
  }

}

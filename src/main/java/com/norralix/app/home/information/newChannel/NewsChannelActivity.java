/*
 * Lets the user arrange news channels in a four-column grid. The saved channels (query 1) and the
 * others (query 0) are loaded from NewsChannelDao and handed to NewsChannelAdapter, which draws
 * both groups under their headers. An ItemTouchHelper built from ChannelItemTouchCallback is
 * attached to the same grid and passed to the adapter for dragging, and the title-bar button
 * switches the adapter in and out of edit mode. Each time the screen stops, saveChannels starts an
 * RxJava chain that produces data on the io scheduler and delivers it to the main thread.
 */
package com.norralix.app.home.information.newChannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.NewsChannelDao;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * The activity is started first; a click is then logged only for position 1 or 2, each with
     * its own label, and any other value starts the screen without logging.
     */
    public static void start(Context context,int position) {
        context.startActivity(new Intent(context, NewsChannelActivity.class));
        switch (position){
            case 1:
                StorageManager.getInstance().trackClickInfo("sy_bjpd","首页");
                break;
            case 2:
                StorageManager.getInstance().trackClickInfo("sy_bjpd","财经头条");
                break;
        }
    }

    @BindView(R.id.tvRight)
    TextView tvBtnEdit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    NewsChannelAdapter adapter;
    NewsChannelDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_news_channel);
        // The @BindView fields are null until this call, so the listeners, the theme and the
        // channel setup all have to come after it.
        ButterKnife.bind(this);
        tvBtnEdit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        initTheme();
        initChannels();
    }

    private void initTheme() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the app_bg attribute yields the id of the resource it points to,
        // which is then read as the grid's background colour.
        getTheme().resolveAttribute(R.attr.app_bg, typedValue, true);
        recyclerView.setBackgroundColor(getResources().getColor(typedValue.resourceId));
    }

    private void initChannels() {
        //********数据初始化********

        dao = new NewsChannelDao(this);
        //查询当前保存的栏目
        List<NewsChannelBean> myChannelList = dao.query(1);
        // A null or empty saved list is treated as first use: default data is written and the
        // query is run again.
        if (myChannelList == null || myChannelList.size() == 0) {
            dao.addInitData();
            myChannelList = dao.query(1);
        }
        List<NewsChannelBean> otherChannelList = dao.query(0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        if (myChannelList == null) {
            myChannelList = new ArrayList<>();
        }
        if (otherChannelList == null) {
            otherChannelList = new ArrayList<>();
        }
        //创建ItemTouchHelper并设置其Callback
        ItemTouchHelper helper = new ItemTouchHelper(new ChannelItemTouchCallback());
        helper.attachToRecyclerView(recyclerView);
        //设置Adapter
        adapter = new NewsChannelAdapter(this, helper, myChannelList, otherChannelList);
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
        //点击监听
        adapter.setOnItemClickListener(new ChannelItemClickListener(this));

    }

    /**
     * Read by the NewsChannelAdapter constructor, which therefore must run after ButterKnife.bind.
     */
    public TextView getEditButton() {
        return tvBtnEdit;
    }

    public ImageView getBackButton() {
        return iv_back;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvRight:
                // The same button toggles: it enters edit mode when it is off and leaves it when
                // it is on; the adapter changes the button text itself.
                if (!adapter.isEditMode()) {
                    adapter.enterEditMode(recyclerView);
                } else {
                    adapter.exitEditMode(recyclerView);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        // Saving runs on every stop, not only when the activity finishes.
        super.onStop();
        saveChannels();
    }

    public void saveChannels(){
    // The emitter runs on the io scheduler, and ChannelReloadConsumer, placed before observeOn,
    // runs there too; only ChannelStateConsumer or ChannelErrorConsumer run on the main thread.
    Observable.create(new ChannelQueryEmitter(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext(new ChannelReloadConsumer(this))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ChannelStateConsumer(this), new ChannelErrorConsumer(this));

    }

    /**
     * Compares element by element with equals, in list order: [a, b] and [b, a] differ at index 0
     * and give false, lists of different size give false at once, and two empty lists give true.
     */
    synchronized public <T extends Comparable<T>> boolean isSameList(List<T> list1, List<T> list2) {
        boolean isSameList = false;
        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!(list1.get(i).equals(list2.get(i)))) {

                    return false;
                }
            }
            isSameList = true;
        }
        return isSameList;
    }
}

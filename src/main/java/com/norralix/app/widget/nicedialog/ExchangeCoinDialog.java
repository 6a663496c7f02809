/*
 * Shows a centred, cancelable promo dialog whose image and click action depend on a load type
 * passed through fragment arguments. The factories store the type, URL, title and image URL in a
 * Bundle, and onCreate reads them back and creates the presenter. convertView picks the image, and
 * for TYPE_ZHONGQIAN it also lays a coin animation over the root view. onViewClicked either closes
 * the dialog, or asks the presenter for message details, opens the page for the type and
 * dismisses. showMessageDetails lowers the shared message count by the number of details it
 * receives.
 */
package com.norralix.app.widget.nicedialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.message.MessageStateObservable;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.MessageDetailPresenterImpl;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.widget.animation.CoinAnimationView;

import java.util.List;

public class ExchangeCoinDialog extends BaseNiceDialog
		implements TaskDetailContract.MessageDetailView {


	/**
	 * Load types stored under KEY_LOAD_TYPE and compared with == in convertView and onViewClicked;
	 * any other value keeps the layout's own image, and an image click then only makes the
	 * presenter call and dismisses.
	 */
	public static int TYPE_WO_COIN = 0;
	public static int TYPE_URL  = 1;
	public static int TYPE_ZHONGQIAN  = 2;

	/**
	 * Argument keys shared by the factories and onCreate; URL, title and image are only written by
	 * createWithDetails, so they read back as null after createWithType.
	 */
	public static String KEY_LOAD_TYPE = "load_type";
	public static String KEY_LOAD_URL = "load_url";
	public static String KEY_LOAD_IMAGE = "load_ima";
	public static String KEY_LOAD_TITLE = "load_title";

	private int loadType ;
	private String loadUrl;
	private String title;
	private String imageUrl;

	private MessageDetailPresenterImpl presenter;
	private MessageStateObservable messageManager;

	/**
	 * Created only for TYPE_ZHONGQIAN in convertView; onViewClicked stops it only on that same
	 * type.
	 */
	private CoinAnimationView coinView;


 	/**
 	 * Stores only the load type, so the URL, title and image URL stay null; the TYPE_WO_COIN
 	 * branches are the only ones that use none of them.
 	 */
 	public static ExchangeCoinDialog createWithType(int type){

		ExchangeCoinDialog exchangeCoinDialog = new ExchangeCoinDialog();

		exchangeCoinDialog.setDialogCancelable(true);
		exchangeCoinDialog.setGravity(Gravity.CENTER);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_LOAD_TYPE,type);

		exchangeCoinDialog.setArguments(bundle);
		return exchangeCoinDialog;
	}

	/**
	 * Stores all four values: TYPE_URL loads imageUrl with Glide and opens loadUrl, while
	 * TYPE_ZHONGQIAN opens loadUrl with title.
	 */
	public static ExchangeCoinDialog createWithDetails(int type,String loadUrl,String title,String imageUrl){

		ExchangeCoinDialog exchangeCoinDialog = new ExchangeCoinDialog();

		exchangeCoinDialog.setDialogCancelable(true);
		exchangeCoinDialog.setGravity(Gravity.CENTER);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_LOAD_TYPE,type);
		bundle.putString(KEY_LOAD_URL,loadUrl);
		bundle.putString(KEY_LOAD_TITLE,title);
		bundle.putString(KEY_LOAD_IMAGE,imageUrl);

		exchangeCoinDialog.setArguments(bundle);
		return exchangeCoinDialog;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new MessageDetailPresenterImpl(this);
		messageManager = MessageStateObservable.getInstance();
		// Arguments are read without a null check, so the dialog has to be built through one of
		// the factories.
		Bundle bundle = getArguments();

		// getInt gives 0 when the key is missing, which matches TYPE_WO_COIN.
		loadType = bundle.getInt(KEY_LOAD_TYPE);
		loadUrl = bundle.getString(KEY_LOAD_URL);
		title = bundle.getString(KEY_LOAD_TITLE);
		imageUrl = bundle.getString(KEY_LOAD_IMAGE);

	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_getwocoin;
	}

	@Override
	public void convertView(ViewHolder2 holder, DialogConfig config) {
		// The super call binds ButterKnife first, so the @OnClick handlers are attached before the
		// type branches run.
		super.convertView(holder, config);
		// Touches outside the dialog do not close it.
		setOutCancel(false);

		if(loadType == TYPE_WO_COIN){
			ImageView img_vc = holder.findView(R.id.exchange_wo_coin);
			img_vc.setImageResource(R.drawable.wocoin_dialog);
		}else if(loadType == TYPE_URL){

			// Loads imageUrl into the same image view with a cross-fade and shows pictures_no if
			// loading fails.
			com.bumptech.glide.Glide.with(getContext()).load(imageUrl).crossFade().error(R.drawable.pictures_no)
					.into((ImageView) holder.findView(R.id.exchange_wo_coin));
		}else if(loadType == TYPE_ZHONGQIAN){
			ImageView img_vc = holder.findView(R.id.exchange_wo_coin);
			img_vc.setImageResource(R.drawable.wo_zhongqian);
			// Builds a 40-coin animation from zhongqian_dialog_coin and appends it to the root, so
			// it draws above the root's existing children.
			coinView =  new CoinAnimationView(getContext(),R.drawable.zhongqian_dialog_coin);
			coinView.setCoinCount(40);

			coinView.setLayerType(View.LAYER_TYPE_NONE, null);
			// The cast requires the layout's root to be a ViewGroup.
			ViewGroup root = (ViewGroup)holder.getRootView();
			root.addView(coinView);


		}

	}

	/**
	 * Both ids reach this method through the debouncing listeners set by
	 * ExchangeCoinDialog_ViewBinding; the clicked view's id picks the branch.
	 */
	@OnClick({R.id.exchange_close, R.id.exchange_wo_coin})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.exchange_close:
				dismissAllowingStateLoss();
				break;
			case R.id.exchange_wo_coin:
				// Made on every image click, for every load type, before any navigation.
				presenter.loadMessageDetail(11);

				if(loadType == TYPE_WO_COIN){
					Intent intent = new Intent(getActivity(), WebPurchaseActivity.class);
					intent.putExtra("buyway", 2);
					intent.putExtra("param_product_id", 5);
					intent.putExtra("param_buy_way", 2);
					intent.putExtra("param_title", "体验套餐");
					// The scale-up starts from half the view's right and bottom edges with a
					// zero-size start area; for right 600 and bottom 400 it starts at (300, 200).
					ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
							view.getRight() / 2, view.getBottom() / 2, 0, 0);
					startActivity(intent, options.toBundle());
				}else if(loadType == TYPE_URL){
					Intent intent = new Intent(getActivity(), WebNormalActivity.class);
					intent.putExtra("param_title", title);
					intent.putExtra("param_show_url", loadUrl);
					intent.putExtra("param_title", true);
					startActivity(intent);
				}else if(loadType == TYPE_ZHONGQIAN){
					Intent intent = new Intent(getActivity(), WebNormalActivity.class);
					intent.putExtra("param_title", title);
					intent.putExtra("param_show_url", loadUrl);
					startActivity(intent);
					coinView.stop();
				}

				// Every image click ends by dismissing the dialog, whatever the load type.
				dismiss();
				break;
		}
	}

	@Override
	public Context getContext2() {
		// Fulfils the view contract's context accessor with the fragment's context, which is null
		// once the fragment is detached.
		return getContext();
	}

	@Override
	public void showMessageDetails(List<ResponseViewMessage.MessageDetailBean> details) {
		// Subtracts the number of received details from the shared count; for example, a count of
		// 5 and 2 details leaves 3.
		messageManager.setCount(messageManager.getCount()-details.size());
	}

	/**
	 * The remaining contract callbacks are empty; this dialog only reacts to message details.
	 */
	@Override
	public void showPayMessages(List<ResponsePayMessage.MessageBean> details) {

	}

	@Override
	public void showIndexMessages(List<ResponseMessageIndex.IndexBean> details) {
	}

	@Override
	public void showDingpanMessages(List<RepsonseDingpanMessage.DataBeanX> details) {

	}
}

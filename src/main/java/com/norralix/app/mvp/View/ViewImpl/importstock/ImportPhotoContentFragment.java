/*
 * Shows the stock codes recognised from an uploaded photo as a checkable list and sends the chosen
 * ones to the favourites service. onCreate reads the recognition result from the arguments and
 * loads the map from code to name. onEnterAnimationEnd adds an exchange suffix to each code, drops
 * codes with no known name and starts with every row counted as selected. selectedCount tracks the
 * checked rows and is shown on the import button.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.adapter.FavoriteStockAdapter;
import com.norralix.app.base.BaseFragment;
import com.norralix.app.mvp.CustomInterface.shopCarCheckInterface;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.response.ResponseImportPhotoBean;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.RecycleViewDivider;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ImportPhotoContentFragment extends
		BaseFragment
		implements
		shopCarCheckInterface {
	public static String ARG_DATA_LIST = "data_list";
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.cb_selectAll)
	CheckBox mCbSelectAll;
	@BindView(R.id.tv_message_all)
	TextView mTvMessageAll;
	@BindView(R.id.rl_import_content)
	RecyclerView mRlImportContent;
	LoadingDialog loadingDialog;
	@BindView(R.id.tv_item_all_import)
	TextView mTvItemAllImport;
	@BindView(R.id.rl_import)
	RelativeLayout mRlImport;
	@BindView(R.id.bottom_tab)
	RelativeLayout mBottomTab;
	Unbinder unbinder2;
	private ResponseImportPhotoBean importPhotoBean;
	private FavoriteStockAdapter adapter;
	private Map<String, String> stockNames;
	private int selectedCount = 0;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must return a bundle here, and ARG_DATA_LIST must hold a
		// ResponseImportPhotoBean or null.
		importPhotoBean = (ResponseImportPhotoBean) getArguments().getSerializable(ARG_DATA_LIST);
		adapter = new FavoriteStockAdapter(R.layout.item_importphoto);
		adapter.setCheckListener(this);
		stockNames = StockStore.getAllStockMap();
		loadingDialog = new LoadingDialog(getContext(), R.style.BlackFullHeightDialog);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_importphoto_content;
	}
	
	@Override
	public FragmentAnimator onCreateFragmentAnimator() {
		return new FragmentAnimator();
	}
	
	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = getContext().getTheme();
		// Resolves a theme attribute to the resource id that the row dividers are drawn with.
		theme.resolveAttribute(R.attr.home_zhibo_jingwei, typedValue, true);
		View emptyView = View.inflate(getContext(), R.layout.empty_list, null);
		mRlImportContent.setLayoutManager(new LinearLayoutManager(getContext()));
		mRlImportContent.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, typedValue.resourceId));
		mRlImportContent.setAdapter(adapter);
		adapter.setOnItemClickListener(new ImportPhotoItemClickListener(this));
		
		// A missing result, a null list and an empty list all show the empty view and hide the
		// bottom bar.
		if (importPhotoBean != null && importPhotoBean.getData() != null && !importPhotoBean.getData().isEmpty()) {
			List<String> dataList = importPhotoBean.getData();
			List<ReqFavoriteItem> listItems = new ArrayList<>();
			for (int i = 0; i < dataList.size(); i++) {
				String stockCode = dataList.get(i);
				// Example: 600000 starts with '6' and becomes 600000.SH, while 000001 becomes
				// 000001.SZ.
				String stockCodeSuffix;
				// Codes starting below '5' are Shenzhen, the rest Shanghai
				if (stockCode.charAt(0) < '5') {
					stockCodeSuffix = stockCode + ".SZ";
				} else {
					stockCodeSuffix = stockCode + ".SH";
				}
				String stockName = getStockName(stockCodeSuffix);
				// A code missing from the name map resolves to the placeholder and is left out.
				// When the map is null or empty, every code resolves to the placeholder.
				if (!stockName.equals("未知")) {
					ReqFavoriteItem reqFavoriteItem = new ReqFavoriteItem();
					reqFavoriteItem.setStockCode(stockCodeSuffix);
					reqFavoriteItem.setStockName(stockName);
					listItems.add(reqFavoriteItem);
				}
			}
			
			// If every code was dropped, the screen falls back to the empty view and hides the
			// bottom bar.
			if (listItems.isEmpty()) {
				adapter.setEmptyView(emptyView);
				mBottomTab.setVisibility(View.GONE);
			} else {
				adapter.setNewData(listItems);
				// Every kept row starts counted as selected, so selectedCount equals the row count
				// and the button shows that number.
				mCbSelectAll.setChecked(true);
				selectedCount = adapter.getItemCount();
				updateImportCount(selectedCount);
			}
			
			
		} else {
			adapter.setEmptyView(emptyView);
			mBottomTab.setVisibility(View.GONE);
		}
		
		
	}
	
	@OnClick({R.id.iv_back, R.id.cb_selectAll, R.id.tv_message_all, R.id.tv_item_all_import})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				pop();
				break;
			case R.id.cb_selectAll:
			case R.id.tv_message_all:
				// Both the checkbox and its label apply the checkbox's state, as it stands after
				// the tap, to every row. The count then becomes either all rows or zero.
				adapter.setSelectAll(mCbSelectAll.isChecked());
				adapter.notifyDataSetChanged();
				selectedCount = mCbSelectAll.isChecked() ? adapter.getItemCount() : 0;
				updateImportCount(selectedCount);
				break;
			case R.id.tv_item_all_import:
				// With no rows or nothing selected, a toast is shown and no request is made.
				if (adapter.getData().isEmpty() || selectedCount == 0) {
					ToastUtil.showShort(R.string.import_stock);
				} else {
					StorageManager.getInstance().trackClick("ss_yjdr");
					importSelectedStocks();
				}
				break;
		}
	}
	
	private String getStockName(String stockCode) {
		// Returns the placeholder when the map is null or empty or has no entry for the code, so
		// callers never get null.
		String stockName = "未知";
		if (stockNames != null && !stockNames.isEmpty()) {
			stockName = stockNames.get(stockCode);
			if (stockName == null) {
				stockName = "未知";
			}
		}
		return stockName;
	}
	
	private void importSelectedStocks() {
		RequestFavorite requestFavorite = new RequestFavorite();
		List<ReqFavoriteItem> favoriteItems = new ArrayList<>();
		List<ReqFavoriteItem> list = adapter.getData();
		// Only items whose isCheck flag is set are sent. The request goes through the default user
		// service, not the recognition service.
		for (ReqFavoriteItem item : list) {
			if (item.isCheck()) {
				favoriteItems.add(item);
			}
		}
		requestFavorite.setStockList(favoriteItems);
		UserApiService apiService = ApiClient.getUserService();
		loadingDialog.show();
		apiService.addFavorStock(requestFavorite).enqueue(new ImportStockCallback(this));
	}
	
	@Override
	public void onCheckChanged(int position, boolean isChecked) {
		// Moves the count by one per change, then keeps the select-all box in step. Example: with
		// 3 rows all checked, unchecking one leaves 2 and clears select-all. Checking it again
		// restores 3 and ticks select-all.
		selectedCount = isChecked ? selectedCount + 1 : selectedCount - 1;
		updateImportCount(selectedCount);
		ReqFavoriteItem item = adapter.getData().get(position);
		item.setCheck(isChecked);
		if (selectedCount == adapter.getItemCount()) {
			mCbSelectAll.setChecked(true);
		} else {
			mCbSelectAll.setChecked(false);
		}
	}
	
	private void updateImportCount(int selectedCount) {
		// A count of zero or less shows the bare label. A positive count is appended in
		// parentheses.
		if (selectedCount > 0) {
			mTvItemAllImport.setText("一键导入(" + selectedCount + ")");
		} else {
			mTvItemAllImport.setText("一键导入");
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the fields to the view returned by the base class. unbinder2 is released in
		// onDestroyView.
		unbinder2 = ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder2.unbind();
	}
}

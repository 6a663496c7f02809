/*
 * Static help screen. newInstance builds it with an empty argument bundle, getLayoutId gives its
 * layout to the base class, and a tap on the back icon pops it from the fragment stack.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.base.BaseFragment;

public class ImportExplainFragment extends BaseFragment {
	
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	
	public static ImportExplainFragment newInstance() {
		
		Bundle args = new Bundle();
		ImportExplainFragment fragment = new ImportExplainFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_import_explain;
	}
	
	
	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		pop();
	}
}

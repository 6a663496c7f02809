/*
 * Shows three market index rows (name, price, change rate, change value and trend arrow) from the
 * list passed in the arguments, and opens MarKetActivity when a row is tapped. newInstance stores
 * both lists as arguments, and onCreate reads them back and resolves two theme attributes.
 * onCreateView inflates the layout, binds the views and fills them once through refreshViews. The
 * three row listeners call openMarket with entries 0, 1 and 2 of indexList, and openMarket finds
 * that entry in indexListAll to pass its position on.
 */
package com.norralix.app.stockdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.data.StockInfo;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.TextUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 首页大盘指数碎片
 */
@Deprecated
public class IndexListFragment extends Fragment {
    private static final String TAG = "KChartsFragment";

    private static final String ARG_INDEX_LIST = "param_indexlist";
    private static final String ARG_INDEX_LIST_ALL = "param_indexlistall";

    /**
     * Displayed indexes. refreshViews and the row listeners read positions 0 to 2, so a non-null
     * list needs at least three entries.
     */
    List<StockInfo> indexList;

    /**
     * Full index list. openMarket searches it for the tapped entry and turns every element into a
     * FavorStock, so it must be non-null when a row is tapped.
     */
    private List<StockInfo> indexListAll;

    UserApiService apiService;

    /**
     * Cancelled in onDestroy when set.
     */
    Call<ResponseIndexList> indexCall;

    /**
     * Resolved against the activity theme. greenValue's resourceId gives the falling colour, and
     * arrowValue's gives the falling arrow drawable.
     */
    private TypedValue greenValue;
    private TypedValue arrowValue;

    private RelativeLayout rll1, rll2, rll3;
    private TextView tvIndexName1, tvPrice1, tvRate1, tvValue1;
    private ImageView ivqushi1;
    private TextView tvIndexName2, tvPrice2, tvRate2, tvValue2;
    private ImageView ivqushi2;
    private TextView tvIndexName3, tvPrice3, tvRate3, tvValue3;
    private ImageView ivqushi3;


    public Handler handler = new Handler();


    /**
     * Each list is cast to Serializable for the Bundle, so passing a List type that is not
     * Serializable throws ClassCastException here.
     */
    public static IndexListFragment newInstance(List<StockInfo> indexList, List<StockInfo> indexListAll) {
        IndexListFragment fragment = new IndexListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INDEX_LIST, (Serializable) indexList);
        args.putSerializable(ARG_INDEX_LIST_ALL, (Serializable) indexListAll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        greenValue = new TypedValue();
        arrowValue = new TypedValue();
        // getActivity() is usable here because onCreate runs after the fragment is attached.
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);

        getActivity().getTheme().resolveAttribute(R.attr.indexlist_arrow, arrowValue, true);

        // Without arguments both lists stay null, and refreshViews then shows "--" in every row.
        if (getArguments() != null) {
            indexList = (List<StockInfo>) getArguments().getSerializable(ARG_INDEX_LIST);
            indexListAll = (List<StockInfo>) getArguments().getSerializable(ARG_INDEX_LIST_ALL);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the index request if one was set, when the fragment is destroyed.
        if (indexCall != null) {
            indexCall.cancel();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root of fragment_home_marketindex gets no layout
        // parameters from the container.
        View view = inflater.inflate(R.layout.fragment_home_marketindex, null);

        bindViews(view);

        // Must follow bindViews, since refreshViews writes to the view fields bound there.
        refreshViews();

        return view;
    }

    /**
     * Each row gets its own listener, tied to a fixed position of indexList.
     */
    public void bindViews(View view) {
        rll1 = (RelativeLayout) view.findViewById(R.id.rllone);
        rll1.setOnClickListener(new FirstIndexClickListener(this));

        tvIndexName1 = (TextView) view.findViewById(R.id.tvindex_name1);
        tvPrice1 = (TextView) view.findViewById(R.id.tvprice1);

        ivqushi1 = (ImageView) view.findViewById(R.id.ivqushi1);

        tvRate1 = (TextView) view.findViewById(R.id.tvincrease_rate1);
        tvValue1 = (TextView) view.findViewById(R.id.tvincrease_value1);

        rll2 = (RelativeLayout) view.findViewById(R.id.rlltwo);
        rll2.setOnClickListener(new SecondIndexClickListener(this));

        tvIndexName2 = (TextView) view.findViewById(R.id.tvindex_name2);
        tvPrice2 = (TextView) view.findViewById(R.id.tvprice2);

        ivqushi2 = (ImageView) view.findViewById(R.id.ivqushi2);

        tvRate2 = (TextView) view.findViewById(R.id.tvincrease_rate2);
        tvValue2 = (TextView) view.findViewById(R.id.tvincrease_value2);

        rll3 = (RelativeLayout) view.findViewById(R.id.rllthree);
        rll3.setOnClickListener(new ThirdIndexClickListener(this));

        tvIndexName3 = (TextView) view.findViewById(R.id.tvindex_name3);
        tvPrice3 = (TextView) view.findViewById(R.id.tvprice3);

        ivqushi3 = (ImageView) view.findViewById(R.id.ivqushi3);

        tvRate3 = (TextView) view.findViewById(R.id.tvincrease_rate3);
        tvValue3 = (TextView) view.findViewById(R.id.tvincrease_value3);
    }


    /**
     * Finds k's position in indexListAll using equals, keeping 0 when nothing matches. For
     * example, a second-row entry that sits third in indexListAll gives index 2. It then saves
     * every index as a FavorStock in a WatchList through StockStore, and only after that starts
     * MarKetActivity with the position as "marketindex".
     */
    void openMarket(StockInfo k) {
        // 选择的是哪个指数
        int index = 0;
        for (int i = 0; i < indexListAll.size(); i++) {
            if (k.equals(indexListAll.get(i))) {
                index = i;
                break;
            }
        }

        if (getActivity() != null) {
            ArrayList<FavorStock> list = new ArrayList<>();
            for (StockInfo info : indexListAll) {
                FavorStock favorStock = new FavorStock();
                favorStock.setName(info.getStockName());
                favorStock.setCode(info.getStockCode());
                // Every saved entry gets the same fixed group id, stock type and sort index.
                favorStock.setGroupId(-1);
                favorStock.setStockType(1);
                favorStock.setSortIndex(-1);
                list.add(favorStock);
            }

            WatchList favor = new WatchList();
            favor.setToDetailList(list);
            StockStore.saveStockDetail(favor);

            Intent intent = new Intent(getActivity(), MarKetActivity.class);

            intent.putExtra("marketindex", index);

            startActivity(intent);
        }
    }




    /**
     * All three rows follow the same steps. Write the formatted name, price, rate and change,
     * colour them by the sign of the change, and finally replace everything with gray "--" when
     * the formatted price parses to zero.
     */
    private void refreshViews() {

        // Resolves both theme attributes again, replacing the values set in onCreate.
        greenValue = new TypedValue();
        arrowValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);

        getActivity().getTheme().resolveAttribute(R.attr.indexlist_arrow, arrowValue, true);

        // The list needs entries 0, 1 and 2 here, or get throws.
        if (indexList != null && getActivity() != null) {

            String change1 = indexList.get(0).getDataPriceChange();
            String price1 = TextUtil.get2decimal(indexList.get(0).getDataClose());
            tvIndexName1.setText(indexList.get(0).getStockName());
            tvPrice1.setText(price1);

            // The rate is first written without a sign; only the rising branch rewrites it with a
            // "+" prefix.
            tvRate1.setText(TextUtil.get2decimal(indexList.get(0).getDataPercent()) + "%");
            tvValue1.setText(TextUtil.get2decimal(change1));
            ivqushi1.setVisibility(View.VISIBLE);

            // A change of "--" grays only the rate and value and hides the arrow; the price keeps
            // its colour.
            if (change1.equals("--")) {
                tvRate1.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue1.setTextColor(getResources().getColor(R.color.solid_gray));
                ivqushi1.setVisibility(View.GONE);
            }
/* 此处根据指数涨跌显示不同颜色字体 */
            else if (!TextUtils.isEmpty(change1)) {
                // Rising gets a red arrow, red text and a "+" before the rate. For example, change
                // "1.5" shows "+", then the formatted percent and "%".
                if (Float.parseFloat(change1) > 0) {
                    ivqushi1.setBackgroundResource(R.drawable.arrow_red);
                    tvRate1.setText("+" + TextUtil.get2decimal(indexList.get(0).getDataPercent()) + "%");
                    tvPrice1.setTextColor(getResources().getColor(R.color.solid_red));
                    tvRate1.setTextColor(getResources().getColor(R.color.solid_red));
                    tvValue1.setTextColor(getResources().getColor(R.color.solid_red));
                } else if (Float.parseFloat(change1) < 0) {
                    ivqushi1.setBackgroundResource(arrowValue.resourceId);
                    tvPrice1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvRate1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvValue1.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                } else {
                    ivqushi1.setVisibility(View.GONE);
                    tvPrice1.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvRate1.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvValue1.setTextColor(getResources().getColor(R.color.solid_gray));
                }
            }

            // Runs after the change checks, so a zero price overrides any colour set above. For
            // example, a rise of "1.5" whose price formats to zero still ends as gray "--".
            if(Float.parseFloat(price1) == 0){
                ivqushi1.setVisibility(View.GONE);
                tvPrice1.setText("--");
                tvRate1.setText("--");
                tvValue1.setText("--");
                tvPrice1.setTextColor(getResources().getColor(R.color.solid_gray));
                tvRate1.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue1.setTextColor(getResources().getColor(R.color.solid_gray));

            }

            // Second row repeats the first row's rules for entry 1.
            String change2 = indexList.get(1).getDataPriceChange();
            tvIndexName2.setText(indexList.get(1).getStockName());
            String price2 = TextUtil.get2decimal(indexList.get(1).getDataClose());
            tvPrice2.setText(price2);

            tvRate2.setText(TextUtil.get2decimal(indexList.get(1).getDataPercent()) + "%");
            tvValue2.setText(TextUtil.get2decimal(change2));
            ivqushi2.setVisibility(View.VISIBLE);

            if (change2.equals("--")) {
                tvRate2.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue2.setTextColor(getResources().getColor(R.color.solid_gray));
                ivqushi2.setVisibility(View.GONE);
            }
/* 此处根据指数涨跌显示不同颜色字体 */
            else if (!TextUtils.isEmpty(change2)) {
                if (Float.parseFloat(change2) > 0) {
                    ivqushi2.setBackgroundResource(R.drawable.arrow_red);
                    tvRate2.setText("+" + TextUtil.get2decimal(indexList.get(1).getDataPercent()) + "%");
                    tvPrice2.setTextColor(getResources().getColor(R.color.solid_red));
                    tvRate2.setTextColor(getResources().getColor(R.color.solid_red));
                    tvValue2.setTextColor(getResources().getColor(R.color.solid_red));
                } else if (Float.parseFloat(change2) < 0) {
                    ivqushi2.setBackgroundResource(arrowValue.resourceId);
                    tvPrice2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvRate2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvValue2.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                } else {
                    ivqushi2.setVisibility(View.GONE);
                    tvPrice2.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvRate2.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvValue2.setTextColor(getResources().getColor(R.color.solid_gray));
                }
            }
            if(Float.parseFloat(price2) == 0){
                ivqushi2.setVisibility(View.GONE);
                tvPrice2.setText("--");
                tvRate2.setText("--");
                tvValue2.setText("--");
                tvPrice2.setTextColor(getResources().getColor(R.color.solid_gray));
                tvRate2.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue2.setTextColor(getResources().getColor(R.color.solid_gray));

            }

            // Third row repeats them for entry 2.
            String change3 = indexList.get(2).getDataPriceChange();
            tvIndexName3.setText(indexList.get(2).getStockName());
            String price3 = TextUtil.get2decimal(indexList.get(2).getDataClose());
            tvPrice3.setText(price3);

            tvRate3.setText(TextUtil.get2decimal(indexList.get(2).getDataPercent()) + "%");
            tvValue3.setText(TextUtil.get2decimal(change3));
            ivqushi3.setVisibility(View.VISIBLE);

            if (change3.equals("--")) {
                tvRate3.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue3.setTextColor(getResources().getColor(R.color.solid_gray));
                ivqushi3.setVisibility(View.GONE);
            }
/* 此处根据指数涨跌显示不同颜色字体 */
            else if (!TextUtils.isEmpty(change3)) {
                if (Float.parseFloat(change3) > 0) {
                    ivqushi3.setBackgroundResource(R.drawable.arrow_red);
                    tvRate3.setText("+" + TextUtil.get2decimal(indexList.get(2).getDataPercent()) + "%");
                    tvPrice3.setTextColor(getResources().getColor(R.color.solid_red));
                    tvRate3.setTextColor(getResources().getColor(R.color.solid_red));
                    tvValue3.setTextColor(getResources().getColor(R.color.solid_red));
                } else if (Float.parseFloat(change3) < 0) {
                    ivqushi3.setBackgroundResource(arrowValue.resourceId);
                    tvPrice3.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvRate3.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    tvValue3.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                } else {
                    ivqushi3.setVisibility(View.GONE);
                    tvPrice3.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvRate3.setTextColor(getResources().getColor(R.color.solid_gray));
                    tvValue3.setTextColor(getResources().getColor(R.color.solid_gray));
                }
            }
            if(Float.parseFloat(price3) == 0){
                ivqushi3.setVisibility(View.GONE);
                tvPrice3.setText("--");
                tvRate3.setText("--");
                tvValue3.setText("--");
                tvPrice3.setTextColor(getResources().getColor(R.color.solid_gray));
                tvRate3.setTextColor(getResources().getColor(R.color.solid_gray));
                tvValue3.setTextColor(getResources().getColor(R.color.solid_gray));

            }



        } else {
            // Reached when indexList is null or the fragment is detached. All three rows show "--"
            // with no arrow.
            tvIndexName1.setText("--");
            tvPrice1.setText("--");
            tvRate1.setText("--");
            tvValue1.setText("--");
            ivqushi1.setVisibility(View.GONE);

            tvIndexName2.setText("--");
            tvPrice2.setText("--");
            tvRate2.setText("--");
            tvValue2.setText("--");
            ivqushi2.setVisibility(View.GONE);

            tvIndexName3.setText("--");
            tvPrice3.setText("--");
            tvRate3.setText("--");
            tvValue3.setText("--");
            ivqushi3.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, sets the support Fragment's private mChildFragmentManager field to null
        // through reflection. A missing field or denied access is only printed, and detaching goes
        // on.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

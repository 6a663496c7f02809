/*
 * Base fragment for a stock board with a fixed left column beside a right part that scrolls
 * sideways, where the title row and the content move together. The view is inflated and bound once
 * and kept in rootView. After that, initViews sets up the lists, links the two horizontal scroll
 * views to each other and adds a scroll listener to each list. Subclasses call setTitles to create
 * the columns. Once the title row has children, each column's left edge is measured and passed to
 * both horizontal scroll views.
 */
package com.norralix.app.board.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.board.BoardItem;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.widget.BroadScrollView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.MyRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseBoardFragment extends LazyLoadFragment {
    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R.id.llMin_left)
    LinearLayout llMin_left;
    @BindView(R.id.right_title_recyclerView)
    RecyclerView rightTitleRecyclerView;
    @BindView(R.id.hs_title)
    MyHorizontalScrollView hsTitle;
    @BindView(R.id.left_container_recyclerView)
    RecyclerView leftContainerRecyclerView;
    @BindView(R.id.right_container_recyclerView)
    RecyclerView rightContainerRecyclerView;
    @BindView(R.id.hs_content)
    MyHorizontalScrollView hsContent;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout ptrLayout;
    @BindView(R.id.llContent)
    MyRelativeLayout llContent;
    @BindView(R.id.tv_empty_hot)
    TextView tvEmptyHot;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.sv_main)
    BroadScrollView sv_main;

    /**
     * Kept across view recreation so onCreateView returns the same, already-bound hierarchy
     * instead of inflating again.
     */
    private View rootView;
    /**
     * Left x offset of each title column, indexed like columns and filled once after layout.
     */
    int[] rightPoints;
    protected List<BoardItem> columns = new ArrayList<>();
    protected int selectedIndex = -1;
    /**
     * Set on the first measurement and never cleared here, so later layouts, or another setTitles
     * call, keep the first offsets.
     */
    boolean positionsMeasured = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding and initViews run only on first creation; later calls return the cached view as
        // is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_stock_board, null);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    /**
     * Resets both lists to their first row and the outer vertical scroll view to the top.
     */
    public void scrollToTop() {
        if (leftContainerRecyclerView != null)
            leftContainerRecyclerView.scrollToPosition(0);

        if (rightContainerRecyclerView != null)
            rightContainerRecyclerView.scrollToPosition(0);

        sv_main.scrollTo(0, 0);

    }

    protected void initViews() {
        rightContainerRecyclerView.scrollTo(DeviceUtil.getScreenWidth(getActivity()), 0);
        ptrLayout.setRefreshEnabled(true);
        leftContainerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightContainerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightTitleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rightTitleRecyclerView.setHasFixedSize(false);
        rightTitleRecyclerView.setNestedScrollingEnabled(false);

        // Each horizontal scroll view is handed the other, which links the title row and the
        // content in both directions.
        hsTitle.setScrollView(hsContent);
        hsContent.setScrollView(hsTitle);
        sv_main.setFirstChildView(rightContainerRecyclerView);
        // The left and right lists get different listener types, each given this fragment.
        leftContainerRecyclerView.addOnScrollListener(new BoardScrollListener(this));
        rightContainerRecyclerView.addOnScrollListener(new BaseBoardScrollListener(this));
    }


    /**
     * Rebuilds the column list from the titles, giving each BoardItem its index and title, and
     * sizes rightPoints to match. For example, three titles give indices 0 to 2 and a three-slot
     * array.
     */
    protected void setTitles(String[] titles) {
        columns.clear();
        for (int i = 0; i < titles.length; i++) {
            columns.add(new BoardItem(i, titles[i], false, true));
        }
        rightPoints = new int[columns.size()];
        // Once the title row is laid out, record each column's left edge for both scroll views.
        rightTitleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    // The child-count check skips layout passes that happen before the title list
                    // has produced views. Column 0 is fixed at 0, and a column whose child view is
                    // absent keeps the array default of 0.
                    if (!positionsMeasured && rightTitleRecyclerView.getChildCount() != 0) {
                        positionsMeasured = true;
                        rightPoints[0] = 0;
                        for (int i = 1; i < columns.size(); i++) {
                            View view = rightTitleRecyclerView.getChildAt(i);
                            if (view != null)
                                rightPoints[i] = view.getLeft();
                        }
                        hsContent.setRightPoint(rightPoints);
                        hsTitle.setRightPoint(rightPoints);
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * rootView is kept after this, so a later onCreateView reuses the same views and bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

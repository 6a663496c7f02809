/*
 * Shows the hot plate table for one plate type (area, industry or concept) and loads it from the
 * network once the page is created and visible. Three RecyclerViews show columns of the same
 * plates list, and scroll listeners keep their rows aligned. Six sortable column headers each map
 * to a SortState slot, and a header click sorts plates in place, which reorders all three lists
 * together. A switch view slides between the left and right column panels.
 */
package com.norralix.app.home.board.PlateHot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.PullableListScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class PlateHotFragment extends LazyLoadFragment {

    /**
     * Bundle key under which newInstance stores the plate type.
     */
    private static final String PARAM_TYPE = "param_type";
    LinearLayout ll_empty_view;
    TextView tv_empty_hot;
    RelativeLayout llContent;
    private TextView nameText;
    private ImageView classifyIncreaseIcon;
    private RelativeLayout classifyIncreaseLayout;
    private ImageView classifyBianpanIcon;
    private RelativeLayout classifyBianpanLayout;
    private ImageView classifyZuoduoIcon;
    private RelativeLayout classifyZuoduoLayout;
    private ImageView classifyGuanwangIcon;
    private RelativeLayout classifyGuanwangLayout;
    private ImageView classifyKankongIcon;
    private RelativeLayout classifyKankongLayout;
    private ImageView classifyTaolaoIcon;
    private RelativeLayout classifyTaolaoLayout;
    TextView timeView;
    private PullableListScrollView scrollView;
    private View switchView;
    private View switchView2;
    private AlphaAnimation blinkAnimation;
    /**
     * Milliseconds for one fade of the switch hint; the fade repeats in reverse without end.
     */
    private final int animationDuration = 1000;
    /**
     * True while the left panels are shown; SwitchClickListener flips it, and
     * updateSwitchBackground reads it.
     */
    boolean expanded = true;
    LinearLayout titleLeft;
    LinearLayout titleRight;
    LinearLayout contentLeft;
    LinearLayout contentRight;
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;
    RecyclerView rightRecycler2;
    ALeftAdapter leftAdapter;
    ARightAdapter rightAdapter;
    ARightAdapter2 rightAdapter2;
    int paramType;
    MyPtrClassicFrameLayout refreshLayout;
    private View rootView;
    private String nameTitle;
    private Call call;
    private UserApiService apiService;
    private List<String> names = new ArrayList<>();
    private boolean viewCreated;
    /**
     * The single list that all three adapters hold, so sorting or replacing its contents here is
     * seen by every column.
     */
    List<ResponsePlateHot.PlateHot> plates = new ArrayList();
    /**
     * Once true, loadData no longer issues a request.
     */
    boolean loaded = false;
    /**
     * Sort slots in header order: 0 is the increase column, then bianpan, zuoduo, guanwang,
     * kankong and taolao as added in initViews; the click listeners and resortVisible rely on
     * these indexes.
     */
    private List<SortState> sortStates = new ArrayList<>();
    private boolean sortPending = false;

    public PlateHotFragment() {
    }

    public List<ResponsePlateHot.PlateHot> getPlates() {
        return plates;
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so it is still there when the
     * fragment is recreated from its arguments.
     */
    public static PlateHotFragment newInstance(int paramType) {
        PlateHotFragment fragment = new PlateHotFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, paramType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getUserServiceAtUrl("https://data.plates.example/");
        // With no arguments paramType stays 0, and no header title or request type is chosen for
        // it unless a type constant is 0.
        if (getArguments() != null) {
            paramType = getArguments().getInt(PARAM_TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each list is null-checked because callers such as GoTopClickListener may run before
     * initViews has set the lists.
     */
    public void scrollListsToTop() {
        if (null != leftRecycler)
            leftRecycler.scrollToPosition(0);
        if (null != rightRecycler2)
            rightRecycler2.scrollToPosition(0);
        if (null != rightRecycler)
            rightRecycler.scrollToPosition(0);
    }

    /**
     * Must be called after every change of expanded, since the two switch backgrounds are only
     * chosen here.
     */
    final void updateSwitchBackground() {
        if (expanded) {
            switchView.setBackgroundResource(R.drawable.redian_qingshuzhishu);
            switchView2.setBackgroundResource(R.drawable.redian_qingshuzhishu2);
        } else {
            switchView.setBackgroundResource(R.drawable.redian_fanhui);
            switchView2.setBackgroundResource(R.drawable.redian_fanhui2);
        }
    }

    /**
     * index is the SortState slot and moodIndex picks the entry of each plate's mood array. With
     * prioritizeDescending true (a header click), the slot's flag is flipped and the adapters are
     * refreshed. With false, the current direction is reapplied without flipping and without
     * refreshing the adapters. Example: slot 1 starts false, so the first click sets it true and
     * sorts with PlateMoodSortComparator. A second click sets it false and sorts with
     * PlateIndexMoodComparator, which puts larger values first.
     */
    public void sortPlates(int index, int moodIndex, boolean prioritizeDescending) {
        if (prioritizeDescending) {
            if (sortStates.get(index).descending) {
                sortStates.get(index).descending = false;
                Collections.sort(plates, new PlateIndexMoodComparator(this, moodIndex));
            } else {
                sortStates.get(index).descending = true;
                Collections.sort(plates, new PlateMoodSortComparator(this, moodIndex));
            }
            // The icon is updated after the flag changes because the image it shows depends on
            // descending.
            showSortIcon(index);
            // Other slots are reset to false as well, so a later click on another header always
            // starts by setting that slot true.
            hideOtherSortIcons(index);

            // All three adapters must be refreshed because they display the same reordered list.
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
            rightAdapter2.notifyDataSetChanged();
        } else {
            if (sortStates.get(index).descending) {
                Collections.sort(plates, new PlateMoodSortComparatorAlt(this, moodIndex));
            } else {
                Collections.sort(plates, new PlateMoodSortComparatorSafe(this, moodIndex));
            }
            showSortIcon(index);
            hideOtherSortIcons(index);
        }
    }

    /**
     * Reapplies the sort of whichever header icon is visible, keeping its direction; the
     * slot-to-mood pairs here match the header click listeners. After showSortIcon and
     * hideOtherSortIcons only one icon is visible, and if none is visible plates keep their order.
     */
    final void resortVisible() {
        int resortIndex = -1;
        for (int i = 0; i < sortStates.size(); i++) {
            if (sortStates.get(i).icon.getVisibility() == View.VISIBLE) {
                resortIndex = i;
                break;
            }
        }
        if (resortIndex != -1) {
            switch (resortIndex) {
                case 0:
                    sortPlatesByIncrease(false);
                    break;
                case 1:
                    sortPlates(1, 2, false);
                    break;
                case 2:
                    sortPlates(2, 0, false);
                    break;
                case 3:
                    sortPlates(3, 4, false);
                    break;
                case 4:
                    sortPlates(4, 1, false);
                    break;
                case 5:
                    sortPlates(5, 3, false);
                    break;
            }
        }
    }

    /**
     * Same toggle-or-reapply logic as sortPlates, but for slot 0 and with the increase comparators
     * instead of a mood entry.
     */
    public void sortPlatesByIncrease(boolean prioritizeDescending) {
        if (prioritizeDescending) {
            if (sortStates.get(0).descending) {
                sortStates.get(0).descending = false;
                Collections.sort(plates, new PlateIncreaseComparator2(this));
            } else {
                sortStates.get(0).descending = true;
                Collections.sort(plates, new PlateIncreaseComparatorAlt(this));
            }
            showSortIcon(0);
            hideOtherSortIcons(0);

            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
            rightAdapter2.notifyDataSetChanged();
        } else {
            if (sortStates.get(0).descending) {
                Collections.sort(plates, new PlateIncreaseComparatorSafe(this));
            } else {
                Collections.sort(plates, new PlateIncreaseComparator(this));
            }
            showSortIcon(0);
            hideOtherSortIcons(0);
        }
    }

    /**
     * Chooses the icon image from the slot's current direction and makes the icon visible.
     */
    private void showSortIcon(int index) {
        SortState sortState = sortStates.get(index);
        if (sortState.descending) {
            sortState.icon.setImageResource(R.drawable.shenglan);
        } else {
            sortState.icon.setImageResource(R.drawable.jianglan);
        }
        sortState.icon.setVisibility(View.VISIBLE);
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
     * Mutable pairing of a header's sort icon with its current direction flag; icon visibility
     * marks the active sort.
     */
    class SortState {

        ImageView icon;
        boolean descending;

        SortState(ImageView icon, boolean descending) {
            this.icon = icon;
            this.descending = descending;
        }
    }

    private void initViews(View view) {

        nameText = (TextView) view.findViewById(R.id.tv_name);
        // Sets the header text by plate type; any other type leaves the header as the layout
        // defines it.
        switch (paramType) {
            // 地区id
            case PlateHotNewActivity.TYPE_AREA:
                nameText.setText("地区名称");
                nameTitle = "地区名称";
                break;
            // 行业
            case PlateHotNewActivity.TYPE_INDUSTRY:
                nameText.setText("行业名称");
                nameTitle = "行业名称";
                break;
            // 概念
            case PlateHotNewActivity.TYPE_CONCEPT:
                nameText.setText("概念名称");
                nameTitle = "概念名称";
                break;
        }

        ll_empty_view = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        tv_empty_hot = (TextView) view.findViewById(R.id.tv_empty_hot);

        llContent = (RelativeLayout) view.findViewById(R.id.llContent);

        // Each header layout gets its click listener, and its icon is kept for the matching
        // SortState below.
        classifyIncreaseLayout = (RelativeLayout) view.findViewById(R.id.classify_increase);
        classifyIncreaseLayout.setOnClickListener(new IncreaseSortListener(this));
        classifyIncreaseIcon = (ImageView) view.findViewById(R.id.iv_classify_increase);
        classifyBianpanLayout = (RelativeLayout) view.findViewById(R.id.classify_increase_bianpan);
        classifyBianpanLayout.setOnClickListener(new ClassifyBianpanClickListener(this));
        classifyBianpanIcon = (ImageView) view.findViewById(R.id.iv_classify_increase_bianpan);
        classifyZuoduoLayout = (RelativeLayout) view.findViewById(R.id.classify_increase_zuoduo);
        classifyZuoduoLayout.setOnClickListener(new ClassifyZuoduoClickListener(this));
        classifyZuoduoIcon = (ImageView) view.findViewById(R.id.iv_classify_increase_zuoduo);
        classifyGuanwangLayout = (RelativeLayout) view.findViewById(R.id.classify_increase_guanwang);
        classifyGuanwangLayout.setOnClickListener(new ClassifyGuanwangClickListener(this));
        classifyGuanwangIcon = (ImageView) view.findViewById(R.id.iv_classify_increase_guanwang);
        classifyKankongLayout = (RelativeLayout) view.findViewById(R.id.classify_increase_kankong);
        classifyKankongLayout.setOnClickListener(new ClassifyKankongClickListener(this));
        classifyKankongIcon = (ImageView) view.findViewById(R.id.iv_classify_increase_kankong);
        classifyTaolaoLayout = (RelativeLayout) view.findViewById(R.id.classify_increase_taolao);
        classifyTaolaoLayout.setOnClickListener(new ClassifyTaolaoClickListener(this));
        classifyTaolaoIcon = (ImageView) view.findViewById(R.id.iv_classify_increase_taolao);

        // Cleared first so that running this again does not append a second set of slots; the add
        // order fixes the slot indexes.
        sortStates.clear();
        sortStates.add(new SortState(classifyIncreaseIcon, false));
        sortStates.add(new SortState(classifyBianpanIcon, false));
        sortStates.add(new SortState(classifyZuoduoIcon, false));
        sortStates.add(new SortState(classifyGuanwangIcon, false));
        sortStates.add(new SortState(classifyKankongIcon, false));
        sortStates.add(new SortState(classifyTaolaoIcon, false));

        switchView = view.findViewById(R.id.v_kaiguan);
        switchView.setOnClickListener(new SwitchClickListener(this));
        switchView2 = view.findViewById(R.id.v_kaiguan2);
        updateSwitchBackground();
        // Pulses the second switch view between 10% and full opacity, one second each way.
        blinkAnimation = new AlphaAnimation(0.1F, 1.0F);
        blinkAnimation.setDuration((long)animationDuration);
        blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        switchView2.startAnimation(blinkAnimation);
        timeView = (TextView) view.findViewById(R.id.tv_time);

        titleLeft = (LinearLayout) view.findViewById(R.id.content_horsv_title);
        titleRight = (LinearLayout) view.findViewById(R.id.content_horsv_title2);
        contentLeft = (LinearLayout) view.findViewById(R.id.content_horsv);
        contentRight = (LinearLayout) view.findViewById(R.id.content_horsv2);
        // The left list's listener copies its scroll offsets to both right lists; the right lists
        // have their own listeners.
        leftRecycler = (RecyclerView) view.findViewById(R.id.left_container_listview);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        leftRecycler.addOnScrollListener(new PlateHotLeftSyncListener(this));
        rightRecycler = (RecyclerView) view.findViewById(R.id.right_container_listview);
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycler.addOnScrollListener(new PlateHotLeftScrollListener(this));
        rightRecycler2 = (RecyclerView) view.findViewById(R.id.right_container_listview2);
        rightRecycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycler2.addOnScrollListener(new PlateHotRightScrollListener(this));

        refreshLayout = (MyPtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        // The pull-to-refresh gesture is disabled while the user drags horizontally.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PlateHotRefreshHandler(this));

        // All three adapters get the same plates reference, which is why sorting in place reorders
        // every column.
        leftAdapter = new ALeftAdapter(getContext(), plates, paramType);
        leftRecycler.setAdapter(leftAdapter);
        rightAdapter = new ARightAdapter(getContext(), plates, paramType);
        rightRecycler.setAdapter(rightAdapter);
        rightAdapter2 = new ARightAdapter2(getContext(), plates, paramType);
        rightRecycler2.setAdapter(rightAdapter2);

        // Starts with every sort icon hidden and every direction false, so no header appears
        // sorted until the first click.
        resetSortIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built and initialised once per fragment instance and reused on later
        // calls, so initViews and this first loadData run only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_platehot, null);
            initViews(rootView);
            viewCreated = true;
            loadData();
        }
        return rootView;
    }

    /**
     * Hides every sort icon except the one at index and resets those slots' directions to false.
     */
    public void hideOtherSortIcons(int index) {
        for (int i = 0; i < sortStates.size(); i++) {
            if (i != index) {
                sortStates.get(i).icon.setVisibility(View.INVISIBLE);
                sortStates.get(i).descending = false;
            }
        }
    }

    /**
     * Hides all sort icons and clears every direction.
     */
    public void resetSortIcons() {
        for (SortState sortState: sortStates) {
            sortState.icon.setVisibility(View.INVISIBLE);
            sortState.descending = false;
        }
    }

    @Override
    protected void loadData() {
        // Requests only when the view exists, the page is visible to the user, and no data has
        // been loaded yet.
        if (viewCreated && userVisible && !loaded) {
            refresh();
        }
    }

    public void refresh() {
        requestPlateHots();
    }

    /**
     * Any earlier call is cancelled first, so only the newest request's response reaches the
     * callback.
     */
    private void requestPlateHots() {
        if (call != null) {
            call.cancel();
        }
        System.currentTimeMillis();
        // A type outside the three constants sends an empty type string.
        String plateHotType = "";
        if (paramType == PlateHotNewActivity.TYPE_AREA) plateHotType = "area";
        else if (paramType == PlateHotNewActivity.TYPE_INDUSTRY) plateHotType = "industry";
        else if (paramType == PlateHotNewActivity.TYPE_CONCEPT) plateHotType = "concept";
        call = apiService.getPlateHot(plateHotType);
        // The response is handled asynchronously by PlateHotResponseCallback.
        call.enqueue(new PlateHotResponseCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an outstanding request when the view is destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

}

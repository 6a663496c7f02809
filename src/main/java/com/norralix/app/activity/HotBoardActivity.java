/*
 * Shows three two-column grids of hot plates, one each for industry, concept and area, and each
 * cell gives the plate's change percentage and a five-part mood pie. onCreate builds the API
 * service, registers on EventBus, finds the views, wires each grid to its own PlateAdapter and
 * then requests all three lists. A one-minute timer event repeats those requests while the screen
 * is resumed. Each adapter keeps a reference to one of the activity's plate lists, so a grid shows
 * whatever that list holds when it binds. onClick handles the search, back and share buttons.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseRecyclerAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.base.BaseViewHolder;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.RecycleViewDivider;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.SimpleCakeView;
import com.norralix.app.widget.nicedialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotBoardActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Backing list for the industry grid. industryAdapter holds this same instance, so its item
     * count and contents follow this list.
     */
    List<ResponsePlateHot.PlateHot> industryPlates = new ArrayList<>();
    HotBoardActivity.PlateAdapter industryAdapter;
    List<ResponsePlateHot.PlateHot> conceptPlates = new ArrayList<>();
    HotBoardActivity.PlateAdapter conceptAdapter;
    List<ResponsePlateHot.PlateHot> areaPlates = new ArrayList<>();
    HotBoardActivity.PlateAdapter areaAdapter;

    private RecyclerView industryRecycler;
    private RecyclerView conceptRecycler;
    private RecyclerView areaRecycler;
    private TextView industryMoreView;
    private TextView conceptMoreView;
    private TextView areaMoreView;
    private ImageView goldenStockSearchButton;
    private ImageView searchBackButton;
    private ImageView shareButton;

    /**
     * Values of the type argument to loadPlates, which turns each one into a request mode string.
     */
    static final int AREA_TYPE = 0; //地域
    static final int INDUSTRY_TYPE = 1; //行业
    static final int CONCEPT_TYPE = 2; //概念
    private UserApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_hot_board);

        // Assigned before the first loadAllPlates call below, because every request goes through
        // it.
        apiService = ApiClient.getUserServiceAtUrl("https://data.market-feed.example/");

        // Lets TimerDeal receive TimeInterval events. onDestroy undoes this; without that the bus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

            // Order matters. initViews finds the views that setupLists wires up, and the
            // adapters exist before any request is sent.
            initViews();
            setupLists();
            loadAllPlates();
    }

    /**
     * EventBus calls this for every TimeInterval event. Only ONEMINUTE reloads the three lists,
     * and only while the inherited resumed flag is true, so a paused screen sends no requests. Any
     * other interval falls through the switch with no effect.
     */
    @Subscribe
    public void TimerDeal(TimeInterval time) {
        if (resumed) {
            switch (time) {
                case ONEMINUTE:
                    loadAllPlates();
                    break;
            }
        }
    }

    /**
     * Fills every view field that setupLists needs and makes this activity the click handler for
     * the search, back and share images.
     */
    private void initViews() {
        goldenStockSearchButton = (ImageView) findViewById(R.id.golden_stock_search);
        goldenStockSearchButton.setOnClickListener(this);
        searchBackButton = (ImageView) findViewById(R.id.iv_back);
        searchBackButton.setOnClickListener(this);
        industryRecycler = (RecyclerView) findViewById(R.id.rc_redianhangye);
        conceptRecycler = (RecyclerView) findViewById(R.id.rc_rediangainian);
        areaRecycler = (RecyclerView) findViewById(R.id.rc_rediandiqu);
        industryMoreView = (TextView) findViewById(R.id.tv_chakan_redianhangye);
        conceptMoreView = (TextView) findViewById(R.id.tv_chakan_rediangainian);
        areaMoreView = (TextView) findViewById(R.id.tv_chakan_rediandiqu);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
    }

    /**
     * Gives each of the three sections its own more-link listener, item click listener and
     * two-column layout manager, all built with this activity. The divider colour comes from the
     * theme attribute home_zhibo_jingwei, which is resolved once and reused for all three
     * dividers. The thickness is TextUtil.dpToPx of 0.5 truncated by the int cast, so a result of
     * 1.5 becomes 1 and anything below 1 becomes 0.
     */
    private void setupLists() {
        industryMoreView.setOnClickListener(new HotBoardPlateClickListener(this));
        conceptMoreView.setOnClickListener(new HotBoardConceptClickListener(this));
        areaMoreView.setOnClickListener(new HotBoardRegionClickListener(this));
        industryAdapter = new HotBoardActivity.PlateAdapter(this, industryPlates);
        industryAdapter.setOnItemClickListener(new HotBoardPlateListClickListener(this));
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.home_zhibo_jingwei, outValue, true);
        industryRecycler.setLayoutManager(new HotBoardNonScrollGridManager(this, this, 2));
        industryRecycler.addItemDecoration(new RecycleViewDivider((int) TextUtil.dpToPx(this, .5f), getResources().getColor(outValue.resourceId)));
        industryRecycler.setAdapter(industryAdapter);

        conceptAdapter = new HotBoardActivity.PlateAdapter(this, conceptPlates);
        conceptAdapter.setOnItemClickListener(new HotBoardSecondListClickListener(this));
        conceptRecycler.setLayoutManager(new HotBoardVerticalLockGridManager(this, this, 2));
        conceptRecycler.addItemDecoration(new RecycleViewDivider((int) TextUtil.dpToPx(this, .5f), getResources().getColor(outValue.resourceId)));
        conceptRecycler.setAdapter(conceptAdapter);
        areaAdapter = new HotBoardActivity.PlateAdapter(this, areaPlates);
        areaAdapter.setOnItemClickListener(new HotBoardThirdListClickListener(this));
        areaRecycler.setLayoutManager(new HotBoardLockedGridLayoutManager(this, this, 2));
        areaRecycler.addItemDecoration(new RecycleViewDivider((int) TextUtil.dpToPx(this, .5f), getResources().getColor(outValue.resourceId)));
        areaRecycler.setAdapter(areaAdapter);
    }

    /**
     * Sends the three requests one after another. enqueue returns at once, so the answers can
     * arrive in any order, and each one goes to its own callback.
     */
    private void loadAllPlates() {
        loadPlates(INDUSTRY_TYPE);
        loadPlates(CONCEPT_TYPE);
        loadPlates(AREA_TYPE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter used by all three sections. It reads from the list it was given at
     * construction, not from a copy, so getItemCount and binding reflect that list's current
     * contents.
     */
    class PlateAdapter extends BaseRecyclerAdapter {
        private List<ResponsePlateHot.PlateHot> plates;
        private Context context;

        /**
         * Passes RecyclerView's bind and create calls to bindItem and createItemHolder, which do
         * the real work.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public PlateAdapter(Context context,List<ResponsePlateHot.PlateHot> plates) {
            this.context = context;
            this.plates = plates;
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new PlateViewHolder(View.inflate(context, R.layout.hot_board_item, null));
        }

        public void bindItem(BaseViewHolder holder, int position) {
            PlateViewHolder plateViewHolder = (PlateViewHolder) holder;
            bindClickListeners(plateViewHolder, position);
            plateViewHolder.nameView.setText(plates.get(position).getPlate_name());
            TypedValue outValue = new TypedValue();
            // Resolved on every bind. Its resourceId colours the fifth pie slice below.
            context.getTheme().resolveAttribute(R.attr.taolao_black, outValue, true);

            float value = plates.get(position).getPlate_increase();
            // The sign picks the colour and the prefix. For example, 1.5 gets red and an added
            // '+', -0.8 gets green with its minus sign carried by its own text, and 0 gets gray
            // with no prefix. NaN fails both comparisons and also lands in the gray branch.
            if (value > 0) {
                plateViewHolder.valueView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                plateViewHolder.valueView.setText("+" + TextUtil.get2decimal(String.valueOf(plates.get(position).getPlate_increase())) + "%");
            } else if (value < 0) {
                plateViewHolder.valueView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_green));
                plateViewHolder.valueView.setText(TextUtil.get2decimal(String.valueOf(plates.get(position).getPlate_increase())) + "%");
            } else {
                plateViewHolder.valueView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_gray));
                plateViewHolder.valueView.setText(TextUtil.get2decimal(String.valueOf(plates.get(position).getPlate_increase())) + "%");
            }
            // plate_mood must hold at least five values, because indexes 0 to 4 are all read and a
            // shorter array throws. The pie lists them in the order 2, 0, 4, 1, 3. The text views
            // pair index 0 with red, 1 with green, 2 with yellow, 3 with black and 4 with blue,
            // which matches each slice's colour.
            if (plates.get(position).getPlate_mood() != null) {
                float plate_mood[] = plates.get(position).getPlate_mood();
                SimpleCakeView.PieItem[] pieItems = new SimpleCakeView.PieItem[]{
                        new SimpleCakeView.PieItem("变盘", plate_mood[2], AppEnvironment.getInstance().getContext().getResources().getColor(R.color.public_yellow)),
                        new SimpleCakeView.PieItem("做多", plate_mood[0], AppEnvironment.getInstance().getContext().getResources().getColor(R.color.public_red)),
                        new SimpleCakeView.PieItem("观望", plate_mood[4], AppEnvironment.getInstance().getContext().getResources().getColor(R.color.public_blue)),
                        new SimpleCakeView.PieItem("看空", plate_mood[1], AppEnvironment.getInstance().getContext().getResources().getColor(R.color.public_green)),
                        new SimpleCakeView.PieItem("套牢", plate_mood[3], AppEnvironment.getInstance().getContext().getResources().getColor(outValue.resourceId))
                };
                plateViewHolder.cakeView.setPieItems(pieItems);
                plateViewHolder.cakeView.setVisibility(View.VISIBLE);
                plateViewHolder.yellowView.setText(TextUtil.get2decimal(String.valueOf(plate_mood[2])));
                plateViewHolder.blackView.setText(TextUtil.get2decimal(String.valueOf(plate_mood[3])));
                plateViewHolder.greenView.setText(TextUtil.get2decimal(String.valueOf(plate_mood[1])));
                plateViewHolder.blueView.setText(TextUtil.get2decimal(String.valueOf(plate_mood[4])));
                plateViewHolder.redView.setText(TextUtil.get2decimal(String.valueOf(plate_mood[0])));
            } else {
                // INVISIBLE keeps the pie's space in the layout. The texts are cleared because
                // holders are reused; without this, a row with no mood data would show the
                // previous row's numbers.
                plateViewHolder.cakeView.setVisibility(View.INVISIBLE);
                plateViewHolder.yellowView.setText("");
                plateViewHolder.blackView.setText("");
                plateViewHolder.greenView.setText("");
                plateViewHolder.blueView.setText("");
                plateViewHolder.redView.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return plates.size();
        }

        /**
         * Looks up the item's views once per holder, so binding does no lookups.
         */
        class PlateViewHolder extends BaseViewHolder {
            private TextView nameView;
            private TextView valueView;
            private TextView yellowView;
            private TextView redView;
            private TextView blueView;
            private TextView greenView;
            private TextView blackView;
            private SimpleCakeView cakeView;

            public PlateViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                valueView = (TextView) view.findViewById(R.id.tv_value);

                cakeView = (SimpleCakeView) view.findViewById(R.id.opc_emotion);
                yellowView = (TextView) view.findViewById(R.id.tv_yellow);
                redView = (TextView) view.findViewById(R.id.tv_red);
                blueView = (TextView) view.findViewById(R.id.tv_blue);
                greenView = (TextView) view.findViewById(R.id.tv_green);
                blackView = (TextView) view.findViewById(R.id.tv_black);
            }
        }

    }

    /**
     * Maps the type to a request mode: AREA_TYPE gives "area", INDUSTRY_TYPE gives "industry",
     * CONCEPT_TYPE gives "concept", and any other value gives an empty string. The call is
     * enqueued, so this returns before any response arrives. HotBoardPlateCallback receives this
     * activity and the requested type.
     */
    public void loadPlates(int type) {
        String mode = type == AREA_TYPE ? "area" : type == INDUSTRY_TYPE ? "industry" : type == CONCEPT_TYPE ? "concept" : "";
        apiService.getPlateHot(mode).enqueue(new HotBoardPlateCallback(this,type));
    }


    /**
     * Receives clicks only from the three images that initViews registered. The more-links and
     * list items have listeners of their own.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.golden_stock_search:
                SearchActivity1.launch(this, 0, "热点榜单");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.share:
                // The share address is the base from ApiClient.getM3Url plus a board path.
                // HotBoardShareListener receives it together with this activity.
                String url = ApiClient.getM3Url() + "board?type=";
                ShareDialog.create().setTouchListener(new HotBoardShareListener(this,url)).show(getSupportFragmentManager());
                break;
        }
    }
}

/*
 * Lets the user edit the saved watch list. Each row shows a checkbox, a move-to-top button and the
 * stock name and code, and rows can be dragged to reorder them. Row taps and the select-all box
 * keep selectedCount and the delete label in step. Delete collects the checked ids and sends them
 * after a confirm dialog. Done sends the order of up to 200 codes, and SaveCallback stores it and
 * finishes. The listener classes share the package-private fields, so initViews must create
 * loadingDialog and apiService before any click.
 */
package com.norralix.app.optional;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestFavorStockId;
import com.norralix.app.network.mode.request.favorStockSort;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class redactActivity extends BaseStatusBarActivity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_DATA = "data";
    @BindView(R.id.tv_comp)
    TextView tvComp;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_item_delete)
    TextView tvItemDelete;
    @BindView(R.id.activity_redact)
    LinearLayout activityRedact;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.edit_dlv)
    Drag2ListView editDlv;
    //整个列表适配器
    redactAdapter adapter;
    //删除提示加载框
    LoadingDialog loadingDialog;
    /**
     * Created in initViews and also used by DeleteConfirmListener when it sends the delete
     * request.
     */
    UserApiService apiService;
    //数据是否被修改
    Boolean isModified = false;
    //当前选中数量
    int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, so the inflated views take their
        // attributes from it.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_redact);

        // Binding must follow setContentView, because the views are looked up in the content view.
        ButterKnife.bind(this);

        List<StockBoardOptionalValue> originData = StockBoardUtil.getOptionalValues();

        // Clears any leftover checked flags so the editor opens with nothing selected, which
        // matches selectedCount starting at 0.
        for (StockBoardOptionalValue value : originData) {
            if(value.getChecked()) {
               value.setChecked(false);
            }
        }

        // With an empty list the adapter stays null and only a toast is shown; the list then gets
        // a null adapter, and the save branch returns early.
        if (originData.size() > 0) {
            adapter = new redactAdapter(this, originData);
        } else {
            Toast.makeText(this, "加载失败,请重试!", Toast.LENGTH_SHORT).show();
        }
        initViews();

    }

    /**
     * 初始化控件与监听
     */
    private void initViews() {

        // Everything set here must exist before the first click, because the listeners reach
        // loadingDialog, apiService and adapter through this activity.
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        apiService = ApiClient.getUserService();
        editDlv.setOnItemClickListener(this);
        //设置拖动监听事件
        editDlv.setDragItemListener(new RedactDragListener(this));


        editDlv.setAdapter(adapter);

        //全选监听
        cbSelectAll.setOnClickListener(new SelectAllClickListener(this));
    }


    /**
     * Reports 201 and stores the current order when isModified is set, otherwise 200, and then
     * lets the base class finish.
     */
    @Override
    public void finishWithResult() {
        if (isModified) {
            setResult(201);
            //保存当前保存顺序数据
            StockBoardUtil.setOptionalValues(adapter.items);
        } else {
            setResult(200);
        }
        super.finishWithResult();
    }

    @OnClick({R.id.back, R.id.tv_comp, R.id.tv_item_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Mirrors finishWithResult, but clears isModified once the order is stored and
                // then finishes directly.
                if (isModified) {
                    setResult(201);
                    StockBoardUtil.setOptionalValues(adapter.items);

                    isModified = false;

                } else {
                    setResult(200);
                }
                finish();
                break;
            case R.id.tv_comp:
                // The click is logged before the null check, so it is recorded even when there is
                // no list to save.
                StorageManager.getInstance().trackClick("wdzx_qx");
                if (adapter == null) {
                    break;
                }
                // Builds a comma-separated list of stock codes in display order and sends it
                // through sortFavorStock.
                favorStockSort sort = new favorStockSort();
                StringBuffer stockCodes = new StringBuffer();

                // At most the first 200 codes are sent: with 250 items only indexes 0 to 199 go
                // out, and with three items coded a, b and c the result is "a,b,c" after the
                // trailing comma is removed.
                if (adapter.items.size() < 200) {
                    for (StockBoardOptionalValue value : adapter.items) {
                        stockCodes.append(value.getStock_code() + ",");
                    }
                } else {
                    for (int i = 0; i < 200; i++) {
                        stockCodes.append(adapter.items.get(i).getStock_code() + ",");
                    }
                }
                // An empty list leaves the buffer empty, so an empty string is sent rather than
                // deleting at index -1, which would throw.
                if (stockCodes.length() != 0) {
                    //去掉最后一个多余的逗号
                    stockCodes = stockCodes.deleteCharAt(stockCodes.length() - 1);
                    sort.setStockCodes(stockCodes.toString());
                } else {
                    sort.setStockCodes("");
                }
                // The dialog stays up until SaveCallback dismisses it, whatever the outcome.
                loadingDialog.show();
                apiService.sortFavorStock(sort).enqueue(new SaveCallback(this));
                break;
            case R.id.tv_item_delete:
                // selectedCount is kept by onItemClick and the select-all listener; zero means
                // there is nothing to delete, so no dialog is shown.
                if (selectedCount == 0) {
                    Toast.makeText(this, "请选择,需要删除的股票!", Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestFavorStockId request = new RequestFavorStockId();
                List<Integer> stockIds = new ArrayList<Integer>();
                // Ids come from the checked flags rather than from selectedCount, so the request
                // holds exactly the rows shown as checked.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getChecked()) {
                        stockIds.add(adapter.items.get(i).getId());
                    }
                }
                request.setItems(stockIds);
                // Nothing is sent yet; DeleteConfirmListener sends the request only if the user
                // confirms.
                DialogUtils.showMetrailDialog1(getActivityContext(), "提示", "删除自选会同时取消盯盘，您确定要删除吗？", new DeleteConfirmListener(this, request));
                break;
        }
    }

    /**
     * 删除按钮恢复初始化状态
     */
    final void resetDeleteButton() {
        tvItemDelete.setText("删除");

    }

    /**
     * 在删除按钮上显示选中数量
     */
    void updateDeleteCount(int count) {
        // With three rows checked, for example, the label reads 删除(3).
        tvItemDelete.setText("删除" + "(" + count + ")");
    }

    //单选监听事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row and changes selectedCount by one. Unchecking any row clears
        // select-all, and the count is never taken below 0. Checking a row ticks select-all only
        // when the count reaches the list size, for example on the third of three rows.
        if (adapter.items.get(position).getChecked()) {
            adapter.items.get(position).setChecked(false);
            if (selectedCount > 0) {
                selectedCount--;
            }
            cbSelectAll.setChecked(false);
        } else {
            adapter.items.get(position).setChecked(true);
            selectedCount++;
            if (selectedCount == adapter.items.size()) {
                cbSelectAll.setChecked(true);
            }
        }
        // A count of zero shows the plain label; any other count is shown inside it.
        if (selectedCount == 0) {
            resetDeleteButton();
        } else {
            updateDeleteCount(selectedCount);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Row adapter over the stock list. The save, delete and drag code all read its items, so
     * reordering here changes what is saved.
     */
    public class redactAdapter extends OptionalBaseAdapter<StockBoardOptionalValue> implements View.OnClickListener {

        final redactActivity activity = redactActivity.this;

        public redactAdapter(Context context, List<StockBoardOptionalValue> data) {
            super(context, data);
        }

        @Override
        public View createItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses its holder from the tag; only a new row is inflated and bound.
            if (convertView == null) {
                convertView = View.inflate(redactActivity.this, R.layout.item_edit_dlv, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows are filled only when there are items; otherwise the row is returned as it was
            // inflated or recycled.
            if (items != null && items.size() > 0) {
                StockBoardOptionalValue value = items.get(position);
                String stockName = value.getStock_name();
                // Drops any "index" text and keeps what comes before the first dot, so
                // "index000001.SH" shows as "000001".
                String stockCode = value.getStock_code().replace("index", "").split("\\.")[0];

                int wd_code = value.getWd_code();
                holder.toTop.setOnClickListener(this);
                // The position is reset on every bind because rows are recycled; the shared
                // onClick reads it to know which row's button was tapped.
                holder.toTop.setTag(position);
                // Set from the item every time, since a recycled row would otherwise still show
                // its previous item's state.
                holder.cbSelect.setChecked(value.getChecked());

                holder.cbSelect.setOnClickListener(new CheckBoxClickListener(this, holder, position));

                holder.tvHomeBoardItemName.setText(stockName);
                holder.tvHomeBoardItemCode.setText(stockCode);
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.hotmore_stop_text, typedValue, true);

                // wd_code picks the strip color: 1 blue, 2 green, 3 yellow, 4 red, and anything
                // else light gray.
                switch (wd_code) {
                    case 1:
                        holder.qingxuColor.setBackgroundColor(ColorConstants.PUBLIC_BLUE);
                        break;
                    case 2:
                        holder.qingxuColor.setBackgroundColor(ColorConstants.PUBLIC_GREEN);
                        break;
                    case 3:
                        holder.qingxuColor.setBackgroundColor(ColorConstants.PUBLIC_YELLOW);
                        break;
                    case 4:
                        holder.qingxuColor.setBackgroundColor(ColorConstants.PUBLIC_RED);
                        break;
                    case 5:
                        holder.qingxuColor.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                        break;
                    default:
                        holder.qingxuColor.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                        break;
                }

                // Gray replaces the chosen color during morning time, or when both the code and
                // the name show the placeholder "- -".
                if (TimeUtil.isMorningTime() || (holder.tvHomeBoardItemCode.getText().equals("- -") && holder.tvHomeBoardItemName.getText().equals("- -"))) {
                    holder.qingxuColor.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                }
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.toTop:
                    // Reads the position saved in the tag at bind time and moves that item to
                    // index 0; moving the item at position 3 shifts items 0 to 2 down by one. The
                    // redraw goes through the activity's adapter field, which is this adapter.
                    int position = (int) v.getTag();
                    StockBoardOptionalValue value = items.get(position);
                    items.remove(position);
                    items.add(0, value);
                    adapter.notifyDataSetChanged();

                    StorageManager.getInstance().trackClickInfo("wdzx_zd",value.getStock_code()+"_"+value.getStock_name());

                    Toast.makeText(context, value.getStock_name() + "已经被置顶显示", Toast.LENGTH_SHORT).show();

                    break;
            }
        }

        /**
         * Holds the six views of one row. ButterKnife.bind fills the fields from the view passed
         * in, and the holder is stored as that row's tag.
         */
        class ViewHolder {
            @BindView (R.id.cb_select)
            CheckBox cbSelect;
            @BindView (R.id.qingxu_color)
            TextView qingxuColor;
            @BindView (R.id.tv_home_board_item_name)
            TextView tvHomeBoardItemName;
            @BindView (R.id.tv_home_board_item_code)
            TextView tvHomeBoardItemCode;
            @BindView (R.id.toTop)
            ImageView toTop;
            @BindView (R.id.move)
            ImageView move;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}

/*
 * Shows one category of messages, chosen by the integer extra "type", in a RecyclerView, and lets
 * the user select and delete them. initViews sets the title, builds every adapter and asks the
 * presenter to load data. The presenter's callbacks (showMessageDetails, showPayMessages,
 * showIndexMessages, showDingpanMessages) then attach the adapter for that type or show the empty
 * view. Edit mode is toggled from the edit button, and onSelectionChanged, setAllSelected and
 * exitEditMode keep selectedCount, the select-all checkbox and the delete label in step. On
 * finish, the first message's content goes back to the caller with a result code chosen by type.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.adapter.DingpanMessageAdapter;
import com.norralix.app.adapter.MessageDetailAdapter;
import com.norralix.app.adapter.MessageDetailAdapter2;
import com.norralix.app.adapter.MessageIndexAdapter;
import com.norralix.app.adapter.PayMessageAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.MessageDetailPresenterImpl;
import com.norralix.app.network.mode.response.BaseDelMessage;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MessageDetailActivityImp extends BaseStatusBarActivity implements TaskDetailContract.MessageDetailView{


    /**
     * Built in initViews with this activity as its view. The load calls there, or
     * onMessageSelected, start the data flow.
     */
    MessageDetailPresenterImpl presenter;

    @BindView(R.id.iv_message_detail_back)
    ImageView ivMessageDetailBack;
    @BindView(R.id.iv_message_detail_edit)
    TextView ivMessageDetailEdit;
    @BindView(R.id.rv_message_detail)
    RecyclerView rvMessageDetail;
    /**
     * Fallback adapter for every type without its own branch: TYPE_2, TYPE_6, TYPE_7, TYPE_NOTICE,
     * TYPE_9, and 0 when the extra is missing.
     */
    MessageDetailAdapter messageAdapter;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_item_delete)
    TextView tvItemDelete;
    @BindView(R.id.bottom_tab)
    RelativeLayout bottomTab;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_hot)
    TextView tvEmptyHot;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Values of the "type" extra. The branch chains below map each one onto a title, a loader, one
     * of the five adapters and an empty-view picture.
     */
    public static final int TYPE_DINGPAN = 1, TYPE_2 = 2, TYPE_INDEX =3,
                            TYPE_NEWS = 4, TYPE_PAY = 5, TYPE_6 = 6,
                            TYPE_7 = 7, TYPE_NOTICE = 8, TYPE_9 = 9,TYPE_CUSTOMER = 10,TYPE_DAXIN = 11;

    @BindView(R.id.tv_message_all)
    TextView tvMessageAll;
    PayMessageAdapter payAdapter;
    DingpanMessageAdapter dingpanAdapter;

    /**
     * Shared by TYPE_INDEX and TYPE_NEWS, which both arrive through showIndexMessages.
     */
    MessageIndexAdapter indexAdapter;
    @BindView(R.id.tv_title_Message)
    TextView tvTitleMessage;
    @BindView(R.id.ivMax)
    PhotoView mIvMax;

    /**
     * True from a successful enter on the edit button until exitEditMode, and decides whether the
     * next edit tap enters or leaves edit mode.
     */
    private boolean editing;
    private Dialog dialog;
    /**
     * Content of the first item of the last non-empty list shown. It stays null until such a list
     * arrives, and while it is null finish sets no result.
     */
    String lastMessage;
    int type;
    /**
     * Starts empty in initViews, and the delete button refuses to open the confirmation dialog
     * while it is null or empty.
     */
    public List<BaseDelMessage> messages;
    /**
     * Count of checked rows in the active adapter. onSelectionChanged moves it by one, select-all
     * sets it to the data size, and clearing or exiting resets it to 0.
     */
    private int selectedCount = 0;
    /**
     * Handles TYPE_CUSTOMER and TYPE_DAXIN, and selects rows through selectAll rather than
     * setAllChecked.
     */
    MessageDetailAdapter2 customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_message_detail_imp);
        // Binding must come before initViews, which reads the bound fields; without it they would
        // all still be null.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // A missing extra yields 0, which matches no constant, so no title is set and the fallback
        // adapter and onMessageSelected(0) are used.
        type = intent.getIntExtra("type", 0);

        if (type == TYPE_INDEX){
            tvTitleMessage.setText("大盘消息");
        }else if (type == TYPE_NEWS){
            tvTitleMessage.setText("资讯提醒");
        }else if (type == TYPE_PAY){
            tvTitleMessage.setText("支付记录");
        }else if (type == TYPE_DINGPAN){
            tvTitleMessage.setText("盯盘精灵");
        }else if (type == TYPE_CUSTOMER){
            tvTitleMessage.setText("小沃客服");
        }else if (type == TYPE_DAXIN){
            tvTitleMessage.setText("打新消息");
        }

        messages = new ArrayList<>();
        dialog = new Dialog(this, R.style.BlackFullHeightDialog);

        // Every adapter is created whatever the type, so later branches may touch any of them.
        // Only the one matching type is attached to the RecyclerView, and only once data arrives.
        messageAdapter = new MessageDetailAdapter(R.layout.item_message_detail, type);
        payAdapter = new PayMessageAdapter(R.layout.item_message_detail);
        indexAdapter = new MessageIndexAdapter(R.layout.item_message_detail);
        dingpanAdapter = new DingpanMessageAdapter(R.layout.item_message_detail);
        customerAdapter = new MessageDetailAdapter2();

        // Only the customer adapter is given a child-click listener.
        customerAdapter.setOnItemChildClickListener(new MessageDetailChildClickListener(this));

        presenter = new MessageDetailPresenterImpl(this);


        rvMessageDetail.setLayoutManager(new LinearLayoutManager(this));
        rvMessageDetail.addItemDecoration(new MessageDetailItemDecoration(this));
        // Every type not listed here goes to onMessageSelected(type).
        if (type == TYPE_PAY) {
            // Pay records use their own loader, which takes no type argument; the other listed
            // types pass their own constant.
            presenter.loadMessages();
        } else if (type == TYPE_INDEX){
            presenter.loadMessageDetail(TYPE_INDEX);
        } else if (type == TYPE_NEWS) {
            presenter.loadMessageDetail(TYPE_NEWS);
        }else if (type == TYPE_CUSTOMER){
            presenter.loadMessageDetail(TYPE_CUSTOMER);
        }else if (type == TYPE_DAXIN){
            presenter.loadMessageDetail(TYPE_DAXIN);
        }
        else
            presenter.onMessageSelected(type);

        // Taps on the full-size image and on the select-all checkbox go to listeners that hold
        // this activity.
        mIvMax.setOnViewTapListener(new MessageDetailPhotoTapListener(this));
        cbSelectAll.setOnClickListener(new MessageDetailSelectAllListener(this));

    }

    /**
     * Returns from the full-size image to the list, the same steps the back key takes in
     * onKeyDown.
     */
    final void showListView() {
        mIvMax.setVisibility(View.GONE);
        rvMessageDetail.setVisibility(View.VISIBLE);
        top.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isInterrupt;
        // 返回键先关闭大图
        if (keyCode == KeyEvent.KEYCODE_BACK && mIvMax.getVisibility() == View.VISIBLE) {
            mIvMax.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            rvMessageDetail.setVisibility(View.VISIBLE);
            // Skipping super on this path keeps the press from reaching the default back handling,
            // so only the image closes.
            isInterrupt = false;
        } else {
            isInterrupt = super.onKeyDown(keyCode, event);
        }
        return isInterrupt;
    }

    /**
     * Called as a row's check state changes. After the count is adjusted, the select-all box is
     * checked only when the count equals the active adapter's size. Example: with 3 rows, checking
     * two gives 2, not 3, and the box stays clear; checking the third gives 3 and it is ticked.
     * The delete label then shows the count.
     */
    public void onSelectionChanged(boolean isSelected) {

        if (isSelected) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        // Maps types to adapters the same way as setAllSelected, onClick and exitEditMode.
        if (type == TYPE_DINGPAN) {
            if (selectedCount == dingpanAdapter.getData().size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        } else if (type == TYPE_INDEX || type == TYPE_NEWS) {
            if (selectedCount == indexAdapter.getData().size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }
        else if (type == TYPE_PAY) {
            if (selectedCount ==payAdapter.getData().size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }else if (type ==TYPE_CUSTOMER || type ==TYPE_DAXIN){
            if (selectedCount ==customerAdapter.getData().size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }
        else {
            if (selectedCount == messageAdapter.getData().size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }

        updateDeleteCount(selectedCount);
    }

    /**
     * With set true, ticks the box, checks every row of the active adapter and sets the count to
     * its size, so an empty list shows 删除(0). With false, it clears the rows, restores the plain
     * label and zeroes the count. It leaves the checkbox to the caller, and onClick has already
     * flipped it by then.
     */
    void setAllSelected(boolean set) {
        if (set) {
            if (type == TYPE_PAY) {
                if (payAdapter != null) {
                    cbSelectAll.setChecked(true);
                    payAdapter.setAllChecked(true);
                    selectedCount = payAdapter.getData().size();
                    updateDeleteCount(selectedCount);
                }
            } else if (type == TYPE_INDEX || type == TYPE_NEWS) {
                if (indexAdapter != null) {
                    cbSelectAll.setChecked(true);
                    indexAdapter.setAllChecked(true);
                    selectedCount = indexAdapter.getData().size();
                    updateDeleteCount(selectedCount);
                }
            } else if (type == TYPE_DINGPAN) {
                if (dingpanAdapter != null) {
                    cbSelectAll.setChecked(true);
                    dingpanAdapter.setAllChecked(true);
                    selectedCount = dingpanAdapter.getData().size();
                    updateDeleteCount(selectedCount);
                }
            }else if (type ==TYPE_CUSTOMER || type ==TYPE_DAXIN){
                if (customerAdapter != null) {
                    cbSelectAll.setChecked(true);
                    customerAdapter.selectAll(true);
                    selectedCount = customerAdapter.getData().size();
                    updateDeleteCount(selectedCount);
                }
            }
            else {
                if (messageAdapter != null) {
                    cbSelectAll.setChecked(true);
                    messageAdapter.setAllChecked(true);
                    selectedCount = messageAdapter.getData().size();
                    updateDeleteCount(selectedCount);
                }
            }
        } else {
            if (type == TYPE_PAY) {
                payAdapter.setAllChecked(false);
            } else if (type == TYPE_INDEX || type == TYPE_NEWS) {
                indexAdapter.setAllChecked(false);
            } else if (type == TYPE_DINGPAN) {
                dingpanAdapter.setAllChecked(false);
            }else if (type ==TYPE_CUSTOMER || type ==TYPE_DAXIN){
                customerAdapter.selectAll(false);
            }
            else {
                messageAdapter.setAllChecked(false);
            }

            resetDeleteText();
            selectedCount = 0;
        }
    }


    @OnClick({R.id.iv_message_detail_back, R.id.iv_message_detail_edit,
            R.id.tv_item_delete, R.id.tv_message_all,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message_detail_back:
                // finish is overridden below, so leaving here also returns lastMessage.
                finish();
                break;
            case R.id.iv_message_detail_edit:

                if (editing) {
                    exitEditMode(type);
                } else {
                    // Entering is refused with a toast while the active adapter holds no rows, so
                    // editing stays false and the bottom tab stays hidden.
                    if (type == TYPE_PAY) {
                        if (payAdapter.getData().size() <= 0) {
                            ToastUtil.showShort("暂无消息");
                            return;
                        }
                        payAdapter.enterEditMode();
                    } else if (type == TYPE_INDEX || type == TYPE_NEWS) {
                        if (indexAdapter.getData().size() <= 0) {
                            ToastUtil.showShort("暂无消息");
                            return;
                        }
                        indexAdapter.enterEditMode();
                    } else if (type == TYPE_DINGPAN) {
                        if (dingpanAdapter.getData().size() <= 0) {
                            ToastUtil.showShort("暂无消息");
                            return;
                        }
                        dingpanAdapter.enterEditMode();
                    }else if (type ==TYPE_CUSTOMER || type ==TYPE_DAXIN){
                        if (customerAdapter.getData().size() <= 0) {
                            ToastUtil.showShort("暂无消息");
                            return;
                        }
                        customerAdapter.enterEditMode();
                    } else {
                        if (messageAdapter.getData().size() <= 0) {
                            ToastUtil.showShort("暂无消息");
                            return;
                        }
                        messageAdapter.enterEditMode();
                    }
                    editing = true;
                    ivMessageDetailEdit.setText(R.string.comment_edit_picture_cancel);
                    bottomTab.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.tv_item_delete:
                // 删除选中的项

                if (messages == null || messages.size() == 0) {
                    ToastUtil.showShort("请选择删除内容！");
                    return;
                }

                // Nothing is removed here; the dialog is given a MessageDeleteConfirmListener
                // holding this activity.
                DialogUtils.showMetrailDialog1(getActivityContext(), "提示", "您确定要删除吗？", new MessageDeleteConfirmListener(this));
                break;
            case R.id.tv_message_all:
                // The checkbox is flipped first and its new state applied, so tapping the text
                // acts like tapping the box itself.
                cbSelectAll.setChecked(!cbSelectAll.isChecked());
                setAllSelected(cbSelectAll.isChecked());
                break;
        }
    }


    /**
     * Leaves edit mode for the given type. The adapter leaves edit mode and unchecks every row,
     * then the bottom tab is hidden and the label, checkbox, flag and count are reset. The
     * parameter is an Integer compared with int constants, so it is unboxed and must not be null.
     */
    void exitEditMode(Integer type) {
        ivMessageDetailEdit.setText("编辑");

        if (type == TYPE_PAY) {
            payAdapter.exitEditMode();
            payAdapter.setAllChecked(false);
        } else if (type == TYPE_INDEX || type == TYPE_NEWS) {
            indexAdapter.exitEditMode();
            indexAdapter.setAllChecked(false);
        } else if (type == TYPE_DINGPAN) {
            dingpanAdapter.exitEditMode();
            dingpanAdapter.setAllChecked(false);
        }else if (type ==TYPE_CUSTOMER || type ==TYPE_DAXIN){
            customerAdapter.exitEditMode();
            customerAdapter.selectAll(false);
        }
        else {
            messageAdapter.exitEditMode();
            messageAdapter.setAllChecked(false);
        }

        bottomTab.setVisibility(View.GONE);
        resetDeleteText();
        cbSelectAll.setChecked(false);
        editing = false;
        selectedCount = 0;
    }


    @Override
    public void finish() {
        // Adds a result only when a message was shown, with the extra "LastMessage" and code 201
        // for TYPE_INDEX, 202 for TYPE_NEWS or 200 otherwise. Without one, the caller gets
        // Android's default RESULT_CANCELED.
        Intent data = new Intent();
        if (lastMessage != null) {
            data.putExtra("LastMessage", lastMessage);
            if (type == TYPE_INDEX) {
                setResult(201, data);
            } else if (type == TYPE_NEWS) {
                setResult(202, data);
            } else {
                setResult(200, data);
            }
        }
        super.finish();
    }


    /**
     * 显示消息
     */
    @Override
    public void showMessageDetails(List<ResponseViewMessage.MessageDetailBean> list) {
        // list is read without a null check, so a list, possibly empty, must be passed.
        if (list.size() <= 0) {
            showEmptyView(type);
        } else {
            empty.setVisibility(View.GONE);
            messageAdapter.setNewData(list);
            // The first item's content is kept for finish to return.
            lastMessage = list.get(0).getContent();
            rvMessageDetail.setAdapter(messageAdapter);
        }
    }

    /**
     * 显示支付消息
     */
    @Override
    public void showPayMessages(List<ResponsePayMessage.MessageBean> list) {
        if (list == null || list.size() <= 0) {
            showEmptyView(type);
        } else {
            payAdapter.setNewData(list);
            // Pay items keep their text one level deeper, under getMessage().
            lastMessage = list.get(0).getMessage().getContent();
            rvMessageDetail.setAdapter(payAdapter);
        }
    }

    /**
     * 显示大盘资讯消息
     */
    @Override
    public void showIndexMessages(List<ResponseMessageIndex.IndexBean> list) {
        // TYPE_CUSTOMER and TYPE_DAXIN share this callback with index and news but render through
        // customerAdapter. In both branches, loadMoreComplete ends the adapter's load-more state
        // after the new data is set.
        if (type == TYPE_CUSTOMER || type ==TYPE_DAXIN ){
            if (list != null && list.size() > 0) {
                customerAdapter.setNewData(list);
                lastMessage = list.get(0).getContent();
                rvMessageDetail.setAdapter(customerAdapter);
                customerAdapter.loadMoreComplete();
            } else {
                showEmptyView(type);
            }
        }else {
            if (list != null && list.size() > 0) {
                indexAdapter.setNewData(list);
                lastMessage = list.get(0).getContent();
                rvMessageDetail.setAdapter(indexAdapter);
                indexAdapter.loadMoreComplete();
            } else {
                showEmptyView(type);
            }
        }


    }

    /**
     * 显示盯盘精灵消息
     */
    @Override
    public void showDingpanMessages(List<RepsonseDingpanMessage.DataBeanX> list) {
        // Treats null the same as an empty list.
        if (list != null && list.size() > 0) {
            dingpanAdapter.setNewData(list);
            lastMessage = list.get(0).getContent();
            rvMessageDetail.setAdapter(dingpanAdapter);
        } else
            showEmptyView(type);
    }

    /**
     * 显示无消息的界面
     *
     * @param type 消息类型
     */
    void showEmptyView(int type) {
        // Makes the empty layout visible with a picture and text for the type. TYPE_2, TYPE_6,
        // TYPE_7, TYPE_9 and any other value fall to default and leave it as it was.
        switch (type) {
            case TYPE_DINGPAN:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.dingpan);
                tvEmptyHot.setText("暂无盯盘消息");
                break;
            case TYPE_INDEX:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.index_empty);
                tvEmptyHot.setText("暂无大盘消息");
                break;
            case TYPE_NEWS:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.empty_news);
                tvEmptyHot.setText("暂无资讯消息");
                break;
            case TYPE_PAY:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.pay_empty);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("暂无支付消息\n去往VIP服务进行选购");
                // Characters 9 to 14, end exclusive, are "VIP服务": 暂无支付消息 fills 0–5, the newline is
                // 6 and 去往 is 7–8. Both spans cover that range, making it a red link.
                spannableStringBuilder.setSpan(new VipServiceClickableSpan(this), 9,
                        14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dynamic_red)),
                        9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEmptyHot.setText(spannableStringBuilder);
                // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
                // highlight hides the pressed background.
                tvEmptyHot.setMovementMethod(LinkMovementMethod.getInstance());
                tvEmptyHot.setHighlightColor(Color.TRANSPARENT);

                break;
            case TYPE_NOTICE:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.tongzhi_empty);
                tvEmptyHot.setText("暂无通知消息");
                break;
            case TYPE_CUSTOMER:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.xiaowokefu_empty);
                tvEmptyHot.setText("暂无小沃客服消息");
                break;
            case TYPE_DAXIN:
                empty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.daxin_empty);
                tvEmptyHot.setText("暂无打新记录消息");
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }





    private void resetDeleteText() {
        tvItemDelete.setText("删除");
    }

    private void updateDeleteCount(int count) {
        // Shows the selection count; for example, three checked rows give 删除(3).
        tvItemDelete.setText("删除(" + count + ")");
    }

}

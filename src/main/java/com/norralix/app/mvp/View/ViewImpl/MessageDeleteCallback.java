/*
 * Handles the presenter's reply to a delete request from the message detail screen. On success it
 * picks the adapter that matches the activity's type and removes each entry whose id matches a
 * selected message. It then works out again which entries show a date header and hands the list
 * back with setNewData. The activity's selection, type, adapters, showEmptyView and exitEditMode
 * are shared state reached through the confirm listener, and every path ends by calling
 * exitEditMode.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the deleted messages from the adapter of the current message type and
 * marks the first item of each day to show its date header.
 */
class MessageDeleteCallback implements BaseCallBackListener<Integer> {
    /**
     * Used only to reach the detail activity; this callback holds no state of its own.
     */
    final MessageDeleteConfirmListener outerListener;

    MessageDeleteCallback(MessageDeleteConfirmListener outerListener) {
        this.outerListener = outerListener;
    }

    /**
     * The Integer from the presenter is never read; what gets removed is decided only by the ids
     * in activity.messages.
     */
    @Override
    public void onSuccess(Integer integer) {
        // With nothing selected the request has still succeeded, but only a prompt to select
        // messages is shown before exitEditMode is called.
        if (outerListener.activity.messages.size() <= 0) {
            ToastUtil.showShort("请选择您要删除的消息");
            outerListener.activity.exitEditMode(outerListener.activity.type);
        } else {
            // Type 5 uses payAdapter, 1 uses dingpanAdapter, 10 and 11 use customerAdapter, 3 and
            // 4 use indexAdapter, and any other type uses messageAdapter.
            if (outerListener.activity.type == 5) {
                // The list from getData is edited in place and then passed back through
                // setNewData.
                List<ResponsePayMessage.MessageBean> list = outerListener.activity.payAdapter.getData();
                // The nested loops compare each entry with each selected message, so the work
                // grows with entries times selections.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < outerListener.activity.messages.size(); j++) {
                        if (outerListener.activity.messages.get(j).getId() == list.get(i).getId()) {
                            list.remove(list.get(i));
                            // Stepping i back is needed because remove shifts the next entry into
                            // slot i. For example, with ids [1,2,3] and 2 selected, entry 2 is
                            // removed at i=1, i drops to 0, the loop raises it to 1, and entry 3
                            // is checked instead of skipped.
                            i--;
                            // The search stops at the first match because the entry at slot i has
                            // changed.
                            break;
                        }
                    }
                }
                // If every item was deleted, the empty view of the type is shown through showEmptyView and the
                // method returns early, so messages is not cleared and no success toast is shown.
                if (list.size() <= 0) {
                    outerListener.activity.showEmptyView(outerListener.activity.type);
                    outerListener.activity.exitEditMode(outerListener.activity.type);
                    return;
                }
                // The first entry is marked before the grouping loop and again after it, so it
                // shows a header whatever the loop decides.
                list.get(0).setShow(true);
                String time = "";
                for (ResponsePayMessage.MessageBean subBean : list) {
                    // Each date is reformatted from PATTERN3 to PATTERN6 and compared with the
                    // last value that started a group, and only a change starts a new header.
                    // Values A, A, B give true, false, true, so getting one header per value needs
                    // the list to be ordered by that value.
                    if (time.equals(TimeUtil.formatStr2(subBean.getMessage().getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                        subBean.setShow(false);
                    } else {
                        time = TimeUtil.formatStr2(subBean.getMessage().getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                        subBean.setShow(true);
                    }
                }
                list.get(0).setShow(true);
                // setNewData hands the trimmed list back so the view redraws with the new header
                // flags.
                outerListener.activity.payAdapter.setNewData(list);

            } else if (outerListener.activity.type != 3 && outerListener.activity.type != 4) {
                if (outerListener.activity.type == 1) {
                    // This cast is unchecked, so the adapter's data must hold DataBeanX entries.
                    List<RepsonseDingpanMessage.DataBeanX> list = (List<RepsonseDingpanMessage.DataBeanX>) outerListener.activity.dingpanAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < outerListener.activity.messages.size(); j++) {
                            if (outerListener.activity.messages.get(j).getId() == list.get(i).getId()) {
                                list.remove(list.get(i));
                                i--;
                                break;
                            }
                        }
                    }
                    if (list.size() <= 0) {
                        outerListener.activity.showEmptyView(outerListener.activity.type);
                        outerListener.activity.exitEditMode(outerListener.activity.type);
                        return;
                    }
                    // Unlike type 5, the grouping date is read from the entry itself and not from
                    // a nested message.
                    String time = "";
                    for (RepsonseDingpanMessage.DataBeanX subBean : list) {
                        if (time.equals(TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                            subBean.setShow(false);
                        } else {
                            time = TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                            subBean.setShow(true);
                        }
                    }
                    list.get(0).setShow(true);
                    outerListener.activity.dingpanAdapter.setNewData(list);
                } else if (outerListener.activity.type == 10 || outerListener.activity.type == 11) {
                    // Only this branch removes from a new ArrayList copy, so the adapter's own
                    // list stays as it is until setNewData replaces it.
                    List<ResponseMessageIndex.IndexBean> list = new ArrayList<>(outerListener.activity.customerAdapter.getData());
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < outerListener.activity.messages.size(); j++) {
                            if (outerListener.activity.messages.get(j).getId() == list.get(i).getId()) {
                                list.remove(list.get(i));
                                i--;
                                break;
                            }
                        }
                    }
                    if (list.size() <= 0) {
                        outerListener.activity.showEmptyView(outerListener.activity.type);
                        outerListener.activity.exitEditMode(outerListener.activity.type);
                        return;
                    }
                    String time = "";
                    for (ResponseMessageIndex.IndexBean subBean : list) {
                        if (time.equals(TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                            subBean.setShow(false);
                        } else {
                            time = TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                            subBean.setShow(true);
                        }
                    }
                    list.get(0).setShow(true);
                    outerListener.activity.customerAdapter.setNewData(list);
                } else {
                    // Any type other than 1, 3, 4, 5, 10 and 11 lands in this branch.
                    List<ResponseViewMessage.MessageDetailBean> list = outerListener.activity.messageAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < outerListener.activity.messages.size(); j++) {
                            if (outerListener.activity.messages.get(j).getId() == list.get(i).getId()) {
                                list.remove(list.get(i));
                                i--;
                                break;
                            }
                        }
                    }

                    if (list.size() <= 0) {
                        outerListener.activity.showEmptyView(outerListener.activity.type);
                        outerListener.activity.exitEditMode(outerListener.activity.type);
                        return;
                    }
                    String time = "";
                    for (ResponseViewMessage.MessageDetailBean subBean : list) {
                        if (time.equals(TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                            subBean.setShow(false);
                        } else {
                            time = TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                            subBean.setShow(true);
                        }
                    }
                    list.get(0).setShow(true);
                    outerListener.activity.messageAdapter.setNewData(list);
                }

            } else {

                // Types 3 and 4 share indexAdapter and go through the same removal and grouping
                // steps as the other branches.
                List<ResponseMessageIndex.IndexBean> list = outerListener.activity.indexAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < outerListener.activity.messages.size(); j++) {
                        if (outerListener.activity.messages.get(j).getId() == list.get(i).getId()) {
                            list.remove(list.get(i));
                            i--;
                            break;
                        }
                    }
                }


                if (list.size() <= 0) {
                    outerListener.activity.showEmptyView(outerListener.activity.type);
                    outerListener.activity.exitEditMode(outerListener.activity.type);
                    return;
                }
                String time = "";
                for (ResponseMessageIndex.IndexBean subBean : list) {
                    if (time.equals(TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                        subBean.setShow(false);
                    } else {
                        time = TimeUtil.formatStr2(subBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                        subBean.setShow(true);
                    }
                }
                list.get(0).setShow(true);
                outerListener.activity.indexAdapter.setNewData(list);
            }
            // The selection is cleared only here, after the matching loops have used it.
            outerListener.activity.messages.clear();
            ToastUtil.showShort("删除成功！");
            // Edit mode is left even when none of the selected ids matched an entry.
            outerListener.activity.exitEditMode(outerListener.activity.type);
        }
    }

    /**
     * Shows a failure toast and leaves every adapter unchanged.
     */
    @Override
    public void onError() {
        // On failure the selection is kept and only exitEditMode is called.
        ToastUtil.showShort("删除失败！");
        outerListener.activity.exitEditMode(outerListener.activity.type);
    }
}

/*
 * Handles the server reply to deleting a stock from OptionalFragment's watch list. On a success
 * code the row at longClickPosition is removed from the right adapter's data, both column adapters
 * are notified at that index, and the empty view or the content is shown. Refresh events are then
 * posted on the default EventBus. A 401 sends the user to login. Other codes and transport
 * failures show a failure toast naming the stock. The long-press popup is dismissed afterwards.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.event.EventState;
import com.norralix.app.event.RefreshFlag;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OptionalDeleteCallback implements Callback<okhttp3.ResponseBody> {

    final OptionalFragment fragment;
    /**
     * Used only for the stock name in toasts; the row removed is picked by the fragment's
     * longClickPosition, not by this value.
     */
    private final StockBoardOptionalValue stockValue;

    OptionalDeleteCallback(OptionalFragment fragment, StockBoardOptionalValue stockValue) {
        this.fragment = fragment;
        this.stockValue = stockValue;

    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // longClickPosition must still name the row the request was sent for; the left adapter
            // is notified at the same index so the two columns stay row-aligned.
            fragment.rightAdapter.getData().remove(fragment.longClickPosition);
            fragment.rightAdapter.notifyItemRemoved(fragment.longClickPosition);
            fragment.leftAdapter.notifyItemRemoved(fragment.longClickPosition);
            // When the last row is removed, the headers are hidden along with the content; any
            // other count shows them again.
            if (fragment.rightAdapter.getData().size() == 0) {
                fragment.llEmptyView.setVisibility(View.VISIBLE);
                fragment.llContent.setVisibility(View.GONE);
                fragment.tvLeftTitle.setVisibility(View.GONE);
                fragment.rightTitleRecyclerView.setVisibility(View.GONE);
            } else {
                fragment.llContent.setVisibility(View.VISIBLE);
                fragment.tvLeftTitle.setVisibility(View.VISIBLE);
                fragment.rightTitleRecyclerView.setVisibility(View.VISIBLE);
                fragment.llEmptyView.setVisibility(View.GONE);

            }
            EventBus.getDefault().post(RefreshFlag.READ);
            EventState state = new EventState();
            state.setSelected(true);
            EventBus.getDefault().post(state);
            ToastUtil.showShort(stockValue.getStock_name() + "删除成功！");
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(fragment.getActivity(), false);
        } else {
            ToastUtil.showShort(stockValue.getStock_name() + "删除失败，请重试！");
        }
        if (fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        ToastUtil.showShort(stockValue.getStock_name() + "删除失败，请重试！");

        // Only a message exactly equal to "timeout" posts the selected EventState that the success
        // path also posts.
        if (t != null && t.getMessage() != null) {
            if (t.getMessage().equals("timeout")) { //time out
                EventState eventState = new EventState();
                eventState.setSelected(true);
                EventBus.getDefault().post(eventState);
            }
            if (fragment.popupWindow.isShowing()) {
                fragment.popupWindow.dismiss();
            }
        }
    }
}

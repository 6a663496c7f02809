/*
 * Handles the server's answer to removing one stock from the portfolio. The stock is identified by
 * the fragment's pressedPosition and named by value. On success, the row is dropped from the right
 * adapter's data and both column lists are told. The fragment then switches between its empty and
 * content views, the remaining list is stored under key_store_favorite, and three EventBus events
 * announce the change. A 401 sends the user to login, and any other outcome or a network failure
 * shows a retry toast. The popup the action came from is closed afterwards.
 */
package com.norralix.app.optional;

import android.view.View;

import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventState;
import com.norralix.app.event.RefreshFlag;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteStockCallback implements Callback<ResponseBody> {
    final PortfolioFragment fragment;
    final StockBoardOptionalValue value;

    DeleteStockCallback(PortfolioFragment fragment, StockBoardOptionalValue value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(ApiClient.isSuccessCode(response.code())) {
            // A position outside the data, such as pressedPosition 5 with 5 rows left, ends the
            // handling here, before the popup check at the end.
            if(this.fragment.pressedPosition >= this.fragment.rightAdapter.getData().size()) {
                return;
            }
            this.fragment.rightAdapter.getData().remove(this.fragment.pressedPosition);
            this.fragment.rightAdapter.notifyItemRemoved(this.fragment.pressedPosition);
            // The same row index is removed from the left list too, so the two columns stay
            // aligned row for row.
            this.fragment.leftAdapter.notifyItemRemoved(this.fragment.pressedPosition);
            // Zero rows left hides the content, the left title and the column titles, and shows
            // the empty view; any other count restores them.
            if(this.fragment.rightAdapter.getData().size() == 0) {
                this.fragment.llEmptyView.setVisibility(View.VISIBLE);
                this.fragment.llContent.setVisibility(View.GONE);
                this.fragment.tvLeftTitle.setVisibility(View.GONE);
                this.fragment.rightTitleRecyclerView.setVisibility(View.GONE);
            }
            else {
                this.fragment.llContent.setVisibility(View.VISIBLE);
                this.fragment.tvLeftTitle.setVisibility(View.VISIBLE);
                this.fragment.rightTitleRecyclerView.setVisibility(View.VISIBLE);
                this.fragment.llEmptyView.setVisibility(View.GONE);
            }

            ResponseOptionalData data = new ResponseOptionalData();
            // The raw ArrayList cast requires the adapter's data to be an ArrayList at runtime;
            // otherwise the cast throws ClassCastException.
            data.setData((ArrayList) this.fragment.rightAdapter.getData());
            SPUtil.putObject("key_store_favorite", data);
            // Three separate events follow: a READ refresh flag, a selected state and code 1.
            EventBus.getDefault().post(RefreshFlag.READ);
            EventState stateEvent = new EventState();
            stateEvent.setSelected(true);
            EventBus.getDefault().post(stateEvent);
            EventCode codeEvent = new EventCode(1);
            EventBus.getDefault().post(codeEvent);
            ToastUtil.showShort(this.value.getStock_name() + "删除成功！");
        }else if(response.code() == 401 ) {
            ControlUtil.GoToLogin(this.fragment.getActivity(),false);

        }
        else {
            ToastUtil.showShort(this.value.getStock_name() + "删除失败，请重试！");
        }

        // Reached after success, 401 or any other error code, so the popup closes in each of those
        // cases.
        if(this.fragment.popWindow.isShowing()) {
            this.fragment.popWindow.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        ToastUtil.showShort(this.value.getStock_name() + "删除失败，请重试！");
        // The popup is only closed when the failure carries a non-null message.
        if(throwable != null && throwable.getMessage() != null) {
            // Only the exact message "timeout" posts the selected state event, the same event a
            // successful delete sends.
            if(throwable.getMessage().equals("timeout")) {
                EventState stateEvent = new EventState();
                stateEvent.setSelected(true);
                EventBus.getDefault().post(stateEvent);
            }

            if(!this.fragment.popWindow.isShowing()) {
                return;
            }

            this.fragment.popWindow.dismiss();
        }
    }
}

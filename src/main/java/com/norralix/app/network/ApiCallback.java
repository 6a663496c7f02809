/*
 * Retrofit callback base that sorts a successful HTTP reply by the numeric result code in its body
 * and calls onSuccess only for codes outside the error bands. Every other case calls onFailure
 * with a null throwable. Codes 401, 602 and 603 first send the current activity to login.
 */
package com.norralix.app.network;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends ResponseStatus> implements Callback<T> {
	
	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		// 请求处理,输出结果
        if (response.isSuccessful() && response.body() != null) {
            // A result that is not a decimal integer is routed to onFailure.
            int status;
            try {
                // Integer.parseInt(null) also throws NumberFormatException, so a missing result
                // fails the same way.
                status = Integer.parseInt(response.body().getResult());
            } catch (NumberFormatException e) {
                onFailure(call, null);
                return;
            }

            // Checked before the 400–499 band, or a 401 would fail without the login redirect.
            if(status == 401){// 未授权,跳转登录
                ControlUtil.GoToLogin(BaseDialogActivity.getCurrentActivity(), false);
                onFailure(call, null);
            }else if (status >= 400 && status < 500) {// 请求失败
            	onFailure(call, null);
            } else if (status == 603 || status == 602) {
                ControlUtil.GoToLogin(BaseStatusBarActivity.getCurrentActivity(), false);
            	onFailure(call, null);
            } else if (status >= 500 && status < 611) {// 服务器错误
        		onFailure(call, null);
        	} else {
        		// For example 200, 399, 611 or 0 all count as success.
        		onSuccess(call, response);
        	}
        } else {
        	// Covers a non-2xx HTTP status or an empty body.
        	onFailure(call, null);
        }
	}
	
	public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Every call from onResponse passes null for t. The base version only toasts when
     * DeviceUtil.isHaveNet returns false.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(!DeviceUtil.isHaveNet(BaseStatusBarActivity.getCurrentActivity())){
            ToastUtil.showShort("网络请求失败");
        }
    }
}

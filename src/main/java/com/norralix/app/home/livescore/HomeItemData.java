/*
 * Holds what one live-score row needs: the context, the latest real-time buy and sell figures, a
 * listener and an enabled flag. LiveScoreItemBinder passes enabled to both score boards. It calls
 * listener.onPost when realTradeNum is null.
 */
package com.norralix.app.home.livescore;

import android.content.Context;

import com.norralix.app.home.PostListener;
import com.norralix.app.network.mode.response.ResponseRealTradeNum;

public class HomeItemData {


    public Context context;
    public ResponseRealTradeNum.WodeinfoRealNum realTradeNum;
    public PostListener listener;

    /**
     * The constructor overwrites this initial true.
     */
    public boolean enabled = true;

    //初始化
    public HomeItemData(Context context, ResponseRealTradeNum.WodeinfoRealNum num, PostListener listener, boolean enabled) {
        this.context = context;
        this.realTradeNum = num;
        this.listener = listener;
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

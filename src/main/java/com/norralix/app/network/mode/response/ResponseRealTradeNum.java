package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRealTradeNum extends ResponseStatus implements Serializable {
    private StockBoardResponse.Item item;

    public StockBoardResponse.Item getItem() {
        return item;
    }

    public static class WodeinfoRealNum implements Serializable {
        private String update_time;
        private String buy;
        private String sell;

        public String getUpdate_time() {
            return update_time;
        }

        public String getBuy() {
            return buy;
        }

        public String getSell() {
            return sell;
        }
    }
}

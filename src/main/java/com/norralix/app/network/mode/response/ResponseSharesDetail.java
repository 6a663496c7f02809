/*
 * Board detail reply nested three deep: item holds ItemEntity, which holds PlateboardBean, which
 * holds board_list and a warning string. Each BoardListEntity row gives a stock code and name,
 * data_close and data_percent as strings, a favor flag, and int wd_code, id and favorType.
 * Reaching a row takes getItem().getPlateboard().getBoard_list().get(i), and any step may be null
 * when unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseSharesDetail extends ResponseStatus implements Serializable {
    private ResponseSharesDetail.ItemEntity item;

    public ResponseSharesDetail.ItemEntity getItem() {
        return item;
    }

    public static class BoardListEntity implements Serializable {
        private String stock_code;
        private String stock_name;
        /**
         * Close and percent are strings here, unlike the float fields in ResponseIndexhq.InfoBean,
         * so they need parsing before any arithmetic.
         */
        private String data_close;
        private String data_percent;
        private boolean favor;
        private int wd_code;
        private int id;
        private int favorType;

        public String getStock_code() {
            return stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public String getData_close() {
            return data_close;
        }

        public String getData_percent() {
            return data_percent;
        }

        public boolean isFavor() {
            return favor;
        }

        public int getWd_code() {
            return wd_code;
        }

        public int getId() {
            return id;
        }

        public int getFavorType() {
            return favorType;
        }
    }

    public static class ItemEntity implements Serializable {
        private PlateboardBean plateboard;

        public PlateboardBean getPlateboard() {
            return plateboard;
        }

        /**
         * Nested inside ItemEntity, so outside code names it
         * ResponseSharesDetail.ItemEntity.PlateboardBean.
         */
        public static class PlateboardBean implements Serializable {
            private List<ResponseSharesDetail.BoardListEntity> board_list;
            private String warning;

            public List<ResponseSharesDetail.BoardListEntity> getBoard_list() {
                return board_list;
            }

            public String getWarning() {
                return warning;
            }
        }
    }
}

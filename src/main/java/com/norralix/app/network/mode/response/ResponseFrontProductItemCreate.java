package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseFrontProductItemCreate extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class ItemData implements Serializable {
        private String internalNo;
        private List<?> productList;
        private String payment;
        private String totalExchangeScore;

        public String getInternalNo() {
            return internalNo;
        }

        public List<?> getProductList() {
            return productList;
        }

        public String getPayment() {
            return payment;
        }

        public String getTotalExchangeScore() {
            return totalExchangeScore;
        }
    }
}

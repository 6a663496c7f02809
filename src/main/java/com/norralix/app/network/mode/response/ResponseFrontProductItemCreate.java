/*
 * Reply to creating an item: ItemData holds an internalNo string, a list of Product entries, and
 * payment and totalExchangeScore, both kept as strings. Each Product exposes only a title and a
 * productType string.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseFrontProductItemCreate extends ResponseStatus implements Serializable {
    private ItemData data;

    public ItemData getData() {
        return data;
    }

    public static class ItemData implements Serializable {
        private String internalNo;
        private List<Product> productList;
        /**
         * payment and totalExchangeScore arrive as strings, so callers must parse them before
         * doing sums.
         */
        private String payment;
        private String totalExchangeScore;

        public String getInternalNo() {
            return internalNo;
        }

        public List<Product> getProductList() {
            return productList;
        }

        public String getPayment() {
            return payment;
        }

        public String getTotalExchangeScore() {
            return totalExchangeScore;
        }

        /**
         * Nested two levels down, so it is referenced as
         * ResponseFrontProductItemCreate.ItemData.Product.
         */
        public static class Product implements Serializable {
            private String title;
            private String productType;

            public String getProductType() {
                return productType;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

/*
 * Product catalog reply nested three levels: Data holds a list of Contents, each Contents holds a
 * list of Products, and each Products entry describes one product. Reaching a product takes
 * getData().getItems().get(i).getProducts().get(j), and any step can be null when unset. Products
 * mixes a float monthPrice and an int score with text fields: a selling point, a title, an image
 * and three URL strings.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseFrontProductShow extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Groups products: the response holds several Contents, each carrying its own product list.
     */
    public static class Contents implements Serializable {
        private List<ResponseFrontProductShow.Products> products;

        public List<ResponseFrontProductShow.Products> getProducts() {
            return products;
        }
    }

    public static class Products implements Serializable {
        private float monthPrice;
        private String sellPoint;
        private String title;
        private String productImage;
        private int id;
        /**
         * The three URL fields are independent strings, so any one may be null while the others
         * are set.
         */
        private String productDiscountUrl;
        private String productInvalidUrl;
        private String productUsageUrl;
        private int score;

        public float getMonthPrice() {
            return monthPrice;
        }

        public String getSellPoint() {
            return sellPoint;
        }

        public String getTitle() {
            return title;
        }

        public String getProductImage() {
            return productImage;
        }

        public int getId() {
            return id;
        }

        public String getProductDiscountUrl() {
            return productDiscountUrl;
        }

        public String getProductInvalidUrl() {
            return productInvalidUrl;
        }

        public String getProductUsageUrl() {
            return productUsageUrl;
        }

        public int getScore() {
            return score;
        }
    }

    public static class Data implements Serializable {
        private List<ResponseFrontProductShow.Contents> items;

        public List<ResponseFrontProductShow.Contents> getItems() {
            return items;
        }
    }
}
